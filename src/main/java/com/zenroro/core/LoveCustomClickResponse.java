package com.zenroro.core;

/**
 * Click hook; calling handler.executeNext() continues the layout's default next step.
 */
public interface LoveCustomClickResponse {

    /**
     * 点击上报接口反馈
     *
     * @param diyAdInfo 被点击的广告信息
     * @param handler   用于执行下一步操作
     */
    void clickResponse(LoveDiyAdInfo diyAdInfo, LoveHolder handler);
}
