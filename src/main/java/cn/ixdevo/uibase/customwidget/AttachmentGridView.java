/*
 * Shows a grid of attachments that opens with an add tile, and queues each file given to
 * addAttachment for upload one at a time. Files go into uploadList, a queue whose head is the file
 * being sent. doUpload checks storage read permission, then upload sends the head through
 * UploadManager. Each success or failure callback removes the head and calls doUpload again, so
 * the queue drains in order. Upload state lives in the adapter and is keyed by attachment id:
 * progress, a flag, and the server's file data on success. Item taps retry failed files, open
 * uploaded ones, or go to an OnAgvItemClickListener when one is set.
 */
package cn.ixdevo.uibase.customwidget;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.R;
import cn.ixdevo.uibase.customwidget.attachmentgv.Attachment;
import cn.ixdevo.uibase.customwidget.attachmentgv.AttachmentRvAdapter;
import cn.ixdevo.uibase.customwidget.attachmentgv.FullyGridLayoutManager;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Describe : 添加附件选择View
 */

public class AttachmentGridView extends RelativeLayout {
    /**
     * Log tag, also used as a prefix in the Logger messages below.
     */
    private final String TAG = "wdedu";
    //上传、下载文件地址
    private String uploadServicePath;
    /**
     * Prefix put before a relative attachment address when an uploaded file is opened outside ToC
     * mode; stays empty until setDownloadAddress is called.
     */
    private String mDownloadAddress = "";
    /**
     * Backing list given to the adapter in initView; it starts with the add tile, so that tile
     * sits at position 0.
     */
    private List<Attachment> attachmentList = new ArrayList<>();
    private RecyclerView rv_attachment;
    private AttachmentRvAdapter mAttachmentRvAdapter;
    /**
     * Upload queue: index 0 is the file being sent and later entries wait. An upload starts only
     * when adding makes the size 1, and each success or failure callback removes index 0 before
     * calling doUpload for the next file.
     */
    private List<Attachment> uploadList = new LinkedList<>();
    /**
     * Set together with the upload path. When true, the upload URL gets a file-type suffix,
     * results are read from the response's top-level fields, and stored addresses are opened as
     * given.
     */
    private boolean isToC;
    /**
     * Most recently created attachment: the add tile after initView, then each file from
     * addAttachment.
     */
    private Attachment attachment;
    /**
     * Value returned by UploadManager for the latest upload request.
     */
    private String uuid = "";//UUid
    private OnCustomListener onCustomListener;
    /**
     * Optional; when set, each tap on an item other than the add tile goes to it instead of the
     * default retry or open handling.
     */
    private OnAgvItemClickListener onAgvItemClickListener = null;
    /**
     * Description: 自定义监听回调，以及返回item点击事件
     */
    public interface OnCustomListener {
        /**
         * Called when the adapter reports a delete, before the deleted entry is dropped from the
         * upload queue.
         */
        void onDelete(Attachment attachment);

        /**
         * Called when the add tile is tapped while delete icons are shown.
         */
        void onAddClick();
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    public interface OnAgvItemClickListener {
        /**
         * Receives the tapped position as tag, together with the adapter's item at that position.
         */
        void onItemClick(int tag,Attachment attachment);
    }

    public void setOnAgvItemClickListener(OnAgvItemClickListener onAgvItemClickListener) {
        this.onAgvItemClickListener = onAgvItemClickListener;
    }

