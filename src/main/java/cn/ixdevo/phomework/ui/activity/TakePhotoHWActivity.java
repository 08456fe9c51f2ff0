/*
 * Shows an assignment loaded by zyID, lets the user attach one answer photo from the camera or the
 * gallery, uploads it, fetches recognized answers for it and submits the result. onCreate reads
 * the intent extras. Only when zyID, xsID and fbdxID are all present does it build views, dialogs
 * and presenters; initPresent then starts the detail request, whose callback either builds the
 * attachment beans directly (zyzt "0") or first fetches feedback. A picked photo goes through
 * startActivityForResult, onActivityResult, upLoadPic, photoAnswerPresent and
 * changeAnswerByTakePhoto, which writes the recognized answers into the topic lists. The shared
 * state is attachmentBeen and zyfjListEntities, plus the static PZHWConfig.isShowDialog flag that
 * decides whether leaving asks for confirmation. postDaan serializes the answers with Gson and
 * hands them, together with the removed photo URLs, to the submit presenter.
 */
package cn.ixdevo.phomework.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.dzh.com.aliyunoss.Callback;
import application.dzh.com.aliyunoss.utils.AliyunPath;
import application.dzh.com.aliyunoss.utils.ReadAsset;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.DannListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.FkListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PgfjEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoAnswerEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoReturnEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TopicListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZyfjListEntity;
import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.app.PZHWConfig;
import cn.ixdevo.phomework.service.presenter.PostTakePhotoHWPresent;
import cn.ixdevo.phomework.service.presenter.TakePhotoAnswerPresent;
import cn.ixdevo.phomework.service.presenter.TakePhotoDetailPresent;
import cn.ixdevo.phomework.service.presenter.TakePhotoFeedbackPresent;
import cn.ixdevo.phomework.service.view.SubmitView;
import cn.ixdevo.phomework.service.view.TakePhotoAnswerView;
import cn.ixdevo.phomework.service.view.TakePhotoDetailView;
import cn.ixdevo.phomework.service.view.TakePhotoFeedbackView;
import cn.ixdevo.phomework.ui.adapter.AttachmentBean;
import cn.ixdevo.phomework.ui.adapter.ChangeTopicEntity;
import cn.ixdevo.phomework.ui.adapter.HWReturnAdapter;
import cn.ixdevo.phomework.ui.adapter.HWUnreturnAdapter;
import cn.ixdevo.phomework.ui.adapter.LocalAnswerEntity;
import cn.ixdevo.phomework.ui.widget.SyLinearLayoutManager;
import cn.ixdevo.phomework.ui.widget.CustomDialog;
import cn.ixdevo.phomework.ui.widget.PhotoViewActivity;
import cn.ixdevo.homework.ui.widget.ScrollRecyclerView;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.phomework.ui.widget.ZoomImageView;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.UUIDUtil;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *TODO 拍照作业界面
 */
public class TakePhotoHWActivity extends AceActivity implements View.OnClickListener {

    /**
     * Used as a SharedPreferences key through SPStore in upLoadPic. The stored value becomes the
     * first argument of UploadManager.upload, and "UPLOAD_FILE" is used when nothing is stored.
     * Being public, static and non-final, it can be reassigned from anywhere.
     */
    public static String LOCAL_FILE_NAME = "Environment";

    private TextView tvTitleText;
    private ImageView ivBack, iv_jsfk;
    private TextView tv_xsfk, tv_jsfk;
    private ImageView iv_bottom_line, iv_tm_title, iv_xsfj, iv_xsfj_delete;
    private ScrollRecyclerView rvUnreturnAnswer;
    private HWUnreturnAdapter mHWUnreturnAdapter;
    private HWReturnAdapter mHWReturnAdapter;
    private TextView tvSubmitHw;
    /**
     * Holds the attachment entries from the detail response and is replaced wholesale in
     * photoDetailView.onSuccess. Each entry's topic list is the object that initFKInfo and
     * changeAnswerByTakePhoto write answers into, and that check_PostAnswer reads back when
     * submitting.
     */
    private List<ZyfjListEntity> zyfjListEntities;
    private LinearLayout ll_data, ll_left_layout;
    private RelativeLayout rl_no_data, rl_xsfj_layout,rl_add_img;
    private Context mContext;
    private String downloadUrl;

    protected LinearLayout ll_cancel, ll_take_photo, ll_photo_gallery, ll_sound_recording, ll_video_recording,
            ll_local_file;
    public PopupWindow mFilesPopupWindow;          // 回答作业添加附件弹出框
    private ImageView addImg;
    /**
     * Holds one bean per zyfjListEntities entry, in the same order, appended by setAdapterData.
     * Index 0 is the only bean the page displays and the one every upload writes into, so most
     * click handling needs this list to be non-empty.
     */
    List<AttachmentBean> attachmentBeen = new ArrayList<>();
    /**
     * All five are read from the intent extras in getDataFromBundle. zyzt selects the mode: "0"
     * builds beans without fetching feedback, and "2" hides submit, add and delete and uses the
     * return adapter. Any other value fetches feedback and stays editable. A successful submit
     * sets zyzt to "1".
     */
    private String zyID, xsID, fbdxID, zymc, zyzt;
    private TakePhotoFeedbackPresent mFeedbackPresent;                             // 拍照作业反馈
    private TakePhotoAnswerPresent photoAnswerPresent;
    private PostTakePhotoHWPresent mTakePhotoHWPresent;                            // 拍照作业答案

    private CustomDialog customDialog;                 // 重新加载图片的dialog

