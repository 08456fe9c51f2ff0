package cn.galnolia.login.service;

import android.content.Intent;

/**
 * 这是MVP的基类
 *    通过调用{@link #attachView(View)}方法来绑定Presenter和View层。
 *    这是个接口，需要实现onCreate、onStart、onStop、onPause等方法。
 *    实现的Presenter必须在Presenter的初始化方法中绑定，给子类的实现提供了更多的
 *    选项。

 */
public interface Presenter{


    /**
     * Presenter的初始化方法。
     */
    void onCreate();

    /**
     * 将展示内容的View层介入。
     *
     * @param view View对象。
     */
    void attachView(View view);

    /**
     * 通过Intent传递Bundle进入Presenter的方法。
     *
     * @param intent 传递进来的Intent。
     */
    void attachIncomingIntent(Intent intent);

    /**
     * 用来定义Presenter中注册的组件启动功能的地方。
     */
    void onStart();

    /**
     * 用来定义Presenter中关闭这些组件的地方。
     */
    void onStop();

    /**
     * 用来定义presenter暂停事件，结束掉使用的资源。
     */
    void onPause();
}
