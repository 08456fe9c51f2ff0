/*
 * Settings screen that keeps two switch preferences in SPStore and reacts to taps on back, clear
 * cache, log upload, logout and language. The switches are restored from stored values in initView
 * and written back by one shared change listener, keyed by view id. Clear cache wipes files, posts
 * a CLEAR_CACHE event and shows a waiting view for a fixed three-second timer whose subscription
 * onDestroy cancels. Logout sends an exit request with the token read in onCreate, posts APP_EXIT,
 * closes the database, finishes with result type 2 and clears the stored login id.
 */
package cn.ixdevo.more.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import cn.ixdevo.appbase.LogsUpload.LogsUploadManager;
import cn.ixdevo.appsupport.db.DBInterface;
import cn.ixdevo.appsupport.event.MoreEvent;
import cn.ixdevo.base.CallbackBase;
import cn.ixdevo.more.R;
import cn.ixdevo.more.service.presenter.ExitLoginPresenter;
import cn.ixdevo.more.ui.widget.ExpandTextView;
import cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.api.UploadEndLog;
import cn.ixdevo.storage.sharepreference.AppInfoManager;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.PreventFastClickListener;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 更多设置界面
 */
public class SetActivity extends MoreBaseActivity {

    private final String TAG = SetActivity.class.getSimpleName();
    private Logger logger = Logger.getLogger();

    private LinearLayout ll_BackRoot;
    private ExpandTextView etv_ClearCache;
    private ExpandTextView etv_Exit;
    private ExpandTextView etv_UploadLog;
    private Switch switch_DownloadWifi;//flag：true开启仅在wifi下载
    private Switch switch_MsgPush;//flag：false关闭应用消息推送
    private ExpandTextView etv_language;//语言切换

