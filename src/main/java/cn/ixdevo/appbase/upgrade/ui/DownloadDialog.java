/*
 * Shows the download progress dialog for an upgrade package and installs the package when it
 * finishes. When the view is created it checks the network. On mobile data it asks through a child
 * AlertDialogFragment before going on. It then reads "url" from the arguments, turns a failed
 * download record into a paused one, and hands the task to DownloadManager. downloadCallback sets
 * the label, the progress view and isFailed. After success it waits 1.2 s, starts the installer
 * for filePath and dismisses. Tapping the root after a failure retries. The close icon dismisses
 * the dialog, and destroying the view removes the task.
 */
package cn.ixdevo.appbase.upgrade.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appbase.R;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;
import cn.ixdevo.utils.ScreenUtils;
import cn.ixdevo.utils.SystemProcessUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DownloadDialog extends DialogFragment {
    private View                  view;
    private FreshDownloadView     freshDownloadView;
    private TextView              tv_Label;
    private ImageView             iv_Close;
    //当前的url地址
    private String                url;
    /**
     * Read once from the stored download record on the first update. If it is -1, no progress is
     * drawn.
     */
    private long                  totalSize      = 0;
    /**
     * Cleared after the first update, so the total-size database lookup runs only once.
     */
    private boolean               isFirstGet     = true;
    /**
     * True while an error state is shown. Only then does a tap on the root layout restart the
     * download.
     */
    private boolean               isFailed;
    /**
     * The highest percentage pushed to the view so far. Starting at -1 lets 0 through, and after
     * that the bar only moves forward.
     */
    private int                   lastProgress   = -1;
    /**
     * Records the user's consent to download on mobile data, so a retry within the same view skips
     * the prompt. It is cleared on cancel and on every view creation.
     */
    private boolean               isAllowUnWiFiDownload;
    /**
     * Created on the first no-Wi-Fi prompt and reused by later prompts.
     */
    private AlertDialogFragment   alertDialogFragment;
    /**
     * The full path of the downloaded file, built in startDownload and handed to the installer
     * after success.
     */
    private String                filePath;

    /**
     * args must carry the download address under the key "url". Without it, readyDownload shows
     * the address error.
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
        // Back presses and outside touches will not close the dialog. Only the close icon or the
        // success path dismisses it.
        setCancelable(false);
        Window window = getDialog().getWindow();
        // Inflated with the window content view as parent so layout params resolve, but not
        // attached. The fragment attaches the returned view.
        view = inflater.inflate(R.layout.view_download, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Sizes the window to 75% of screen width and 80% of screen height. On a 1080 x 1920
        // screen that gives 810 x 1536 px.
        window.setLayout((int) (0.75 * ScreenUtils.getScreenWidth(getContext())), (int) (0.80 * ScreenUtils.getScreenHeight(getContext())));
        // initView must come first, because checkDownload and failedView use the views it looks
        // up.
        initView();
        initData();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Window window = getDialog().getWindow();
        // Reapplies the same fractions because the screen size can change with the configuration.
        window.setLayout((int) (0.75 * ScreenUtils.getScreenWidth(getContext())), (int) (0.80 * ScreenUtils.getScreenHeight(getContext())));
    }

    private void initData() {
        checkDownload();
    }

    private void checkDownload() {
        // With no connection at all, this goes straight to the retry state without prompting.
        if (!NetUtil.isConnectNetwork(getContext())) {
            failedView(R.string.no_network_connect_retry);
            return;
        }

        //判断当前是否是Wi-Fi，如果不是，则用户选择是否继续下载
        //如果选择下载则在下载过程中，不会弹框询问，如果取消下载从新下载会询问。
        if (NetUtil.check2G3G4G(getContext()) && !isAllowUnWiFiDownload) {
            showNoWiFiDialog();
        } else {
            readyDownload();
        }
    }

    private void showNoWiFiDialog() {
        // A new builder is made on each call, but only the first one is handed to the fragment.
        // Later prompts reuse that first builder and its listeners. The listeners read the
        // alertDialogFragment field, which is set before any button can be clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.note));
        builder.setMessage(R.string.current_no_wifi_is_continue_download);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Consent is kept so that a retry after a later failure skips this prompt.
                isAllowUnWiFiDownload = true;
                alertDialogFragment.dismiss();
                readyDownload();
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isAllowUnWiFiDownload = false;
                alertDialogFragment.dismiss();
                // Cancelling leaves the dialog in the error state, where a tap on the root layout
                // retries and prompts again.
                failedView(R.string.fail_to_download_click_retry);
            }
        });

        if(alertDialogFragment==null){
            alertDialogFragment = new AlertDialogFragment();
            alertDialogFragment.setBuilder(builder);
            alertDialogFragment.show(getChildFragmentManager(),"alertDialogFragment");
        }else{
            // Shown again only when not already on screen, so prompts never stack.
            if(alertDialogFragment.getDialog() == null || !alertDialogFragment.getDialog().isShowing()){
                alertDialogFragment.show(getChildFragmentManager(),"alertDialogFragment");
            }

        }


    }


    /**
     * 开始下载任务
     */
    private void readyDownload() {
        tv_Label.setText(R.string.ready_to_download);
        // Clears the earlier progress or error drawing before a new attempt, whenever the view's
        // using() reports true.
        if(freshDownloadView.using()){
            freshDownloadView.reset();
        }

        if (getArguments() != null) {
            //获取URL
            url = getArguments().getString("url", "");

            // A missing Bundle, a missing or empty url, and a string that URL cannot parse all end
            // in the same address-error state.
            if (!TextUtils.isEmpty(url)) {
                try {
                    startDownload(new URL(url));
                } catch (MalformedURLException e) {
                    //下载地址有错误
                    failedView(R.string.download_address_error);
                    e.printStackTrace();
                }
            } else {
                //下载地址有错误
                failedView(R.string.download_address_error);
            }

        } else {
            //下载地址有错误
            failedView(R.string.download_address_error);
        }
    }

    /**
     * 开始下载
     *
     * @param url
     */
    private void startDownload(URL url) {
        //1.先查询当前的下载地址，如果有对应的记录且为失败状态，则将该记录修改为暂停状态。
        DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(this.url);
        // Only a FAIL record is rewritten. Records in other states, or no record at all, are left
        // as they are.
        if (null != entity) {
            if (entity.getState() == DownloadManager.DOWNLOAD_FAIL) {
                //修改该记录为暂停状态。
                entity.setState(DownloadManager.DOWNLOAD_PAUSE);
                AFDBInterface.getInstance().insertOrUpdateDownload(entity);
            }
        }

        //2.获取下载地址，储存地址，文件名称接受回掉开始下载。
        String fileName = this.url.substring(this.url.lastIndexOf("/")+1);
        // This must match the directory and name passed to addTask, or installApk will not find
        // the file.
        filePath= FileUtil.getStorageDownloadPath()+"/"+fileName;
        // Results come back through downloadCallback, which updates this dialog's views.
        DownloadManager.getInstance().addTask(url, fileName, "", -1, FileUtil.getStorageDownloadPath(), fileName, downloadCallback);
    }

    /**
     * The callbacks change views directly, which Android allows only on the main thread.
     */
    private DownloadManager.AFDownloadCallback<String> downloadCallback = new DownloadManager.AFDownloadCallback<String>() {
        @Override
        public void onStart(String key) {
            // The close icon stays hidden while a transfer runs. Since the dialog is not
            // cancelable, it cannot be closed mid-download.
            iv_Close.setVisibility(View.GONE);
            isFailed = false;
            tv_Label.setText(R.string.downloading_ellipsis);
            freshDownloadView.updateProgress(0);
        }

        @Override
        public void onProcess(int progress) {

        }

        @Override
        public void onUpdate(String key, long totalRead) {
            if (isFirstGet) {

                // The record is looked up by the key the manager reports, not by the url field.
                DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(key);
                if (null != entity) {
                    totalSize = entity.getFileTotalSize();
                }
                isFirstGet = false;
            }

            if (totalSize != -1) {
                // Multiplying before dividing keeps integer precision, and the long product avoids
                // int overflow. For example, 3,500,000 read of 7,000,000 gives 350,000,000 /
                // 7,000,000 = 50.
                int progress = (int) (totalRead * 100 / totalSize);
                // Repeated or lower percentages are dropped, so the view is redrawn only when
                // progress moves forward.
                if (progress > lastProgress) {
                    lastProgress = progress;
                    freshDownloadView.updateProgress(progress);
                }
            }
        }

        @Override
        public void onSuccess(String key) {
            tv_Label.setText(R.string.download_success);
            // Waits 1200 ms on the main thread so the success label stays visible, then installs
            // and closes. The work runs inside map, and its null result is discarded.
            Observable.timer(1200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                @Override
                public Object call(Long aLong) {
                    // The installer is started with the application context rather than the
                    // fragment's.
                    SystemProcessUtil.installApk(AppUtil.applicationContext, filePath);
                    dismiss();
                    return null;
                }
            }).subscribe();
        }

        @Override
        public void onFailed(String key) {
            failedView(R.string.fail_to_download_click_retry);
            // The stored record is set to paused, the same state startDownload turns failed
            // records into.
            DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(url);
            if (null != entity) {
                entity.setState(DownloadManager.DOWNLOAD_PAUSE);
            }
            AFDBInterface.getInstance().insertOrUpdateDownload(entity);
        }

        @Override
        public void onStateChange(String key, int state) {

        }
    };

    /**
     * The shared error state. It shows the close icon, the message and the error graphic, and sets
     * isFailed so a tap on the root retries.
     */
    private void failedView(@StringRes int id) {
        iv_Close.setVisibility(View.VISIBLE);
        tv_Label.setText(id);
        freshDownloadView.showDownloadError();
        isFailed = true;
    }

    private void initView() {
        freshDownloadView = (FreshDownloadView) view.findViewById(R.id.freshDownloadView);
        tv_Label = (TextView) view.findViewById(R.id.tv_download_label);
        iv_Close = (ImageView) view.findViewById(R.id.iv_close);

        LinearLayout ll_Root = (LinearLayout) view.findViewById(R.id.ll_download_view_root);

        // Both views share one listener, which dispatches on the view id.
        iv_Close.setOnClickListener(clickListener);
        ll_Root.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_close) {
                dismiss();
            } else if (id == R.id.ll_download_view_root && isFailed) {
                //View,重新开始下载任务
                freshDownloadView.reset();
                // Reruns the network and Wi-Fi checks rather than going straight to readyDownload.
                checkDownload();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the task for url when the view goes away. Any exception from the manager is
        // logged and swallowed, so teardown still completes.
        try {
            //任务移除
            DownloadManager.getInstance().removeTask(url);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger().e(e.getMessage());
        }

    }

}
