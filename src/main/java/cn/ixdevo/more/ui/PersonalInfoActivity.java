/*
 * Shows and edits the signed-in user's profile, held in the PersonalInfo object from UserManager.
 * Tapping an editable row opens UpdateInfoActivity for a result, keyed by a request code. The
 * reply updates both the row and PersonalInfo, and the whole InfoBase is then saved as JSON under
 * "infoBase". The avatar takes a longer path. A camera or gallery image goes to UploadManager, and
 * the upload result goes to MorePresenter.updatePersonalInfo. The presenter's answer reaches
 * moreView, which applies the new avatar and reports "isUpdate" back to the caller. onDestroy
 * stops the presenter and cancels any upload that is still running.
 */
package cn.ixdevo.more.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.ixdevo.appsupport.event.MoreEvent;
import cn.ixdevo.appsupport.interfaces.entity.login.PersonalInfo;
import cn.ixdevo.more.R;
import cn.ixdevo.more.service.SystemConstant;
import cn.ixdevo.more.service.manager.UserManager;
import cn.ixdevo.more.service.presenter.MorePresenter;
import cn.ixdevo.more.service.view.MoreView;
import cn.ixdevo.more.ui.widget.ExpandTextView;
import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.phomework.utils.AttachmentPopWindow;
import cn.ixdevo.uibase.customwidget.CircleImageView;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Description：个人信息
 */
public class PersonalInfoActivity extends MoreBaseActivity {

    private final String TAG = PersonalInfoActivity.class.getSimpleName();

    private Logger logger = Logger.getLogger();

    private LinearLayout ll_BackRoot;
    private RelativeLayout rl_PhotoRoot;
    private CircleImageView civ_Avatar;
    private ExpandTextView etv_Nick;
    private ExpandTextView etv_Signature;
    private ExpandTextView etv_RegNum;
    private ExpandTextView etv_RealName;
    private ExpandTextView etv_Gender;
    private ExpandTextView etv_MobilePhone;
    private ExpandTextView etv_Email;
    private ExpandTextView etv_userName;

    private PersonalInfo mPersonalInfo;
    /**
     * Each request code serves as both the startActivityForResult code and the case in
     * onActivityResult. REQ_CAMERA and REQ_DCIM are also handed to AttachmentPopWindow, and
     * REQ_CAMERA is the permission request code too.
     */
    private final int REQ_NICK = 1000;
    private final int REQ_SIGNATURE = 1001;
    private final int REQ_GENDER = 1002;
    private final int REQ_PHONE = 1003;
    private final int REQ_EMAIL = 1004;
    private final int REQ_CAMERA = 1005;
    private final int REQ_DCIM = 1006;
    private final int REQ_USERNAME = 1007;
    /**
     * After the click branches run, isModify decides whether UpdateInfoActivity is launched;
     * isGender is forwarded to it as an extra.
     */
    private boolean isModify = false;
    private boolean isGender = false;
    /**
     * Set to true once the nick or the avatar changes; it is returned to the caller as the
     * "isUpdate" extra.
     */
    private boolean isUpdateAvatarOrNick = false;
    /**
     * avatarAddress is built from an upload result and applied only when the presenter reports
     * success. uuid identifies the running upload so onDestroy can cancel it.
     */
    private String avatarAddress = "";
    private String uuid = "";

    private MorePresenter mMorePresenter;

