/*
 * Drives the user's profile screen. On init it reads the stored role and role list from shared
 * preferences, loads the profile fields and the avatar path from two server endpoints, and shows
 * the current cache size. Row clicks open the edit, password or role screens for a result, and
 * onActivityResult uses the request code to reload the profile (15), refresh the role (20) or take
 * a picked image (1). A picked image goes to uploadPic, which uploads the file and passes the
 * returned file id to updataHeadimg; that call registers it as the avatar and reloads the profile.
 * Image picking starts only after the permission dispatcher has camera and storage access.
 */
package com.teltevex.rrt.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixdevo.appsupport.db.DBInterface;
import cn.ixdevo.storage.sharepreference.AppInfoManager;
import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.Gson;
import com.teltevex.rrt.R;
import com.teltevex.rrt.acitvity.LoginActivity;
import com.teltevex.rrt.acitvity.SelectPersonActivity;
import com.teltevex.rrt.acitvity.SendTalkInfoActivity;
import com.teltevex.rrt.acitvity.UpDatainfoActivity;
import com.teltevex.rrt.acitvity.UpPwdActivity;
import com.teltevex.rrt.base.BaseEntity;
import com.teltevex.rrt.base.BaseFragment;
import com.teltevex.rrt.bean.PersonInfoBean;
import com.teltevex.rrt.bean.PersonInfoHeadPicBean;
import com.teltevex.rrt.bean.SelectPersonBean;
import com.teltevex.rrt.bean.UpLoadFileBean;
import com.teltevex.rrt.bean.request.UpdateHeadImg;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.ClearCacheUtils;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.ProgressRequestBody;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.rrt.widget.SureDialog;
import com.teltevex.wdanalytics.WdAnalytics;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MineFragment extends BaseFragment {
    @BindView(R.id.head_img_back)
    ImageView headImgBack;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.rv_login_num)
    RelativeLayout rvLoginNum;
    @BindView(R.id.rv_login_name)
    RelativeLayout rvLoginName;
    @BindView(R.id.rv_login_sex)
    RelativeLayout rvLoginSex;
    @BindView(R.id.rv_login_phone)
    RelativeLayout rvLoginPhone;
    @BindView(R.id.rv_login_email)
    RelativeLayout rvLoginEmail;
    @BindView(R.id.rv_nick_name)
    RelativeLayout rvNickName;
    @BindView(R.id.mine_head_pic)
    ImageView mine_Head_pic;
    @BindView(R.id.person_headimg)
    RelativeLayout person_Headimg;
    @BindView(R.id.info_lgoinnum_text)
    TextView infoLgoinnumText;
    @BindView(R.id.name_img_back)
    ImageView nameImgBack;
    @BindView(R.id.login_name_text)
    TextView loginNameText;
    @BindView(R.id.sex_img_back)
    ImageView sexImgBack;
    @BindView(R.id.login_sex_text)
    TextView loginSexText;
    @BindView(R.id.uppwd_img_back)
    ImageView uppwdImgBack;
    @BindView(R.id.login_uppwd_text)
    TextView loginUppwdText;
    @BindView(R.id.rv_login_uppwd)
    RelativeLayout rvLoginUppwd;
    @BindView(R.id.nickname_img_back)
    ImageView nicknameImgBack;
    @BindView(R.id.nickname_text)
    TextView nicknameText;
    @BindView(R.id.rv_realnickname)
    RelativeLayout rvRealnickname;
    @BindView(R.id.realnickname_img_back)
    ImageView realnicknameImgBack;
    @BindView(R.id.realnickname_text)
    TextView realnicknameText;
    @BindView(R.id.login_phone_text)
    TextView loginPhoneText;
    @BindView(R.id.info_loginphone_img)
    ImageView infoLoginphoneImg;
    @BindView(R.id.info_lgoinphone_text)
    TextView infoLgoinphoneText;
    @BindView(R.id.login_emial_text)
    TextView loginEmialText;
    @BindView(R.id.info_lgoinemail_text)
    TextView infoLgoinemailText;
    @BindView(R.id.bt_exit)
    Button btExit;
    @BindView(R.id.info_lgoinsex_text)
    TextView infoLgoinsexText;
    @BindView(R.id.info_maincard)
    CardView infoMaincard;
    @BindView(R.id.info_lgoinname_text)
    TextView infoLgoinnameText;
    @BindView(R.id.info_logincard_img)
    ImageView infoLogincardImg;
    @BindView(R.id.info_lgoincard_text)
    TextView infoLgoincardText;
    @BindView(R.id.info_loginemail_img)
    ImageView infoLoginemailImg;
    @BindView(R.id.info_loginname_img)
    ImageView infoLoginnameImg;
    @BindView(R.id.info_logihead)
    ImageView infoLogihead;
    @BindView(R.id.info_loginnum_img)
    ImageView infoLoginnumImg;
    @BindView(R.id.info_loginsex_img)
    ImageView infoLoginsexImg;
    @BindView(R.id.info_loginuppwd_img)
    ImageView infoLoginuppwdImg;
    @BindView(R.id.info_lgoinuppwd_text)
    TextView infoLgoinuppwdText;
    @BindView(R.id.login_loginid)
    TextView login_id_text;
    @BindView(R.id.login_type_text)
    TextView loginTypeText;
    @BindView(R.id.rv_login_personcard)
    RelativeLayout rvLoginPersoncard;
    @BindView(R.id.group_type_text)
    TextView group_Type_text;
    @BindView(R.id.info_nickname_text)
    TextView infoNicknameText;
    @BindView(R.id.info_nickname_img)
    ImageView infoNicknameImg;
    @BindView(R.id.info_realnickname_img)
    ImageView infoRealnicknameImg;
    @BindView(R.id.info_realnickname_text)
    TextView infoRealnicknameText;
    @BindView(R.id.rv_login_version)
    RelativeLayout rvLoginVersion;
    @BindView(R.id.info_loginversion_img)
    ImageView infoLoginversionImg;
    @BindView(R.id.login_version_text)
    TextView loginVersionText;
    @BindView(R.id.info_lgoinversion_text)
    TextView infoLgoinversionText;
    @BindView(R.id.sfimg)
    ImageView sfImg;
    @BindView(R.id.three_layout)
    LinearLayout threeLayout;
    @BindView(R.id.rv_clear_chache)
    RelativeLayout rv_Clear_chache;
    @BindView(R.id.clear_chache_stext)
    TextView Clear_text;


    private List<Uri> mSelected = new ArrayList<>();
    /**
     * Passed to the picker as its count, so at most one image can be chosen. onActivityResult also
     * reads only the first Uri.
     */
    private int pic_max_count = 1;
    private SureDialog sureDialog;

    String[] sexCode = new String[]{"男", "女"};
    public Uri imageUriFromCamera;
    public final String USER_IMAGE_NAME = "image.png";
    private SharedPreferencesHelper instance;
    /**
     * Profile last parsed by getPersonInfo. It is null until the first load response arrives, and
     * toUpdataActivity passes it on as it is.
     */
    private PersonInfoBean.DataBean persondata;
    /**
     * Local file paths waiting for upload. The list is cleared before each add, so it holds at
     * most one path, and uploadPic reads index 0.
     */
    private ArrayList<String> selctMedias = new ArrayList<>();
    private PersonInfoHeadPicBean personInfoHeadPicBean;
    /**
     * Roles the user can switch between, rebuilt by initHomeData on every refreshType. Its size
     * decides whether the role row shows its arrow and accepts clicks.
     */
    private List<SelectPersonBean> selectlist;
    /**
     * Raw role codes read from preferences under Select_type_list, either a single code or codes
     * joined by commas.
     */
    private String select_type_list;

    @Override
    protected int getContentView() {
        return R.layout.minefragment_layout;
    }

    @Override
    protected void init() {

        headText.setText("我的");
        // Must be assigned before getPersonInfo, because its success callback writes the user name
        // through this helper.
        instance = SharedPreferencesHelper.getInstance();
        loginVersionText.setText("v2.3.0");
        sureDialog = new SureDialog();
        // The role label and role row come from local preferences, so they are filled before the
        // network profile arrives.
        refreshType();
        getPersonInfo();
        // The cache size lookup can throw. If it does, the stack trace is printed and the label
        // keeps its layout text.
        try {
            String Clear_data = ClearCacheUtils.getTotalCacheSize(getContext());
            Clear_text.setText(Clear_data);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies persondata into the rows. Each field is written only when it is non-null, so a
     * missing field leaves the previous text in place.
     */
    private void addPersonLayout() {
        login_id_text.setText(""+persondata.getLoginid());
        if(persondata.getSex()!=null) {
            // Sex code "1" shows 男. Any other non-null value shows 女.
            if (persondata.getSex().equals("1")) {
                loginSexText.setText("男");
            } else {
                loginSexText.setText("女");
            }
        }
        if(persondata.getUsername()!=null) {
            // Also saves the user name in preferences under welcome_name before it is displayed.
            instance.saveData("welcome_name",persondata.getUsername());
            loginNameText.setText(persondata.getUsername());
        }
        if(persondata.getNickname()!=null) {
            nicknameText.setText(persondata.getNickname());
        }
        if(persondata.getRealnickname()!=null) {
            realnicknameText.setText(persondata.getRealnickname());
        }
        if(persondata.getCellphone()!=null) {
            loginPhoneText.setText(persondata.getCellphone());
        }
        if(persondata.getEmail()!=null) {
            loginEmialText.setText(persondata.getEmail());
        }
        String org_name = SPStore.getString(getContext(),"org_name");
        // The literal text "null" read from preferences is treated as no organisation and blanks
        // the label.
        if(org_name.equals("null")){
            group_Type_text.setText("");
        }else{
            group_Type_text.setText(org_name);
        }
    }


    /**
     * Sends two independent requests. Each callback fills a different part of the screen, so they
     * can complete in either order. The method is called again after edits and after an avatar
     * change.
     */
    private void getPersonInfo() {
        postJsonRequest("http://i.example/ptyhzx-grzx/users/load", "", false, false, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String responseInfo) {
                // The profile response is parsed whole, and only its data part is kept for display
                // and for the edit screen.
                PersonInfoBean personInfoBean = new Gson().fromJson(responseInfo, PersonInfoBean.class);
                persondata = personInfoBean.getData();
                addPersonLayout();
            }

            @Override
            public void failed(Response response, String responseInfo) {
                showToastMessage(responseInfo);
            }
        });
        getRequest("http://i.example/ptyhzx-grzx/users/getYhtx", "", false, false, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String responseInfo) {
                personInfoHeadPicBean = new Gson().fromJson(responseInfo, PersonInfoHeadPicBean.class);
                String url=personInfoHeadPicBean.getYhtx();
                // An empty avatar path skips loading and keeps the default image. Otherwise the
                // relative path is appended to the download host.
                if(!url.equals("")) {
                    GlideImageLoader.display(getContext(), "http://dl.example/" + url, mine_Head_pic);
                }
            }

            // An avatar load failure is silent and the current image stays.
            @Override
            public void failed(Response response, String responseInfo) {

            }
        });
    }

    /**
     * All four profile rows open this same edit screen. The current profile travels as a
     * Serializable extra, and request code 15 makes onActivityResult reload the profile on return.
     */
    private void toUpdataActivity() {
        Bundle bundle = new Bundle();
        Intent updatainfo = new Intent(getContext(), UpDatainfoActivity.class);
        bundle.putSerializable("person_info", persondata);
        updatainfo.putExtras(bundle);
        // Page end is logged before leaving. onStart logs page start again when the host comes
        // back to the foreground.
        WdAnalytics.onPageEnd("我的", "rrt.mine.mine");
        startActivityForResult(updatainfo, 15);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the picker started in chooseFile. Only the first Uri is used: it is converted
        // to a file path, queued as the only entry, and uploaded.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                List<Uri> selected = PicturePickerUtils.obtainResult(data);
                String path = SendTalkInfoActivity.getPhotoPathFromContentUri(getContext(), selected.get(0));
                selctMedias.clear();
                selctMedias.add(path);
                uploadPic();
            }
        }
        // Code 15 covers the edit screen and the password screen. The profile is reloaded whatever
        // the result code, so a cancelled edit also triggers a refetch.
        if (requestCode == 15) {
            getPersonInfo();
        }
        // Code 20 is the role selector. The stored role may have changed, so the label and role
        // list are rebuilt from preferences.
        if (requestCode == 20) {
            refreshType();
        }
    }

    private void chooseFile() {
        // Opens the picker with the camera option enabled. Its result returns to onActivityResult
        // under code 1.
        Picker.from(this).count(pic_max_count).enableCamera(true).setEngine(new GlideEngine())
                .forResult(1);
    }

    /**
     * Builds a filename prefix by joining numbers with no separators or padding. Month adds one
     * because Calendar.MONTH counts from zero. For example, month 3, day 5, minute 7 and second 9
     * append "3579" after the year digits.
     */
    private String getPhotoTime() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DATE);
        int minute = instance.get(Calendar.MINUTE);
        int second = instance.get(Calendar.SECOND);
        return "" + year + month + day + minute + second;
    }

    @OnClick({R.id.rv_realnickname, R.id.rv_nick_name, R.id.person_headimg, R.id.rv_login_name, R.id.rv_login_sex, R.id.rv_login_uppwd, R.id.bt_exit,R.id.rv_login_personcard,R.id.rv_clear_chache})
    public void onViewClicked(View view) {
        // Clicks that the helper rejects are dropped before any navigation, dialog or request.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.rv_login_name:
                WdAnalytics.setAnalyticEvent(getContext(), "点击姓名", "rrt.mine.clickRealName", false, null);
                toUpdataActivity();
                break;
            case R.id.rv_login_sex:
                WdAnalytics.setAnalyticEvent(getContext(), "点击性别", "rrt.mine.clickSex", false, null);
                toUpdataActivity();
                break;
            case R.id.rv_login_uppwd:
                // The password screen also uses request code 15, so returning from it reloads the
                // profile.
                Intent uppwd = new Intent(getContext(), UpPwdActivity.class);
                WdAnalytics.onPageEnd("我的", "rrt.mine.mine");
                WdAnalytics.setAnalyticEvent(getContext(), "点击修改密码", "rrt.mine.clickChangePassword", false, null);
                startActivityForResult(uppwd, 15);
                break;
            case R.id.rv_realnickname:
                WdAnalytics.setAnalyticEvent(getContext(), "点击昵称", "rrt.mine.clickNickName", false, null);
                toUpdataActivity();
                break;
            case R.id.rv_nick_name:
                WdAnalytics.setAnalyticEvent(getContext(), "点击用户名", "rrt.mine.clickUserName", false, null);
                toUpdataActivity();
                break;
            case R.id.rv_login_personcard:
                // The selector receives type 2 as an extra. Its result, under code 20, triggers
                // refreshType.
                Intent selectroletype = new Intent(getContext(),SelectPersonActivity.class);
                selectroletype.putExtra("type",2);
                WdAnalytics.onPageEnd("我的", "rrt.mine.mine");
                startActivityForResult(selectroletype,20);
                break;
            case R.id.person_headimg:
                // Goes through the generated dispatcher. If camera and storage are already
                // granted, NeedsPermission runs chooseFile at once; otherwise the system prompt is
                // shown first.
                MineFragmentPermissionsDispatcher.NeedsPermissionWithCheck(MineFragment.this);
                break;
            case R.id.rv_clear_chache:
                // The dialog is set up on each click. The confirm handler clears the cache and
                // then reads the size again so the label shows the result. Any exception is
                // printed and leaves the label as it was.
                sureDialog.setDialog(getContext());
                WdAnalytics.setAnalyticEvent(getContext(), "点击清除缓存", "rrt.mine.clickClearCache", false, null);
                sureDialog.setDialogText("确认清除缓存？","确定","取消");
                sureDialog.SetOnSureClickListener(new SureDialog.OnSureClickListener() {
                    @Override
                    public void ClickSure() {
                        try {
                            ClearCacheUtils.clearAllCache(getContext());
                            String Clear_data = ClearCacheUtils.getTotalCacheSize(getContext());
                            Clear_text.setText(Clear_data);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                sureDialog.SetOnCancleClickListener(new SureDialog.OnCancleClickListener() {
                    @Override
                    public void ClickCancle() {

                    }
                });
                break;
            case R.id.bt_exit:
                WdAnalytics.setAnalyticEvent(getContext(), "点击退出登录", "rrt.common.logout", false, null);
                String logout_url = "https://login.example/ptyhzx-login/mobile/logout";
                // The logout request is sent without waiting for it. Both callbacks are empty, so
                // the local logout below runs whether or not the server call succeeds.
                getRequest(logout_url, "", false, false, new NetUtils.NetCallBack() {
                    @Override
                    public void successed(Response response, String responseInfo) {

                    }

                    @Override
                    public void failed(Response response, String responseInfo) {

                    }
                });

                // Local session state is cleared before the login screen starts: the login flag is
                // set to false, the student id and login id are emptied, and the database is
                // closed.
                instance.saveData("IsLogin", false);
                instance.saveData("studentid", "");
                DBInterface.getInstance().closeDB();
                AppInfoManager.setLoginId(getContext(), "");
                Intent intent = new Intent(getContext(), LoginActivity.class);
                WdAnalytics.onPageEnd("我的", "rrt.mine.mine");
                startActivity(intent);
                // Finishing the host activity removes this screen from the back stack, so pressing
                // back from login does not return here.
                getBaseActivity().finish();
                break;
        }
    }

    private void uploadPic() {
        // Runs only when a path is queued. The loading dialog opened here stays up through the
        // upload and through updataHeadimg. It is closed in whichever callback ends that chain.
        if (selctMedias.size() > 0) {
            getBaseActivity().showLoadDialog();
            Map paramsmap = new HashMap<>();
            // The map key is the time prefix followed by image.png, and the value is the local
            // file path.
            paramsmap.put(getPhotoTime() + USER_IMAGE_NAME, selctMedias.get(0));
            NetUtils.upLoadFile("", paramsmap, new ProgressRequestBody.UploadListener() {
                @Override
                public void onProgress(Long bytesWritten, Long totalBytes, Boolean isDone) {

                }
            }, new NetUtils.NetCallBack() {
                @Override
                public void successed(Response response, String responseInfo) {
                    UpLoadFileBean upLoadFileBean = new Gson().fromJson(responseInfo, UpLoadFileBean.class);
                    // Only the first returned file entry is used. Its id is handed to
                    // updataHeadimg to register the avatar.
                    UpLoadFileBean.MsgObjBean msgObjBean = upLoadFileBean.getMsgObj().get(0);
                    updataHeadimg(msgObjBean.getFileId());
                }

                @Override
                public void failed(Response response, String responseInfo) {
                    // An upload failure ends the chain here: the dialog is dismissed and a retry
                    // message is shown.
                    getBaseActivity().dismissLoadDialog();
                    getBaseActivity().showToastMessage("上传图片和文件失败，请重试");
                }
            });
        }
    }


    /**
     * Sends the uploaded file id as form data. isSuccess is compared with the string "true". On
     * success, getPersonInfo runs again so the new avatar is fetched and displayed.
     */
    private void updataHeadimg(String fileId) {
        UpdateHeadImg updateHeadImg = new UpdateHeadImg(fileId);
        postFormRequest("http://i.example/ptyhzx-grzx/users/setYhtx", updateHeadImg, false, false, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String responseInfo) {
                // The dialog is dismissed first in both callbacks, because this request is the
                // last step after uploadPic opened it.
                getBaseActivity().dismissLoadDialog();
                BaseEntity baseEntity = new Gson().fromJson(responseInfo, BaseEntity.class);
                if (baseEntity.getIsSuccess().equals("true")) {
                    getBaseActivity().showToastMessage("修改成功！");
                    getPersonInfo();
                }else {
                    getBaseActivity().showToastMessage("修改失败！");
                }
            }

            @Override
            public void failed(Response response, String responseInfo) {
                getBaseActivity().dismissLoadDialog();
                getBaseActivity().showToastMessage("修改失败！");
            }
        });
    }


    /**
     * Runs only after the dispatcher confirms that all three permissions are granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void NeedsPermission() {
        chooseFile();
    }


    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void OnShowRationale(PermissionRequest request) {
        // Goes straight on to the system prompt without showing an explanation.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void OnPermissionDenied() {
        //拒绝了就拒绝了，不用提示

    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void OnNeverAskAgain() {
        //选中不再询问的时候
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls NeedsPermission when the
        // grant succeeds. Without this forwarding, accepting the prompt would never open the
        // picker.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(MineFragment.this, requestCode, grantResults);
    }

    /**
     * Reads the role code and role list from preferences and rebuilds selectlist. It then shows
     * the switch arrow and enables the role row only when more than one role exists.
     */
    private void refreshType() {
        String userType = SPStore.getString(getBaseActivity(), "userType");
        select_type_list = SPStore.getString(getContext(),"Select_type_list");
        initHomeData();
        if(selectlist.size()>1){
            sfImg.setVisibility(View.VISIBLE);
            rvLoginPersoncard.setClickable(true);
        }else{
            sfImg.setVisibility(View.GONE);
            rvLoginPersoncard.setClickable(false);
        }
        // Maps the stored role code to its label. Unknown codes show two spaces instead of a
        // label.
        switch (userType) {
            case "01": { //教师
                loginTypeText.setText("教师");
                break;
            }
            case "02": { //学生
                loginTypeText.setText("学生");
                break;
            }
            case "03": { //家长
                loginTypeText.setText("家长");
                break;
            }
            case "07": { //教育管理者
                loginTypeText.setText("教育管理者");
                break;
            }
            case "04": { //教务管理员
                loginTypeText.setText("教务管理员");
                break;
            }
            case "05": { //教研员
                loginTypeText.setText("教研员");
                break;
            }
            case "20": { //业务运营
                loginTypeText.setText("示例业务运营");
                break;
            }
            default:
                loginTypeText.setText("  ");
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //不在最前端显示
        } else {
            //重新显示到最前端中
            refreshType();
        }
    }

    private void initHomeData() {
        // Starts from a new empty list each time, so roles from an earlier call never remain.
        selectlist = new ArrayList<>();
        selectlist.clear();
        if (select_type_list == null) {
            return;
        }
        // A null value, or one containing none of 01, 03 or 05, leaves the list empty. For
        // example, "02" alone yields no entries and keeps the role row unclickable.
        if (!select_type_list.contains("01") && !select_type_list.contains("03") && !select_type_list.contains("05")) {
            return;
        }
        // A single code matches its own case. Anything else falls to default, where the value is
        // split on commas.
        switch (select_type_list) {
            case "01":
                selectlist.add(new SelectPersonBean("教师", "01"));
                break;
            case "02":
                selectlist.add(new SelectPersonBean("学生", "02"));
                break;
            case "03":
                selectlist.add(new SelectPersonBean("家长", "03"));
                break;
            case "05":
                selectlist.add(new SelectPersonBean("教研员", "05"));
                break;
            default:
                // Each part is matched separately and unknown parts are skipped. For example,
                // "01,03" yields 教师 and 家长, a size of 2, which makes the role row clickable.
                String[] split = select_type_list.split(",");
                if (split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        switch (split[i]) {
                            case "01":
                                selectlist.add(new SelectPersonBean("教师", "01"));
                                break;
                            case "02":
                                selectlist.add(new SelectPersonBean("学生", "02"));
                                break;
                            case "03":
                                selectlist.add(new SelectPersonBean("家长", "03"));
                                break;
                            case "05":
                                selectlist.add(new SelectPersonBean("教研员", "05"));
                                break;
                        }
                    }

                } else {
                    return;
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the onPageEnd calls made when leaving for another screen and in onDestroy.
        WdAnalytics.onPageStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs the end of this page when the fragment is destroyed, matching the onPageStart
        // logged in onStart.
        WdAnalytics.onPageEnd("我的", "rrt.mine.mine");
    }

}
