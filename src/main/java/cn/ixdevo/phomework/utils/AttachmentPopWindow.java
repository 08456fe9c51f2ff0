/*
 * Builds a bottom popup menu of attachment sources (photo, gallery image, any file, audio, video,
 * screen recording, drawing) tied to one anchor view inside an activity or a fragment. Setup goes
 * either through the Builder's add calls followed by create(), or through one of the long
 * constructors; both fill the same flags, request codes and camera output path and then call
 * initView, which inflates the menu, hides disabled buttons and attaches one shared click
 * listener. Tapping the anchor shows the menu; tapping a source button usually closes it, asks for
 * runtime permissions where needed and calls startActivityForResult on the host with that source's
 * request code, so results reach the host's onActivityResult. onRequestPermissionsResult lets the
 * host relaunch the camera or audio recorder when given a matching code.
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
import android.widget.Button;
import android.widget.PopupWindow;

import cn.ixdevo.drawing.DrawingActivity;
import cn.ixdevo.homework.utils.AudioRecordActivity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Attachment点击弹出下来的PopWindow
 */

public class AttachmentPopWindow {

    private Logger logger = Logger.getLogger();
    /**
     * Tags for which host starts activities; type stays 0 until a constructor sets one, and
     * initView then logs and stops without building the menu.
     */
    private static final int TYPE_FRAGMENT = 1;
    private static final int TYPE_ACTIVITY = 2;
    private int type = 0;
    /**
     * Set in both modes (from fragment.getActivity() for fragments), because permission requests
     * and permission dialogs always go through the activity.
     */
    private Activity activity = null;
    private Fragment fragment = null;
    private LayoutInflater inflater = null;
    /**
     * Application context, used only to build FileProvider URIs for the camera output file.
     */
    private Context context = null;
    /**
     * Anchor view; its click opens the menu, and viewID lets the shared listener tell anchor
     * clicks apart from menu button clicks.
     */
    private View view = null;
    private int viewID = 0;
    /**
     * Stays null until initView finishes building it, so every show and dismiss call checks for
     * null first.
     */
    private PopupWindow popupWindow = null;

    /**
     * Boxed flags that decide which buttons stay visible; each one is read only once, inside
     * initView.
     */
    private Boolean cameraStatus = false;
    private Boolean dcimStatus = false;
    private Boolean fileStatus = false;
    private Boolean audioStatus = false;
    private Boolean videoStatus = false;
    private Boolean recordScreenStatus = false;
    private Boolean drawingStatus = false;

    /**
     * Request codes passed to startActivityForResult; codes never set stay 0.
     */
    private int cameraReqCode = 0;
    private int dcimReqCode = 0;
    private int fileReqCode = 0;
    private int audioReqCode = 0;
    private int videoReqCode = 0;
    private int recordScreenReqCode = 0;
    private int drawingReqCode = 0;
    /**
     * Filesystem path the camera is asked to write its photo to; a null or empty path leaves
     * EXTRA_OUTPUT unset.
     */
    private String cameraFile = null;

    public static class Builder {

        /**
         * The one instance that every Builder call mutates and that create() returns.
         */
        private AttachmentPopWindow popWindow = new AttachmentPopWindow();

        public Builder(Activity activity, View view) {
            popWindow.type = TYPE_ACTIVITY;
            popWindow.activity = activity;
            popWindow.context =activity.getApplicationContext();
            popWindow.view = view;
            popWindow.viewID = view.getId();
        }

        /**
         * The fragment must already be attached, since getActivity() is dereferenced here for the
         * application context.
         */
        public Builder(Fragment fragment, LayoutInflater inflater, View view) {
            popWindow.type = TYPE_FRAGMENT;
            popWindow.fragment = fragment;
            popWindow.activity = fragment.getActivity();
            popWindow.inflater = inflater;
            popWindow.context = fragment.getActivity().getApplicationContext();
            popWindow.view = view;
            popWindow.viewID = view.getId();
        }

        /**
         * 构建popwindow
         * 只有调用构建方法之后才可以调用popwindow
         */
        public AttachmentPopWindow create() {
            if (popWindow == null) {
                popWindow = new AttachmentPopWindow();
            }
            // initView reads the flags only at this point, so add calls made after create() do not
            // change the built menu; a second create() rebuilds and replaces popupWindow.
            popWindow.initView();
            return popWindow;
        }

