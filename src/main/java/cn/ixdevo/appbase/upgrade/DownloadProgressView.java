/*
 * Floating overlay window that shows an APK download's tip, percentage and downloaded/total size,
 * kept as a lazily created static singleton. Its layout is inflated in setContentView, while view,
 * layoutParams and windowManager come from the base class. The root's touch listener lets the user
 * drag the window and snaps it to the nearest corner on release. moveToBottomCenter repositions it
 * once it has been laid out, and release drops the singleton so a later getInstance builds a new
 * one.
 */
package cn.ixdevo.appbase.upgrade;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appbase.R;
import cn.ixdevo.base.FloatViewBase;
import cn.ixdevo.utils.DeviceInfo;
import cn.ixdevo.utils.Logger;

public class DownloadProgressView extends FloatViewBase {

    /**
     * Static singleton, set by getInstance and cleared only by release.
     */
    public static DownloadProgressView downloadProgressView;

    /**
     * Assigned only in setGravity, so dragging and moveToBottomCenter depend on that having run
     * before they read the screen size.
     */
    private DisplayMetrics displayMetrics;

    private LinearLayout ll_DownloadRoot;//根布局
    private TextView tv_Tip;//提示是下载还是暂停
    private TextView tv_Progress;//显示下载进度
    private TextView tv_DownloadedAndTotal;//显示"已下载/总大小M"

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (v.getId() == R.id.ll_download_root) {
                        // Centers the view on the finger, lifted 30 px above it.
                        layoutParams.x = (int) event.getRawX() - view.getMeasuredWidth() / 2;
                        layoutParams.y = ((int) event.getRawY() - view.getMeasuredHeight() / 2) - 30;
                        windowManager.updateViewLayout(view, layoutParams);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // On release the window snaps to the nearest corner. On a 1080-px-wide screen
                    // an x of 600 is past 540, so x becomes 1080 minus the view width; y follows
                    // the same rule with the height.
                    if (layoutParams.x <= displayMetrics.widthPixels / 2) {
                        layoutParams.x = 0;
                    } else {
                        layoutParams.x = displayMetrics.widthPixels - view.getMeasuredWidth();
                    }
                    if (layoutParams.y <= displayMetrics.heightPixels / 2) {
                        layoutParams.y = 0;
                    } else {
                        layoutParams.y = displayMetrics.heightPixels - view.getMeasuredHeight();
                    }
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
            }
            // Returning false leaves the event to the view's own handling, so the click listener
            // from setRootClickListener can still fire.
            return false;
        }
    };

    public static synchronized DownloadProgressView getInstance(Context context) {
        if (downloadProgressView == null) {
            downloadProgressView = new DownloadProgressView(context);
        }
        return downloadProgressView;
    }

    public DownloadProgressView(@NonNull Context context) {
        super(context);
        // The inflated layout becomes the base class's view, which the touch handler and
        // moveToBottomCenter move through windowManager.
        this.view = setContentView();
    }

    @Override
    protected View setContentView() {
        View view = View.inflate(context, R.layout.view_download_progress, null);
        ll_DownloadRoot = (LinearLayout) view.findViewById(R.id.ll_download_root);
        tv_Tip = (TextView) view.findViewById(R.id.tv_download_tip);
        tv_Progress = (TextView) view.findViewById(R.id.tv_progress);
        tv_DownloadedAndTotal = (TextView) view.findViewById(R.id.tv_downloaded_and_total);
        //设置拖动监听
        ll_DownloadRoot.setOnTouchListener(touchListener);
        view.setTag("download");
        return view;
    }

    /**
     * 根布局点击监听
     */
    public void setRootClickListener(View.OnClickListener l) {
        if (ll_DownloadRoot != null) {
            ll_DownloadRoot.setOnClickListener(l);
        }
    }

    public void setTipText(String tip) {
        if (tv_Tip != null) {
            tv_Tip.setText(tip);
        } else {
            Logger.getLogger().e("--->tv_Tip为空");
        }
    }

    public void setProgressText(String progress) {
        if (tv_Progress != null) {
            tv_Progress.setText(progress);
        } else {
            Logger.getLogger().e("--->tv_Progress为空");
        }
    }

    public void setDownloadedAndTotalText(String downloadedAndTotal) {
        if (tv_DownloadedAndTotal != null) {
            tv_DownloadedAndTotal.setText(downloadedAndTotal);
        } else {
            Logger.getLogger().e("--->tv_DownloadedAndTotal为空");
        }
    }

    @Override
    protected int setGravity() {
        displayMetrics = DeviceInfo.getDisplayMetrics();
        return Gravity.LEFT | Gravity.TOP;
    }

    /**
     * 移动到底部屏幕中间
     */
    public void moveToBottomCenter() {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the move runs once, after the view has a measured
                // size. With a 1080-px width and a 200-px view, x = 540 − 100 = 440, and y sits 30
                // px above the bottom edge.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                layoutParams.x = displayMetrics.widthPixels / 2 - view.getMeasuredWidth() / 2;
                layoutParams.y = displayMetrics.heightPixels - 30;
                layoutParams.alpha = 0.8f;
                windowManager.updateViewLayout(view, layoutParams);
            }
        });
    }

    public void release() {
        // Only clears the static reference; taking the window off screen is left to dismiss.
        downloadProgressView = null;
    }
}
