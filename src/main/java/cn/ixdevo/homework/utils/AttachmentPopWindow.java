/*
 * Shows a popup menu of attachment sources and starts the matching capture or picker activity for
 * a result, from either an Activity host or a support Fragment host. The sources are camera photo,
 * gallery image, any file, audio recording, video, screen recording and drawing. The nested
 * Builder fills one AttachmentPopWindow instance with the host, an anchor view and, for each
 * enabled source, a request code; create() then inflates the menu, hides disabled buttons and
 * builds the PopupWindow. One click listener serves the buttons, the menu background and the
 * anchor: it closes the window, asks for runtime permissions through RxPermissions on the main
 * thread, and starts the intent, so the result reaches the host's onActivityResult with the stored
 * code. onRequestPermissionsResult lets the host relaunch camera or audio capture after its own
 * permission reply.
 */
package cn.ixdevo.homework.utils;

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
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.utils.AudioRecordActivity;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Holds one host reference plus a flag and a request code per source; Builder writes all of them
 * and initView and the click listener read them, so everything must be set before create().
 */
public class AttachmentPopWindow {

    private Logger logger = Logger.getLogger();

    /**
     * Host mode tags; type stays 0 until a Builder constructor sets one of these, and initView
     * builds nothing for any other value.
     */
    private static final int TYPE_FRAGMENT = 1;
    private static final int TYPE_ACTIVITY = 2;

    private int type = 0;
    /**
     * Set in both modes (in fragment mode it is fragment.getActivity()), because RxPermissions and
     * PermissionDialogUtil are always given the activity.
     */
    private Activity activity = null;
    private Fragment fragment = null;
    /**
     * Only read in fragment mode; activity mode inflates through activity.getLayoutInflater().
     */
    private LayoutInflater inflater = null;
    /**
     * Application context, used only to build the FileProvider content URI for the camera output
     * file.
     */
    private Context context = null;

    /**
     * 主任务的view
     */
    private View view = null;
    private int viewID = 0;

    /**
     * Stays null if initView returns early, which turns both show methods and dismissPopWindow
     * into no-ops.
     */
    private PopupWindow popupWindow = null;

    /**
     * 按钮状态
     */
    private Boolean cameraStatus = false;  // 拍照
    /**
     * Each flag starts false and becomes true only through the matching Builder add method;
     * getShowCount and initView read them to decide what the menu shows.
     */
    private Boolean dcimStatus = false;  // 选择图片
    private Boolean fileStatus = false;   // 选择文件
    private Boolean audioStatus = false;   // 录音
    private Boolean videoStatus = false;   // 录制视频
    private Boolean recordScreenStatus = false;   // 录屏
    private Boolean drawingStatus = false;  //签字

    /**
     * 返回值
     */
    private int cameraReqCode = 0;
    /**
     * Codes default to 0, so a source whose add method was never called compares equal to any
     * other unset code and to a host code of 0.
     */
    private int dcimReqCode = 0;
    private int fileReqCode = 0;
    private int audioReqCode = 0;
    private int videoReqCode = 0;
    private int recordScreenReqCode = 0;
    private int drawingReqCode = 0;

    /**
     * Path the camera should write to; when null or empty no EXTRA_OUTPUT is added and the camera
     * app picks where the image goes.
     */
    private String cameraFile = null;

