/*
 * Builds a bottom popup that offers up to five ways to attach content: camera photo, gallery
 * image, any file, audio recording and video recording. Each option asks for runtime permissions
 * through RxPermissions and then calls startActivityForResult on the host Activity or Fragment
 * with a request code the caller supplies. The Builder sets the host and enables options; create()
 * then runs initView, which inflates the layout, wires the click handlers and hides the rows that
 * were not enabled. Call the add* methods before create(), because initView reads the option flags
 * only once, at that moment. After create() the caller shows the window with showPopwindow or
 * showPopwindowBottom, and every dismissal calls the DismissInterface.
 */
package cn.ixdevo.phomework.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.ixdevo.homework.utils.AudioRecordActivity;
import cn.ixdevo.homework.utils.Mp3RecordActivity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AssetsPopWindow  {

    private Logger logger = Logger.getLogger();

    /**
     * Stays 0 until a Builder constructor sets TYPE_ACTIVITY or TYPE_FRAGMENT. initView refuses to
     * build while it is 0, and every launch branch checks it to choose which host calls
     * startActivityForResult.
     */
    private int type = 0;
    private static final int TYPE_FRAGMENT = 1;
    private static final int TYPE_ACTIVITY = 2;

    /**
     * Set in both modes (Fragment mode takes fragment.getActivity()), because RxPermissions and
     * PermissionDialogUtil use it whichever host launches the intent.
     */
    private Activity activity = null;
    private Fragment fragment = null;
    /**
     * Set only by the Fragment constructor; initView uses it in Fragment mode instead of the
     * Activity's inflater.
     */
    private LayoutInflater inflater = null;
    /**
     * The application context, used to load the cancel-row animation and to build FileProvider
     * Uris for the camera output file.
     */
    private Context context = null;
    private View view = null;
    private int viewID = 0;
    /**
     * Must not be null, because the OnDismissListener calls it without a check on every dismissal,
     * including those caused by option clicks.
     */
    private DismissInterface dismissInterface;
    private Animation rotateAnimation;
    /**
     * Stays null when initView returns early; the show and dismiss methods check for null, so they
     * then do nothing.
     */
    private PopupWindow popupWindow = null;

    /**
     * Private, so instances come only from Builder, which fills the fields directly.
     */
    private AssetsPopWindow() {
    }

    public  void initView(){
        // With no option enabled, for example a Builder with no add* call, no popup is created and
        // the later show calls do nothing.
        if (getShowCount() == 0){
            logger.e("没有需要显示的数据");
            return;
        }
        View view= null;
        // The Activity's own inflater serves Activity mode, and the inflater passed to the
        // Fragment constructor serves Fragment mode.
        if (type == TYPE_ACTIVITY)  {
            view = activity.getLayoutInflater().inflate(R.layout.include_take_photo_p, null, false);
        }else if (type == TYPE_FRAGMENT ) {
            view = inflater.inflate(R.layout.include_take_photo_p, null, false);
        }else {
            logger.e("错误数据");
            return;
        }
        // Full width, height wrapping the rows, and focusable (true), so the window takes input
        // while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                dismissInterface.windowDismiss();
            }
        });
        //动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // ARGB value: alpha 0xb0 (176 of 255) over black, giving a translucent dark backdrop
        // behind the rows.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //popupWindow的背景
        popupWindow.setBackgroundDrawable(dw);

        LinearLayout llTake = (LinearLayout) view.findViewById(R.id.ll_take_photo);
        LinearLayout llGallery = (LinearLayout) view.findViewById(R.id.ll_photo_gallery);
        LinearLayout llFile = (LinearLayout) view.findViewById(R.id.ll_local_file);
        LinearLayout llSound = (LinearLayout) view.findViewById(
                R.id.ll_sound_recording);
        LinearLayout llVideo = (LinearLayout) view.findViewById(
                R.id.ll_video_recording);
        LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // The cancel row plays the rotate animation and is also given a fixed 90-degree rotation.
        llCancel.startAnimation(rotateAnimation);
        llCancel.setRotation(90);

        llTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup before asking for permission, so windowDismiss
                // runs before the permission result or the launched activity comes back.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // The result arrives on the main thread, where the intent or dialog is started;
                // the callback branches only on the single Boolean it receives.
                RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {  // 接收申请结果
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {  // Always true pre-M
                                    //要保存到的文件
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The "output" key is MediaStore.EXTRA_OUTPUT. Without a
                                    // non-empty cameraFile the extra is left off, and the camera
                                    // app decides where the photo goes.
                                    if (cameraFile != null && !cameraFile.isEmpty()){
                                        //去兼容7.0
                                        File file = new File(cameraFile);
                                        if (Build.VERSION.SDK_INT<=21){
                                            intent.putExtra("output", Uri.fromFile(file));
                                        }else {
                                            intent.putExtra("output", FileProvider.getUriForFile(context,
                                                    context.getApplicationContext().getPackageName()+".myProvider", file));
                                        }
                                    }
                                    // Launching from the Fragment sends the result to the
                                    // Fragment's onActivityResult rather than the Activity's.
                                    if (type == TYPE_ACTIVITY && activity != null) {
                                        activity.startActivityForResult(intent, cameraReqCode);
                                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                                        fragment.startActivityForResult(intent, cameraReqCode);
                                    }
                                } else {  // M版本未给权限
                                    // On refusal, the same permission set is passed to the
                                    // explanation dialog.
                                    PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        });
            }
        });
        llGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From JELLY_BEAN on, READ_EXTERNAL_STORAGE is requested first. Older versions
                // launch the picker at once and dismiss the popup afterwards.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    RxPermissions.getInstance(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {  // 接收申请结果
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {  // Always true pre-M
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        // ACTION_GET_CONTENT limited to image MIME types; the
                                        // picked image comes back under dcimReqCode.
                                        intent.setType("image/*");
                                        if (type == TYPE_ACTIVITY && activity != null) {
                                            activity.startActivityForResult(intent, dcimReqCode);
                                        } else if (type == TYPE_FRAGMENT && fragment != null) {
                                            fragment.startActivityForResult(intent, dcimReqCode);
                                        }
                                    } else {  // M版本未给权限
                                        PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }
                            });
                }else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    if (type == TYPE_ACTIVITY && activity != null){
                        activity.startActivityForResult(intent,dcimReqCode);
                    }else if (type == TYPE_FRAGMENT && fragment != null){
                        fragment.startActivityForResult(intent,dcimReqCode);
                    }
                    if(popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }

        });
        llFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    RxPermissions.getInstance(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {  // 接收申请结果
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {  // Always true pre-M
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        // Any MIME type is accepted, but CATEGORY_OPENABLE limits
                                        // results to content that can be opened as a stream; the
                                        // chooser shows a localized title.
                                        intent.setType("*/*");
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        if (type == TYPE_ACTIVITY && activity != null) {
                                            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                                        } else if (type == TYPE_FRAGMENT && fragment != null) {
                                            fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                                        }
                                    } else {  // M版本未给权限
                                        PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }
                            });
                }else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    if (type == TYPE_ACTIVITY && activity != null) {
                        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                        fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }

            }
        });
        llSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                RxPermissions.getInstance(activity).request(Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {  // 接收申请结果
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {  // Always true pre-M
                                    // The two hosts start different recorder classes:
                                    // Mp3RecordActivity for an Activity and AudioRecordActivity
                                    // for a Fragment.
                                    if (type == TYPE_ACTIVITY && activity != null) {
                                        Intent audioIntent = new Intent(activity, Mp3RecordActivity.class);
                                        activity.startActivityForResult(audioIntent, audioReqCode);
                                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                                        Intent audioIntent = new Intent(fragment.getContext(),  AudioRecordActivity.class);
                                        fragment.startActivityForResult(audioIntent, audioReqCode);
                                    }
                                } else {  // M版本未给权限
                                    PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.RECORD_AUDIO);
                                }
                            }
                        });
            }
        });
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {  // 接收申请结果
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {  // Always true pre-M
                                    Intent intent = new Intent(
                                            MediaStore.ACTION_VIDEO_CAPTURE);
                                    // EXTRA_VIDEO_QUALITY 1 asks the camera for high quality; 0
                                    // would ask for low.
                                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300);// 5 minutes,max Time
                                    if (type == TYPE_ACTIVITY && activity != null) {
                                        activity.startActivityForResult(intent, videoReqCode);
                                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                                        fragment.startActivityForResult(intent, videoReqCode);
                                    }
                                } else {  // M版本未给权限
                                    PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO);
                                }
                            }
                        });
            }
        });
        // Cancel only closes the window, and the dismiss listener still fires.
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
            }
        });

        // Disabled rows are hidden after their listeners are attached, so those listeners exist
        // but cannot be clicked.
        if (! cameraStatus){
            llTake.setVisibility(View.GONE);
        }
        if (! dcimStatus){
            llGallery.setVisibility(View.GONE);
        }
        if (! fileStatus){
            llFile.setVisibility(View.GONE);
        }
        if (! audioStatus){
            llSound.setVisibility(View.GONE);
        }
        if (! videoStatus){
            llVideo.setVisibility(View.GONE);
        }
    }


    /**
     * With NO_GRAVITY, x and y are counted from the top-left of the screen, so the window is placed
     * at the anchor's screen position, raised by 100 px.
     */
    public void showPopwindow(View view){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Does nothing when initView returned early and no popup exists.
        if(null != popupWindow){
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]-100);
        }
    }
    public void showPopwindowBottom(View view){
        if(null != popupWindow){

            // Marks the window as never needing the input method, whether or not it is focusable.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            // Pinned to the bottom edge and centred horizontally, with no offset; the anchor view
            // only supplies the window token.
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Counts enabled options, from 0 to 5; initView builds nothing when the count is 0.
     */
    private int getShowCount(){
        int count = 0;
        if(cameraStatus){
            count++;
        }
        if(dcimStatus){
            count++;
        }
        if(fileStatus){
            count++;
        }
        if(audioStatus){
            count++;
        }
        if(videoStatus){
            count++;
        }

        return count;
    }

    /**
     * Does nothing if the popup was never created or is already hidden; otherwise the dismiss
     * listener fires.
     */
    public void dismissPopWindow() {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Callback the host supplies to learn when the popup closes for any reason.
     */
    public interface  DismissInterface{
        void windowDismiss();
    }

    /**
     * Fills the private fields of one AssetsPopWindow in place; the chained add* calls must come
     * before create().
     */
    public static class Builder{

        private AssetsPopWindow popWindow = new AssetsPopWindow();

        /**
         * Activity mode: the context is the Activity's application context, and the passed view
         * and its id are stored.
         */
        public Builder(Activity activity,View v,DismissInterface dismissInterface){
            this.popWindow.type = TYPE_ACTIVITY;
            this.popWindow.activity = activity;
            this.popWindow.context = activity.getApplicationContext();
            this.popWindow.view = v;
            this.popWindow.viewID = v.getId();
            this.popWindow.dismissInterface = dismissInterface;
        }
        /**
         * Fragment mode: the fragment must already be attached, because getActivity() is
         * dereferenced at once to get the application context.
         */
        public Builder(Fragment fragment,LayoutInflater layoutInflater,View v,DismissInterface dismissInterface){
            this.popWindow.type = TYPE_FRAGMENT;
            this.popWindow.fragment = fragment;
            this.popWindow.activity = fragment.getActivity();
            this.popWindow.inflater = layoutInflater;
            this.popWindow.context = fragment.getActivity().getApplicationContext();
            this.popWindow.view = v;
            this.popWindow.viewID = v.getId();
            this.popWindow.dismissInterface = dismissInterface;
        }
        /**
         * Returns the instance even when initView built nothing, in which case the show methods do
         * nothing.
         */
        public AssetsPopWindow create(){
            if (this.popWindow == null){
                this.popWindow = new AssetsPopWindow();
            }
            this.popWindow.initView();
            return  this.popWindow;
        }


        /**
         * cameraFile is the path where the photo is saved, and reqId is the code later compared in
         * onRequestPermissionsResult.
         */
        public Builder addCamera(String cameraFile,int reqId){
            this.popWindow.cameraStatus = true;
            this.popWindow.cameraReqCode = reqId;
            this.popWindow.cameraFile = cameraFile;
            return this;
        }
        /**
         * Each add* call sets one option flag and its request code and returns the same Builder
         * for chaining.
         */
        public Builder addDcim(int reqId){
            this.popWindow.dcimStatus = true;
            this.popWindow.dcimReqCode = reqId;

            return this;
        }
        public Builder addFile(int reqId){
            this.popWindow.fileStatus = true;
            this.popWindow.fileReqCode = reqId;

            return this;
        }
        public Builder addAudio(int reqId){
            this.popWindow.audioStatus = true;
            this.popWindow.audioReqCode = reqId;

            return this;
        }
        public Builder addVideo(int reqId){
            this.popWindow.videoStatus = true;
            this.popWindow.videoReqCode = reqId;

            return this;
        }
    }


    /**
     * Option flags, all false until the matching add* call; initView and getShowCount read them.
     */
    private Boolean cameraStatus = false;
    private Boolean dcimStatus = false;
    private Boolean fileStatus = false;
    private Boolean audioStatus = false;
    private Boolean videoStatus = false;
    /**
     * Unset codes stay 0, and onRequestPermissionsResult checks the camera code first, so distinct
     * non-zero codes keep its branches apart.
     */
    private int cameraReqCode = 0;
    private int dcimReqCode = 0;
    private int fileReqCode = 0;
    private int audioReqCode = 0;
    private int videoReqCode =  0;
    private String cameraFile = null;

    /**
     * Handles only the camera and audio codes. It repeats the matching click-handler launch
     * without asking for permission again and then dismisses the popup. For example, passing
     * cameraReqCode starts ACTION_IMAGE_CAPTURE with the same output-file rules as the click
     * handler.
     */
    public void onRequestPermissionsResult(int requestCode) {
        if(requestCode == cameraReqCode) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraFile != null && !cameraFile.isEmpty()){
                //去兼容7.0
                File file = new File(cameraFile);
                if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
                    intent.putExtra("output", Uri.fromFile(file));
                }else {
                    intent.putExtra("output", FileProvider.getUriForFile(context,
                            context.getApplicationContext().getPackageName()+".myProvider", file));
                }
            }
            if (type == TYPE_ACTIVITY && activity != null) {
                activity.startActivityForResult(intent, cameraReqCode);
            } else if (type == TYPE_FRAGMENT && fragment != null) {
                fragment.startActivityForResult(intent, cameraReqCode);
            }
            if(popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if(requestCode == audioReqCode) {
            if (type == TYPE_ACTIVITY && activity != null) {
                Intent audioIntent = new Intent(activity, Mp3RecordActivity.class);
                activity.startActivityForResult(audioIntent, audioReqCode);
            } else if (type == TYPE_FRAGMENT && fragment != null) {
                Intent audioIntent = new Intent(fragment.getContext(),
                        AudioRecordActivity.class);
                fragment.startActivityForResult(audioIntent, audioReqCode);
            }
            if(popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

}
