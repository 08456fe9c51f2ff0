/*
 * Base fragment that inflates a layout supplied by the subclass, binds its views with ButterKnife
 * and creates one loading dialog, then hands control to the subclass's init(). Clicks routed
 * through onClick reach widgetClick only if more than 2000 ms have passed since the last click
 * that got through. onResume and onPause report page and session timing to MobclickAgent. The
 * three request helpers wrap the NetUtils get, form-post and JSON-post calls. Each can show the
 * shared dialog first, dismiss it when the request completes and then pass the result on to the
 * caller's NetCallBack.
 */
package com.teltevex.rrt.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ixdevo.more.ui.fragment.BaseMoreFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.widget.ProgressDialog;

import okhttp3.Response;

/**
 * Fragment基类
 * 使用注解声明，简洁逻辑
 */
public abstract class BaseFragment extends BaseMoreFragment implements View.OnClickListener {
    private Unbinder bind;
    /**
     * Single loading dialog shared by showLoadDialog, dismissLoadDialog and all three request
     * helpers; it is created anew each time onCreateView runs.
     */
    private Dialog progressbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(getContentView(), container, false);
        // Views are bound before init() runs, so subclass setup can already use the annotated view
        // fields.
        bind = ButterKnife.bind(this, inflate);
        // The dialog also exists before init(), so init may start a request with showLoading true.
        progressbar = ProgressDialog.getToast().getProgressbar(getContext());
        init();
        return inflate;
    }

    protected abstract int getContentView();

    /**
     * Time in ms of the last click let through; it starts at 0, so the first click always passes.
     */
    private long lastClickTime;

    protected abstract void init();

    /**
     * 忽略2秒内的重复点击
     */
    private boolean fastClick() {
        // Returns true when the click may proceed. For example, with the last accepted click at
        // 10000 ms, a click at 11500 gives 1500 ≤ 2000 and is dropped without moving
        // lastClickTime. A click at 12100 gives 2100, so it passes and becomes the new reference.
        // Clicks exactly 2000 ms apart are still dropped.
        long time = System.currentTimeMillis();
        if (time - lastClickTime <= 2000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    @Override
    public void onClick(View v) {
        // One lastClickTime serves every view that uses this fragment as its listener, so a quick
        // tap on a second button within the window is dropped too.
        if (!fastClick()) {
            return;
        }
        widgetClick(v);
    }

    public void widgetClick(View v) {
    }

    public BaseActivity getBaseActivity() {
        // The cast assumes the host is a BaseActivity; while the fragment is detached, getActivity
        // returns null and so does this.
        return (BaseActivity) getActivity();
    }

    /**
     * 打印Toast提示
     *
     * @param msg msg
     */
    public void showToastMessage(String msg) {

        Toast.makeText(getActivity(), msg == null ? "" : msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    protected void finishLoadRefresh(SmartRefreshLayout refreshLayout) {
        getBaseActivity().finishLoadRefresh(refreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面("MainScreen"为页面名称，可自定义)
        MobclickAgent.onResume(getContext());          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen"); //统计页面("MainScreen"为页面名称，可自定义)
        MobclickAgent.onPause(getContext());
    }

    /**
     * get的网络请求
     *
     * @param url           url
     * @param o             参数
     * @param showLoading   是否显示Loading加载
     * @param isDismissDialog   是否关闭Loading加载Dialog
     * @param netCallBack   请求回调
     */
    public void getRequest(String url, Object o, boolean showLoading,final boolean isDismissDialog, NetUtils.NetCallBack netCallBack) {
        if (showLoading) {
            showLoadDialog();
        }
        NetUtils.get(url, o, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String msg) {
                // On failure the message is toasted while the fragment is attached, and the dialog
                // is always dismissed, whatever isDismissDialog says.
                if (getActivity() != null) {
                    showToastMessage(msg);
                }
                dismissLoadDialog();
                netCallBack.failed(response, msg);
            }

            @Override
            public void successed(Response response, String json) {
                // On success the dialog closes only when isDismissDialog is true; with false it
                // stays open until someone calls dismissLoadDialog.
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                netCallBack.successed(response, json);
            }
        });
    }

    /**
     * postForm的网络请求
     * @param url url
     * @param o 参数
     * @param showLoading 是否显示Loading加载
     * @param isDismissDialog 是否关闭Loading对话框
     * @param netCallBack 请求回调
     */
    public void postFormRequest(String url, Object o, boolean showLoading,final boolean isDismissDialog, NetUtils.NetCallBack netCallBack) {
        if (showLoading) {
            showLoadDialog();
        }
        // Unlike getRequest, a failure here is not toasted, and the dialog closes on failure only
        // when isDismissDialog is true, so the error reaches the user only if netCallBack.failed
        // shows it. postJsonRequest handles the dialog the same way.
        NetUtils.postForm(url, o, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String msg) {
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                netCallBack.failed(response, msg);
            }

            @Override
            public void successed(Response response, String json) {
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                netCallBack.successed(response, json);
            }
        });
    }

    /**
     * postJson的网络请求
     * @param url url
     * @param params 参数
     * @param showLoading 是否显示Loading加载
     * @param isDismissDialog 是否关闭Loading对话框
     * @param netCallBack 请求回调
     */
    public void postJsonRequest(String url, Object params, boolean showLoading,final boolean isDismissDialog, NetUtils.NetCallBack netCallBack) {
        if (showLoading) {
            showLoadDialog();
        }
        NetUtils.postJson(url, params, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String msg) {
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                netCallBack.failed(response, msg);
            }

            @Override
            public void successed(Response response, String json) {
                if (isDismissDialog) {
                    dismissLoadDialog();
                }
                netCallBack.successed(response, json);
            }
        });
    }

    /**
     * 显示加载提示进度条
     */
    public void showLoadDialog() {
        // Precondition: onCreateView has run, since progressbar is only assigned there.
        progressbar.show();
    }

    /**
     * 取消加载提示进度条
     */
    public void dismissLoadDialog() {
        // The isShowing check turns repeated or unmatched calls into no-ops, which the helpers
        // rely on when showLoading was false.
        if (progressbar != null && progressbar.isShowing()) {
            progressbar.dismiss();
        }
    }

}
