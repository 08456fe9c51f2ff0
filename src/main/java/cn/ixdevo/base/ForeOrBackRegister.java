/*
 * Listener told when the app moves to the foreground or to the background.
 */
package cn.ixdevo.base;

/**
 * 程序切换到前台/后台时被通知的类
 */
public interface ForeOrBackRegister {

    void changeToForeground();

    void changeToBackground();
}
