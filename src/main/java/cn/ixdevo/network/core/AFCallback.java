/*
 * Extends CallbackBase with a start notice carrying a message and an integer progress rate.
 */
package cn.ixdevo.network.core;

import cn.ixdevo.base.CallbackBase;

public interface AFCallback<T> extends CallbackBase<T> {

    void onStart(String message);

    void onProcess(int rate);

}