        /**
         * Enables the camera button; file is the output path, and reqCode is also the code
         * onRequestPermissionsResult matches to relaunch the camera.
         */
        public Builder addCamera(String file, int reqCode) {
            popWindow.cameraStatus = true;
            popWindow.cameraReqCode = reqCode;
            popWindow.cameraFile = file;
            return this;
        }

        public Builder addDcim(int reqCode) {
            popWindow.dcimStatus = true;
            popWindow.dcimReqCode = reqCode;
            return this;
        }

        public Builder addFile(int reqCode) {
            popWindow.fileStatus = true;
            popWindow.fileReqCode = reqCode;
            return this;
        }

        public Builder addAudio(int reqCode) {
            popWindow.audioStatus = true;
            popWindow.audioReqCode = reqCode;
            return this;
        }

        public Builder addVideo(int reqCode) {
            popWindow.videoStatus = true;
            popWindow.videoReqCode = reqCode;
            return this;
        }

        public Builder addRecordScreen(int reqCode) {
            popWindow.recordScreenStatus = true;
            popWindow.recordScreenReqCode = reqCode;
            return this;
        }

        /**
         * Only the Builder can enable drawing; neither long constructor takes a drawing flag.
         */
        public Builder addDrawing(int reqCode) {
            popWindow.drawingStatus = true;
            popWindow.drawingReqCode = reqCode;
            return this;
        }

    }

    /**
     * Reached only through the Builder, which fills the fields before create() calls initView.
     */
    private AttachmentPopWindow(){

    }

    /**
     * Builds the menu at once; drawing has no parameter here, so its button stays hidden.
     */
    public AttachmentPopWindow(Activity activity,  View view,
                               Boolean isCamera, int cameraReqCode, String file,
                               Boolean isDcim, int dcimReqCode,
                               Boolean isFile, int fileReqCode,
                               Boolean isAudio, int audioReqCode,
                               Boolean isVideo, int videoReqCode,
                               Boolean isRecordScreen, int recordScreenReqCode){
        type = TYPE_ACTIVITY;
        this.activity = activity;
        context =activity.getApplicationContext();
        this.view = view;
        viewID = view.getId();

        cameraStatus = isCamera;
        dcimStatus = isDcim;
        fileStatus = isFile;
        audioStatus = isAudio;
        videoStatus = isVideo;
        recordScreenStatus = isRecordScreen;

        this.cameraReqCode = cameraReqCode;
        this.dcimReqCode = dcimReqCode;
        this.fileReqCode = fileReqCode;
        this.audioReqCode = audioReqCode;
        this.videoReqCode = videoReqCode;
        this.recordScreenReqCode = recordScreenReqCode;

        this.cameraFile = file;

        initView();
    }

    /**
     * With a null fragment, activity and context stay null and every later launch branch is
     * skipped; view must be non-null because its id is read here.
     */
    public AttachmentPopWindow(Fragment fragment, LayoutInflater inflater, View view,
                               Boolean isCamera, int cameraReqCode, String file,
                               Boolean isDcim, int dcimReqCode,
                               Boolean isFile, int fileReqCode,
                               Boolean isAudio, int audioReqCode,
                               Boolean isVideo, int videoReqCode,
                               Boolean isRecordScreen, int recordScreenReqCode){
        type = TYPE_FRAGMENT;
        this.fragment = fragment;
        if (fragment != null) {
            this.activity = fragment.getActivity();
            context = fragment.getActivity().getApplicationContext();
        }
        this.inflater = inflater;
        this.view = view;
        viewID = view.getId();

        cameraStatus = isCamera;
        dcimStatus = isDcim;
        fileStatus = isFile;
        audioStatus = isAudio;
        videoStatus = isVideo;
        recordScreenStatus = isRecordScreen;

        this.cameraReqCode = cameraReqCode;
        this.dcimReqCode = dcimReqCode;
        this.fileReqCode = fileReqCode;
        this.audioReqCode = audioReqCode;
        this.videoReqCode = videoReqCode;
        this.recordScreenReqCode = recordScreenReqCode;

        this.cameraFile = file;

        initView();
    }

