/*
 * Lifecycle contract for presenters that attach a View. In the shown implementations, onCreate
 * builds the state that requests and onStop rely on.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Intent;

import cn.ixdevo.phomework.service.view.View;

/**
 * <pre>
 *     desc   : 兼容MVP的接口
 * </pre>
 */
public interface Presenter {

    void onCreate();

    void onStart();

    void onPause();

    void onStop();

    void attachIncomingIntent(Intent intent);

    void attachView(View view);

}
