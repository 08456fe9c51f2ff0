/*
 * Generic result callback: onSuccess receives the value of type T, and onFailed receives an error
 * message.
 */
package cn.ixdevo.base;

/**
 * 结果回调：成功时带结果，失败时带错误信息
 */
public interface CallbackBase<T> {

    void onSuccess(T t);

    void onFailed(String error);
}
