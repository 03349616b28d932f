package com.zenroro.api.listener;

/**
 * 开屏广告的回调处理接口
 * 包括展示，跳过，以及异常的回调方法
 */
public interface LoveSplashAdListener {
    /**
     * Splash开屏跳转消失的时候，需要注意跳转后进去主界面的逻辑处理，这里可能需要开发者自行处理
     */
    void onSplashDismiss();

    /**
     * 当Splash开屏页面展示时候的回调方法
     */
    void onSplashPresent();

    /**
     * 当Splash开屏页面加载失败以后，需要处理的动作，通常进入主界面
     */
    void onSplashLoadFailed();
}