    public void initView() {
        // Example: addCamera plus addFile gives 2; 0 leaves popupWindow null, so the anchor never
        // opens anything.
        int count = getShowCount();
        if (count == 0) { //没有需要被显示的按钮
            logger.e("没有需要显示的数据");
            return;
        }
        // Attached only after the zero check, so an empty menu leaves the anchor without this
        // listener.
        view.setOnClickListener(clickListener);
        Button cameraBtn, dcimBtn, fileBtn, audioBtn, videoBtn, recordScreenBtn, cancelBtn, drawingBtn;
        View menuView;
        // Activity mode inflates from the activity's own inflater; fragment mode uses the inflater
        // passed in by the caller.
        if (type == TYPE_ACTIVITY) {
            menuView = activity.getLayoutInflater().inflate(cn.ixdevo.uibase.R.layout.popwindow_attachment, null, false);
        } else if (type == TYPE_FRAGMENT){
            menuView = inflater.inflate(cn.ixdevo.uibase.R.layout.popwindow_attachment, null, false);
        } else {
            logger.e("错误数据");
            return;
        }
        // With the listener on the root, a tap on the menu background reaches the listener's final
        // branch and closes the menu, unless the root's id matches one of the checked ids.
        menuView.setOnClickListener(clickListener);
        // focusable true lets the popup take key events such as back.
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(cn.ixdevo.uibase.R.style.AnimBottom);    //设置动画
        // ARGB colour: alpha 0xb0 over black gives a semi-transparent dark background behind the
        // buttons.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);   //设置背景图

        // The inflated layout must contain all eight ids, or the following setOnClickListener
        // calls throw NullPointerException.
        cameraBtn = (Button) menuView.findViewById(R.id.btnCamera);
        dcimBtn = (Button) menuView.findViewById(R.id.btnDCIM);
        fileBtn = (Button) menuView.findViewById(R.id.btnFile);
        audioBtn = (Button) menuView.findViewById(R.id.btnAudio);
        videoBtn = (Button) menuView.findViewById(R.id.btnVideo);
        recordScreenBtn = (Button) menuView.findViewById(R.id.btnRecordScreen);
        drawingBtn = (Button) menuView.findViewById(R.id.btnDrawing);
        cancelBtn = (Button) menuView.findViewById(R.id.btnCancel);

        // All buttons share one listener, which branches on the clicked view's id.
        cameraBtn.setOnClickListener(clickListener);
        dcimBtn.setOnClickListener(clickListener);
        fileBtn.setOnClickListener(clickListener);
        audioBtn.setOnClickListener(clickListener);
        videoBtn.setOnClickListener(clickListener);
        recordScreenBtn.setOnClickListener(clickListener);
        dcimBtn.setOnClickListener(clickListener);
        drawingBtn.setOnClickListener(clickListener);
        cancelBtn.setOnClickListener(clickListener);

        // 隐藏未启用的按钮
        if (!cameraStatus) {
            cameraBtn.setVisibility(View.GONE);
        }

        if (!dcimStatus) {
            dcimBtn.setVisibility(View.GONE);
        }

        if (!fileStatus) {
            fileBtn.setVisibility(View.GONE);
        }

        if (!audioStatus) {
            audioBtn.setVisibility(View.GONE);
        }

        if (!videoStatus) {
            videoBtn.setVisibility(View.GONE);
        }

        if (!recordScreenStatus) {
            recordScreenBtn.setVisibility(View.GONE);
        }

        if (!drawingStatus) {
            drawingBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the anchor, the menu root and every button, so all routing depends on getId()
     * values.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Anchor click: the menu is placed at the bottom of the host window instead of next to
            // the anchor.
            if (id == viewID) { //展开菜单栏
                View contentView = null;
                if (type == TYPE_ACTIVITY) {
                    // First child of android.R.id.content is the root of the layout set with
                    // setContentView; it serves only as the window token for showAtLocation.
                    contentView = ((ViewGroup)activity.getWindow().getDecorView()
                            .findViewById(android.R.id.content)).getChildAt(0);
                } else if (type == TYPE_FRAGMENT) {
                    contentView = ((ViewGroup)fragment.getActivity().getWindow().getDecorView()
                            .findViewById(android.R.id.content)).getChildAt(0);
                } else {
                    logger.e("错误数据");
                }
                // Skips showing if the menu is already open, was never built, or the content root
                // could not be found.
                if (popupWindow != null && !popupWindow.isShowing() && contentView != null) {
                    popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                }
            } else {
                if (id == R.id.btnCamera) { //拍照

                    // The menu is closed before the permission request, so it stays closed whether
                    // access is granted or refused.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    // Asks for camera and storage write access; observeOn moves the Boolean result
                    // to the main thread, where starting activities and dialogs is allowed.
                    RxPermissions.getInstance(activity)
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                        // Without an output path, no EXTRA_OUTPUT is added and the
                                        // capture app decides where the image goes.
                                        if (cameraFile != null && !cameraFile.isEmpty()) {
                                            File out = new File(cameraFile);

                                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                                            } else {
                                                // Authority is the package name plus ".myProvider",
                                                // and must match a FileProvider the app declares
                                                // with a path covering cameraFile, otherwise
                                                // getUriForFile throws IllegalArgumentException.
                                                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".myProvider", out);
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            }
                                        }

                                        // Starting from the fragment routes the result to the
                                        // fragment's onActivityResult instead of only the
                                        // activity's.
                                        if (type == TYPE_ACTIVITY && activity != null) {
                                            activity.startActivityForResult(intent, cameraReqCode);
                                        } else if (type == TYPE_FRAGMENT && fragment != null) {
                                            fragment.startActivityForResult(intent, cameraReqCode);
                                        }
                                    } else {
                                        // On refusal a dialog is shown through the activity for
                                        // the same two permissions.
                                        PermissionDialogUtil.showPermissionDialog(activity
                                                , Manifest.permission.CAMERA
                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    }
                                }
                            });
                } else if (id == R.id.btnDCIM) { //相册
                    // READ_EXTERNAL_STORAGE exists only from Jelly Bean on, so older levels skip
                    // the permission request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        RxPermissions.getInstance(activity)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("image/*");
                                            if (type == TYPE_ACTIVITY && activity != null) {
                                                activity.startActivityForResult(intent, dcimReqCode);
                                            } else if (type == TYPE_FRAGMENT && fragment != null) {
                                                fragment.startActivityForResult(intent, dcimReqCode);
                                            }
                                        } else {
                                            PermissionDialogUtil.showPermissionDialog(activity
                                                    , Manifest.permission.READ_EXTERNAL_STORAGE);
                                        }
                                    }
                                });
                    } else {
                        // Pre-Jelly Bean path: launches directly, then closes the menu.
                        Intent picIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        picIntent.setType("image/*");
                        if (type == TYPE_ACTIVITY && activity != null) {
                            activity.startActivityForResult(picIntent, dcimReqCode);
                        } else if (type == TYPE_FRAGMENT && fragment != null) {
                            fragment.startActivityForResult(picIntent, dcimReqCode);
                        }

                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                } else if (id == R.id.btnFile) { // 文件
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }

                        RxPermissions.getInstance(activity)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
                                            // CATEGORY_OPENABLE limits results to Uris that can be
                                            // opened as a stream with
                                            // ContentResolver.openInputStream.
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            if (type == TYPE_ACTIVITY && activity != null) {
                                                // Wrapped in a chooser titled with the
                                                // please_select_file string, so the user picks the
                                                // app each time.
                                                activity.startActivityForResult(Intent.createChooser(intent, activity.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                                            } else if (type == TYPE_FRAGMENT && fragment != null) {
                                                fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                                            }
                                        } else {
                                            PermissionDialogUtil.showPermissionDialog(activity
                                                    , Manifest.permission.READ_EXTERNAL_STORAGE);
                                        }
                                    }
                                });
                    } else {
                        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        fileIntent.setType("*/*");
                        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);

                        if (type == TYPE_ACTIVITY && activity != null) {
                            activity.startActivityForResult(Intent.createChooser(fileIntent, activity.getString(cn.ixdevo.uibase.R.string.please_select_file))
                                    , fileReqCode);
                        } else if (type == TYPE_FRAGMENT && fragment != null) {
                            fragment.startActivityForResult(Intent.createChooser(fileIntent, fragment.getString(cn.ixdevo.uibase.R.string.please_select_file))
                                    , fileReqCode);
                        }

                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                } else if (id == R.id.btnAudio) { //语音

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    // Microphone permission only; recording happens in AudioRecordActivity, which
                    // returns its result under audioReqCode.
                    RxPermissions.getInstance(activity)
                            .request(Manifest.permission.RECORD_AUDIO)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        if (type == TYPE_ACTIVITY && activity != null) {
                                            Intent intent = new Intent(activity, AudioRecordActivity.class);
                                            activity.startActivityForResult(intent, audioReqCode);
                                        } else if (type == TYPE_FRAGMENT && fragment != null) {
                                            Intent intent = new Intent(fragment.getContext(), AudioRecordActivity.class);
                                            fragment.startActivityForResult(intent, audioReqCode);
                                        }
                                    } else {
                                        PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.RECORD_AUDIO);
                                    }
                                }
                            });
                } else if (id == R.id.btnVideo) { //视频

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    // Video needs camera and microphone access; no storage permission is requested
                    // because no EXTRA_OUTPUT is set.
                    RxPermissions.getInstance(activity)
                            .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                                        // An EXTRA_VIDEO_QUALITY of 0 asks the capture app for low
                                        // quality.
                                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);//视频质量

                                        // The capture app is asked to stop at 120 seconds.
                                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);//时长上限，单位秒
                                        // 15 * 1024 * 1024 = 15,728,640 bytes; the L suffix makes
                                        // the extra a long.
                                        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 15 * 1024 * 1024L);//15M大小
                                        if (type == TYPE_ACTIVITY && activity != null) {
                                            activity.startActivityForResult(intent, videoReqCode);
                                        } else if (type == TYPE_FRAGMENT && fragment != null) {
                                            fragment.startActivityForResult(intent, videoReqCode);
                                        }
                                    } else {
                                        PermissionDialogUtil.showPermissionDialog(activity
                                                , Manifest.permission.CAMERA
                                                , Manifest.permission.RECORD_AUDIO);
                                    }
                                }
                            });
                } else if (id == R.id.btnRecordScreen) { //录制屏幕，暂不处理
                } else if (id == R.id.btnDrawing) { //画画
                    // No permission request; DrawingActivity is started right away and the menu is
                    // closed afterwards.
                    if (type == TYPE_ACTIVITY && activity != null) {
                        Intent intent = new Intent(activity, DrawingActivity.class);
                        activity.startActivityForResult(intent, drawingReqCode);
                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                        Intent intent = new Intent(fragment.getContext(), DrawingActivity.class);
                        fragment.startActivityForResult(intent, drawingReqCode);
                    }

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else {
                    // Cancel button and any other view routed here only close the menu.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        }
    };

    /**
     * 以父控件位置为依据，在其上方显示
     *
     * @param parent 父窗口
     */
    public void showPopwindow(View parent) {
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        // location holds the parent's x and y on screen in pixels. The menu is placed 100 pixels
        // above that y, counted from the top-left of the screen.
        parent.getLocationOnScreen(location);
        //在控件上方显示
        if (popupWindow != null) {
            // Example: a parent at screen position (40, 900) puts the menu's top-left at (40,
            // 800); with NO_GRAVITY these offsets are absolute screen coordinates.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - 100);
        }
    }

    /**
     * 以父视图底部为依据进行显示
     * @param parent 父视图
     */
    public void showPopwindowBottom(View parent) {
        if (popupWindow != null) {
            // INPUT_METHOD_NOT_NEEDED lets the popup show over the soft keyboard instead of being
            // placed around it.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 获取需要被显示的按钮数量
     */
    private int getShowCount() {
        // Counts enabled sources, from 0 to 7; only the zero case changes behaviour, in initView.
        int count = 0;
        if (cameraStatus) {
            ++count;
        }
        if (dcimStatus) {
            ++count;
        }

        if (fileStatus) {
            ++count;
        }

        if (audioStatus) {
            ++count;
        }

        if (videoStatus) {
            ++count;
        }

        if (recordScreenStatus) {
            ++count;
        }

        if (drawingStatus) {
            ++count;
        }
        return count;
    }

    public void dismissPopWindow() {
        // Safe to call at any time, including before the menu is built or while it is hidden.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 权限申请结果返回后，按请求码重新启动拍照或录音
     */
    public void onRequestPermissionsResult(int requestCode) {
        // The host passes its requestCode here. Camera is checked first, so when cameraReqCode and
        // audioReqCode are equal (for instance both left at 0) only the camera branch runs. No
        // permission is rechecked here; the host is expected to call this only after a grant.
        if (requestCode == cameraReqCode) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (cameraFile != null && !cameraFile.isEmpty()) {
                File out = new File(cameraFile);

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                } else {
                    Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".myProvider", out);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            }
            if (type == TYPE_ACTIVITY && activity != null) {
                activity.startActivityForResult(intent, cameraReqCode);
            } else if (type == TYPE_FRAGMENT && fragment != null) {
                fragment.startActivityForResult(intent, cameraReqCode);
            }

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (requestCode == audioReqCode) {
            // Relaunches AudioRecordActivity with the same audioReqCode, so the host handles its
            // result in the same way as a launch from the menu.
            if (type == TYPE_ACTIVITY && activity != null) {
                Intent intent = new Intent(activity, AudioRecordActivity.class);
                activity.startActivityForResult(intent, audioReqCode);
            } else if (type == TYPE_FRAGMENT && fragment != null) {
                Intent intent = new Intent(fragment.getContext(), AudioRecordActivity.class);
                fragment.startActivityForResult(intent, audioReqCode);
            }

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}
