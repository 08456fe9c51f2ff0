package com.teltevex.rrt.util.rxBus;

/**
 * 描述：事件接收回调
 */

public interface RxReceiverListener<T> {
//    接收事件 并对其进行处理
    void receiver(T item);
}
