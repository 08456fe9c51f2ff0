/*
 * Application-wide singleton that passes requests to show and dismiss a loading indicator to the
 * same-named manager of the imported UI widget library, keeping no state of its own.
 */
package cn.teltevex.afframework.component;

import android.content.Context;

/**
 * @ClassName WaitingViewManager (WaitingViewManager：WaitingViewManager)
 * @Description loading管理
 */
public class WaitingViewManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static WaitingViewManager instance = new WaitingViewManager();

    public static WaitingViewManager getInstance() {
        return instance;
    }


    public void show(Context context) {
        cn.ixdevo.uibase.customwidget.WaitingViewManager.getInstance().show(context);
    }


    public void dismiss() {
        cn.ixdevo.uibase.customwidget.WaitingViewManager.getInstance().dismiss();
    }

}
