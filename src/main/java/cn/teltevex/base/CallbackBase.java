package cn.teltevex.base;

/**
 * @ClassName CallbackBase (CallbackBase：CallbackBase)
 * @Description 回调基类
 */
public interface CallbackBase<T> extends cn.ixdevo.base.CallbackBase<T> {
}