    /**
     * getDataFromBundle overwrites this flag. When it is false, onCreate skips every init step, so
     * the views get no listeners and no request is made.
     */
    private boolean INIT_DATA_SUCCESS = true;
    /**
     * A comma-terminated list of answer-photo URLs the user removed, for example "a.jpg,b.jpg,".
     * postDaan strips the last comma before sending it.
     */
    private String mDeleteXSFJDZ = "";
    /**
     * Target file for the camera capture. It is written before the camera starts and read back in
     * onActivityResult. It is saved in onSaveInstanceState and restored in onCreate in case the
     * activity is recreated while the camera app is in front.
     */
    private String imagePath;                   // 图片路径
    protected Uri uri;
    /**
     * These request codes only need to differ from each other, so that onActivityResult can tell
     * camera results from gallery results.
     */
    private final static int PHOTO_CAMERA = 666; // 拍照
    private final static int PHOTO_DICM = 777;   // 相册
    private Intent photoIntent;

    private PopupWindow mBigPhotoPop;      // 全屏查看图片的popup
    private View mBigPhotoPopView;         // 全屏查看图片的view
    private ZoomImageView img_big_photo;
    private Animation rotateAnimation;

    /**
     * Builds the add-attachment popup once, from onCreate; both the add_img click and the reload
     * dialog's confirm button show it. The dismiss listener undoes what those show paths do: it
     * restores full window alpha after backgroundAlpha(..., 0.5f) and makes rl_add_img visible
     * again, since those paths hide it.
     */
    protected void initAddFilesPop() {
        View contentView = LayoutInflater.from(TakePhotoHWActivity.this).inflate(R.layout.include_take_photo_p, null);
        initPopupView(contentView);
        mFilesPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置触摸外面时消失
        mFilesPopupWindow.setTouchable(true);
        // A focusable, outside-touchable popup closes when the user taps outside it, which fires
        // the dismiss listener below.
        mFilesPopupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的动画效果
        mFilesPopupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        mFilesPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = TakePhotoHWActivity.this.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                TakePhotoHWActivity.this.getWindow().setAttributes(lp);
                rl_add_img.setVisibility(View.VISIBLE);
            }
        });
        // A non-null background drawable is what lets outside touches and the back key dismiss a
        // PopupWindow on older Android releases.
        mFilesPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Dims the whole activity window by setting its alpha. The show paths pass 0.5f, and the
     * popup's dismiss listener sets the alpha back to 1f.
     */
    public void backgroundAlpha(PopupWindow pop, float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Wires the camera, gallery and cancel rows to onClicklistener and hides the sound, video and
     * local-file rows, so this page offers only image sources.
     */
    protected void initPopupView(View view) {
        ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(onClicklistener);
        ll_take_photo = (LinearLayout) view.findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(onClicklistener);
        ll_photo_gallery = (LinearLayout) view.findViewById(R.id.ll_photo_gallery);
        ll_photo_gallery.setOnClickListener(onClicklistener);
        ll_sound_recording = (LinearLayout) view.findViewById(R.id.ll_sound_recording);
        ll_sound_recording.setVisibility(View.GONE);
        ll_video_recording = (LinearLayout) view.findViewById(R.id.ll_video_recording);
        ll_video_recording.setVisibility(View.GONE);
        ll_local_file = (LinearLayout) view.findViewById(R.id.ll_local_file);
        ll_local_file.setVisibility(View.GONE);
    }

    /**
     * Handles the popup rows. Each branch requests its permissions and dismisses the popup at
     * once, without waiting for the answer. The picker starts later from the permission callback,
     * which observeOn delivers on the main thread.
     */
    View.OnClickListener onClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_take_photo) {
                // The camera needs both storage-read and camera permissions. If either is refused,
                // accept is false and a permission dialog is shown instead of the camera.
                RxPermissions.getInstance(mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean accept) {
                        if (accept) {
                            photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // A fresh file path under the app's DCIM folder is created for each
                            // capture and kept in imagePath. The camera writes to EXTRA_OUTPUT and
                            // returns no path, so onActivityResult reads imagePath back.
                            imagePath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(mContext),
                                    "picture");
                            Logger.getLogger().i("imagePath---->>" + imagePath);
                            File fileUri = new File(imagePath);
                            if (Build.VERSION.SDK_INT <= 21) {
                                uri = Uri.fromFile(fileUri);
                                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            } else {
                                // 通过FileProvider生成Uri
                                uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext()
                                                .getPackageName() + ".myProvider",
                                        fileUri);
                            }

                            // Set after the branch so that both URI forms reach the camera intent.
                            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(photoIntent, PHOTO_CAMERA);
                        } else {
                            // 打开权限
                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission
                                    .READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                        }

                    }
                });

                mFilesPopupWindow.dismiss();
            } else if (id == R.id.ll_photo_gallery) {
                RxPermissions.getInstance(mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers
                                .mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean accept) {
                        if (accept) {
                            photoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            photoIntent.setType("image/*");
                            startActivityForResult(photoIntent, PHOTO_DICM);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission
                                    .READ_EXTERNAL_STORAGE);
                        }

                    }
                });
                mFilesPopupWindow.dismiss();
            } else if (id == cn.ixdevo.phomework_pz.R.id.ll_cancel) {
                mFilesPopupWindow.dismiss();
            }
        }
    };

    /**
     * First response of the load chain started in initPresent. With zyzt "0" there is no feedback
     * to fetch, so an empty feedback list goes straight to setAdapterData. Otherwise the feedback
     * request runs, and its callback builds the page.
     */
    private TakePhotoDetailView photoDetailView = new TakePhotoDetailView() {
        @Override
        public void onSuccess(TakePhotoDetailEntity entity) {
            // Replaces the empty list created in onCreate. setAdapterData and the show*Option
            // methods read this list by index.
            zyfjListEntities = entity.getZyfjList();
            Log.d("photoDetailView", zyfjListEntities.size() + "");
            if (zyzt.equals("0")) {
                List<FkListEntity> fKList = new ArrayList<>();
                setAdapterData(fKList);
            } else {
                mFeedbackPresent.getXSPZZYFK(xsID, zyID, fbdxID);
            }
        }

        @Override
        public void onError(String msg) {

        }
    };

    /**
     * Second step for any zyzt other than "0". setAdapterData first builds the beans from the
     * feedback; initFKInfo then copies the per-topic answers, scores and results into the topic
     * objects of zyfjListEntities.
     */
    private TakePhotoFeedbackView photoFeedbackView = new TakePhotoFeedbackView() {
        @Override
        public void onSuccess(TakePhotoReturnEntity entity) {
            List<FkListEntity> fkList = entity.getFkList();
            setAdapterData(fkList);
            initFKInfo(fkList);
        }

        @Override
        public void onError(String msg) {

        }
    };

    /**
     * Runs after an uploaded photo's file id has been sent to getThDaan. Setting
     * PZHWConfig.isShowDialog marks unsubmitted work, so the back key, iv_back and ll_left_layout
     * now ask before leaving.
     */
    private TakePhotoAnswerView photoAnswerView = new TakePhotoAnswerView() {
        @Override
        public void onSuccess(TakePhotoAnswerEntity entity) {
            AttachmentBean attachmentBean = attachmentBeen.get(0);
            PZHWConfig.isShowDialog = true;
            changeAnswerByTakePhoto(entity);
        }

        @Override
        public void onError(String msg) {

        }
    };

    /**
     * The server reports success as the string "true". On success the unsaved-work flag is
     * cleared, zyzt becomes "1" so setResultData reports it as tjzt, and the activity closes. Any
     * other value, or a network error, only shows a failure toast and keeps the page open.
     */
    private SubmitView submitView = new SubmitView() {
        @Override
        public void onSuccess(ReturnMsg entity) {
            if (entity.getIsSuccess().equals("true")) {
                PZHWConfig.isShowDialog = false;
                zyzt = "1";
                setResultData();
                finish();
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(String msg) {
            Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.ixdevo.phomework_pz.R.layout.activity_takephoto_hw_p_pz);

        mContext = this;
        // Restores the pending camera path saved by onSaveInstanceState. Without it, a recreated
        // activity would see an empty path in onActivityResult and would drop the capture.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        zyfjListEntities = new ArrayList<>();
        // Base URL prefixed to every relative image path passed to ImageUtil.loadImageBig.
        downloadUrl = PZHWConfig.getDownLoad(mContext);
        getDataFromBundle();

        if (INIT_DATA_SUCCESS) {
            initView();
            initDialog();
            initPresent();
            viewSetData();
            initBigPhotoPopWindow();
            initAddFilesPop();
        }
    }

    /**
     * TODO 页面设置数据
     */
    private void viewSetData() {
        tvTitleText.setText(zymc);
    }

    /**
     * TODO 初始换dialog数据
     */
    private void initDialog() {
        // Shown from onClick when the first bean already has an answer photo. Confirming opens the
        // same add-attachment popup, and a new upload then replaces that photo's URL in bean 0.
        customDialog = new CustomDialog(this, getString(R.string.img_reload), getString(R.string.cancel),
                getString(R.string.sure));
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // rl_add_img stays hidden while the popup is open; the popup's dismiss listener
                // shows it again.
                rl_add_img.setVisibility(View.GONE);
                mFilesPopupWindow.showAtLocation(addImg, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(mFilesPopupWindow, 0.5f);
                customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
    }

    /**
     * TODO 初始换view
     */
    private void initView() {
        // 加载动画
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        tv_jsfk = findViewById(cn.ixdevo.phomework_pz.R.id.tv_jsfk);
        tv_xsfk = findViewById(cn.ixdevo.phomework_pz.R.id.tv_xsfk);
        iv_xsfj = findViewById(cn.ixdevo.phomework_pz.R.id.iv_xsfj);
        iv_xsfj.setOnClickListener(this);
        iv_jsfk = findViewById(cn.ixdevo.phomework_pz.R.id.iv_jsfk);
        iv_jsfk.setOnClickListener(this);
        iv_xsfj_delete = findViewById(cn.ixdevo.phomework_pz.R.id.iv_xsfj_delete);
        iv_xsfj_delete.setOnClickListener(this);
        ll_data = findViewById(cn.ixdevo.phomework_pz.R.id.ll_data);
        ll_left_layout = findViewById(cn.ixdevo.phomework_pz.R.id.ll_left_layout);
        ll_left_layout.setOnClickListener(this);
        rl_no_data = findViewById(cn.ixdevo.phomework_pz.R.id.rl_no_data);
        rl_xsfj_layout = findViewById(cn.ixdevo.phomework_pz.R.id.rl_xsfj_layout);
        rl_add_img = (RelativeLayout) findViewById(cn.ixdevo.phomework_pz.R.id.rl_add_img);
        addImg = findViewById(cn.ixdevo.phomework_pz.R.id.add_img);
        addImg.setOnClickListener(this);
        ivBack = (ImageView) findViewById(cn.ixdevo.phomework_pz.R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitleText = (TextView) findViewById(cn.ixdevo.phomework_pz.R.id.tv_title_text);
        tvSubmitHw = (TextView) findViewById(cn.ixdevo.phomework_pz.R.id.tv_submit_hw);
        tvSubmitHw.setOnClickListener(this);

        // zyzt "2" is the read-only mode. Submit is hidden here, and setAdapterData also hides the
        // add and delete controls.
        if (zyzt.equals("2")) {
            tvSubmitHw.setVisibility(View.INVISIBLE);
        }


        iv_tm_title = (ImageView) findViewById(cn.ixdevo.phomework_pz.R.id.iv_tm_title);
        iv_tm_title.setOnClickListener(this);
        rvUnreturnAnswer = (ScrollRecyclerView) findViewById(cn.ixdevo.phomework_pz.R.id.rv_unreturn_answer);
        mHWUnreturnAdapter = new HWUnreturnAdapter(mContext);
        mHWReturnAdapter = new HWReturnAdapter(mContext);
        iv_bottom_line = findViewById(cn.ixdevo.phomework_pz.R.id.iv_bottom_line);
        // Copies the existing layout params into LinearLayout params so the line can take 30px
        // side margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iv_bottom_line.getLayoutParams());
        layoutParams.setMargins(30, 0, 30, 0);
        iv_bottom_line.setLayoutParams(layoutParams);
    }

    /**
     * TODO 提示用户是否确定退出
     */
    private void finishPage() {
        // This confirmation appears only while PZHWConfig.isShowDialog is set. Confirming closes
        // the page and clears the flag. Because the flag is static, leaving it set would make the
        // next opened assignment ask as well.
        final CustomDialog customDialog = new CustomDialog(this, "您有作业未提交，是否确定放弃提交？\"确定\"放弃提交返回到作业列表，\"取消\"停留在当前作业界面", getString(R.string.cancel), getString
                (R.string
                        .sure));
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                customDialog.dismiss();
                finish();
                PZHWConfig.isShowDialog = false;
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * The system back key goes through the same check as the on-screen back controls.
     */
    @Override
    public void onBackPressed() {
        showOrHideDialog();
    }

    @Override
    public void onClick(View view) {

        // The branches after the first two work on the first bean only. attachmentBeen stays empty
        // until setAdapterData runs, so attachmentBean is null until then.
        AttachmentBean attachmentBean = attachmentBeen.isEmpty() ? null : attachmentBeen.get(0);
        int id = view.getId();
        if (id == cn.ixdevo.phomework_pz.R.id.ll_left_layout || id == cn.ixdevo.phomework_pz.R.id.iv_back) {
            showOrHideDialog();
        } else if (id == cn.ixdevo.phomework_pz.R.id.tv_submit_hw) {
            postDaan();
        } else if (attachmentBean == null) {
            return;
        } else if (id == cn.ixdevo.phomework_pz.R.id.add_img) {
            // With no answer photo yet, the popup opens straight away, with a rotate animation on
            // the cancel row. If a photo already exists, the reload dialog asks first.
            if (TextUtil.isEmpty(attachmentBean.getHwXSFJUrl())) {
                rl_add_img.setVisibility(View.GONE);
                mFilesPopupWindow.showAtLocation(addImg, Gravity.BOTTOM, 0, 0);
                //为ll_cancel设置动画效果
                ll_cancel.startAnimation(rotateAnimation);
                ll_cancel.setRotation(90);
                backgroundAlpha(mFilesPopupWindow, 0.5f);
            } else {
                customDialog.show();
            }
        } else if (id == cn.ixdevo.phomework_pz.R.id.iv_xsfj_delete) {
            // 记录要删除的学生附件地址
            mDeleteXSFJDZ += attachmentBean.getHwXSFJUrl() + ",";
            // Clearing both URL and id drops this bean from check_PostAnswer, which keeps only
            // beans with a non-empty answer URL. The removed URL still reaches the server through
            // mDeleteXSFJDZ.
            attachmentBean.setHwXSFJUrl("");
            attachmentBean.setHwXSFJID("");
            ll_data.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else if (id == cn.ixdevo.phomework_pz.R.id.iv_xsfj) {
            // Each viewer call fills exactly one of the three URL slots, with the tapped image,
            // and leaves the other two empty.
            showBigPhotoPopView("", attachmentBean.getHwXSFJUrl(), "", 0);
        } else if (id == cn.ixdevo.phomework_pz.R.id.iv_tm_title) {
            showBigPhotoPopView(attachmentBean.getHwFJUrl(), "", "", 0);
        } else if (id == cn.ixdevo.phomework_pz.R.id.iv_jsfk) {
            showBigPhotoPopView("", "", attachmentBean.getHwSketchUrl(), 0);
        }
    }

    /**
     * TODO 发布作业前对数据进行组装
     *
     * @return
     */
    public List<LocalAnswerEntity> check_PostAnswer() {
        // Builds one LocalAnswerEntity per bean that has an answer URL. Each carries the bean's
        // attachment id, that URL, and every topic of each zyfjListEntities entry whose fjdz
        // equals the bean's attachment URL. For example, two beans where only the second has a
        // photo and its attachment has three topics give a one-element list with three topic
        // answers.
        List<LocalAnswerEntity> localAnswerEntityList = new ArrayList<>();
        for (AttachmentBean bean : attachmentBeen) {
            if (!TextUtils.isEmpty(bean.getHwXSFJUrl())) {
                LocalAnswerEntity localAnswerEntity = new LocalAnswerEntity();
                localAnswerEntity.setPtotoAttachmentID(bean.getHwFJID());
                // 保存附件的拍照的图片路径
                localAnswerEntity.setLocalPhotoArr(bean.getHwXSFJUrl());

                List<ChangeTopicEntity> changTopicList = new ArrayList<>();
                for (ZyfjListEntity zyfjListEntity : zyfjListEntities) {
                    if (zyfjListEntity.getFjdz().equals(bean.getHwFJUrl())) {
                        for (TopicListEntity topicListEntity : zyfjListEntity.getStList()) {
                            ChangeTopicEntity changeTopicEntity = new ChangeTopicEntity();
                            String xsdaan = topicListEntity.getXsdaan();
                            // A null answer is sent as an empty string, so every topic of the
                            // attachment appears in the JSON.
                            if (TextUtils.isEmpty(xsdaan)) {
                                xsdaan = "";
                            }
                            changeTopicEntity.setStudentAnswer(xsdaan);
                            changeTopicEntity.setTopicID(topicListEntity.getStID());
                            changTopicList.add(changeTopicEntity);
                        }
                    }
                }
                localAnswerEntity.setChangTopicList(changTopicList);
                localAnswerEntityList.add(localAnswerEntity);
            }
        }
        return localAnswerEntityList;
    }

    /**
     * TODO 提交作业
     */
    public void postDaan() {
        // The answer list is built once for the size check and again for serialization. Both calls
        // read the same state, so they agree. An empty list means no photo is attached, and only a
        // toast is shown.
        if (check_PostAnswer().size() > 0) {
            Type type = new TypeToken<ArrayList<LocalAnswerEntity>>() {
            }.getType();
            String daan = new Gson().toJson(check_PostAnswer(), type);
            String deleteXSFJDZ = mDeleteXSFJDZ;
            // For example, "a.jpg,b.jpg," becomes "a.jpg,b.jpg". With no deletions, the empty
            // string is sent unchanged.
            if (!TextUtils.isEmpty(mDeleteXSFJDZ)) {
                // 去掉末尾的逗号
                deleteXSFJDZ = mDeleteXSFJDZ.substring(0, mDeleteXSFJDZ.length() - 1);
            }
            mTakePhotoHWPresent.postPZZYDAAN(zyID, xsID, fbdxID, daan, deleteXSFJDZ);
        } else {
            Toast.makeText(mContext, cn.ixdevo.phomework_pz.R.string.not_answer_homework, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaves at once unless an answer has been recognized and not yet submitted; in that case
     * finishPage asks first.
     */
    public void showOrHideDialog() {
        if (PZHWConfig.isShowDialog) {
            finishPage();
        } else {
            PZHWConfig.isShowDialog = false;
            finish();
        }

    }

    /**
     * Reads the five keys from the launch extras. Only zyID, xsID and fbdxID decide
     * INIT_DATA_SUCCESS.
     */
    public void getDataFromBundle() {
        Bundle savedInstanceState = getIntent().getExtras();
        zyID = savedInstanceState.getString("zyID");
        xsID = savedInstanceState.getString("xsID");
        fbdxID = savedInstanceState.getString("fbdxID");
        zymc = savedInstanceState.getString("zymc");
        zyzt = savedInstanceState.getString("zyzt");

        if (TextUtils.isEmpty(zyID) || TextUtils.isEmpty(xsID) || TextUtils.isEmpty(fbdxID)) {
            INIT_DATA_SUCCESS = false;
            Log.e("TakePhotoHWActivity", "初始化数据失败...");
        } else {
            INIT_DATA_SUCCESS = true;
        }
    }

    /**
     * TODO 拍照作业presenter 初始换
     */
    private void initPresent() {

        // Each presenter gets onCreate and then attachView before any request, so its callbacks
        // have a view to report to. Only the detail request starts here. Detail success triggers
        // feedback, upload success triggers answer recognition, and the submit button triggers
        // submit.
        TakePhotoDetailPresent photoDetailPresent = new TakePhotoDetailPresent(TakePhotoHWActivity.this);
        photoDetailPresent.onCreate();
        photoDetailPresent.attachView(photoDetailView);

        photoDetailPresent.getPZZYXQ(zyID);

        mFeedbackPresent = new TakePhotoFeedbackPresent(TakePhotoHWActivity.this);
        mFeedbackPresent.onCreate();
        mFeedbackPresent.attachView(photoFeedbackView);

        photoAnswerPresent = new TakePhotoAnswerPresent(this);
        photoAnswerPresent.onCreate();
        photoAnswerPresent.attachView(photoAnswerView);

        mTakePhotoHWPresent = new PostTakePhotoHWPresent(TakePhotoHWActivity.this);
        mTakePhotoHWPresent.onCreate();
        mTakePhotoHWPresent.attachView(submitView);
    }

    /**
     * TODO 设置数据
     *
     * @param list
     */

    private void setAdapterData(List<FkListEntity> list) {
        // Each zyfjListEntities entry becomes one bean holding its attachment URL and id. In
        // feedback mode, a feedback entry whose zyfjID equals the attachment's fjID supplies the
        // answer photo's id and URL. When that entry's pgfjList is non-empty, the first sketch's
        // path and name are added too. A later matching entry overwrites an earlier one.
        if (zyzt.equals("0")) {
            for (ZyfjListEntity zyfjListEntity : zyfjListEntities) {
                AttachmentBean attachmentBean = new AttachmentBean();
                attachmentBean.setHwFJUrl(zyfjListEntity.getFjdz());
                attachmentBean.setHwFJID(zyfjListEntity.getFjID());
                attachmentBeen.add(attachmentBean);
            }
        } else {
            for (ZyfjListEntity zyfjListEntity : zyfjListEntities) {
                AttachmentBean attachmentBean = new AttachmentBean();
                attachmentBean.setHwFJUrl(zyfjListEntity.getFjdz());
                attachmentBean.setHwFJID(zyfjListEntity.getFjID());
                for (FkListEntity fkListEntity : list) {
                    if (zyfjListEntity.getFjID().equals(fkListEntity.getZyfjID())) {
                        attachmentBean.setHwXSFJID(fkListEntity.getXsfjID());
                        attachmentBean.setHwXSFJUrl(fkListEntity.getFjdz());
                        List<PgfjEntity> pgfjList = fkListEntity.getPgfjList();
                        if (pgfjList != null && pgfjList.size() > 0) {
                            String sketchPath = pgfjList.get(0).getSketchPath();
                            String fjID = pgfjList.get(0).getSketchName();
                            attachmentBean.setHwSketchUrl(sketchPath);
                            attachmentBean.setHwSketchID(fjID);
                        }
                    }
                }
                attachmentBeen.add(attachmentBean);
            }
        }


        // 加载原图片
        ImageUtil.loadImageBig(mContext, downloadUrl + attachmentBeen.get(0).getHwFJUrl(), cn.ixdevo.phomework_pz.R.drawable
                .default_image, iv_tm_title);

        // Add and delete controls exist in every mode except read-only "2". From here on, only
        // bean 0 drives the page.
        if (!zyzt.equals("2")) {
            iv_xsfj_delete.setVisibility(View.VISIBLE);
            rl_add_img.setVisibility(View.VISIBLE);
        } else {
            iv_xsfj_delete.setVisibility(View.GONE);
            rl_add_img.setVisibility(View.GONE);
        }

        // 设置作业的附件
        if (TextUtil.isEmpty(attachmentBeen.get(0).getHwXSFJUrl()) && TextUtil.isEmpty(attachmentBeen.get(0)
                .getHwSketchUrl())) {
            // When the first bean has neither an answer photo nor a sketch, the empty placeholder
            // replaces the image area.
            ll_data.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {

            // At least one image exists, and the answer-photo block and the sketch block with its
            // label are shown or hidden independently. For example, a bean with only a sketch
            // shows ll_data, iv_jsfk and tv_jsfk but hides rl_xsfj_layout.
            ll_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            if (!TextUtil.isEmpty(attachmentBeen.get(0).getHwXSFJUrl())) {
                rl_xsfj_layout.setVisibility(View.VISIBLE);
                ImageUtil.loadImageBig(mContext, downloadUrl + attachmentBeen.get(0).getHwXSFJUrl(), cn.ixdevo.phomework_pz.R.drawable
                        .default_image, iv_xsfj);
            } else {
                rl_xsfj_layout.setVisibility(View.GONE);
            }
            if (!TextUtil.isEmpty(attachmentBeen.get(0).getHwSketchUrl())) {
                iv_jsfk.setVisibility(View.VISIBLE);
                ImageUtil.loadImageBig(mContext, downloadUrl + attachmentBeen.get(0).getHwSketchUrl(), cn.ixdevo.phomework_pz.R.drawable
                        .default_image, iv_jsfk);
                tv_jsfk.setVisibility(View.VISIBLE);
            } else {
                iv_jsfk.setVisibility(View.GONE);
                tv_jsfk.setVisibility(View.GONE);
            }
        }

        ImageUtil.loadImageBig(mContext, downloadUrl + attachmentBeen.get(0).getHwXSFJUrl(), cn.ixdevo.phomework_pz.R.drawable.default_image,
                iv_xsfj);
        tv_xsfk.setVisibility(View.VISIBLE);


        SyLinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(mContext, true);
        linearLayoutManager.setOrientation(SyLinearLayoutManager.VERTICAL);
        // Read-only mode uses the return adapter, with 30px side margins and the bottom line. The
        // other modes use the unreturn adapter without the line. Both show only the first
        // attachment's topics.
        if (zyzt.equals("2")) {
            showReturnOption(0);
            rvUnreturnAnswer.setLayoutManager(linearLayoutManager);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rvUnreturnAnswer.getLayoutParams());
            layoutParams.setMargins(30, 0, 30, 0);
            rvUnreturnAnswer.setLayoutParams(layoutParams);
            rvUnreturnAnswer.setAdapter(mHWReturnAdapter);
            iv_bottom_line.setVisibility(View.VISIBLE);
        } else {
            showUnreturnOption(0);
            rvUnreturnAnswer.setLayoutManager(linearLayoutManager);
            rvUnreturnAnswer.setAdapter(mHWUnreturnAdapter);
            iv_bottom_line.setVisibility(View.GONE);
        }
    }

    /**
     * TODO 显示未批阅
     */
    public void showUnreturnOption(int position) {
        // position indexes zyfjListEntities. The callers here pass 0, so the detail response must
        // contain at least one attachment.
        List<TopicListEntity> stList = zyfjListEntities.get(position).getStList();
        mHWUnreturnAdapter.setData(stList);
    }

    /**
     * TODO 更改问题的答案 (专下面的)
     */
    public void changeAnswerByTakePhoto(TakePhotoAnswerEntity takePhotoAnswerEntity) {
        // Shows the uploaded photo and fills topic answers from the recognition result. The bean
        // whose answer URL equals the returned address supplies the attachment URL; if several
        // beans match, the last one wins. Only zyfjListEntities entries whose fjdz equals that URL
        // get new answers.
        String xsfjUrl = takePhotoAnswerEntity.getAttachmentAddress();
        List<DannListEntity> daanList = takePhotoAnswerEntity.getDaanList();
        // These visibility changes mirror setAdapterData's answer-photo case, so the delete button
        // appears even if the page loaded with no answer photo.
        ll_data.setVisibility(View.VISIBLE);
        iv_xsfj_delete.setVisibility(View.VISIBLE);
        rl_no_data.setVisibility(View.GONE);
        rl_xsfj_layout.setVisibility(View.VISIBLE);
        ImageUtil.loadImageBig(mContext, downloadUrl + xsfjUrl, cn.ixdevo.phomework_pz.R.drawable.default_image, iv_xsfj);
        tv_xsfk.setVisibility(View.VISIBLE);

        String fjdz = "";
        for (AttachmentBean bean : attachmentBeen) {
            if (!TextUtils.isEmpty(bean.getHwXSFJUrl()) && bean.getHwXSFJUrl().equals(xsfjUrl)) {
                fjdz = bean.getHwFJUrl();
            }
        }

        for (ZyfjListEntity zyfjListEntity : zyfjListEntities) {
            if (fjdz.equals(zyfjListEntity.getFjdz())) {
                List<TopicListEntity> stList = zyfjListEntity.getStList();
                mHWUnreturnAdapter.setData(stList);
                // Answers are matched by pxbh, not by topic id. For example, a topic with pxbh "3"
                // takes the xsdaan of the daanList entry with pxbh "3". If two entries share a
                // pxbh, the later one wins, and topics without a match keep their old answer.
                // check_PostAnswer later sends these answers.
                for (TopicListEntity topicListEntity : stList) {
                    String ptbh = topicListEntity.getPxbh();
                    for (DannListEntity dannListEntity : daanList) {
                        if (ptbh.equals(dannListEntity.getPxbh())) {
                            topicListEntity.setXsdaan(dannListEntity.getXsdaan());
                        }
                    }
                }
            }
        }
    }

    // 封装反馈集合
    public void initFKInfo(List<FkListEntity> fk) {
        // For each attachment, finds feedback entries with the same id. For every pair of topics
        // with equal stID, it copies the answer (null becomes ""), df, zqdaan and ptjg onto the
        // attachment's topic. A null or empty feedback list leaves every topic untouched.
        for (int i = 0; i < zyfjListEntities.size(); i++) {
            ZyfjListEntity zyfjListEntity = zyfjListEntities.get(i);
            if (fk != null && fk.size() > 0) {
                for (FkListEntity fkListEntity : fk) {
                    if (fkListEntity.getZyfjID().equals(zyfjListEntity.getFjID())) {
                        List<TopicListEntity> stList = fkListEntity.getStList();
                        List<TopicListEntity> zstList = zyfjListEntity.getStList();
                        for (TopicListEntity zyfjListEntityst : zstList) {
                            for (TopicListEntity fkListEntityst : stList) {
                                if (zyfjListEntityst.getStID().equals(fkListEntityst.getStID())) {
                                    if (!TextUtils.isEmpty(fkListEntityst.getXsdaan())) {
                                        zyfjListEntityst.setXsdaan(fkListEntityst.getXsdaan());
                                    } else {
                                        zyfjListEntityst.setXsdaan("");
                                    }
                                    zyfjListEntityst.setDf(fkListEntityst.getDf());
                                    zyfjListEntityst.setZqdaan(fkListEntityst.getZqdaan());
                                    zyfjListEntityst.setPtjg(fkListEntityst.getPtjg());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * TODO 显示已批阅
     */
    public void showReturnOption(int position) {
        // Follows the same index rule as showUnreturnOption, but fills the return adapter.
        List<TopicListEntity> stList = zyfjListEntities.get(position).getStList();
        mHWReturnAdapter.setFkList(stList);
    }

    /**
     * PhotoView 全屏查看图片
     *
     * @param zyfjUrl
     * @param xsfjUrl
     * @param sketchUrl
     * @param currentItem
     */
    public void showBigPhotoPopView(String zyfjUrl, String xsfjUrl, String sketchUrl, int currentItem) {
        // Opens PhotoViewActivity with the three URLs. The sketch URL travels under the key
        // "skethUrl" exactly as spelled, so the viewer must read that key; currentItem is sent as
        // "position".
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        intent.putExtra("zyfjUrl", zyfjUrl);
        intent.putExtra("xsfjUrl", xsfjUrl);
        intent.putExtra("skethUrl", sketchUrl);
        intent.putExtra("position", currentItem);
        mContext.startActivity(intent);
    }

    /**
     * Builds a full-screen popup around a ZoomImageView with a transparent background. It closes
     * on the back key, on a click on its root view, or on a single tap on the image.
     */
    private void initBigPhotoPopWindow() {
        mBigPhotoPopView = LayoutInflater.from(mContext).inflate(cn.ixdevo.phomework_pz.R.layout.pop_read_big_photo_p_pz, null);
        // 加载大图布局
        initBigPhotoPopView(mBigPhotoPopView);
        mBigPhotoPop = new PopupWindow(mBigPhotoPopView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        // 设置触摸外面时消失
        mBigPhotoPop.setTouchable(true);
        mBigPhotoPop.setOutsideTouchable(true);

        ColorDrawable cd = new ColorDrawable();
        cd.setColor(0x00000000);
        mBigPhotoPop.setBackgroundDrawable(cd);
        // The content view must be focusable in touch mode to receive key events; that is how the
        // back key reaches the listener below.
        mBigPhotoPopView.setFocusableInTouchMode(true);
        mBigPhotoPopView.setFocusable(true);
        mBigPhotoPopView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mBigPhotoPop.dismiss();
                }
                // Returning false leaves the key event unconsumed, so other handlers still see it.
                return false;
            }
        });

        // 大图布局监听
        mBigPhotoPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBigPhotoPop.dismiss();
            }
        });
    }

    private void initBigPhotoPopView(View popView) {
        img_big_photo = (ZoomImageView) popView.findViewById(cn.ixdevo.phomework_pz.R.id.img_big_photo);
        img_big_photo.setClickable(true);
        img_big_photo.setSingleClickListener(new ZoomImageView.SingleClickListener() {
            @Override
            public void singleClick() {
                mBigPhotoPop.dismiss();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending camera path so that onCreate can restore it after recreation.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 结果集返回
     */
    private void setResultData() {
        // Reports zyID and the current zyzt under "zyid" and "tjzt" with RESULT_OK. The submit
        // callback calls this after setting zyzt to "1" and before finish, so the caller receives
        // the updated state.
        Intent intent = new Intent();
        intent.putExtra("zyid", zyID);
        intent.putExtra("tjzt", zyzt);
        setResult(RESULT_OK, intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers reach only the log branch and change no state.
        if (resultCode == RESULT_OK) {
            String picturePath = "";
            switch (requestCode) {
                case PHOTO_CAMERA:
                    // With EXTRA_OUTPUT set, the camera returns no useful data, so the path chosen
                    // before launch is used.
                    picturePath = imagePath;
                    break;
                case PHOTO_DICM:
                    // The gallery returns a content URI that FileUtil.getFilePath resolves. If
                    // that fails, picturePath stays empty and the early return below skips the
                    // upload.
                    if (data != null && data.getData() != null) {
                        picturePath = FileUtil.getFilePath(this, data.getData());
                    }
                    break;
            }
            if (TextUtils.isEmpty(picturePath)) {
                Logger.getLogger().d("获得图片失败...");
                return;
            }

            // 上传照片
            upLoadPic(picturePath);
        } else {
            Logger.getLogger().i("requestCode----->>" + requestCode);
        }
    }

    /**
     * TODO 上传图片
     *
     * @param picturePath
     */
    public void upLoadPic(String picturePath) {
        // The waiting view is shown once here and dismissed in every success and failure callback
        // of both upload branches.
        WaitingViewManager.getInstance().show(mContext);

        // A getFileServer value of 1 selects the OSS branch; any other value selects
        // UploadManager. Both branches end by storing the file id in bean 0 and asking
        // photoAnswerPresent for recognized answers.
        if (ReadAsset.getFileServer(this) == 1) {
            File file = new File(picturePath);
            String fileName = file.getName();
            // Takes the text after the last dot: "IMG_1.jpg" and "a.b.jpg" give "jpg", and a name
            // with no dot gives an empty suffix.
            int dotIndex = fileName.lastIndexOf('.');
            String fileSuffix = dotIndex >= 0 ? fileName.substring(dotIndex + 1) : "";
            String fileType = fileSuffix.toUpperCase();
            // The object name combines the stored qyCoode (default "wd"), the fixed argument 2, a
            // fresh UUID and the original extension, so each upload gets a new name even for the
            // same picture.
            String fileID = UUIDUtil.generator();
            String qyCoode = SPStore.getString(this, "qyCoode", "wd");
            final String objectName = AliyunPath.getUploadPath(qyCoode, 2, fileID, fileSuffix);

            mService.asyncPutFile(objectName, picturePath, new Callback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    WaitingViewManager.getInstance().dismiss();
                    // The object name itself serves as the file id, so bean 0 and the later submit
                    // carry the storage path.
                    String fileId = objectName;
                    Logger.getLogger().d("上传图片成功：" + fileId);
                    // The URL is stored before recognition, so check_PostAnswer includes this
                    // photo even if the answer request later fails.
                    attachmentBeen.get(0).setHwXSFJUrl(fileId);
                    photoAnswerPresent.getThDaan(fileId);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException e, ServiceException e1) {
                    WaitingViewManager.getInstance().dismiss();
                    Logger.getLogger().d("上传图片失败");
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        } else {
            // The upload target comes from SPStore under LOCAL_FILE_NAME. Of the AFCallback
            // methods, only onSuccess and onFailed act.
            UploadManager.getInstance().upload(SPStore.getString(mContext, LOCAL_FILE_NAME, "UPLOAD_FILE"),
                    picturePath, new AFCallback<UploadResultEntity>() {
                @Override
                public void onSuccess(UploadResultEntity entity) {
                    WaitingViewManager.getInstance().dismiss();
                    // A null result, a false success flag or an empty message list leaves bean 0
                    // unchanged; only the first returned file's id is used.
                    if (entity == null) {
                        return;
                    }
                    if (entity.getSuccessFlg() && entity.getMsgObj().size() > 0) {
                        String fileId = entity.getMsgObj().get(0).getFileId();
                        Logger.getLogger().d("上传图片成功：" + fileId);
                        attachmentBeen.get(0).setHwXSFJUrl(fileId);
                        photoAnswerPresent.getThDaan(fileId);
                    }
                }

                @Override
                public void onStart(String fileName) {

                }

                @Override
                public void onProcess(int progress) {
                }

                @Override
                public void onFailed(String result) {
                    WaitingViewManager.getInstance().dismiss();
                    Logger.getLogger().d("上传图片失败");
                }
            });
        }
    }
}
