/*
 * Callback that passes a single int count to the implementer.
 */
package cn.ixdevo.phomework.service.interfaces;

public interface ReturnNumCallBack {
    public void returenNum(int count);
}
