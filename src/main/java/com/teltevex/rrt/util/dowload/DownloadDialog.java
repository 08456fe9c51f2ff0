/*
 * Downloads an upgrade APK from the "url" argument through DownloadManager inside a dialog, shows
 * progress on a FreshDownloadView and starts installation of the finished file. When the view is
 * created, the dialog sizes its window, binds the views and runs checkDownload. checkDownload
 * needs a network connection and, on mobile data, a confirmation from a nested alert before
 * readyDownload validates the URL and startDownload queues the task. The callback then drives the
 * label and progress bar, while failedView marks a failed state so that tapping the root layout
 * reruns the check. Destroying the view removes the task by its URL.
 */
package com.teltevex.rrt.util.dowload;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltevex.rrt.R;

import cn.ixdevo.appbase.upgrade.ui.AlertDialogFragment;
import cn.ixdevo.appbase.upgrade.ui.FreshDownloadView;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.SystemProcessUtil;
import cn.ixdevo.utils.NetUtil;
import cn.ixdevo.utils.ScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 利用break point download原理完成 升级下载
 *
 * @see DownloadManager
 */

public class DownloadDialog extends DialogFragment {
    private View view;
    private String url;
    private FreshDownloadView freshDownloadView;
    private TextView tv_Label;
    private AlertDialogFragment alertDialogFragment;
    private ImageView iv_Close;
    private String filePath;
    /**
     * Only the positive button of the mobile-data alert sets this to true. It is reset to false
     * each time the view is created, so the question is asked again for every new dialog view.
     */
    private boolean isAllowUnWiFiDownload;
    /**
     * The total size is read from the stored download record on the first update callback only,
     * and is then kept in totalSize.
     */
    private boolean isFirstGet = true;
    /**
     * Retry is gated by this flag: a tap on the root layout restarts the check only while it is
     * true.
     */
    private boolean isFailed;
    private long totalSize = 0;
    /**
     * Holds the highest percentage sent to the view. Starting at -1 lets the first computed value,
     * even 0, through.
     */
    private int lastProgress = -1;
    /**
     * Passed to addTask; its methods update the dialog's views and the stored download record.
     */
    private DownloadManager.AFDownloadCallback<String> downloadCallback = new DownloadManager.AFDownloadCallback<String>() {

        @Override
        public void onProcess(int percent) {
        }

        @Override
        public void onUpdate(String fileName, long totalRead) {
            if (isFirstGet) {
                DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(fileName);
                if (entity != null) {
                    totalSize = entity.getFileTotalSize();
                }
                isFirstGet = false;
            }
            // A total of -1 is treated as an unknown size, and then no progress is shown.
            if (totalSize != -1) {
                // Multiplying before the integer division keeps whole-percent accuracy, and using
                // long avoids overflow. For example, 3,500,000 bytes read of 7,000,000 gives
                // 350,000,000 / 7,000,000 = 50.
                int progress = (int) ((totalRead * 100) / totalSize);
                // Only rising values reach the view, so repeated or smaller percentages are
                // dropped.
                if (progress > lastProgress) {
                    lastProgress = progress;
                    freshDownloadView.updateProgress(progress);
                }
            }
        }

        @Override
        public void onStart(String fileName) {
            // The dialog is not cancelable, so with the close icon hidden it cannot be closed
            // while the download runs.
            iv_Close.setVisibility(View.GONE);
            isFailed = false;
            tv_Label.setText(R.string.downloading_ellipsis);
            freshDownloadView.updateProgress(0);
        }

        @Override
        public void onSuccess(String fileName) {
            tv_Label.setText(R.string.download_success);
            // The success text stays shown for 1.2 seconds on the main thread. The APK at filePath
            // is then handed to the installer and the dialog dismisses itself.
            Observable.timer(1200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                @Override
                public Object call(Long aLong) {
                    SystemProcessUtil.installApk(AppUtil.applicationContext, filePath);
                    dismiss();
                    return null;
                }
            }).subscribe();
        }

        @Override
        public void onFailed(String fileName) {
            // The stored record for this URL is then set to paused, the same state startDownload
            // gives a failed record before queuing again.
            failedView(R.string.fail_to_download_click_retry);
            DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(url);
            if (downloadEntity != null) {
                downloadEntity.setState(DownloadManager.DOWNLOAD_PAUSE);
            }
            AFDBInterface.getInstance().insertOrUpdateDownload(downloadEntity);
        }

