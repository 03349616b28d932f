package com.zenroro.api.listener;

/**
 * 开屏以及插屏广告的回调方法接口
 * 其中关闭广告的回调，需要开发者进行处理;广告通常是全屏的，这时候可进行跳入到主界面的处理
 */
public interface LoveFListener extends LoveCL {
    /**
     * 广告关闭的回调方法，可将通知主界面显示，或进行其他跳转处理
     */
    void onClosed();
}
