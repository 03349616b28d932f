package com.zenroro.api.listener;

/**
 * Banner信息流的回调处理类
 * 包括状态回调以及交互回调方法
 */
public interface LoveBListener extends LoveCL {

}