    /**
     * Receives delete and tap events from the adapter and applies them to the listeners and the
     * upload queue.
     */
    private AttachmentRvAdapter.AttachmentCallback attachmentCallback = new AttachmentRvAdapter.AttachmentCallback() {
        @Override
        public void onDelete(Attachment attachment) {
            //删除监听的事件
            if (AttachmentGridView.this.onCustomListener != null) {
                onCustomListener.onDelete(attachment);
            } else {
                Logger.getLogger().e("wdedu" + "onCustomListener为null，请实现onCustomListener监听事件");
            }
            //清空上传数据里面对应的待上传数据
            for (Attachment attach : uploadList) {
                // The head is the one being uploaded; its upload callback removes it from the queue.
                if (attach != uploadList.get(0) && attach.getId().equals(attachment.getId())) {
                    Log.d(TAG, "删除的文件地址：" + attach.getFilePath());
                    // Removing the head here would make its pending callback's remove(0) drop the
                    // next waiting file instead, so only waiting entries are matched, by id with
                    // equals. The loop body runs only when the queue has an element, so get(0) has
                    // one to return.
                    uploadList.remove(attach);
                    // Stopping right after the removal keeps the for-each from advancing over a
                    // modified list, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }

        @Override
        public void onItemClick(int position) {

            // Position 0 is the add tile only while that tile is shown; with it hidden, position 0
            // is an ordinary attachment and falls to the else branch.
            if (position == 0 && isShowAddIcon) {
                //点击的是+号
                if (onCustomListener != null) {
                    // Adding is allowed only in edit mode, which is when the adapter shows delete
                    // icons.
                    if (mAttachmentRvAdapter.isShowDelIcon()) {
                        onCustomListener.onAddClick();
                    } else {
                        Logger.getLogger().e(TAG + "——当前没有显示删除图标，不可以进行添加附件操作");
                    }
                } else {
                    Logger.getLogger().e("wdedu" + "onCustomListener为null，请实现onCustomListener监听事件");
                }
            } else {
                //item上传成功和上传失败处理
                Attachment attachment = mAttachmentRvAdapter.getItem(position);
                // With no custom item listener, the tap is handled here according to the item's
                // upload flag.
                if (AttachmentGridView.this.onAgvItemClickListener == null) {
                    Logger.getLogger().d(TAG + "——onAgvItemClickListener为空，使用默认实现，上传失败的继续上传，上传成功的打开");
                    if (attachment != null) {
                        // Flag 0 marks a failed upload, 1 one in progress (set when an upload
                        // starts) and 2 a finished one; the default handling ignores taps on flag
                        // 1.
                        if (attachment.getUploadFlag() == 0) {
                            //上传失败，重新上传
                            if (uploadList != null) {
                                // A retry drops any entries still waiting behind the head being
                                // uploaded; the retry then waits for that upload to finish.
                                if (uploadList.size() > 1) {
                                    uploadList.subList(1, uploadList.size()).clear();
                                }
                            } else {
                                uploadList = new ArrayList<>();
                            }
                            Log.e(TAG, "图片地址：" + attachment.getFilePath());
                            //构建待上传数据
                            uploadList.add(attachment);
                            //执行上传操作
                            if (uploadList.size() == 1) {
                                // For example, with A in flight and B and C waiting, a retry of D
                                // leaves [A, D], and D is sent from A's callback. With an empty
                                // queue it becomes [D] and starts here.
                                doUpload();
                            }
                        } else if (attachment.getUploadFlag() == 2) {
                            //上传成功，打开附件
                            String url = "";
                            // A local copy that still exists is opened instead of the stored
                            // address.
                            if (!TextUtils.isEmpty(attachment.getFilePath()) && new File(attachment.getFilePath()).exists()) {
                                url = attachment.getFilePath();
                            } else {
                                url = attachment.getAttachmentAddr();
                                // Outside ToC mode, an address not starting with http is treated
                                // as relative: for files/1.pdf the opened URL is the download
                                // address followed by files/1.pdf.
                                if (!isToC && !url.startsWith("http")) {
                                    url = mDownloadAddress + url;
                                }
                            }
                            // The waiting view is shown when opening starts and dismissed on
                            // success or failure; a failure also shows a toast.
                            AttachmentUtil.getInstance().openAttachment(getContext(), new AFCallback<String>() {
                                @Override
                                public void onStart(String url) {
                                    try {
                                        // Any exception from showing the waiting view is printed
                                        // and does not stop the open.
                                        WaitingViewManager.getInstance().show(getContext());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onProcess(int progress) {

                                }

                                @Override
                                public void onSuccess(String filePath) {
                                    WaitingViewManager.getInstance().dismiss();
                                }

                                @Override
                                public void onFailed(String error) {
                                    Logger.getLogger().e("--->onFailed："+error);
                                    WaitingViewManager.getInstance().dismiss();
                                    AFNotify.Toast(getContext(), getContext().getString(R.string.view_file_exception), Toast.LENGTH_SHORT);
                                }
                            }, url);
                        }
                    } else {
                        Logger.getLogger().e(TAG + "——attachment为空");
                    }
                }else {
                    Logger.getLogger().d(TAG + "——onAgvItemClickListener不为空，item" +
                            "Click事件传递给调用者实现");
                    // The caller then handles every tap on an item other than the add tile,
                    // including retries and opening.
                    AttachmentGridView.this.onAgvItemClickListener.onItemClick(position,attachment);
                }
            }

        }
    };


    public AttachmentGridView(Context context) {
        super(context);
        // Each constructor ends in initView, so the adapter and the add tile exist before any
        // public method runs.
        initView();
    }

    public AttachmentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AttachmentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * upload reads both values each time a file is sent, so a later call affects only files sent
     * after it. isToC also changes how results are parsed and how addresses are opened.
     */
    public void setUploadServicePath(String uploadServicePath, boolean isToC) {
        this.isToC = isToC;
        this.uploadServicePath = uploadServicePath;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.mDownloadAddress = downloadAddress;
    }

    /**
     * Sets up the RecyclerView with a FullyGridLayoutManager created with 8. It turns off change
     * animations so item changes redraw without the default cross-fade, and seeds the list with
     * the add tile before creating the adapter.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.gridview_attachment, this);
        rv_attachment = (RecyclerView) findViewById(R.id.cgv_attachment);
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 8);
        rv_attachment.setLayoutManager(manager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        rv_attachment.setItemAnimator(animator);

        // The add tile is created first so it takes position 0, which onItemClick relies on.
        attachment = new Attachment("add", 2, 100, String.valueOf(System.currentTimeMillis()));
        attachmentList.add(attachment);
        mAttachmentRvAdapter = new AttachmentRvAdapter(getContext(), attachmentList, attachmentCallback);
        rv_attachment.setAdapter(mAttachmentRvAdapter);
    }

    /**
     * Describe :添加一个附件
     */
    public void addAttachment(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            attachment = new Attachment(filePath, 0, 0, String.valueOf(System.currentTimeMillis()));
            // The name is everything after the last slash: /sdcard/DCIM/a.jpg gives a.jpg, and a
            // path with no slash is used whole because lastIndexOf returns -1.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            attachment.setFileName(fileName);
            mAttachmentRvAdapter.add(attachment);
            //自动上传
            uploadList.add(attachment);
            // Size 1 means the queue was empty, so this file starts now; otherwise it waits for
            // the callbacks of the files ahead of it.
            if (uploadList.size() == 1)
                doUpload();
            else {
                Log.e(TAG, "有正在上传的任务");
            }
        } else {
            Log.e(TAG, "filePath为空");
        }
    }

    /**
     * Describe :添加多个附件，List<Attachment>
     */
    public void addAttachmentList(List<Attachment> attachmentList) {
        if (mAttachmentRvAdapter != null) {
            // Items added here go only to the adapter and are not queued for upload.
            mAttachmentRvAdapter.add(attachmentList);
        } else {
            Logger.getLogger().e(TAG + "——mAttachmentGvAdapter为空");
        }
    }

    private boolean isShowAddIcon = true;

    /**
     * Describe :设置是否显示底部添加Icon
     */
    public void setIsShowAddIcon(boolean show) {
        // Kept here as well, because onItemClick uses it to decide whether position 0 is the add
        // tile.
        this.isShowAddIcon = show;
        if (mAttachmentRvAdapter != null) {
            mAttachmentRvAdapter.setIsShowAddIcon(show);
        } else {
            Logger.getLogger().e(TAG + "——mAttachmentGvAdapter为空");
        }
    }

    public void setThemeType(int themeType) {
        if (mAttachmentRvAdapter != null) {
            mAttachmentRvAdapter.setThemeType(themeType);
        } else {
            Logger.getLogger().e(TAG + "——mAttachmentGvAdapter为空");
        }
    }

    /**
     * Describe :设置是否显示文件名
     */
    public void setIsShowName(boolean show) {

        if (mAttachmentRvAdapter != null) {
            mAttachmentRvAdapter.setShowName(show);
        } else {
            Logger.getLogger().e(TAG + "——mAttachmentGvAdapter为空");
        }
    }

    /**
     * Describe :获取该组件的所有附件数据
     */
    @Nullable
    public List<Attachment> getAllAttachments() {
        if (mAttachmentRvAdapter != null) {
            // Returns whatever list the adapter reports; null comes back only when there is no
            // adapter.
            return mAttachmentRvAdapter.getAttachmentList();
        } else {
            return null;
        }
    }

    public void setDelIconVisibility(boolean isShow) {
        if (mAttachmentRvAdapter != null) {
            // Delete icons also gate the add tile, because onItemClick forwards add taps only
            // while they are shown.
            mAttachmentRvAdapter.setShowDelIcon(isShow);
        } else {
            Log.e(TAG, "mAttachmentGvAdapter为空");
        }
    }

    private void upload() {
        // With no upload path set, the path comes from the Environment preferences and is stored
        // in the field, and this upload goes to uploadFile. Once a non-empty path is stored, later
        // calls take the branch below.
        if (uploadServicePath == null || uploadServicePath.isEmpty()) {
            uploadServicePath = SPStore.getString(getContext(), "Environment", "UPLOAD_FILE");
            uploadFile();
        } else {
            if (uploadList != null && uploadList.size() > 0) {
                final Attachment doUploadAttach = uploadList.get(0);
                // In ToC mode the URL is the path followed by *. and the extension FileUtil
                // reports for the file; otherwise the path is used as is.
                String uploadUrl = isToC ? (uploadServicePath + "*." + FileUtil.getFileExtension(doUploadAttach.getFilePath())) : uploadServicePath;
                uuid = UploadManager.getInstance().upload(
                        uploadUrl,
                        doUploadAttach.getFilePath(), new AFCallback<UploadResultEntity>() {

                            // Highest progress seen for this upload; each upload gets its own
                            // callback object, so each starts from 0.
                            private int preProcess = 0;

                            @Override
                            public void onStart(String uuid) {
                                // The adapter finds the item by attachment id, so later progress
                                // and result updates do not depend on its position.
                                mAttachmentRvAdapter.setAttachmentUUid(doUploadAttach.getId(), uuid);
                                mAttachmentRvAdapter.setUploadFlag(doUploadAttach.getId(), 1);
                                Log.d(TAG, "开始上传文件，文件地址：" + doUploadAttach.getFilePath());
                            }

                            @Override
                            public void onProcess(int process) {
                                // Only rising values are taken, and anything at or above 100 is
                                // held at 99, so 100 appears only after the server confirms
                                // success. For example, 40, 40, 100 shows 40 and then 99.
                                if (process > preProcess) {
                                    preProcess = process;
                                    Log.d(TAG, "上传进度：" + preProcess);
                                    //上传成功前进度最多显示99
                                    if (preProcess >= 100) {
                                        preProcess = 99;
                                    }
                                    // The adapter update is posted to the Android main thread
                                    // through RxJava's main-thread scheduler.
                                    Observable
                                            .just(preProcess)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    mAttachmentRvAdapter.updateProgress(doUploadAttach.getId(), preProcess);
                                                }
                                            });

                                }
                            }

                            @Override
                            public void onSuccess(UploadResultEntity aFEntity) {
                                // A null response, or one without the success flag, is handled
                                // like onFailed: flag 0, a toast, and the queue moves on.
                                if (aFEntity != null && aFEntity.getSuccessFlg()) {
                                    //上传成功
                                    Observable
                                            .just(preProcess)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    mAttachmentRvAdapter.updateProgress(doUploadAttach.getId(), 100);

                                                }
                                            });


                                    // ToC responses carry the file data at the top level. Others
                                    // carry it in the first entry of the message list; an empty
                                    // list is only logged and the item gets no file data.
                                    if (isToC) {
                                        mAttachmentRvAdapter.setAttachmentParam(doUploadAttach.getId(),
                                                aFEntity.getImgAddr(),
                                                aFEntity.getFileSize(),
                                                aFEntity.getFileName(),
                                                aFEntity.getFileExtName());
                                    } else {
                                        if (aFEntity.getMsgObj() != null && aFEntity.getMsgObj().size() > 0) {
                                            UploadResultEntity.MsgObj msgObj = aFEntity.getMsgObj().get(0);
                                            mAttachmentRvAdapter.setAttachmentParam(doUploadAttach.getId(),
                                                    msgObj.getFileId(),
                                                    msgObj.getFileSize(),
                                                    msgObj.getFileName(),
                                                    msgObj.getFileExtName());
                                        } else {
                                            Logger.getLogger().e("wdedu" + "——msgObjList为空");
                                        }

                                    }

                                    showToast(R.string.upload_success);
                                    if (uploadList != null && uploadList.size() > 0) {
                                        // Removing the head before doUpload makes the next waiting
                                        // file index 0; with an empty queue, the next doUpload
                                        // just logs that nothing is left.
                                        uploadList.remove(0);
                                    }
                                    doUpload();
                                } else {
                                    //上传失败
                                    mAttachmentRvAdapter.setUploadFlag(doUploadAttach.getId(), 0);
                                    showToast(R.string.uploadFailOfPhono_PleaseTryAgain);
                                    if (uploadList != null && uploadList.size() > 0) {
                                        uploadList.remove(0);
                                    }
                                    doUpload();
                                }
                            }

                            @Override
                            public void onFailed(String error) {
                                // A failure marks the item 0, so a tap will retry it, and still
                                // moves the queue on to the next file.
                                mAttachmentRvAdapter.setUploadFlag(doUploadAttach.getId(), 0);
                                showToast(R.string.uploadFailOfPhono_PleaseTryAgain);
                                if (uploadList != null && uploadList.size() > 0) {
                                    uploadList.remove(0);
                                }
                                doUpload();
                            }
                        });
            } else {
                Log.e(TAG, "没有要上传的文件了");
            }
        }
    }

    private void doUpload() {
        // From Jelly Bean on, READ_EXTERNAL_STORAGE is requested first and upload runs on the main
        // thread once it is granted. A refusal shows the permission dialog and leaves the queue as
        // it is, so the head is not sent. Older versions upload directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            RxPermissions.getInstance(getContext())
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                upload();
                            } else {
                                PermissionDialogUtil.showPermissionDialog(getContext(),
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
        } else {
            upload();
        }

    }

    //上传文件
    private void uploadFile() {
        // Uses the preference path as read, without the ToC suffix, and does nothing when that
        // path is empty or the queue has no head.
        if (!TextUtils.isEmpty(uploadServicePath) && uploadList != null && uploadList.size() > 0) {
            final Attachment doUploadAttach = uploadList.get(0);
            uuid = UploadManager.getInstance().upload(
                    uploadServicePath,
                    doUploadAttach.getFilePath(), new AFCallback<UploadResultEntity>() {
                        private int preProcess = 0;

                        @Override
                        public void onStart(String uuid) {
                            // Unlike upload, this start handler does not pass the upload id to the
                            // adapter.
                            mAttachmentRvAdapter.setUploadFlag(doUploadAttach.getId(), 1);
                            Log.d(TAG, "开始上传文件，文件地址：" + doUploadAttach.getFilePath());
                        }

                        @Override
                        public void onProcess(int process) {
                            // Same rule as in upload: only rising values are taken, held at 99
                            // until success.
                            if (process > preProcess) {
                                preProcess = process;
                                Log.d(TAG, "上传进度：" + preProcess);
                                //上传成功前进度最多显示99
                                if (preProcess >= 100) {
                                    preProcess = 99;
                                }
                                Observable
                                        .just(preProcess)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Object>() {
                                            @Override
                                            public void call(Object o) {
                                                mAttachmentRvAdapter.updateProgress(doUploadAttach.getId(), preProcess);
                                            }
                                        });

                            }
                        }

                        @Override
                        public void onSuccess(UploadResultEntity aFEntity) {
                            // Result handling matches upload: data is read according to the mode,
                            // a toast is shown, the head is dropped, and the next file follows.
                            if (aFEntity != null && aFEntity.getSuccessFlg()) {
                                //上传成功
                                Observable
                                        .just(preProcess)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Object>() {
                                            @Override
                                            public void call(Object o) {
                                                mAttachmentRvAdapter.updateProgress(doUploadAttach.getId(), 100);

                                            }
                                        });


                                if (isToC) {
                                    mAttachmentRvAdapter.setAttachmentParam(doUploadAttach.getId(),
                                            aFEntity.getImgAddr(),
                                            aFEntity.getFileSize(),
                                            aFEntity.getFileName(),
                                            aFEntity.getFileExtName());
                                } else {
                                    if (aFEntity.getMsgObj() != null && aFEntity.getMsgObj().size() > 0) {
                                        UploadResultEntity.MsgObj msgObj = aFEntity.getMsgObj().get(0);
                                        mAttachmentRvAdapter.setAttachmentParam(doUploadAttach.getId(),
                                                msgObj.getFileId(),
                                                msgObj.getFileSize(),
                                                msgObj.getFileName(),
                                                msgObj.getFileExtName());
                                    } else {
                                        Logger.getLogger().e("wdedu" + "——msgObjList为空");
                                    }

                                }

                                showToast(R.string.upload_success);
                                if (uploadList != null && uploadList.size() > 0) {
                                    uploadList.remove(0);
                                }
                                doUpload();
                            } else {
                                //上传失败
                                mAttachmentRvAdapter.setUploadFlag(doUploadAttach.getId(), 0);
                                showToast(R.string.uploadFailOfPhono_PleaseTryAgain);
                                if (uploadList != null && uploadList.size() > 0) {
                                    uploadList.remove(0);
                                }
                                doUpload();
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            // Marks the item 0 for a later retry and moves the queue on.
                            mAttachmentRvAdapter.setUploadFlag(doUploadAttach.getId(), 0);
                            showToast(R.string.uploadFailOfPhono_PleaseTryAgain);
                            if (uploadList != null && uploadList.size() > 0) {
                                uploadList.remove(0);
                            }
                            doUpload();
                        }
                    });
        }
    }


    /**
     * 统一的showToast
     */
    private void showToast(String message) {
        // Short toast through AFNotify with the given text.
        AFNotify.Toast(getContext(), message, Toast.LENGTH_SHORT);
    }

    private void showToast(int message) {
        // Resolves the string resource before showing it as a short toast.
        AFNotify.Toast(getContext(), getContext().getString(message), Toast.LENGTH_SHORT);
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        // Exposes the inner list so callers can adjust it directly.
        return rv_attachment;
    }

}
