/*
 * Binds a layout to its ad info so a click handler can defer the next step; executeNext forwards
 * to the layout's doNext.
 */
package com.zenroro.core;

public class LoveHolder {

    private final LoveCustomRelativelayout customRelativelayout;
    private LoveDiyAdInfo	diyAdInfo;//用于处理下一步的逻辑反射处理

	LoveHolder(LoveCustomRelativelayout relative,LoveDiyAdInfo adInfo) {
        customRelativelayout = relative;
        diyAdInfo = adInfo;
    }

    /**
     * 执行下一步操作
     */
    public void executeNext() {
        customRelativelayout.doNext(diyAdInfo);
    }
}
