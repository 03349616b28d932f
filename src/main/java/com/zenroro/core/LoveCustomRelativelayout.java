/*
 * A RelativeLayout that is its own click listener and reports ad events for its LoveDiyAdInfo
 * through a ReflectBridge built with LoveC.CRLL. On click it hands the ad and a LoveHolder to a
 * registered LoveCustomClickResponse, or otherwise runs the next step itself, then makes the
 * LoveC.SAC call. The LoveC.SAS call runs on attachment when ad info is set, or when ad info is
 * set after attachment. Every bridge failure is swallowed.
 */
package com.zenroro.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenroro.config.LoveC;
import com.zenroro.utils.ReflectBridge;

public class LoveCustomRelativelayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Created in each constructor and again before each use if still null, so a failed first
     * creation is retried later.
     */
    protected ReflectBridge	mReflect;
    /**
     * Set on attachment and never reset here, so every later setDiyAdInfo call reports at once.
     */
    private boolean			isShow;
    private LoveDiyAdInfo	diyAdInfo;
    private LoveCustomClickResponse cResponse;

    public LoveCustomRelativelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        try {
            if (mReflect == null) {
                mReflect = ReflectBridge.create(context, LoveC.CRLL);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    public LoveCustomRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        try {
            if (mReflect == null) {
                mReflect = ReflectBridge.create(context, LoveC.CRLL);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    public LoveCustomRelativelayout(Context context) {
        super(context);
        setOnClickListener(this);
        try {
            if (mReflect == null) {
                mReflect = ReflectBridge.create(context, LoveC.CRLL);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    private LoveCustomClickResponse getCustomClickResponse() {
        return cResponse;
    }

    private LoveDiyAdInfo getDiyAdInfo() {
        return diyAdInfo;
    }

    public void setCustomClickResponse(LoveCustomClickResponse cResponse) {
        this.cResponse = cResponse;
    }

    /**
     * Called by LoveHolder.executeNext; passes the ad info and context to the LoveC.DN bridge
     * call.
     */
    void doNext(LoveDiyAdInfo diyAdInfo) {
        try {
            if (mReflect == null) {
                mReflect = ReflectBridge.create(getContext(), LoveC.CRLL);
            }
            mReflect.call(LoveC.DN, diyAdInfo, getContext());
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public void onClick(View v) {
        if (getDiyAdInfo() != null) {
            //开始反馈流程
            if (getCustomClickResponse() != null) {
                // The handler decides whether to continue, calling executeNext on the holder later
                // or not at all.
                getCustomClickResponse().clickResponse(getDiyAdInfo(), new LoveHolder(this, getDiyAdInfo()));
            } else {
                // Without a handler, the next step runs only when the icon URL is non-empty.
                if (!TextUtils.isEmpty(getDiyAdInfo().getIconUrl())) {
                    new LoveHolder(this, getDiyAdInfo()).executeNext();
                }
            }
        }
        try {
            if (mReflect == null) {
                mReflect = ReflectBridge.create(getContext(), LoveC.CRLL);
            }
            // Runs even with no ad info set, passing a null app id.
            mReflect.call(LoveC.SAC, getDiyAdInfo() == null ? null : getDiyAdInfo().getAppId(), this);
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isShow = true;
        if (getDiyAdInfo() != null) {
            try {
                if (mReflect == null) {
                    mReflect = ReflectBridge.create(getContext(), LoveC.CRLL);
                }
                mReflect.call(LoveC.SAS, getDiyAdInfo().getAppId(), this);
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    public void setDiyAdInfo(LoveDiyAdInfo diyAdInfo) {
        this.diyAdInfo = diyAdInfo;
        // Before attachment the report is left to onAttachedToWindow; setting null afterwards
        // still reports, with a null app id.
        if (isShow) {
            try {
                if (mReflect == null) {
                    mReflect = ReflectBridge.create(getContext(), LoveC.CRLL);
                }
                mReflect.call(LoveC.SAS, getDiyAdInfo() == null ? null : getDiyAdInfo().getAppId(), this);
            } catch (Exception e) {
                //do nothing
            }
        }
    }
}