    /**
     * Branches on the clicked view's id. Each launch uses the host chosen by type and the request
     * code stored for that source, so the result comes back to that host tagged with that code.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnCamera) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The window is closed first, then both permissions are requested together;
                // RxPermissions emits one Boolean that is true only when every requested
                // permission is granted, and observeOn delivers it on the main thread, where
                // activities are started and dialogs shown.
                RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (cameraFile != null && !cameraFile.isEmpty()) {
                                File file = new File(cameraFile);
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                                } else {
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".myProvider", file));
                                }
                            }
                            // The caller decides where onActivityResult lands: the activity
                            // itself, or the fragment through its own startActivityForResult. If
                            // the matching reference is null nothing is launched.
                            if (type == TYPE_ACTIVITY && activity != null) {
                                activity.startActivityForResult(cameraIntent, cameraReqCode);
                            } else if (type == TYPE_FRAGMENT && fragment != null) {
                                fragment.startActivityForResult(cameraIntent, cameraReqCode);
                            }
                        } else {
                            // On refusal only the permission explanation dialog appears; nothing
                            // is launched and the window stays closed.
                            PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            } else if (id == R.id.btnDCIM) {
                // READ_EXTERNAL_STORAGE exists from API 16, so older releases skip the runtime
                // request and open the picker directly.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    RxPermissions.getInstance(activity).request(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                Intent dcimIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                dcimIntent.setType("image/*");
                                if (type == TYPE_ACTIVITY && activity != null) {
                                    activity.startActivityForResult(dcimIntent, dcimReqCode);
                                } else if (type == TYPE_FRAGMENT && fragment != null) {
                                    fragment.startActivityForResult(dcimIntent, dcimReqCode);
                                }
                            } else {
                                PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
                } else {
                    Intent dcimIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    dcimIntent.setType("image/*");
                    if (type == TYPE_ACTIVITY && activity != null) {
                        activity.startActivityForResult(dcimIntent, dcimReqCode);
                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                        fragment.startActivityForResult(dcimIntent, dcimReqCode);
                    }

                    // In this older-release path the picker starts before the window is dismissed;
                    // either way the window ends up closed.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            } else if (id == R.id.btnFile) {
                if (Build.VERSION.SDK_INT >= 16) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    RxPermissions.getInstance(activity).request(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                // Any MIME type is accepted, CATEGORY_OPENABLE limits results to
                                // items that can be opened as streams, and createChooser wraps the
                                // intent in a chooser titled with the please_select_file string.
                                fileIntent.setType("*/*");
                                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                if (type == TYPE_ACTIVITY && activity != null) {
                                    activity.startActivityForResult(Intent.createChooser(fileIntent, activity.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                                } else if (type == TYPE_FRAGMENT && fragment != null) {
                                    fragment.startActivityForResult(Intent.createChooser(fileIntent, fragment.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                                }
                            } else {
                                PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
                } else {
                    Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileIntent.setType("*/*");
                    fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    if (type == TYPE_ACTIVITY && activity != null) {
                        activity.startActivityForResult(Intent.createChooser(fileIntent, activity.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                        fragment.startActivityForResult(Intent.createChooser(fileIntent, fragment.getString(cn.ixdevo.uibase.R.string.please_select_file)), fileReqCode);
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            } else if (id == R.id.btnAudio) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Only RECORD_AUDIO is requested; on grant Mp3RecordActivity is started from
                // whichever host is set, with audioReqCode.
                RxPermissions.getInstance(activity).request(Manifest.permission.RECORD_AUDIO).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            if (type == TYPE_ACTIVITY && activity != null) {
                                Intent audioIntent = new Intent(activity, Mp3RecordActivity.class);
                                activity.startActivityForResult(audioIntent, audioReqCode);
                            } else if (type == TYPE_FRAGMENT && fragment != null) {
                                Intent audioIntent = new Intent(fragment.getContext(), Mp3RecordActivity.class);
                                fragment.startActivityForResult(audioIntent, audioReqCode);
                            }
                        } else {
                            PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.RECORD_AUDIO);
                        }
                    }
                });
            } else if (id == R.id.btnVideo) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Video capture needs both CAMERA and RECORD_AUDIO, and the single Boolean is true
                // only when both are granted.
                RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 清晰度 0 低质量 1 高质量
                                    // EXTRA_DURATION_LIMIT is in seconds, so 300 caps a clip at
                                    // five minutes.
                                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300); // 限制视频的时长
                                    if (type == TYPE_ACTIVITY && activity != null) {
                                        activity.startActivityForResult(intent, videoReqCode);
                                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                                        fragment.startActivityForResult(intent, videoReqCode);
                                    }
                                } else {
                                    PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                                }
                            }
                        });
            } else if (id == R.id.btnRecordScreen) {
                // 录屏按钮点击不做处理
            } else if (id == R.id.btnDrawing){
                // Drawing asks for no permission: DrawingActivity starts at once and the window is
                // dismissed afterwards.
                if (type == TYPE_ACTIVITY && activity != null) {
                    Intent drawingIntent = new Intent(activity, DrawingActivity.class);
                    activity.startActivityForResult(drawingIntent, drawingReqCode);
                } else if (type == TYPE_FRAGMENT && fragment != null) {
                    Intent drawingIntent = new Intent(fragment.getContext(), DrawingActivity.class);
                    fragment.startActivityForResult(drawingIntent, drawingReqCode);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                // Reached by the cancel button and the menu background, since their ids match none
                // of the branches above.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    };


    /**
     * Private, so instances come only from Builder, which fills the fields before create() calls
     * initView.
     */
    private AttachmentPopWindow() {
    }

    /**
     * Builds the menu once from the flags already set: with zero enabled sources it logs and
     * returns, leaving popupWindow null. It reads each flag only here, so add methods called after
     * create() change nothing on screen.
     */
    public void initView() {
        // 过滤一下空数据
        if (getShowCount() == 0) {
            logger.e("没有需要显示的数据");
            return;
        }
        // Clicks on the anchor go through the same listener; unless its id equals a button id,
        // they reach the final branch and just dismiss the window.
        view.setOnClickListener(clickListener);
        // 菜单视图
        View menuView;
        // Activity mode inflates through the activity, fragment mode through the inflater passed
        // to Builder; type 0 means no Builder constructor ran, so nothing is built.
        if (type == TYPE_ACTIVITY) {
            menuView = activity.getLayoutInflater().inflate(cn.ixdevo.uibase.R.layout.popwindow_attachment, null, false);
        } else if (type == TYPE_FRAGMENT) {
            menuView = inflater.inflate(cn.ixdevo.uibase.R.layout.popwindow_attachment, null, false);
        } else {
            logger.e("错误数据");
            return;
        }
        // 监听
        menuView.setOnClickListener(clickListener);

        // Full width, height wrapping the buttons, and focusable so the window takes input focus
        // while it is shown.
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(cn.ixdevo.uibase.R.style.AnimBottom);
        // ARGB 0xb0000000 is black with alpha 0xb0, that is 176 of 255, about 69 percent opaque.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);

        // Every button, cancel included, is looked up by id in popwindow_attachment; each must
        // exist there or the setOnClickListener calls below throw NullPointerException.
        Button btnCamera = (Button) menuView.findViewById(R.id.btnCamera);
        Button btnDCIM = (Button) menuView.findViewById(R.id.btnDCIM);
        Button btnFile = (Button) menuView.findViewById(R.id.btnFile);
        Button btnAudio = (Button) menuView.findViewById(R.id.btnAudio);
        Button btnVideo = (Button) menuView.findViewById(R.id.btnVideo);
        Button btnRecordScreen = (Button) menuView.findViewById(R.id.btnRecordScreen);
        Button btnDrawing = (Button) menuView.findViewById(R.id.btnDrawing);

        Button btnCancel = (Button) menuView.findViewById(R.id.btnCancel);

        // 设置监听
        btnCamera.setOnClickListener(clickListener);
        btnDCIM.setOnClickListener(clickListener);
        btnFile.setOnClickListener(clickListener);
        btnAudio.setOnClickListener(clickListener);
        btnVideo.setOnClickListener(clickListener);
        btnRecordScreen.setOnClickListener(clickListener);
        btnDCIM.setOnClickListener(clickListener);
        btnDrawing.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);

        // 显示控制
        if (!cameraStatus) {
            // Disabled sources are set to GONE, so they take no space and the rest close up; e.g.
            // with only addCamera and addFile, the menu shows camera, file and cancel.
            btnCamera.setVisibility(View.GONE);
        }
        if (!dcimStatus) {
            btnDCIM.setVisibility(View.GONE);
        }

        if (!fileStatus) {
            btnFile.setVisibility(View.GONE);
        }
        if (!audioStatus) {
            btnAudio.setVisibility(View.GONE);
        }
        if (!videoStatus) {
            btnVideo.setVisibility(View.GONE);
        }
        if (!recordScreenStatus) {
            btnRecordScreen.setVisibility(View.GONE);
        }
        if (!drawingStatus){
            btnDrawing.setVisibility(View.GONE);
        }
    }

    /**
     * With Gravity.NO_GRAVITY, the x and y values are counted from the top-left of the screen, so
     * the popup is placed 100 px above the view's screen position.
     */
    public void showPopwindow(View v) {
        // Example: a view whose top-left is at screen (40, 900) places the window's top-left at
        // (40, 800).
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        if (popupWindow != null) {
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - 100);
        }
    }

    public void showPopwindowBottom(View v) {
        if (popupWindow != null) {
            // INPUT_METHOD_NOT_NEEDED keeps the window from being laid out around the soft
            // keyboard, so it stays at the bottom edge even while the keyboard is up.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            // Bottom gravity with zero offsets puts the full-width window flush with the bottom
            // edge; the view only supplies the window token.
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Counts enabled sources, from 0 to 7; initView treats 0 as nothing to show and builds no
     * window.
     */
    private int getShowCount() {
        int count = 0;
        if (cameraStatus) count++;
        if (dcimStatus) count++;
        if (fileStatus) count++;
        if (audioStatus) count++;
        if (videoStatus) count++;
        if (recordScreenStatus) count++;
        if (drawingStatus) count++;
        return count;
    }

    /**
     * Does nothing when the window was never built or is already hidden.
     */
    public void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * For the host to call from its own permission callback with the request code it used: a match
     * on cameraReqCode relaunches the camera intent, a match on audioReqCode relaunches
     * Mp3RecordActivity, and any other code does nothing. It receives only the code, so any check
     * that the permission was granted happens in the host first. Camera is tested first, so with
     * both codes left at 0 a code of 0 opens the camera; e.g. addCamera(path, 10) with
     * addAudio(20) sends 20 to the audio branch.
     */
    public void onRequestPermissionsResult(int requestCode) {
        if (requestCode == cameraReqCode) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraFile != null && !cameraFile.isEmpty()) {
                File file = new File(cameraFile);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".myProvider", file));
                }
            }
            if (type == TYPE_ACTIVITY && activity != null) {
                activity.startActivityForResult(cameraIntent, cameraReqCode);
            } else if (type == TYPE_FRAGMENT && fragment != null) {
                fragment.startActivityForResult(cameraIntent, cameraReqCode);
            }

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (requestCode == audioReqCode) {
            if (type == TYPE_ACTIVITY && activity != null) {
                Intent audioIntent = new Intent(activity, Mp3RecordActivity.class);
                activity.startActivityForResult(audioIntent, audioReqCode);
            } else if (type == TYPE_FRAGMENT && fragment != null) {
                Intent audioIntent = new Intent(fragment.getContext(), Mp3RecordActivity.class);
                fragment.startActivityForResult(audioIntent, audioReqCode);
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Collects settings into one AttachmentPopWindow created up front; each add method enables one
     * source and records its request code, and create() builds the menu from whatever was added by
     * then.
     */
    public static class Builder {

        private AttachmentPopWindow popWindow = new AttachmentPopWindow();

        /**
         * Activity mode: the activity is both result host and permission owner, and its
         * application context is kept for FileProvider.
         */
        public Builder(Activity activity, View view) {
            this.popWindow.type = TYPE_ACTIVITY;
            this.popWindow.activity = activity;
            this.popWindow.context = activity.getApplicationContext();
            this.popWindow.view = view;
            this.popWindow.viewID = view.getId();
        }

        /**
         * Fragment mode: results return to the fragment while permissions go through its activity.
         * getActivity() is dereferenced here, so the fragment must already be attached.
         */
        public Builder(Fragment fragment, LayoutInflater inflater, View view) {
            this.popWindow.type = TYPE_FRAGMENT;
            this.popWindow.fragment = fragment;
            this.popWindow.activity = fragment.getActivity();
            this.popWindow.inflater = inflater;
            this.popWindow.context = fragment.getActivity().getApplicationContext();
            this.popWindow.view = view;
            this.popWindow.viewID = view.getId();
        }

        /**
         * Runs initView on the shared instance; if no source was added, the returned object has no
         * window and its show methods do nothing. Calling create() again rebuilds the PopupWindow
         * on the same instance.
         */
        public AttachmentPopWindow create() {
            if (this.popWindow == null) {
                this.popWindow = new AttachmentPopWindow();
            }
            this.popWindow.initView();
            return this.popWindow;
        }

        /**
         * filePath may be null or empty, in which case the camera intent gets no EXTRA_OUTPUT;
         * reqCode is also the code onRequestPermissionsResult matches to relaunch the camera.
         */
        public Builder addCamera(String filePath, int reqCode) {
            this.popWindow.cameraStatus = true;
            this.popWindow.cameraReqCode = reqCode;
            this.popWindow.cameraFile = filePath;
            return this;
        }

        public Builder addDcim(int reqCode) {
            this.popWindow.dcimStatus = true;
            this.popWindow.dcimReqCode = reqCode;
            return this;
        }

        public Builder addFile(int reqCode) {
            this.popWindow.fileStatus = true;
            this.popWindow.fileReqCode = reqCode;
            return this;
        }

        /**
         * reqCode is also the code onRequestPermissionsResult matches to relaunch
         * Mp3RecordActivity.
         */
        public Builder addAudio(int reqCode) {
            this.popWindow.audioStatus = true;
            this.popWindow.audioReqCode = reqCode;
            return this;
        }

        public Builder addVideo(int reqCode) {
            this.popWindow.videoStatus = true;
            this.popWindow.videoReqCode = reqCode;
            return this;
        }

        public Builder addRecordScreen(int reqCode) {
            this.popWindow.recordScreenStatus = true;
            this.popWindow.recordScreenReqCode = reqCode;
            return this;
        }

        /**
         * Drawing needs no permission, so this code is used only when launching DrawingActivity
         * from the click listener.
         */
        public Builder addDrawing(int reqCode) {
            this.popWindow.drawingStatus = true;
            this.popWindow.drawingReqCode = reqCode;
            return this;
        }
    }


}
