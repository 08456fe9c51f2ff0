/*
 * Shows a question image as a thumbnail and, when tapped, in a full-screen popup. The popup shows
 * the doodled copy if one exists, or the original. From the popup the user can clear the doodle,
 * view the original, or download the original and open it in a doodle editor. The host fills fjdz,
 * fjID and sketchPath through the setters. onCreateView then builds the thumbnail and the popup
 * and loads the image. changeFeedbackStaus keeps the status text and popup buttons in step with
 * whether sketchPath is empty, and setSketchPath re-runs it on every change.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.homework.ui.activity.HomeworkPhotoActivity;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.homework.utils.ClickUtil;
import cn.ixdevo.homework.utils.OpenAttachmentUtils;
import cn.ixdevo.homework_pz.R;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.uibase.customwidget.photoview.PhotoView;
import cn.ixdevo.uibase.customwidget.sketchimg.SketchImageView;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;
import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 作业批改，显示题图
 *
 */

public class HomeworkPhotoFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_tjzt;
    private ImageView iv_hw_photo_que;
    private Context mContext;
    private LinearLayout mllContent;
    private ImageView mIvDismissPop;

    /**
     * Relative image path. It is appended to a base prefix read from SPStore. Unlike fjID it
     * starts as null, so it stays null until setFjdz is called.
     */
    private String fjdz;//题图地址

    private String fjID = "";//附件ID
    private String commitType = "";

    //涂鸦后的图片地址
    private String sketchPath = "";

    /**
     * Only this constructor sets mContext. With the no-arg constructor, onCreateView sets it from the activity.
     */
    public HomeworkPhotoFragment(Context context) {
        mContext = context;
    }

    public HomeworkPhotoFragment() {
    }

    public String getCommitType() {
        return commitType;
    }

    public void setCommitType(String commitType) {
        this.commitType = commitType;
    }

    public String getFjdz() {
        return fjdz;
    }

    public void setFjdz(String fjdz) {
        this.fjdz = fjdz;
    }

    public String getFjID() {
        return fjID;
    }

    public void setFjID(String fjID) {
        this.fjID = fjID;
    }

    /**
     * Before onCreateView has run, the refresh does nothing, because changeFeedbackStaus returns
     * early while tv_tjzt is null.
     */
    public void setSketchPath(String sketchPath) {
        this.sketchPath = sketchPath;
        changeFeedbackStaus();
    }

    /**
     * Unlike setSketchPath, this does not refresh the status views, so they keep showing the
     * doodled state until changeFeedbackStaus runs again.
     */
    public void clearSketchPath() {
        sketchPath = "";
    }

    private PhotoView mPhotoview;
    private PopupWindow mBigPhotoPop;
    private View mBigPhotoPopView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers the no-argument constructor, which leaves mContext null; the inflaters and
        // loaders below need a non-null context.
        if (mContext == null) {
            mContext = getActivity();
        }
        View rootView = inflater.inflate(R.layout.fragment_homework_photo, container, false);
        // Order matters: changeFeedbackStaus, called from initData, dereferences tv_tjzt and the
        // popup views llClearFeedback, llOriginal and tvFeedback. Both init methods must therefore
        // run first.
        initView(rootView);
        initBigPhotoPopWindow();
        initData();
        return rootView;
    }

    private void initData() {
        changeFeedbackStaus();
        if (!TextUtils.isEmpty(fjdz)) {
            Logger.getLogger().i(fjdz);
            // The prefix and fjdz are joined with no separator in between. For example, a base
            // "B/" and fjdz "q1.jpg" give "B/q1.jpg", so one of them must carry the slash.
            String basePath = SPStore.getString(mContext, "Environment", "DOWNLOAD_FILE");
            ImageUtil.loadImageBig(mContext,basePath+fjdz, R.drawable.default_image, iv_hw_photo_que);
        } else {
            iv_hw_photo_que.setImageResource(R.drawable.default_image);
        }
    }

    private void initView(View rootView) {
        tv_tjzt =  rootView.findViewById(R.id.tv_tjzt);
        iv_hw_photo_que =  rootView.findViewById(R.id.iv_hw_photo_que);
        iv_hw_photo_que.setOnClickListener(this);
    }

    /**
     * 根据是否有涂鸦图片更新反馈状态
     */
    public void changeFeedbackStaus() {
        // Views are not built yet, so there is nothing to update; the state is applied later by
        // initData.
        if(tv_tjzt==null){
            return;
        }
        // An empty sketch path means no doodle exists. Clear and original are then hidden with
        // INVISIBLE, which keeps their layout space. The re-feedback button stays visible, and
        // only its label changes.
        if (TextUtil.isEmpty(sketchPath)) {
            tv_tjzt.setText(R.string.unfeedback_takephoto);
            llClearFeedback.setVisibility(View.INVISIBLE);
            llOriginal.setVisibility(View.INVISIBLE);
            tvFeedback.setText(R.string.feedback_takephoto);
        } else {
            tv_tjzt.setText(R.string.takephoto_correct);
            llClearFeedback.setVisibility(View.VISIBLE);
            llOriginal.setVisibility(View.VISIBLE);
            tvFeedback.setText(R.string.takephoto_refeedback);
        }
    }

    private LinearLayout llClearFeedback;
    private LinearLayout llReFeedback;
    private LinearLayout llOriginal;
    private TextView tvFeedback;
    private void initBigPhotoPopWindow() {
        mBigPhotoPopView = LayoutInflater.from(mContext).inflate(R.layout.pop_read_big_photo, null);
        initBigPhotoPopView(mBigPhotoPopView);
        // The last argument makes the popup focusable, so it receives key events such as back.
        mBigPhotoPop = new PopupWindow(mBigPhotoPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mBigPhotoPop.setTouchable(true);
        mBigPhotoPop.setOutsideTouchable(true);
        // 设置透明背景
        ColorDrawable colorDrawable = new ColorDrawable();
        // Alpha zero gives a fully transparent background, so the popup layout's own background
        // shows through.
        colorDrawable.setColor(0x00000000);
        mBigPhotoPop.setBackgroundDrawable(colorDrawable);
        // 获取焦点以响应返回键
        mBigPhotoPopView.setFocusableInTouchMode(true);
        mBigPhotoPopView.setFocusable(true);
        mBigPhotoPopView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mBigPhotoPop.dismiss();
                }
                // Returning false lets the back event continue to other handlers after the
                // dismiss.
                return false;
            }
        });

        // A tap anywhere on the popup root that a child view does not consume also closes it.
        mBigPhotoPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBigPhotoPop.dismiss();
            }
        });
        //清除反馈
        llClearFeedback = (LinearLayout) mBigPhotoPopView.findViewById(R.id.ll_clear_feedback);
        llClearFeedback.setOnClickListener(this);
        //重新反馈
        llReFeedback = (LinearLayout) mBigPhotoPopView.findViewById(R.id.ll_re_feedback);
        llReFeedback.setOnClickListener(this);

        tvFeedback = (TextView) mBigPhotoPopView.findViewById(R.id.tv_feedback);

        llOriginal = (LinearLayout) mBigPhotoPopView.findViewById(R.id.ll_original);
        llOriginal.setOnClickListener(this);
    }

    private void initBigPhotoPopView(View mBigPhotoPopView) {
        mllContent = (LinearLayout)mBigPhotoPopView.findViewById(R.id.ll_content);
        mIvDismissPop = (ImageView) mBigPhotoPopView.findViewById(R.id.iv_dismiss_pop);
        mIvDismissPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBigPhotoPop.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_hw_photo_que) {
            // The hosting activity's layout must contain rl_root_view; otherwise the popup has no
            // anchor to show against.
            mBigPhotoPop.showAtLocation((View) getActivity().findViewById(R.id.rl_root_view), Gravity.CENTER, 0, 0);
            String basePath = SPStore.getString(mContext, "Environment", "DOWNLOAD_FILE");
            String url = "";
            // A doodled copy takes priority over the original image when both exist.
            if(!TextUtil.isEmpty(sketchPath)){
                url = basePath + sketchPath;
            }else{
                url = basePath+fjdz;
            }

            // Each opening builds a fresh viewer. Removing the old one keeps a single
            // SketchImageView in the container across repeated taps.
            if (mllContent.getChildCount() > 0) {
                mllContent.removeAllViews();
            }
            SketchImageView sketchView = new SketchImageView(mContext, null);
            sketchView.changeDrag();
            sketchView.setImagePath(url);
            // -1 is MATCH_PARENT for both width and height.
            mllContent.addView(sketchView, -1, -1);
        } else if (i == R.id.ll_clear_feedback) {
            mBigPhotoPop.dismiss();
            ((HomeworkPhotoActivity) getActivity()).clearSkech(fjID);
            setSketchPath("");
        } else if (i == R.id.ll_re_feedback) {
            mBigPhotoPop.dismiss();
            // Only paths without "http" are downloaded. For any other value, or a null one, the
            // popup just closes. This join inserts File.separator, unlike the join used in
            // initData and onClick.
            if (fjdz != null && !fjdz.contains("http")) {
                String fileName = SPStore.getString(getActivity(), "Environment", "DOWNLOAD_FILE");
                fileName += File.separator + fjdz;
                // The waiting view shown here is dismissed on every path through downloadImg:
                // malformed URL, success and failure.
                WaitingViewManager.getInstance().show(mContext);
                if (ClickUtil.isNotFastClick())
                    downloadImg(fileName);
            }
        } else if(i == R.id.ll_original){
            mBigPhotoPop.dismiss();
            OpenAttachmentUtils.getInstance().sketchImage(mContext,fjdz,false);
        }
    }

    /**
     * 重新下载图片
     *
     * @param imagePath
     */
    private void downloadImg(String imagePath) {
        URL url = null;
        try {
            // URL rejects strings without a recognised protocol. The resulting null is then
            // reported through the toast below.
            url = new URL(imagePath);
        } catch (MalformedURLException e) {
            url = null;
            e.printStackTrace();
            WaitingViewManager.getInstance().dismiss();
        }

        if (url == null) {
            AFNotify.Toast(getActivity(), getActivity().getString(cn.ixdevo.homework.R.string.image_not_exists), Toast.LENGTH_SHORT);
            Logger.getLogger().e("--->url为空");
            WaitingViewManager.getInstance().dismiss();
            return;
        }

        // A millisecond timestamp plus ".png" gives each download its own file in the package DCIM
        // folder, so earlier copies are not overwritten.
        String mImgName = System.currentTimeMillis() + ".png";
        String mImagePath = FileUtil.getPackageDCIMPath(getActivity()) + "/" + mImgName;

        // Kept final so the failure callback can delete the partly written file.
        final File path = new File(mImagePath);

        DownloadManager.getInstance().download(getActivity(), url, mImagePath, new AFCallback<String>() {
            @Override
            public void onStart(String url) {
                Logger.getLogger().d("---->开始下载：" + url);
            }

            @Override
            public void onProcess(int current) {
            }

            @Override
            public void onSuccess(String mImagePath) {
                Logger.getLogger().d("---->下载成功：" + mImagePath);
                try {
                    DoodleParams params = new DoodleParams();
                    {
                        //涂鸦全屏
                        params.mIsFullScreen = true;
                        params.mImagePath = mImagePath;
                        //初始画笔大小
                        params.mPaintUnitSize = 6;
                        params.mPaintColor = Color.RED;
                        params.mSupportScaleItem = true;

                    }
                    WaitingViewManager.getInstance().dismiss();
                    // The editor is started from the hosting activity rather than this fragment,
                    // with request code 18001. Whatever handles the result has to match that code.
                    DoodleActivity.startActivityForResult(HomeworkPhotoFragment.this.getActivity(), params, 18001);
                } catch (Exception e) {
                    e.printStackTrace();
                    WaitingViewManager.getInstance().dismiss();
                }
            }

            @Override
            public void onFailed(String error_msg) {
                // Removes whatever was written to the target file before the failure, so no broken
                // image is left behind.
                path.delete();
                Logger.getLogger().e("---->下载失败：" + error_msg);
                WaitingViewManager.getInstance().dismiss();
                AFNotify.Toast(getActivity(), getActivity().getString(cn.ixdevo.homework.R.string.img_load_fail), Toast.LENGTH_SHORT);
            }
        });
    }
}
