package com.zenroro.api.listener;

/**
 * 广告请求处理接口
 *
 */
public interface LoveCL {

    /**
     * 请求成功时回调
     */
    void onSuccess();

    /**
     * 请求广告失败时回调
     */
    void onFailure();
}
