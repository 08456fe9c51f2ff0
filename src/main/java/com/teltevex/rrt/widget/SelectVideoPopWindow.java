/*
 * Offers a bottom-sheet style popup of up to five media sources (photo capture, image picker,
 * video file picker, audio recorder, video recorder) for an Activity or Fragment host. A Builder
 * records the host and which rows to enable, each with its own request code. create() then builds
 * the PopupWindow once in initView. Tapping a row closes the popup, asks for the needed runtime
 * permissions, and launches the matching screen through the host's startActivityForResult, so
 * results arrive in the host's onActivityResult under that row's code. The host calls
 * showPopwindow or showPopwindowBottom to display it, and may pass permission results to
 * onRequestPermissionsResult to relaunch the camera or recorder.
 */
package com.teltevex.rrt.widget;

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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.ixdevo.homework.utils.AudioRecordActivity;
import cn.ixdevo.homework.utils.Mp3RecordActivity;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.teltevex.rrt.R;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Holds both the settings written by Builder and the PopupWindow built from them; each Builder
 * fills exactly one instance.
 */
public class SelectVideoPopWindow {
    private static final int TYPE_FRAGMENT = 1;         // 展示位置为Fragment
    private static final int TYPE_ACTIVITY = 2;         // 展示位置为Activity
    private Logger logger = Logger.getLogger();
    /**
     * Set to TYPE_ACTIVITY or TYPE_FRAGMENT by the Builder constructor. Picks the inflater and the
     * host whose startActivityForResult is used, which decides whose onActivityResult receives the
     * result.
     */
    private int type = 0;       // 弹窗的展示类型
    /**
     * Filled for Fragment hosts too, from fragment.getActivity(), because every permission request
     * and permission dialog goes through the Activity.
     */
    private Activity activity = null;                   // 传入的Activity上下文
    private Fragment fragment = null;                   // 传入的Fragment上下文
    private LayoutInflater inflater = null;
    /**
     * Application context of the host, used to load the cancel animation and to build FileProvider
     * URIs.
     */
    private Context context = null;                       // 通用上下文
    private View view = null;                           // 弹窗的展开控件
    private int viewID = 0;                             // 弹窗的展开控件ID
    private DismissInterface dismissInterface;      // 弹窗关闭接口回调
    private PopupWindow popupWindow = null;             // 弹出窗口
    /**
     * Each flag enables one row; rows whose flag is false are set to GONE at the end of initView.
     */
    private Boolean cameraStatus = false;               // 是否展示拍照
    private Boolean dcimStatus = false;                 // 是否展示相册
    private Boolean fileStatus = false;                 // 是否展示文件选择
    private Boolean audioStatus = false;                // 是否展示录音
    private Boolean videoStatus = false;                // 是否展示录制视频
    /**
     * Each code stays 0 unless the matching Builder add method sets it; launched screens report
     * back with these codes.
     */
    private int cameraReqCode = 0;                      // 请求Code
    private int dcimReqCode = 0;
    private int fileReqCode = 0;
    private int audioReqCode = 0;
    private int videoReqCode = 0;
    /**
     * Target path for the captured photo; when null or empty, no EXTRA_OUTPUT is attached to the
     * camera intent.
     */
    private String cameraFile = null;                   // 文件路径
    private Animation rotateAnimation;

    /**
     * Private so that instances are only made through Builder.
     */
    private SelectVideoPopWindow() {

    }