    private AttachmentPopWindow attachmentPopWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_personal_info);
        mPersonalInfo = UserManager.getInstance().getPersonalInfo();
        isUpdateAvatarOrNick = false;
        // When PersonalInfo is null, only a toast is shown. No views are bound and no presenter is
        // created, which is why onDestroy checks mMorePresenter for null.
        if (mPersonalInfo == null) {
            AFNotify.Toast(this, getString(R.string.more_phone_data_load_fail), Toast.LENGTH_SHORT);
            logger.e(TAG + "——personalInfo为空");
        } else {
            initView();
            initMorePresenter();
        }
    }

    private void initMorePresenter() {
        // The presenter is created, started and bound to moreView, which receives its results;
        // onDestroy calls onStop on it.
        mMorePresenter = new MorePresenter(this);
        mMorePresenter.onCreate();
        mMorePresenter.attachView(moreView);
    }

    private void initView() {
        ll_BackRoot = (LinearLayout) findViewById(R.id.personal_info_back);
        rl_PhotoRoot = (RelativeLayout) findViewById(R.id.info_photo);
        civ_Avatar = (CircleImageView) findViewById(R.id.info_avatar);
        etv_Nick = (ExpandTextView) findViewById(R.id.info_nick);
        etv_Signature = (ExpandTextView) findViewById(R.id.info_signature);
        etv_RegNum = (ExpandTextView) findViewById(R.id.info_reg_num);
        etv_RealName = (ExpandTextView) findViewById(R.id.info_real_name);
        etv_Gender = (ExpandTextView) findViewById(R.id.info_gender);
        etv_MobilePhone = (ExpandTextView) findViewById(R.id.info_mobile_phone);
        etv_Email = (ExpandTextView) findViewById(R.id.info_email);
        etv_userName = (ExpandTextView) findViewById(R.id.info_user_name);

        ll_BackRoot.setOnClickListener(clickListener);
        rl_PhotoRoot.setOnClickListener(clickListener);

        etv_Nick.setOnClickListener(clickListener);
        etv_Signature.setOnClickListener(clickListener);
        etv_Gender.setOnClickListener(clickListener);
        etv_MobilePhone.setOnClickListener(clickListener);
        etv_Email.setOnClickListener(clickListener);
        etv_RegNum.setOnClickListener(clickListener);
        etv_RealName.setOnClickListener(clickListener);
        etv_userName.setOnClickListener(clickListener);

        // Runs after every view is bound, since initData writes into those views.
        initData();
    }

    /**
     * 初始化界面，加载个人信息
     */
    private void initData() {
        // Without an avatar value, no image is loaded. Otherwise loadImageSmall is called with
        // default_touxiang as its drawable argument.
        if (!TextUtils.isEmpty(mPersonalInfo.getAvatar())){
            ImageUtil.loadImageSmall(this, mPersonalInfo.getAvatar(),R.drawable.default_touxiang, civ_Avatar);
        }
        etv_Nick.setRightText(mPersonalInfo.getNick());
        etv_Signature.setRightText(mPersonalInfo.getPersonalSign());
        etv_RegNum.setRightText(mPersonalInfo.getAccount());
        etv_RealName.setRightText(mPersonalInfo.getName());
        // Gender "1" shows the man label, any other non-empty value shows the woman label, and an
        // empty or null value shows nothing. For example, "0" gives the woman label and "" gives a
        // blank.
        String mGenderString = getString(R.string.more_gender_woman);
        if (!TextUtils.isEmpty(mPersonalInfo.getGender())) {
            if (mPersonalInfo.getGender().equals("1")) {
                mGenderString = getString(R.string.more_gender_man);
            }
        }else {
            mGenderString = "";
        }
        etv_Gender.setRightText(mGenderString);
        etv_MobilePhone.setRightText(mPersonalInfo.getMobilephone());
        etv_Email.setRightText(mPersonalInfo.getEmail());
        // A null user name is shown as an empty string.
        if (mPersonalInfo.getUserName() != null) {
            etv_userName.setRightText(mPersonalInfo.getUserName());
        } else {
            etv_userName.setRightText("");
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each editable row sets reqCode and its current text, and these become the extras for
            // UpdateInfoActivity. The account-number and real-name rows only show a "cannot
            // modify" toast.
            int mId = v.getId();

            String nameStr = "";
            int reqCode = -1;
            if (mId == R.id.personal_info_back) {
                isModify = false;
                finish();
            } else if (mId == R.id.info_photo) { //点击头像
                isModify = false;
                // The pop-up receives REQ_CAMERA and REQ_DCIM, which are the codes handled below
                // for camera and gallery results; the other flags and codes are passed as false
                // and 0.
                attachmentPopWindow = new AttachmentPopWindow(PersonalInfoActivity.this, v, true, REQ_CAMERA,
                        "", true, REQ_DCIM, false, 0, false,
                        0, false, 0, false, 0);
                attachmentPopWindow.showPopwindowBottom(v);
            } else if (mId == R.id.info_nick) {
                isModify = true;
                isGender = false;
                reqCode = REQ_NICK;
                nameStr = etv_Nick.getRightText();
            } else if (mId == R.id.info_signature) {
                isModify = true;
                isGender = false;
                reqCode = REQ_SIGNATURE;
                nameStr = etv_Signature.getRightText();
            } else if (mId == R.id.info_gender) {
                isModify = true;
                isGender = true;
                reqCode = REQ_GENDER;
                nameStr = etv_Gender.getRightText();
            } else if (mId == R.id.info_mobile_phone) {
                isModify = true;
                isGender = false;
                reqCode = REQ_PHONE;
                nameStr = etv_MobilePhone.getRightText();
            } else if (mId == R.id.info_email) {
                isModify = true;
                isGender = false;
                reqCode = REQ_EMAIL;
                nameStr = etv_Email.getRightText();
            } else if (mId == R.id.info_reg_num) {
                isModify = false;
                AFNotify.Toast(PersonalInfoActivity.this, getString(R.string.more_no_modify), Toast.LENGTH_SHORT);
            } else if (mId == R.id.info_real_name) {
                isModify = false;
                AFNotify.Toast(PersonalInfoActivity.this, getString(R.string.more_no_modify), Toast.LENGTH_SHORT);
            } else if (mId == R.id.info_user_name) {
                isModify = true;
                isGender = false;
                reqCode = REQ_USERNAME;
                nameStr = etv_userName.getRightText();
            }
            // The extras are wrapped in a Bundle under "data" with the keys infoName, isGender and
            // reqCode. reqCode is also the request code, so the reply reaches the matching case in
            // onActivityResult.
            if (isModify) {
                Intent intent = new Intent(PersonalInfoActivity.this, UpdateInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("infoName", nameStr);
                bundle.putBoolean("isGender", isGender);
                bundle.putInt("reqCode", reqCode);
                intent.putExtra("data", bundle);
                startActivityForResult(intent, reqCode);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. updateName is read from the same "infoName"
        // key that was sent out.
        if (resultCode == RESULT_OK) {
            String updateName = data != null ? data.getStringExtra("infoName") : null;
            switch (requestCode) {
                case REQ_NICK:
                    etv_Nick.setRightText(updateName);
                    UserManager.getInstance().getPersonalInfo().setNick(updateName);
                    // The nick is the only text edit that sets a result, so the caller gets
                    // isUpdate=true from it.
                    isUpdateAvatarOrNick = true;
                    Intent intent = new Intent();
                    intent.putExtra("isUpdate", isUpdateAvatarOrNick);
                    setResult(RESULT_OK, intent);
                    break;
                case REQ_SIGNATURE:
                    etv_Signature.setRightText(updateName);
                    UserManager.getInstance().getPersonalInfo().setPersonalSign(updateName);
                    break;
                case REQ_GENDER:
                    UserManager.getInstance().getPersonalInfo().setGender(updateName);
                    String sex;
                    // The returned gender value is stored as it is and shown as a label: "1"
                    // becomes the man label, and anything else becomes the woman label.
                    if (updateName.equals("1")) sex = getString(R.string.more_gender_man);
                    else sex = getString(R.string.more_gender_woman);
                    etv_Gender.setRightText(sex);
                    break;
                case REQ_PHONE:
                    etv_MobilePhone.setRightText(updateName);
                    UserManager.getInstance().getPersonalInfo().setMobilephone(updateName);
                    break;
                case REQ_EMAIL:
                    etv_Email.setRightText(updateName);
                    UserManager.getInstance().getPersonalInfo().setEmail(updateName);
                    break;
                // Camera result: the Bitmap in the "data" extra is saved under the package path,
                // and that file is uploaded. Both image cases return early, so the toast and the
                // save wait for onUpdatePersonInfo after the upload.
                case REQ_CAMERA:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        Bitmap bitmap = (Bitmap) extras.get("data");
                        filePath = FileUtil.saveImageToPackagePath(this, bitmap);
                        logger.d(TAG + "——保存的图片路径：" + filePath);
                        upload();
                    } else logger.e(TAG + "——拍照失败");
                    return;
                case REQ_DCIM:
                    // Gallery result: the returned Uri is turned into a file path and then
                    // uploaded.
                    if (data != null && data.getData() != null) {
                        filePath = FileUtil.getFilePath(this,data.getData());
                        Log.d("MainActivity"," 选择的图片路径："+filePath);
                        upload();
                    }
                    return;
                case REQ_USERNAME:
                    etv_userName.setRightText(updateName);
                    UserManager.getInstance().getPersonalInfo().setUserName(updateName);
                    break;
                default:
                    return;
            }
            // Reached only for the text fields. The whole InfoBase is serialized with Gson and
            // stored under "infoBase", so the saved copy matches the in-memory edit.
            AFNotify.Toast(this, getString(R.string.more_modify_suc), Toast.LENGTH_SHORT);
            logger.d(TAG + "——更新教师信息，存储到SP中：" + new Gson().toJson(UserManager.getInstance().getInfoBase()));
            SPStore.putString(getApplicationContext(), "infoBase", new Gson().toJson(UserManager.getInstance().getInfoBase()));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when PersonalInfo was missing in onCreate.
        if (mMorePresenter != null) {
            mMorePresenter.onStop();
        }
        // uuid stays empty until an upload starts; once it holds a value, that task is cancelled
        // here.
        if (!TextUtils.isEmpty(uuid)) {
            UploadManager.getInstance().cancelTask(uuid);
        }
    }

    /**
     * The image file to upload, set by the camera or gallery case just before upload() is called.
     */
    String filePath = "";

    private void upload() {
        // An empty path only logs an error; no waiting view is shown and nothing is uploaded.
        if (!TextUtils.isEmpty(filePath)) {
            // The waiting view shown here is dismissed in onSuccess or in onFailed.
            WaitingViewManager.getInstance().show(this);
            uuid = UploadManager.getInstance().upload(SystemConstant.getInstance().getUpload_file(), filePath, new AFCallback<UploadResultEntity>() {
                @Override
                public void onStart(String msg) {
                    logger.d(TAG + "——开始上传");
                }

                @Override
                public void onProcess(int progress) {
                    Log.d(TAG, "上传进度：" + progress);
                }

                @Override
                public void onSuccess(UploadResultEntity uploadResultEntity) {
                    WaitingViewManager.getInstance().dismiss();
                    logger.d(TAG + "——上传成功：" + new Gson().toJson(uploadResultEntity));
                    // Only the first msgObj entry is used. For example, a download base D and a
                    // file id F give D, the separator, then F. The same entry is sent as JSON
                    // under the field "tx", and the presenter answers in onUpdatePersonInfo.
                    avatarAddress = SystemConstant.getInstance().getDownload_file() + File.separator + uploadResultEntity.getMsgObj().get(0).getFileId();
                    mMorePresenter.updatePersonalInfo("tx", new Gson().toJson(uploadResultEntity.getMsgObj().get(0)));
                }

                @Override
                public void onFailed(String msg) {
                    WaitingViewManager.getInstance().dismiss();
                    logger.e(TAG + "——上传失败：" + msg);
                    Toast.makeText(PersonalInfoActivity.this, R.string.more_phone_img_upload_fail, Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            logger.e(TAG + "——filePath为null");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQ_CAMERA is handled. A grant is passed on to the pop-up's own handler, and a
        // denial shows a toast.
        if (requestCode == REQ_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (attachmentPopWindow != null) {
                    attachmentPopWindow.onRequestPermissionsResult(requestCode);
                } else logger.e(TAG + "——attachmentPopWindow为空");
            } else
                AFNotify.Toast(this, getString(R.string.more_phone_no_permission), Toast.LENGTH_SHORT);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Receives the presenter's results. onError shows the same toast whatever errorCode is.
     */
    private MoreView moreView = new MoreView() {

        @Override
        public void onError(int errorCode) {
            AFNotify.Toast(PersonalInfoActivity.this, getString(R.string.more_phone_data_req_fail), Toast.LENGTH_SHORT);
        }

        @Override
        public void onUpdatePersonInfo(boolean isSuc) {
            try {
                // On success, the steps run in order: EventBus notice, toast, image reload,
                // PersonalInfo update, SP save, then the isUpdate result. An exception in any of
                // these steps shows the failure toast instead.
                if (isSuc){
                    EventBus.getDefault().post(new MoreEvent(MoreEvent.Event.UPDATE_AVATAR));
                    AFNotify.Toast(PersonalInfoActivity.this, getString(R.string.more_modify_suc), Toast.LENGTH_SHORT);
                    logger.d(TAG + "avatarAddress：" + avatarAddress);
                    if (!TextUtils.isEmpty(avatarAddress)) {
                        ImageUtil.loadImageSmall(PersonalInfoActivity.this, avatarAddress,R.drawable.default_touxiang, civ_Avatar);
                    }
                    UserManager.getInstance().getPersonalInfo().setAvatar(avatarAddress);
                    SPStore.putString(getApplicationContext(), "infoBase", new Gson().toJson(UserManager.getInstance().getInfoBase()));
                    //修改头像后，返回更新标记
                    isUpdateAvatarOrNick = true;
                    Intent intent = new Intent();
                    intent.putExtra("isUpdate", isUpdateAvatarOrNick);
                    setResult(RESULT_OK, intent);
                }else {
                    AFNotify.Toast(PersonalInfoActivity.this, getString(R.string.more_phone_modify_fail), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AFNotify.Toast(getApplicationContext(), getString(R.string.more_phone_modify_fail), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onUpdatePassword(boolean isSuc) {

        }
    };
}