    /**
     * Read once in onCreate under the "X-Auth-Token" key and only used when the exit request is
     * sent.
     */
    private String token;
    private ExitLoginPresenter presenter;
    /**
     * Kept so onDestroy can cancel the pending three-second timer; stays null until clear cache is
     * tapped.
     */
    private Subscription clearCacheSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_set);

        // Must run before any tap on logout, since initLoginPresenter passes this value to
        // exitLogin.
        token = SPStore.getString(this,"X-Auth-Token");

        initView();
    }

    private void initView() {
        ll_BackRoot = (LinearLayout) findViewById(R.id.set_back);
        etv_Exit = (ExpandTextView) findViewById(R.id.more_set_exit);
        etv_ClearCache = (ExpandTextView) findViewById(R.id.more_set_clear_cache);
        etv_UploadLog = (ExpandTextView) findViewById(R.id.more_set_upload_log);
        switch_DownloadWifi = (Switch) findViewById(R.id.set_wifi);
        switch_MsgPush = (Switch) findViewById(R.id.set_msg_push);
        etv_language = (ExpandTextView) findViewById(R.id.etv_language);

        // Stored values are applied before the listeners are attached, so restoring them does not
        // fire onCheckedChanged and rewrite the same values.
        switch_DownloadWifi.setChecked(SPStore.getBoolean(this, "downloadWifi", false));
        switch_MsgPush.setChecked(SPStore.getBoolean(this, "msgPush", false));
        switch_DownloadWifi.setOnCheckedChangeListener(checkedChangeListener);
        switch_MsgPush.setOnCheckedChangeListener(checkedChangeListener);
        ll_BackRoot.setOnClickListener(clickListener);
        etv_ClearCache.setOnClickListener(clickListener);
        etv_Exit.setOnClickListener(clickListener);
        etv_UploadLog.setOnClickListener(new PreventFastClickListener() {
            @Override
            public void onPreventFastClick(View view) {
                // Shown before the upload starts; both the success and failure callbacks dismiss
                // it.
                WaitingViewManager.getInstance().show(SetActivity.this);
                //上传日志，一般日志type为 "2"
                LogsUploadManager.getInstance().uploadGeneralLog(SetActivity.this, "2",
                        new CallbackBase<UploadEndLog.Outparam>() {
                            @Override
                            public void onSuccess(UploadEndLog.Outparam result) {
                                AFNotify.Toast(SetActivity.this,SetActivity.this.getString(R.string.more_upload_log_success),Toast.LENGTH_SHORT);
                                WaitingViewManager.getInstance().dismiss();
                            }

                            @Override
                            public void onFailed(String error) {
                                WaitingViewManager.getInstance().dismiss();
                                // The raw error string from the callback is shown to the user as
                                // is.
                                AFNotify.Toast(SetActivity.this,error,Toast.LENGTH_SHORT);
                            }
                        });
            }
        });
        etv_language.setOnClickListener(clickListener);
    }

    /**
     * Shared by both switches and dispatched on view id; the keys "downloadWifi" and "msgPush"
     * must match the ones read in initView or the switches will not restore their state.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int viewId = buttonView.getId();
            if (viewId == R.id.set_wifi) {//仅在Wifi下载
                logger.d(TAG+"——仅在WIFI下载："+isChecked);

                SPStore.putBoolean(getApplicationContext(),"downloadWifi",isChecked);

            }else  if (viewId == R.id.set_msg_push) {//应用消息推送
                logger.d(TAG+"——应用消息推送："+isChecked);
                SPStore.putBoolean(getApplicationContext(),"msgPush",isChecked);
            }
        }
    };

    /**
     * Shared by back, clear cache, logout and language; the upload row has its own listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.set_back) {// 返回
                finish();

            } else if (viewId == R.id.more_set_clear_cache) {//清除缓存
                // The cache is cleared synchronously here, so the waiting view and the
                // three-second timer below are a fixed delay and do not track this work.
                FileUtil.clearCache(getApplicationContext());
                EventBus.getDefault().post(new MoreEvent(MoreEvent.Event.CLEAR_CACHE));
                WaitingViewManager.getInstance().show(SetActivity.this);
                // The timer emits once after 3 s on the main thread, so map can dismiss the
                // waiting view and toast directly; it returns null because the emitted value is
                // unused.
                clearCacheSubscription = Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .map(new Func1<Long, Object>() {
                            @Override
                            public Object call(Long aLong) {
                                WaitingViewManager.getInstance().dismiss();
                                AFNotify.Toast(SetActivity.this,getString(R.string.more_phone_clear_cache_suc),Toast.LENGTH_SHORT);
                                return null;
                            }
                        }).subscribe();
            } else if (viewId == R.id.more_set_exit) {//退出
                // Order matters: the exit request goes out with the token first, then APP_EXIT is
                // posted, the database is closed, the screen finishes and the login id is cleared.
                initLoginPresenter();

                // 退出前发送通知
                EventBus.getDefault().post(new MoreEvent(MoreEvent.Event.APP_EXIT));

                DBInterface.getInstance().closeDB();// 关闭数据库

                // finish() does not return from this method, so clearing the login id below still
                // runs after the result is set.
                finishWithResult(2);// 关闭当前页面并返回结果

                // 清除登录UID
                AppInfoManager.setLoginId(SetActivity.this,"");
            } else if (viewId == R.id.etv_language) {
                Intent intent = new Intent(SetActivity.this,LanguageActivity.class);
                startActivity(intent);
            }
        }
    };

    //关闭当前页面并返回结果
    private void finishWithResult(int type) {
        // Prepare data intent
        Intent data = new Intent();
        // The caller reads "type"; the logout path passes 2.
        data.putExtra("type", type);
        // Activity finished ok, return the data
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until clear cache has been tapped; unsubscribing stops the timer from touching the
        // UI after the activity is gone.
        if (clearCacheSubscription != null) {
            clearCacheSubscription.unsubscribe();
        }
        // Covers a waiting view still open from an upload or a clear-cache timer that was cut
        // short.
        WaitingViewManager.getInstance().dismiss();
    }
    /**
     * A new presenter is built on each logout tap, and onCreate is called on it before exitLogin.
     */
    private void initLoginPresenter(){
        presenter = new ExitLoginPresenter(this);
        presenter.onCreate();
        presenter.exitLogin(token);
    }
}
