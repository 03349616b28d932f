package com.zenroro.api.listener;

/**
 * ICON信息的回调接口处理
 * 其中当信息展示完会有一个关闭的动作，关闭之后，需要同步做相应的UI处理，如移除ICON或引导布局动画等
 */
public interface LoveIListener extends LoveCL {

    /**
     * 关闭ICON广告时候需要处理的动作
     */
    void onClosed();
}