    /**
     * Builds the popup from select_video_pop and wires one click listener per row. With no row
     * enabled, or an unknown type, it logs and returns early, leaving popupWindow null, so the
     * show and dismiss methods then do nothing.
     */
    public void initView() {
        if (getShowCount() == 0) {
            logger.e("没有需要显示的数据");
            return;
        }
        View contentView = null;
        if (type == TYPE_ACTIVITY) {
            contentView = activity.getLayoutInflater().inflate(R.layout.select_video_pop, null, false);
        } else if (type == TYPE_FRAGMENT) {
            contentView = inflater.inflate(R.layout.select_video_pop, null, false);
        } else {
            logger.e("错误数据");
            return;
        }

        // Full screen width, content height, and focusable (fourth argument true).
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // Runs on every dismissal, including those caused by tapping a row, so the host hears
        // about both cancel and selection.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissInterface.windowDismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.AnimBottom);//设置popupWindow进出动画
        // Semi-transparent black (alpha 0xb0) behind the popup content.
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(colorDrawable);

        LinearLayout llTakePhoto = (LinearLayout) contentView.findViewById(R.id.ll_take_photo);
        LinearLayout llPhotoGallery = (LinearLayout) contentView.findViewById(R.id.ll_photo_gallery);
        LinearLayout llLocalFile = (LinearLayout) contentView.findViewById(R.id.ll_local_file);
        LinearLayout llSoundRecording = (LinearLayout) contentView.findViewById(R.id.ll_sound_recording);
        LinearLayout llVideoRecording = (LinearLayout) contentView.findViewById(R.id.ll_video_recording);
        LinearLayout llCancel = (LinearLayout) contentView.findViewById(R.id.ll_cancel);

        // The cancel row plays rotate_anim once and is left turned 90 degrees.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        llCancel.startAnimation(rotateAnimation);
        llCancel.setRotation(90);

        //拍照
        llTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the permission request, so the permission prompt and
                // the launched screen appear over the host.
                if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
                RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            Intent intent = null;
                                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // Without a path the camera app is given no output
                                            // location. Under the standard ACTION_IMAGE_CAPTURE
                                            // contract it then returns only a small bitmap in the
                                            // result data.
                                            if (cameraFile != null && !cameraFile.isEmpty()) {
                                                File file = new File(cameraFile);
                                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                                                    Uri uri = Uri.fromFile(file);
                                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                                } else {
                                                    Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".myProvider", file);
                                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                                }
                                            }
                                            // If neither host branch matches, no screen is
                                            // launched and the request code is never used.
                                            if (type == TYPE_ACTIVITY && activity != null) {
                                                activity.startActivityForResult(intent, cameraReqCode);
                                            } else if (type == TYPE_FRAGMENT && fragment != null) {
                                                fragment.startActivityForResult(intent, cameraReqCode);
                                            }
                                        } else {
                                            PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        }
                                    }
                                });
            }
        });

        //相册
        llPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The READ_EXTERNAL_STORAGE permission only exists from API 16. Older devices skip
                // the permission request, launch the picker directly, and close the popup
                // afterwards.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
                    RxPermissions.getInstance(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                           @Override
                                           public void call(Boolean granted) {
                                               if (granted) {
                                                   Intent intent = null;
                                                   intent = new Intent(
                                                           Intent.ACTION_GET_CONTENT);
                                                   // Limits ACTION_GET_CONTENT to images; the chosen
                                                   // item comes back under dcimReqCode.
                                                   intent.setType("image/*");
                                                   if (type == TYPE_ACTIVITY && activity != null) {
                                                       activity.startActivityForResult(
                                                               intent, dcimReqCode);
                                                   } else if (type == TYPE_FRAGMENT && fragment != null) {
                                                       fragment.startActivityForResult(
                                                               intent, dcimReqCode);
                                                   }
                                               } else {
                                                   PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                                               }
                                           }
                                       }
                            );
                } else {
                    Intent intent = null;
                    intent = new Intent(
                            Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    if (type == TYPE_ACTIVITY && activity != null) {
                        activity.startActivityForResult(
                                intent, dcimReqCode);
                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                        fragment.startActivityForResult(
                                intent, dcimReqCode);
                    }
                    if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
                }
            }
        });

        //选择本地文件
        llLocalFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
                RxPermissions.getInstance(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    (type == TYPE_FRAGMENT ? PictureSelector.create(fragment) : PictureSelector.create(activity))
                                            .openGallery(PictureMimeType.ofVideo())
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .previewVideo(true)// 是否可预览视频
                                            .compress(true)// 是否压缩
                                            .isCamera(false)// 是否显示拍照按钮
                                            .videoMaxSecond(301)// 显示多少秒以内的视频or音频也可适用
                                            .maxSelectNum(1)// 最大图片选择数量
                                            .recordVideoSecond(301)//视频秒数录制
                                            .forResult(fileReqCode);//结果回调onActivityResult code
                                } else {
                                    PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        });
            }
        });

        //录音
        llSoundRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
                RxPermissions.getInstance(activity).request(Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    // Activity hosts open Mp3RecordActivity, Fragment hosts open
                                    // AudioRecordActivity; both report under audioReqCode.
                                    if (type == TYPE_ACTIVITY && activity != null) {
                                        Intent intent = new Intent(activity, Mp3RecordActivity.class);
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
            }
        });

        //录像
        llVideoRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
                RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                    // Per MediaStore, quality 1 means high quality, and the
                                    // duration limit is in seconds, so recording stops at 300 s.
                                    // The file picker above accepts up to 301 s.
                                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300);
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
            }
        });

        //取消
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
            }
        });

        // Rows are hidden only after their listeners are attached; hidden rows keep listeners but
        // cannot be tapped.
        if (!cameraStatus) llTakePhoto.setVisibility(View.GONE);
        if (!dcimStatus) llPhotoGallery.setVisibility(View.GONE);
        if (!fileStatus) llLocalFile.setVisibility(View.GONE);
        if (!audioStatus) llSoundRecording.setVisibility(View.GONE);
        if (!videoStatus) llVideoRecording.setVisibility(View.GONE);
    }

    /**
     * 在指定控件中间展示
     */
    public void showPopwindow(View view) {
        // With Gravity.CENTER the x and y arguments are offsets from the screen centre. For
        // example, an anchor at (40, 600) moves the popup 40 px right and 500 px down from centre.
        // Does nothing if initView returned early.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (popupWindow != null)
            popupWindow.showAtLocation(view, Gravity.CENTER, location[0], location[1] - 100);
    }

    /**
     * 在指定控件底部展示
     */
    public void showPopwindowBottom(View view) {
        if (popupWindow != null) {
            // INPUT_METHOD_NOT_NEEDED lets the popup lay out without regard to the soft keyboard,
            // then pins it to the bottom edge at full width.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 获取数量
     */
    private int getShowCount() {
        // Counts the enabled rows, giving 0 to 5; initView treats 0 as nothing to show.
        int count = 0;
        if (cameraStatus) count = count + 1;
        if (dcimStatus) count = count + 1;
        if (fileStatus) count = count + 1;
        if (audioStatus) count = count + 1;
        if (videoStatus) count = count + 1;
        return count;
    }

    /**
     * Dismissing here also fires the OnDismissListener, so windowDismiss is called.
     */
    public void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The host passes the request code of a granted permission here. A camera or audio match
     * launches that screen directly, with no permission request of its own, then closes the popup.
     * Camera is checked first, and unset codes are 0, so a code of 0 takes the camera branch. Any
     * other code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode) {
        // 调用系统相机
        if (requestCode == cameraReqCode) {
            Intent intent = null;
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraFile != null && !cameraFile.isEmpty()) {
                File file = new File(cameraFile);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    Uri uri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".myProvider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            }
            if (type == TYPE_ACTIVITY && activity != null) {
                activity.startActivityForResult(intent, cameraReqCode);
            } else if (type == TYPE_FRAGMENT && fragment != null) {
                fragment.startActivityForResult(intent, cameraReqCode);
            }
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        } else if (requestCode == audioReqCode) {
            if (type == TYPE_ACTIVITY && activity != null) {
                Intent intent = new Intent(activity, Mp3RecordActivity.class);
                activity.startActivityForResult(intent, audioReqCode);
            } else if (type == TYPE_FRAGMENT && fragment != null) {
                Intent intent = new Intent(fragment.getContext(), AudioRecordActivity.class);
                fragment.startActivityForResult(intent, audioReqCode);
            }
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        }

    }

    /**
     * Called from the popup's dismiss listener each time the window closes.
     */
    public interface DismissInterface {
        void windowDismiss();
    }

    /**
     * Constructors record the host, add methods enable rows, and create() builds the popup. All
     * add calls must come before create(), because initView reads the flags only once when it
     * builds the window.
     */
    public static class Builder {
        private SelectVideoPopWindow popWindow = new SelectVideoPopWindow();

        /**
         * Activity来源
         */
        public Builder(Activity activity, View view, DismissInterface dismissInterface) {
            popWindow.type = TYPE_ACTIVITY;
            popWindow.activity = activity;
            // The application context is stored rather than the Activity, so loading the animation
            // and resolving the FileProvider authority do not depend on the Activity.
            popWindow.context = activity.getApplicationContext();
            popWindow.view = view;
            popWindow.viewID = view.getId();
            popWindow.dismissInterface = dismissInterface;
        }

        /**
         * Fragment来源
         */
        public Builder(Fragment fragment, LayoutInflater inflater, View view, DismissInterface dismissInterface) {
            popWindow.type = TYPE_FRAGMENT;
            popWindow.fragment = fragment;
            // The fragment must already be attached: getActivity() is dereferenced on the next
            // lines and is the target of every permission request.
            popWindow.activity = fragment.getActivity();
            popWindow.inflater = inflater;
            popWindow.context = fragment.getActivity().getApplicationContext();
            popWindow.view = view;
            popWindow.viewID = view.getId();
            popWindow.dismissInterface = dismissInterface;
        }

        /**
         * 创建对象
         */
        public SelectVideoPopWindow create() {
            // popWindow is assigned when the Builder is constructed, so create() works on that
            // same instance; calling it twice runs initView again and replaces popupWindow.
            if (popWindow == null) popWindow = new SelectVideoPopWindow();
            popWindow.initView();
            return popWindow;
        }

        /**
         * Enables the camera row with its code and output path; calling it again overwrites both.
         * Each add method returns the same Builder for chaining.
         */
        public Builder addCamera(String filePath, int requestCode) {
            popWindow.cameraStatus = true;
            popWindow.cameraReqCode = requestCode;
            popWindow.cameraFile = filePath;
            return Builder.this;
        }

        public Builder addDcim(int requestCode) {
            popWindow.dcimStatus = true;
            popWindow.dcimReqCode = requestCode;
            return Builder.this;
        }

        public Builder addFile(int requestCode) {
            popWindow.fileStatus = true;
            popWindow.fileReqCode = requestCode;
            return Builder.this;
        }

        public Builder addAudio(int requestCode) {
            popWindow.audioStatus = true;
            popWindow.audioReqCode = requestCode;
            return Builder.this;
        }

        public Builder addVideo(int requestCode) {
            popWindow.videoStatus = true;
            popWindow.videoReqCode = requestCode;
            return Builder.this;
        }
    }
}
