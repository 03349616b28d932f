package com.zenroro.api.listener;

import com.zenroro.core.LoveDiyAdInfo;

import java.util.List;

/**
 * Receives ad entries from a third-party request; the flag tells whether they came from the
 * network.
 */
public interface LoveCustomRequestListener {

    /**
     * 第三方请求成功时回调
     *
     * @param list       返回结果集
     * @param isFromNetwork 是否来自网络
     */
    void onResponse(List<LoveDiyAdInfo> list, boolean isFromNetwork);
}
