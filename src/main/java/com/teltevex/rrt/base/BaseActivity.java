/*
 * Base for the app's activities, giving each a shared frame, network helpers and back-key rules.
 * onCreate puts the subclass layout from getContentViewId into fl_content of activity_base, binds
 * views, registers with ActivityController, styles the status bar and creates the loading dialog,
 * and only then calls init(). The request helpers wrap NetUtils, showing or hiding that dialog and
 * toasting errors before forwarding to the caller's callback. The back key is debounced through a
 * static timestamp that all activities share, and MainActivity needs a second press within three
 * seconds to exit. Touches outside the focused EditText hide the keyboard, and Umeng page
 * statistics are paired in onResume and onPause.
 */
package com.teltevex.rrt.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.view.BaseMvpView;
import com.teltevex.rrt.util.ActivityController;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.immersion.BarHide;
import com.teltevex.rrt.util.immersion.ImmersionBar;
import com.teltevex.rrt.widget.NumberProgressBar;
import com.teltevex.rrt.widget.ProgressDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

public abstract class BaseActivity extends AppCompatActivity implements BaseMvpView, View.OnClickListener {
    //两次点击按钮之间的点击时间间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the 1000 ms window spans every activity: a back press within a second of a
     * debounced press or click in another activity is ignored.
     */
    private static long lastClickTime;
    // view注入框架
    private Unbinder bind;
    /**
     * Created in onCreate before init(); showLoadDialog and dismissLoadDialog assume it is
     * non-null.
     */
    private Dialog progressbar;
    private NumberProgressBar numberProgressBar;
    /**
     * volatile because the Timer thread resets it to true while the UI thread reads it.
     */
    private volatile boolean backIndex = true;
    //App 升级
    private boolean isStrongUpdate;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        }

    }


    /**
     * Bound by ButterKnife.bind in onCreate, so the merged layout must contain iv_back.
     */
    @OnClick(R.id.iv_back)
    public void back(View v) {
        finish();
    }

    //每个基类中都定义一个抽象方法，返回当前布局文件资源id
    public abstract int getContentViewId();

    //每个基类中都定义一个抽象方法，各Activity中自行调用
    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches request portrait except on API 26 (O); the unconditional portrait request
        // after the layout is set applies on O as well.
        if (!Build.BRAND.equals("samsung")) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        //加载头部以及内容布局
        setContentView(R.layout.activity_base);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent and then added to fl_content, so the subclass layout sits
        // inside the common title-bar frame.
        View inflate = layoutInflater.inflate(getContentViewId(), null);
        FrameLayout rl_content = (FrameLayout) findViewById(R.id.fl_content);
        rl_content.addView(inflate);
        //设置竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //绑定视图注解
        bind = ButterKnife.bind(this);
        //将创建的Activity存入集合
        ActivityController.addActivity(this);
        // Runs before init() so subclasses can already use bound views, the status bar and the
        // loading dialog there.
        initImmersionBar();
        setPageStatus(this);
        progressbar = ProgressDialog.getToast().getProgressbar(this);
        init();

    }

    //设置标题
    protected void setTitle(String title) {
        // Setting a title also makes rl_title_bar visible.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        findViewById(R.id.rl_title_bar).setVisibility(View.VISIBLE);
    }


    //添加左侧导航
    protected void addLeft(View v, LinearLayout.LayoutParams mParam) {
        // A null view is ignored; null params add the view with ll_left's default layout params.
        if (v == null)
            return;
        findViewById(R.id.rl_title_bar).setVisibility(View.VISIBLE);
        LinearLayout ll_left = (LinearLayout) findViewById(R.id.ll_left);
        if (mParam == null)
            ll_left.addView(v);
        else
            ll_left.addView(v, mParam);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left showing on a window
        // that is being destroyed.
        if (progressbar != null) {
            progressbar.dismiss();
        }
        super.onDestroy();
        bind.unbind();
        // 销毁Activity的时候将其从集合中移除
        ActivityController.removeActivity(this);
        if (mImmersionBar != null)
            mImmersionBar.destroy();  //在BaseActivity里销毁
    }

    protected ImmersionBar mImmersionBar;

    /**
     * 状态栏设置
     */
    protected void initImmersionBar() {
        // One exact model, brand and release gets dark status-bar text and a hidden navigation
        // bar; every other device gets a semi-transparent status bar without full screen.
        if (Build.MODEL.equals("FDR-A03L") && Build.BRAND.equals("HUAWEI") && Build.VERSION.RELEASE.equals("5.1.1")) {
            mImmersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)//改变状态栏字体颜色为黑色
                    .statusBarColor("#42A7FF")     //指定状态栏颜色
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR); //隐藏导航栏图标;
            mImmersionBar.keyboardEnable(true);
            mImmersionBar.init();   //所有子类都将继承这些相同的属性
        } else {
            mImmersionBar = ImmersionBar.with(this)
                    .statusBarColor("#42A7FF")     //指定状态栏颜色
                    .statusBarAlpha(0.3f).fullScreen(false);
            mImmersionBar.keyboardEnable(true);//解决软键盘模式和底部输入框冲突问题
            mImmersionBar.init();   //所有子类都将继承这些相同的属性
        }
    }

    /**
     * 界面跳转
     */

    public void startActivity(Class claz) {
        startActivity(new Intent(this, claz));
    }

    public void showToastMessage(@NonNull String message) {
        // A null message shows nothing, since failure callbacks may pass null.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public Map<String, Object> getMapParameter() {
        // Returns a new empty mutable map on every call, so callers can fill it freely.
        return new HashMap<>();
    }

    public int getBackStackEntryCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    private boolean isOneActivity() {
        getLocalClassName();
        // getLocalClassName gives the name relative to the app package, so only a MainActivity in
        // the root package matches, not one in a subpackage.
        if ("MainActivity".equals(getLocalClassName())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled, and it is always consumed with true, even
        // when debounced; every other key goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // The loading dialog is closed first so it never outlives a back navigation.
                    dismissLoadDialog();
                    // With no fragment back-stack entries, MainActivity needs the double press and
                    // any other activity goes back if the debounce allows; with entries, a
                    // debounced onBackPressed pops a fragment.
                    if (getBackStackEntryCount() == 0) {//fragment
                        if (isOneActivity()) {
                            backIsTrurFalse();//mainactivity
                        } else {
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                                lastClickTime = currentTime;
                                onBackPressed();
                            }
                        }

                    } else {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;
                            onBackPressed();//fragment正常返回
                        }
                    }

                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press clears the flag, toasts and schedules a reset after 3000 ms; a second press
     * before then finishes every activity through ActivityController. For example, presses at 0 s
     * and 2 s exit, but presses at 0 s and 4 s toast twice.
     */
    private void backIsTrurFalse() {
        if (backIndex) {
            backIndex = false;
            showToastMessage("再按一次退出！");
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backIndex = true;
                    // Cancelling after the single run ends the Timer's thread.
                    timer.cancel();
                }
            }, 3000);
        } else {
            ActivityController.finishAll();
            finish();
            super.onBackPressed();
        }
    }


    /**
     * 页面样式
     */
    public void setPageStatus(Context mContext) {
        Dialog materialDialog = ProgressDialog.getToast().getProgressbar(mContext);
    }

    /**
     * Completes only one pending action, with refresh taking priority over load-more; a null
     * layout is ignored.
     */
    public void finishLoadRefresh(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else {
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every subclass reports the same page name, so statistics group all pages under it;
        // onPageEnd in onPause closes this page.
        MobclickAgent.onPageStart("SplashScreen");   //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭软键盘
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        MobclickAgent.onPageEnd("SplashScreen"); //统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * GET请求
     * url 地址
     * postParams 参数
     * showDialog 是否显示加载框
     * dismissDialog 是否ON OFF加载框
     * callBack 回调
     */
    public void getRequest(String url,
                           Object postParams,
                           final boolean showDialog,
                           final boolean isDismissDialog,
                           final NetUtils.NetCallBack netCallBack) {
        // On failure the dialog is always dismissed, whatever isDismissDialog says; on success
        // only when it is true. netCallBack is called without a null check, so it must not be
        // null.
        if (showDialog) {
            showLoadDialog();
        }
        NetUtils.get(url, postParams, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String error) {
                showToastMessage(error);
                dismissLoadDialog();
                netCallBack.failed(response, error);
            }

            @Override
            public void successed(Response response, String s) {
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                netCallBack.successed(response, s);
            }
        });
    }

    /**
     * 表单POST请求
     * url 地址
     * postParams 参数
     * showDialog 是否显示加载框
     * dismissDialog 是否ON OFF加载框
     * callBack 回调
     */
    public void postFormRequest(String url,
                                Object postParams,
                                final boolean showDialog,
                                final boolean isDismissDialog,
                                final NetUtils.NetCallBack netCallBack) {
        // Unlike getRequest, dismissal on failure here depends on isDismissDialog. On success the
        // body is parsed into BaseEntity, but the caller still gets the raw string; a body Gson
        // cannot parse makes fromJson throw before the callback is reached.
        if (showDialog) {
            showLoadDialog();
        }
        NetUtils.postForm(url, postParams, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String error) {
                showToastMessage(error);
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                netCallBack.failed(response, error);
            }

            @Override
            public void successed(Response response, String s) {
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                final Gson gson = new Gson();
                BaseEntity mData = gson.fromJson(s, BaseEntity.class);
                netCallBack.successed(response, s);
            }
        });
    }

    /**
     * Json POST请求
     * url 地址
     * postParams 参数
     * showDialog 是否显示加载框
     * dismissDialog 是否ON OFF加载框
     * callBack 回调
     */
    public void postJsonRequest(String url,
                                Object postParams,
                                final boolean showDialog,
                                final boolean isDismissDialog,
                                final NetUtils.NetCallBack netCallBack) {
        // With isDismissDialog false, a successful response leaves the dialog showing for the
        // caller to dismiss.
        if (showDialog) {
            showLoadDialog();
        }
        NetUtils.postJson(url, postParams, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String error) {
                showToastMessage(error);
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                netCallBack.failed(response, error);
            }

            @Override
            public void successed(Response response, String s) {
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                final Gson gson = new Gson();
                // Only a body whose isSuccess is the string "true" reaches the caller. Otherwise the
                // dialog is dismissed, a toast with msgCode is shown and neither callback method is
                // called.
                BaseEntity mData = gson.fromJson(s, BaseEntity.class);
                if (mData != null && "true".equals(mData.getIsSuccess())) {
                    netCallBack.successed(response, s);
                } else {
                    dismissLoadDialog();
                    // A null parse result puts the word null after the colon in the toast.
                    showToastMessage("网络错误，错误码为:" + (mData == null ? null : mData.getMsgCode()));
                }
            }
        });
    }

    /**
     * 显示加载dialog
     */
    public void showLoadDialog() {
        // Skipped once the activity is finishing, so no dialog is shown on a closing window.
        if (!isFinishing()) {
            progressbar.show();
        }
    }

    /**
     * 隐藏加载dialog
     */
    public void dismissLoadDialog() {
        // Called unconditionally, so it needs onCreate to have created the dialog.
        progressbar.dismiss();
    }

    /**
     * 以下两方法处理软键盘与输入框：点击输入框以外区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, and the event is still dispatched afterwards, so the
        // touched view receives it too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the EditText's window-relative bounds. For example, left
        // 100, top 200, size 300×50 gives right 400 and bottom 250, so a touch at (150, 300) fails
        // y < 250 and hides the keyboard. Exact edges count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


    private void hideKeyboard(IBinder token) {
        // A null token is skipped; HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly
        // showing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

}