        @Override
        public void onStateChange(String fileName, int state) {
        }
    };

    /**
     * The arguments are expected to hold the download address under the key "url".
     */
    public static DownloadDialog newInstance(Bundle args) {

        DownloadDialog fragment = new DownloadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        isAllowUnWiFiDownload = false;
        // Back presses and outside taps do not close the dialog; only the close icon dismisses it.
        setCancelable(false);
        Window window = getDialog().getWindow();
        // Inflating against the dialog's content view gives the layout its parameters without
        // attaching it, because the view is returned instead.
        view = inflater.inflate(R.layout.view_download, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The window takes 75% of the screen width and 80% of its height; a 1080x1920 screen gives
        // 810x1536.
        window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.75d), (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8d));
        // initView must run before initData, because checkDownload and failedView use the bound
        // views.
        initView();
        initData();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Window window = getDialog().getWindow();
        // Screen dimensions change on rotation, so the 75%/80% size is applied again.
        window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.75d), (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8d));
    }

    private void initData() {
        checkDownload();
    }

    /**
     * Checks run in order: no network shows a failure, mobile data without consent opens the
     * alert, and otherwise the download is prepared.
     */
    private void checkDownload() {
        if (!NetUtil.isConnectNetwork(getContext())) {
            failedView(R.string.no_network_connect_retry);
            return;
        }
        if (NetUtil.check2G3G4G(getContext()) && !isAllowUnWiFiDownload) {
            showNoWiFiDialog();
            return;
        }
        readyDownload();
    }


    private void showNoWiFiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.note));
        builder.setMessage(R.string.current_no_wifi_is_continue_download);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isAllowUnWiFiDownload = true;
                // alertDialogFragment is assigned below before the alert is shown, so it is set by
                // the time a button can be clicked.
                alertDialogFragment.dismiss();
                readyDownload();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isAllowUnWiFiDownload = false;
                alertDialogFragment.dismiss();
                failedView(R.string.fail_to_download_click_retry);
            }
        });

        // A single alert fragment is kept. It is shown again only if it is not already showing, so
        // repeated retries do not stack alerts. The builder from the first call stays attached.
        if (alertDialogFragment == null) {
            alertDialogFragment = new AlertDialogFragment();
            alertDialogFragment.setBuilder(builder);
            alertDialogFragment.show(getChildFragmentManager(), "alertDialogFragment");
        } else if (alertDialogFragment.getDialog() == null || !alertDialogFragment.getDialog().isShowing()) {
            alertDialogFragment.show(getChildFragmentManager(), "alertDialogFragment");
        }
    }

    /**
     * 准备下载
     */
    private void readyDownload() {
        tv_Label.setText(R.string.ready_to_download);
        // Any previous progress or error drawing is cleared before a new attempt.
        if (freshDownloadView.using()) {
            freshDownloadView.reset();
        }
        if (getArguments() == null) {
            failedView(R.string.download_address_error);
            return;
        }
        // The "" default sends a missing key into the same empty-address failure.
        url = getArguments().getString("url", "");
        if (TextUtils.isEmpty(url)) {
            failedView(R.string.download_address_error);
            return;
        }

        try {
            // Parsing checks only the URL format; any fetch problem surfaces later through
            // onFailed.
            URL urlDownload = new URL(url);
            startDownload(urlDownload);

        } catch (MalformedURLException e) {
            failedView(R.string.download_address_error);
            e.printStackTrace();
        }
    }

    /**
     * 开始下载
     *
     * @param url 下载的文件地址
     */
    private void startDownload(URL url) {
        // Records are keyed by the URL string. A failed record is moved to paused before the task
        // is added again.
        DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(this.url);
        if (downloadEntity != null) {
            if (downloadEntity.getState() == DownloadManager.DOWNLOAD_FAIL) {
                downloadEntity.setState(DownloadManager.DOWNLOAD_PAUSE);
                AFDBInterface.getInstance().insertOrUpdateDownload(downloadEntity);
            }
        }
        // The file name is the text after the last slash, so "a/b/app.apk" gives "app.apk". With
        // no slash, lastIndexOf returns -1 and the whole string is used.
        String fileName = this.url.substring(this.url.lastIndexOf("/") + 1);
        // filePath is saved here so onSuccess knows which file to install.
        filePath = FileUtil.getStorageDownloadPath() + "/" + fileName;
        DownloadManager.getInstance().addTask(url, fileName, "", -1, FileUtil.getStorageDownloadPath(), fileName, downloadCallback);
    }

    /**
     * 显示下载失败的View
     *
     * @param resId 资源id
     */
    private void failedView(int resId) {
        // A failure shows the close icon again, so the user can leave or tap to retry.
        iv_Close.setVisibility(View.VISIBLE);
        tv_Label.setText(resId);
        freshDownloadView.showDownloadError();
        isFailed = true;


    }

    /**
     * 初始化View
     */
    private void initView() {
        freshDownloadView = (FreshDownloadView) view.findViewById(R.id.freshDownloadView);
        tv_Label = (TextView) view.findViewById(R.id.tv_download_label);
        iv_Close = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout ll_download_view_root = (LinearLayout) view.findViewById(R.id.ll_download_view_root);
        iv_Close.setOnClickListener(clickListener);
        ll_download_view_root.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.iv_close:
                    dismiss();
                    break;
                // Taps on the root layout are ignored unless the last attempt failed.
                case R.id.ll_download_view_root:
                    if (isFailed) {
                        freshDownloadView.reset();
                        checkDownload();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Runs whenever the view is destroyed, including after success. url is still unset if
            // readyDownload never reached it, and any exception here is only logged.
            DownloadManager.getInstance().removeTask(url);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger().e(e.getMessage());
        }
    }
}
