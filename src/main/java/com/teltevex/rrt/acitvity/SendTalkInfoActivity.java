/*
 * Lets the user write either a new discussion topic (type 1) or a comment (type 2), attach
 * pictures, documents, audio and video, and send it all. Each group of picked items lives in its
 * own list, and every list is seeded with an add-button placeholder that stays at the end; the
 * adapters read from these lists and are refreshed after each change. On send, pictures are
 * compressed first and documents and audio are queued by name. Videos are then compressed one at a
 * time with an ffmpeg-style command, and only after that is the whole queue uploaded in a single
 * request. The returned file ids are put on the request bean before the topic or comment is
 * posted. Every picker launch goes through the generated permission dispatcher, and the
 * isDoc/isFile flags decide which picker opens once permission is granted.
 */
package com.teltevex.rrt.acitvity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.utils.FileUtil;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.SelectFileAdapter;
import com.teltevex.rrt.adapter.SelectPicAdapter;
import com.teltevex.rrt.adapter.SendFileAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.DeleteFileBean;
import com.teltevex.rrt.constant.ConstantConfig;
import com.teltevex.rrt.bean.SelectFileBean;
import com.teltevex.rrt.bean.UpLoadFileBean;
import com.teltevex.rrt.bean.VideoBean;
import com.teltevex.rrt.bean.VideoListBean;
import com.teltevex.rrt.bean.request.AddDiscuessRequestBean;
import com.teltevex.rrt.bean.request.TalkRequestBean;
import com.teltevex.rrt.bean.request.TalkTextBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.CompressUtil;
import com.teltevex.rrt.util.DeleteUtil;
import com.teltevex.rrt.util.FilePicChooseUtil;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.ProgressRequestBody;
import com.teltevex.rrt.util.SdkVersionUtils;
import com.teltevex.rrt.util.crash.CrashFileUtil;
import com.teltevex.rrt.util.ffmpegutil.CompressListener;
import com.teltevex.rrt.util.ffmpegutil.Compressor;
import com.teltevex.rrt.util.ffmpegutil.InitListener;
import com.teltevex.rrt.util.progressdialog.AppUpdateProgressDialog;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.rxBus.RxBus;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.rrt.widget.SelectVideoPopWindow;
import com.teltevex.wdanalytics.WdAnalytics;
import com.zxy.tiny.callback.FileBatchCallback;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The PermissionsDispatcher annotation processor generates
 * SendTalkInfoActivityPermissionsDispatcher from this annotation; this class calls that helper's
 * NeedsPermissionWithCheck and onRequestPermissionsResult.
 */
@RuntimePermissions
public class SendTalkInfoActivity extends BaseActivity {
    /**
     * 社区搜索界面标题
     */
    @BindView(R.id.tv_title)
    TextView title;
    /**
     * 社区圈子点击条目之后搜索界面
     **/
    @BindView(R.id.rv_talkinfo)
    RelativeLayout rvTalkinfo;
    /**
     * 社区圈子点击搜索按钮之后动态发布cardview
     **/
    @BindView(R.id.card_talkinfo)
    CardView cardTalkinfo;
    @BindView(R.id.talk_line)
    View talkLine;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.talk_line1)
    View titleLine;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Anchor view passed to chooseAssets, so the audio/video/file pop-up window is shown against
     * this layout.
     */
    @BindView(R.id.rv_send_talk)
    RelativeLayout rv_send_talk;

    /**
     * Three-column picture grid backed by list; init sets its layout manager before initpicData
     * attaches the adapter.
     */
    @BindView(R.id.sendmessageactivity_accessory_warpgridview)
    RecyclerView sendmessageactivityAccessoryWarpgridview;
    @BindView(R.id.sendmessageactivity_accessory_warpgridview_line)
    TextView sendmessageactivityAccessoryWarpgridviewLine;
    @BindView(R.id.sendmessageactivity_accessory_file_left_tv)
    TextView sendmessageactivityAccessoryFileLeftTv;
    @BindView(R.id.sendmessageactivity_accessory_file_left_num_tv)
    TextView sendmessageactivityAccessoryFileLeftNumTv;
    @BindView(R.id.sendmessageactivity_accessory_pic_left_tv)
    TextView sendmessageactivityAccessoryPicLeftTv;
    /**
     * Horizontal document strip backed by filelist; init shows it only in comment mode.
     */
    @BindView(R.id.sendmessageactivity_accessory_file_warpgridview)
    RecyclerView sendmessageactivityAccessoryFileWarpgridview;
    @BindView(R.id.sendmessageactivity_accessory_pic_left_num_tv)
    TextView sendmessageactivityAccessoryPicLeftNumTv;
    /**
     * Character counter, updated on every text change as "current length/150".
     */
    @BindView(R.id.et_textnum)
    TextView et_Textnum;
    /**
     * Horizontal audio/video/file strip backed by adpterlist; init hides it in topic mode.
     */
    @BindView(R.id.file_recycleview)
    RecyclerView file_RecycleView;
    @BindView(R.id.select_file_text)
    TextView select_file_Text;
    @BindView(R.id.selectfile_num)
    TextView selectfile_Num;
    @BindView(R.id.new_public_talk_back)
    RelativeLayout newPublicTalkBack;
    @BindView(R.id.new_public_tv_title)
    TextView newPublicTvTitle;
    @BindView(R.id.new_public_send_talk_text)
    TextView newPublicSendTalkText;
    @BindView(R.id.new_public_send_talk)
    RelativeLayout newPublicSendTalk;
    /**
     * Created lazily on the first initFileAdapter call; later calls only refresh it.
     */
    private SendFileAdapter sendFileAdapter;
    /**
     * 选择图片adapter
     */
    private SelectPicAdapter selectPicAdapter;
    /**
     * Shared by chooseFile and onActivityResult so the picture picker's result can be recognised.
     */
    public static final int REQUEST_CODE_CHOOSE = 1;//定义请求码常量
    /**
     * Index into videoList of the video being compressed; ffpengVideo resets it to 0 and
     * uploadVideo advances it after each finished compression.
     */
    private int fielnum = 0;
    /**
     * Non-audio entries of videomap waiting for compression; rebuilt on each send by ffpengVideo.
     */
    private List<VideoListBean> videoList = new ArrayList<>();
    /**
     * Picked picture paths followed by the add-button placeholder, so size() - 1 is the picture
     * count shown in the label.
     */
    private List<String> list = new ArrayList<>();
    /**
     * File paths resolved from mSelected, in the same order; a non-empty list makes the send path
     * compress pictures first.
     */
    private ArrayList<String> selctMedias = new ArrayList<>();
    /**
     * Picked document paths followed by the add placeholder; its size minus one gives the "/3"
     * document count.
     */
    private List<String> filelist = new ArrayList<>();
    /**
     * A non-empty list sends documents into the upload map, and remove() uses it to decide whether
     * to refresh the strip.
     */
    private ArrayList<String> selectDoclist = new ArrayList<>();// 获取选择返回的Doc
    private FilePicChooseUtil filePicChooseUtil;
    /**
     * Upper limit handed to the document chooser in startDocSelecView.
     */
    private int max_count = 3;
    /**
     * A missing extra leaves this at 0, which init treats the same as comment mode.
     */
    private int type = 0;//type=1 发表主题，type=2发表评论
    private SharedPreferencesHelper instance;
    private String loginid;
    //发布讨论的请求数据
    private AddDiscuessRequestBean addDiscuessRequestBean;
    //评论的请求数据
    private TalkRequestBean talkRequestBean;
    /**
     * Launches topic mode (type 1) for result code 13. init passes belong_type, belong_key and
     * belong_id to AddDiscuessRequestBean in that order.
     */
    public static void startFromDisscuess(Activity activity, String belong_type, String belong_key,
                                          String belong_id, String title) {
        Intent intent = new Intent(activity, SendTalkInfoActivity.class);
        intent.putExtra("belong_type", belong_type);
        intent.putExtra("belong_key", belong_key);
        intent.putExtra("belong_id", belong_id);
        intent.putExtra("type", 1);
        intent.putExtra("title", title);
        // Request code 13 is used here, and addDiscuess also sets result code 13 just before
        // finishing on success.
        activity.startActivityForResult(intent, 13);
    }

    /**
     * Uris from the picture picker; chooseFile feeds them back through resume so earlier picks
     * show as already selected.
     */
    private List<Uri> mSelected = new ArrayList<>();
    /**
     * Suffix for upload names of compressed pictures, built as getPhotoTime() + index + this name.
     */
    public final String USER_IMAGE_NAME = "image.png";
    //评论数据
    public static void startFromTalk(Activity activity, String setkey, String setId,
                                     String set_uid, String stringExtra) {
        Intent intent = new Intent(activity, SendTalkInfoActivity.class);
        intent.putExtra("setkey", setkey);
        intent.putExtra("setId", setId);
        intent.putExtra("set_uid", set_uid);
        intent.putExtra("type", 2);
        intent.putExtra("ettext", stringExtra);
        WdAnalytics.onPageEnd("讨论详情", "rrt.circle.discussionDetail");
        activity.startActivityForResult(intent, 10);
    }
    /**
     * Loads the login id and subscribes to picture-delete events. It then seeds the picture and
     * attachment lists with their add placeholders before the adapters exist, because the adapters
     * and the count labels depend on those placeholders. Finally it sets up views by type, creates
     * the adapters and starts loading the video compressor.
     */
    @Override
    protected void init() {
        instance = SharedPreferencesHelper.getInstance();
        loginid = (String) instance.getData("Loginid", "");
        registRxbus();
        list.add(SelectPicAdapter.clickIndexPic);
        // adpterlist begins as just the placeholder, so the attachment label starts at "(已添加0/3)".
        adpterlist.add(new SelectFileBean(SendFileAdapter.fileclickIndexPic));
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            title1 = getIntent().getStringExtra("title");
        }
        // Only 1 selects topic mode, which hides every document and attachment picker; any other
        // value, including 0, gives comment mode.
        if (type == 1) {
            //1 发表主题
            WdAnalytics.onPageStart();
            select_file_Text.setVisibility(View.GONE);
            selectfile_Num.setVisibility(View.GONE);
            file_RecycleView.setVisibility(View.GONE);
            // The topic request is built from the three belong_* extras written by
            // startFromDisscuess.
            addDiscuessRequestBean = new AddDiscuessRequestBean(getIntent().getStringExtra("belong_type"), getIntent().getStringExtra("belong_key"), getIntent().getStringExtra("belong_id"));
            etTitle.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
            sendmessageactivityAccessoryFileLeftTv.setVisibility(View.GONE);
            sendmessageactivityAccessoryFileLeftNumTv.setVisibility(View.GONE);
            sendmessageactivityAccessoryFileWarpgridview.setVisibility(View.GONE);
            newPublicTvTitle.setText("发布到" + title1);
            newPublicSendTalkText.setText("发布");
        } else {
            WdAnalytics.onPageStart();
            //2 发表评论
            select_file_Text.setVisibility(View.VISIBLE);
            selectfile_Num.setVisibility(View.VISIBLE);
            file_RecycleView.setVisibility(View.VISIBLE);
            sendmessageactivityAccessoryFileLeftTv.setVisibility(View.VISIBLE);
            sendmessageactivityAccessoryFileLeftNumTv.setVisibility(View.VISIBLE);
            sendmessageactivityAccessoryFileWarpgridview.setVisibility(View.VISIBLE);
            etTitle.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
            newPublicTvTitle.setText("发布评论");
            etContent.setHint("请输入评论内容");
            if (getIntent() != null) {
                etContent.setText(getIntent().getStringExtra("ettext"));
            }
            // The comment request carries the setkey, setId and set_uid extras written by
            // startFromTalk.
            talkRequestBean = new TalkRequestBean(getIntent().getStringExtra("setkey"),
                    getIntent().getStringExtra("setId"),
                    getIntent().getStringExtra("set_uid"));
        }
        filePicChooseUtil = new FilePicChooseUtil();
        filelist.add(SelectFileAdapter.fileclickIndexPic);
        // Two separate horizontal LinearLayoutManagers are needed below because a RecyclerView
        // LayoutManager can be attached to only one RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sendmessageactivityAccessoryWarpgridview.setLayoutManager(gridLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        file_RecycleView.setLayoutManager(linearLayoutManager);
        sendmessageactivityAccessoryFileWarpgridview.setLayoutManager(linearLayoutManager1);
        // These calls create the adapters the first time, so the lists and layout managers must
        // already be set up.
        initpicData(type);
        initfileData();
        initFileAdapter();
        //文本的监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The toast fires only when the length lands exactly on 150, while the counter
                // below updates on every change.
                if (editable.length() == 150) {
                    showToastMessage("内容最多为150字");
                }
                et_Textnum.setText(editable.length() + "/150");
            }
        });
        // Loads the compressor binary up front so it is ready if videos need compressing on send.
        initVideo();
    }


    //初始化文件数据
    private void initfileData() {
        sendmessageactivityAccessoryFileLeftNumTv.setText("(已添加" + (filelist.size() - 1) + "/" + 3 + ")");
        if (selectFileAdapter == null) {
            selectFileAdapter = new SelectFileAdapter(R.layout.sendmsgaccessorydocadapter_item, filelist, this);
            sendmessageactivityAccessoryFileWarpgridview.setAdapter(selectFileAdapter);
            selectFileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Repeated fast taps are dropped before any handling.
                    if (AntiShakeUtils.isInvalidClick(view))
                        return;
                    switch (view.getId()) {
                        case R.id.select_fjfile_item_delete:
                            remove(position);
                            break;
                        case R.id.select_fjfile_addgridview_linearlayout:
                            //打开文件夹选择页面
                            isDoc = true;
                            SendTalkInfoActivityPermissionsDispatcher.NeedsPermissionWithCheck(SendTalkInfoActivity.this);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            selectFileAdapter.notifyDataSetChanged();
        }
    }

    private Subscription rxSubscription;

    //rxbus传递参数 ，删除图片
    private void registRxbus() {
        rxSubscription = RxBus.getInstance()
                .tObservable(DeleteFileBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteFileBean>() {
                    @Override
                    public void call(DeleteFileBean deleteFileBean) {
                        removePic(deleteFileBean.getDelete_index());
                    }
                });
    }

    /**
     * Removes the same index from list, selctMedias and mSelected, which only works while all
     * three keep the same order. For example, index 1 drops the second picture from each list, and
     * the label is then recomputed.
     */
    private void removePic(int deleteindex) {
        String remove = list.remove(deleteindex);
        selctMedias.remove(deleteindex);
        mSelected.remove(deleteindex);
        initpicData(type);
    }

    //初始化数据
    private void initpicData(int type) {
        sendmessageactivityAccessoryPicLeftNumTv.setVisibility(View.VISIBLE);
        // With three pictures plus the placeholder, this shows "(已添加3/9)".
        sendmessageactivityAccessoryPicLeftNumTv.setText("(已添加" + (list.size() - 1) + "/" + 9 + ")");
        if (selectPicAdapter == null) {
            selectPicAdapter = new SelectPicAdapter(R.layout.addgridview_adapter_item, list, this);
            sendmessageactivityAccessoryWarpgridview.setAdapter(selectPicAdapter);
            // Tells the adapter which mode it is in, using the same type value that init read.
            selectPicAdapter.setPicType(type);
            selectPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (AntiShakeUtils.isInvalidClick(view))
                        return;
                    switch (view.getId()) {
                        case R.id.addgridview_adapter_item_delete:
                            removePic(position);
                            break;
                        case R.id.addgridview_adapter_item_linearlayout:
                            //打开图片选择器按钮
                            SendTalkInfoActivityPermissionsDispatcher.NeedsPermissionWithCheck(SendTalkInfoActivity.this);
                            break;
                        case R.id.addgridview_adapter_item_draweeView:
                            //打开大图
                            startPreview(position);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            selectPicAdapter.notifyDataSetChanged();
        }
    }

    //开启预览
    private void startPreview(int position) {
        List<String> ccList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).contains("res://com.teltevex.rrt")) {
                ccList.add(list.get(i));
            } else {
                break;
            }
        }
        Intent previewIntent = new Intent(this, PreviewActivity.class);
        previewIntent.putExtra("pageIndex", position);
        previewIntent.putStringArrayListExtra("PreviewActivity", (ArrayList<String>) ccList);
        startActivity(previewIntent);
    }

    /**
     * Removes by position from filelist and fileclearlist, and removes the path by value from
     * selectDoclist. The strip is refreshed only when that path was found in selectDoclist.
     */
    private void remove(int deleteNum) {
        String removedPath = filelist.remove(deleteNum);
        fileclearlist.remove(deleteNum);
        boolean contains = selectDoclist.contains(removedPath);
        if (contains) {
            selectDoclist.remove(removedPath);
            initfileData();
        }
    }

    //文件选择界面 与 选择文件一样
    public void startDocSelecView() {
        ArrayList<String> newdoclist = new ArrayList<>();
        newdoclist.addAll(filelist.subList(0, filelist.size() - 1));
        filePicChooseUtil.setPic_count(max_count);
        filePicChooseUtil.selectFile(this, newdoclist);
    }

    /**
     * 重写选择图片的回调方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new picture result replaces the whole selection. Each Uri is resolved to a path, then
        // list is rebuilt with the placeholder, and the pictures are inserted in front of it.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected.clear();
            mSelected.addAll(PicturePickerUtils.obtainResult(data));
            selctMedias.clear();
            for (Uri u : mSelected
            ) {
                String photoPathFromContentUri = getPhotoPathFromContentUri(this, u);
                selctMedias.add(photoPathFromContentUri);
            }
            list.clear();
            list.add(SelectPicAdapter.clickIndexPic);
            list.addAll(0, selctMedias);
            initpicData(type);
        }

        // 获取用户选择返回的Doc Uri信息，并且保存
        if (requestCode == ConstantConfig.REQUEST_CODE_DOC && resultCode == RESULT_OK) {
            if (data != null) {
                selectDoclist.clear();
                selectDoclist.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                filelist.clear();
                fileclearlist.clear();
                filelist.add(SelectFileAdapter.fileclickIndexPic);
                filelist.addAll(0, selectDoclist);
                for (int i = 0; i < selectDoclist.size(); i++) {
                    String docPath = selectDoclist.get(i);
                    // Keeps the text after the last '/', so "/x/y/a.pdf" gives "a.pdf";
                    // fileclearlist holds these names so duplicates can be found on send.
                    String imgeNma = docPath.substring(docPath.lastIndexOf("/") + 1, docPath.length());
                    fileclearlist.add(imgeNma);
                }
                initfileData();
            }

        }

        //音频的选择数据
        if (requestCode == 50 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            adpterlist.clear();
            //资源的路径转成URL之后解析
            String audiopath = uri.toString();
            // The name is the last segment of the raw Uri string, not a resolved file path.
            String audioname = audiopath.substring(audiopath.lastIndexOf("/") + 1, audiopath.length());
            String fileExtension = FileUtil.getFileExtension(audiopath);
            adpterlist.add(new SelectFileBean(SendFileAdapter.fileclickIndexPic));
            select_filelist.add(new SelectFileBean(audioname, audiopath, fileExtension));
            adpterlist.addAll(0, select_filelist);
            // videomap is keyed by name, so picking a second file with the same name replaces the
            // earlier path.
            videomap.put(audioname, audiopath);
            initFileAdapter();
            Log.d("音频-=-=-=-=-=-=-", audiopath);
        } else if (requestCode == 51 && resultCode == RESULT_OK) {
            //视频的选择数据
            Uri uri = data.getData();
            adpterlist.clear();
            // The video Uri is resolved to a file path so the name, extension and later
            // compression use a real path.
            String videoPathFromContentUri = getPhotoPathFromContentUri(this, uri);
            String videoname = videoPathFromContentUri.substring(videoPathFromContentUri.lastIndexOf("/") + 1, videoPathFromContentUri.length());
            Log.d("视频-=-=-=-=-=-=-", videoPathFromContentUri);
            String fileExtension = FileUtil.getFileExtension(videoPathFromContentUri);
            adpterlist.add(new SelectFileBean(SendFileAdapter.fileclickIndexPic));
            select_filelist.add(new SelectFileBean(videoname, videoPathFromContentUri, fileExtension));
            adpterlist.addAll(0, select_filelist);
            initFileAdapter();
            videomap.put(videoname, videoPathFromContentUri);
        } else if (requestCode == 52 && resultCode == RESULT_OK) {
            //文档选择数据
            adpterlist.clear();
            // Only the first selected item is used.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                LocalMedia localMedia = result.get(0);
                // On Android Q and later the returned path is treated as a content Uri and
                // resolved through its DATA column; older versions use the path directly.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Uri uri = Uri.parse(localMedia.getPath());

                    String filePathFromContentUri = getFilePathFromContentUri(uri, getContentResolver());
                    String filename = filePathFromContentUri.substring(filePathFromContentUri.lastIndexOf("/") + 1, filePathFromContentUri.length());
                    adpterlist.add(new SelectFileBean(SendFileAdapter.fileclickIndexPic));
                    String fileExtension = FileUtil.getFileExtension(filePathFromContentUri);
                    select_filelist.add(new SelectFileBean(filename, filePathFromContentUri, fileExtension));
                    adpterlist.addAll(0, select_filelist);
                    initFileAdapter();
                    videomap.put(filename, filePathFromContentUri);
                } else {
                    String filename = localMedia.getPath().substring(localMedia.getPath().lastIndexOf("/") + 1, localMedia.getPath().length());
                    adpterlist.add(new SelectFileBean(SendFileAdapter.fileclickIndexPic));
                    String fileExtension = FileUtil.getFileExtension(localMedia.getPath());
                    select_filelist.add(new SelectFileBean(filename, localMedia.getPath(), fileExtension));
                    adpterlist.addAll(0, select_filelist);
                    initFileAdapter();
                    videomap.put(filename, localMedia.getPath());
                }
            }
        }
    }

    /**
     * File names of the selected documents, kept in step with selectDoclist; send counts
     * duplicates here.
     */
    private List<String> fileclearlist = new ArrayList<>();
    //权限 打开图片选择界面
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void NeedsPermission() {
        if (isDoc) {
            startDocSelecView();
            isDoc = false;
        } else if (isFile) {
            chooseAssets(rv_send_talk);
            isFile = false;
        } else if (type == 1) {
            startPictureSelecView(9);
        } else {
            startPictureSelecView(9);
        }
    }

    /**
     * 权限申请结果.
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 禁止或者允许
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher, which then calls NeedsPermission or one
        // of the denial handlers.
        SendTalkInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void OnShowRationale(PermissionRequest request) {
        request.proceed();
    }

    //打开图片选择界面
    private void chooseFile(List<Uri> mSelected, int itemSize) {
        Picker.from(this)
                .count(itemSize)
                .resume(mSelected)
                .enableCamera(true)
                .setEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Folder for compressed videos; sendTalk deletes it after a comment is posted successfully.
     */
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/apeng/";

    /**
     * Joins year, month, day, minute and second with no padding and no hour. For example, month 1
     * day 12 and month 11 day 2 both produce "112" in the middle.
     */
    private String getPhotoTime() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        String s = "";
        s += year + "";
        s += month + "";
        s += day + "";
        s += minute + "";
        s += second + "";
        return s;
    }

    /**
     * Upload name mapped to file path, in insertion order. It is created fresh on each send,
     * filled by picture compression, documents, audio and compressed videos, and sent whole by
     * picUpload.
     */
    private LinkedHashMap<String, String> fileNamesOfFilepaths;
    /**
     * Forum title from the "title" extra, shown as "发布到" + title in topic mode.
     */
    private String title1;

    @OnClick({R.id.new_public_send_talk, R.id.new_public_talk_back})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view))
            return;
        // Sending checks, in order: a topic needs a non-empty title of at most 20 characters, a
        // comment needs non-empty content, and both modes cap content at 150.
        switch (view.getId()) {
            case R.id.new_public_send_talk:
                //发布
                String title = etTitle.getText().toString();
                String content = etContent.getText().toString();
                if (type == 1 && title.equals("")) {
                    showToastMessage("请输入主题");
                } else if (type == 1 && title.length() > 20) {
                    showToastMessage("主题最多20字");
                } else {
                    if (type == 2 && content.equals("")) {
                        showToastMessage("请输入评论内容");
                    } else {
                        if (content.length() > 150) {
                            showToastMessage("内容最多为150字");
                        } else {
                            if (type == 1) {
                                addDiscuessRequestBean.setTopicname(etTitle.getText().toString());
                                addDiscuessRequestBean.setIntro(etContent.getText().toString());
                            } else {
                                talkRequestBean.setContent(etContent.getText().toString());
                            }
                            // With no pictures, attachments or documents, an analytics event is
                            // recorded and the request is posted directly, skipping upload.
                            if (selctMedias.size() <= 0 && videomap.size() <= 0 && selectDoclist.size() <= 0) {
                                if (type == 1) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("discussionId", addDiscuessRequestBean);
                                    map.put("discussionTitle", addDiscuessRequestBean.getTopicname());
                                    map.put("userId", loginid);
                                    map.put("content", addDiscuessRequestBean.getIntro());
                                    WdAnalytics.setAnalyticEvent(this, "发布讨论", "rrt.circle.addDiscussion", false, map);
                                    addDiscuess(addDiscuessRequestBean);
                                } else {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("circleId", talkRequestBean.getSetId());
                                    map.put("userId", loginid);
                                    map.put("title", talkRequestBean.getContent());
                                    WdAnalytics.setAnalyticEvent(this, "发布评论", "rrt.circle.addComment", false, map);
                                    sendTalk(talkRequestBean);
                                }
                            } else {
                                // Otherwise the progress dialog is shown before compression or
                                // upload starts, so later failure paths can dismiss it.
                                showDialog();
                                fileNamesOfFilepaths = new LinkedHashMap<>();
                                if (selctMedias.size() > 0) {
                                    // Compression is asynchronous; the callback goes on to queue
                                    // documents and then either compresses videos or uploads.
                                    CompressUtil.compressArrPic(selctMedias, new FileBatchCallback() {
                                        @Override
                                        public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                                            if (isSuccess) {
                                                List<String> asList = Arrays.asList(outfile);
                                                for (int i = 0; i < asList.size(); i++) {
                                                    // The index keeps names unique within one batch,
                                                    // e.g. index 0 gives getPhotoTime() + "0image.png".
                                                    fileNamesOfFilepaths.put(getPhotoTime() + i + USER_IMAGE_NAME, asList.get(i));
                                                }

                                                if (selectDoclist.size() > 0) {
                                                    for (int i = 0; i < selectDoclist.size(); i++) {
                                                        String docPath = selectDoclist.get(i);
                                                        String imgeNma = docPath.substring(docPath.lastIndexOf("/") + 1, docPath.length());
                                                        //筛选出拥有重复元素x的次数：
                                                        if (Collections.frequency(fileclearlist, imgeNma) > 1) {
                                                            String replace = imgeNma.replace(".", "(" + i + ").");
                                                            fileNamesOfFilepaths.put(replace, docPath);
                                                        } else {
                                                            fileNamesOfFilepaths.put(imgeNma, docPath);
                                                        }
                                                    }
                                                }
                                                // Video and audio entries go through ffpengVideo,
                                                // which calls picUpload itself once every video is
                                                // compressed.
                                                if (videomap.size() > 0) {
                                                    ffpengVideo(videomap);
                                                } else {
                                                    picUpload();
                                                }
                                            } else {
                                                dialog.dismiss();
                                                showToastMessage("图片压缩失败，请重试");
                                            }

                                        }
                                    });
                                } else {
                                    // The same document queuing as the picture branch, run
                                    // directly because there is nothing to compress first.
                                    if (selectDoclist.size() > 0) {
                                        for (int i = 0; i < selectDoclist.size(); i++) {
                                            String docPath = selectDoclist.get(i);
                                            String imgeNma = docPath.substring(docPath.lastIndexOf("/") + 1, docPath.length());
                                            if (Collections.frequency(fileclearlist, imgeNma) > 1) {
                                                String replace = imgeNma.replace(".", "(" + i + ").");
                                                fileNamesOfFilepaths.put(replace, docPath);
                                            } else {
                                                fileNamesOfFilepaths.put(imgeNma, docPath);
                                            }
                                        }
                                    }
                                    if (videomap.size() > 0) {
                                        ffpengVideo(videomap);
                                    } else {
                                        picUpload();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.new_public_talk_back:
                finish();
                break;
        }
    }

    /**
     * Uploads every entry of fileNamesOfFilepaths in one request. Progress is written * 100 /
     * total, so 512 of 2048 bytes shows 25; the dialog closes when progress reaches 100.
     */
    private void picUpload() {
        NetUtils.upLoadFile("", fileNamesOfFilepaths, new ProgressRequestBody.UploadListener() {
            @Override
            public void onProgress(Long writenByte, Long totlenByte, Boolean isDown) {
                int i = (int) (writenByte * 100 / totlenByte);
                dialog.setProgress(i);
                if (i==100){
                    dialog.dismiss();
                    showToastMessage("上传完成");
                }
                Log.d("上传进度*-*-***-*-*-", i + "");
            }
        }, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String errMsg) {
                dialog.dismiss();
                showToastMessage("上传图片和文件失败，请重试");
            }

            @Override
            public void successed(Response response, String successedString) {
                dialog.dismiss();
                // The upload response is parsed into UpLoadFileBean, whose msgObj entries carry
                // the id and metadata of each stored file.
                UpLoadFileBean bean = new Gson().fromJson(successedString, UpLoadFileBean.class);
                if (type == 1) {
                    List<UpLoadFileBean.MsgObjBean> msgObj = bean.getMsgObj();
                    String fileIds = "";
                    // In topic mode, several ids are joined with ';', so ids A, B and C become
                    // "A;B;C" for the logo field; a single id is used as it is.
                    if (msgObj.size() > 1) {
                        for (int j = 0; j < msgObj.size(); j++) {
                            if (j == msgObj.size() - 1) {
                                fileIds = fileIds + msgObj.get(j).getFileId();
                            } else {
                                fileIds = fileIds + msgObj.get(j).getFileId() + ";";
                            }
                        }
                        addDiscuessRequestBean.setLogo(fileIds);
                    } else {
                        addDiscuessRequestBean.setLogo(msgObj.get(0).getFileId());
                    }
                    addDiscuess(addDiscuessRequestBean);
                } else {
                    // In comment mode, each uploaded file is turned into a TalkFileBean on the
                    // comment request before it is posted.
                    List<UpLoadFileBean.MsgObjBean> msgObj = bean.getMsgObj();
                    List<TalkRequestBean.TalkFileBean> ccList = new ArrayList<>();
                    if (msgObj != null) {
                        for (UpLoadFileBean.MsgObjBean item : msgObj) {
                            ccList.add(new TalkRequestBean.TalkFileBean(item.getFileExtName(), item.getFileSize(), item.getFileName(), item.getFileId()));
                            talkRequestBean.setPicture_string(ccList);
                        }
                    }
                    sendTalk(talkRequestBean);
                }
            }
        });
    }

    //发布讨论
    private void addDiscuess(AddDiscuessRequestBean addDiscuessRequestBean) {
        showLoadDialog();
        postFormRequest("talk/bcxgtlszxx", addDiscuessRequestBean, false, true,
                new NetUtils.NetCallBack() {
                    @Override
                    public void failed(Response response, String errMsg) {
                        dismissLoadDialog();
                        Log.e("test", " 发布讨论失败" + errMsg);
                    }

                    @Override
                    public void successed(Response response, String successedString) {
                        dismissLoadDialog();
                        Log.e("test", " 发布讨论成功" + successedString);
                        setResult(13);
                        finish();
                    }
                });
    }

    //评论
    private void sendTalk(TalkRequestBean talkRequestBean) {
        showLoadDialog();
        talkRequestBean.setClient_type("02");
        String loginInfoJson = SPStore.getString(this, "loginInfo");
        LoginInfo loginInfo = new Gson().fromJson(loginInfoJson, LoginInfo.class);
        talkRequestBean.setSet_uid(loginInfo.getLoginid());
        if (talkRequestBean.getPicture_string() != null) {
            talkRequestBean.setCom_type("01,02");
            postJsonRequest("talk/bctlxx", talkRequestBean, true, true, new NetUtils.NetCallBack() {
                @Override
                public void failed(Response response, String errMsg) {
                    dismissLoadDialog();
                    showToastMessage(errMsg);
                }

                @Override
                public void successed(Response response, String successedString) {
                    DeleteUtil.deleteDir(SAVE_PATH);
                    dismissLoadDialog();
                    finish();
                }
            });
        } else {
            postJsonRequest("talk/bctlxx", new TalkTextBean(talkRequestBean.getSetkey(),
                    talkRequestBean.getSetId(), talkRequestBean.getSet_uid(), talkRequestBean.getContent(), "01", "02"), true, true, new NetUtils.NetCallBack() {
                @Override
                public void failed(Response response, String errMsg) {
                    dismissLoadDialog();
                    showToastMessage(errMsg);
                }

                @Override
                public void successed(Response response, String successedString) {
                    dismissLoadDialog();
                    DeleteUtil.deleteDir(SAVE_PATH);
                    Log.e("test", "评论 成功" + successedString);
                    finish();
                }
            });
        }
    }

    /**
     * Turns a content or file Uri into a file path, returning "" for a null context or Uri. It
     * handles document Uris by provider, file Uris by their path, and other Uris by querying their
     * data column.
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        String photoPath = "";
        if (context == null || uri == null) {
            return photoPath;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if (FileUtil.isExternalStorageDocument(uri)) {
                // For example, "primary:DCIM/a.jpg" becomes the external storage root +
                // "/DCIM/a.jpg"; any other root leaves the result "".
                String[] divide = documentId.split(":");
                int length = divide.length;
                if (length >= 2) {
                    String root = divide[0];
                    if ("primary".equalsIgnoreCase(root)) {
                        photoPath = Environment.getExternalStorageDirectory() + "/" + divide[1];
                    }
                }
            } else if (FileUtil.isDownloadsDocument(uri)) {
                // The downloads document id is parsed as a long; an id that is not numeric gives "".
                Uri downloadUri;
                try {
                    downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                } catch (NumberFormatException e) {
                    return photoPath;
                }
                photoPath = FileUtil.getDataColumn(context, downloadUri, null, null);
            } else if (FileUtil.isMediaDocument(uri)) {
                // An id such as "image:42" selects the images table and row 42; types other than
                // image, video and audio leave contentUri null.
                String[] divide = documentId.split(":");
                int length = divide.length;
                if (length >= 2) {
                    String documentType = divide[0];
                    Uri contentUri = null;
                    if ("image".equals(documentType)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(documentType)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(documentType)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    // Images' _ID is the shared BaseColumns "_id" column, so the same selection
                    // works for the video and audio tables too.
                    String selection = MediaStore.Images.Media._ID + "=?";
                    String[] selectionArgs = new String[]{divide[1]};
                    photoPath = FileUtil.getDataColumn(context, contentUri, selection, selectionArgs);
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            photoPath = uri.getPath();
        } else {
            // Any other content Uri is queried directly for its data column.
            photoPath = FileUtil.getDataColumn(context, uri, null, null);
        }
        return photoPath;
    }

    /**
     * Set when the attachment add button is tapped, so NeedsPermission opens the audio/video/file
     * pop-up.
     */
    private boolean isFile;
    private boolean isDoc;

    /**
     * Queries the DATA column and reads it from the first row of the cursor.
     */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

    //图片选择
    public void startPictureSelecView(int itemSize) {
        // Passes a copy of mSelected to the picker rather than the field itself.
        List<Uri> ListVideoSelect = new ArrayList<>();
        ListVideoSelect.addAll(mSelected);
        chooseFile(ListVideoSelect, itemSize);
    }

    private SelectFileAdapter selectFileAdapter;
    private List<SelectFileBean> adpterlist = new ArrayList<>();

    /**
     * Updates the "(已添加n/3)" attachment label from adpterlist.size() - 1, and builds the adapter
     * on the first call. Tapping the add item sets isFile before the permission check.
     */
    private void initFileAdapter() {
        selectfile_Num.setText("(已添加" + (adpterlist.size() - 1) + "/" + 3 + ")");
        if (sendFileAdapter == null) {
            sendFileAdapter = new SendFileAdapter(R.layout.select_file_layout, adpterlist);
            file_RecycleView.setAdapter(sendFileAdapter);
            sendFileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (AntiShakeUtils.isInvalidClick(view))
                        return;
                    switch (view.getId()) {
                        case R.id.selectfile_addgridview_adapter_item_linearlayout:
                            //进入文件选择
                            isFile = true;
                            SendTalkInfoActivityPermissionsDispatcher.NeedsPermissionWithCheck(SendTalkInfoActivity.this);
                            break;
                        case R.id.selectfile_addgridview_adapter_item_delete:
                            removeFile(position);
                            break;
                    }
                }
            });
        } else {
            sendFileAdapter.notifyDataSetChanged();
        }
    }

    private SelectVideoPopWindow popWindow;

    //弹出音频、视频、文件选择窗口
    private void chooseAssets(View view) {
        popWindow = new SelectVideoPopWindow.Builder(this, view,
                new SelectVideoPopWindow.DismissInterface() {
                    @Override
                    public void windowDismiss() {

                    }
                })
                .addAudio(50)
                .addVideo(51)
                .addFile(52)
                .create();
        popWindow.showPopwindow(view);
    }

    private Map<String, String> videomap = new HashMap<>();
    private VideoBean videoBean;
    private List<SelectFileBean> select_filelist = new ArrayList<>();
    //文件
    private void removeFile(int position) {
        String physcialname = adpterlist.get(position).getFilename();
        videomap.remove(physcialname);
        adpterlist.remove(position);
        select_filelist.remove(position);
        initFileAdapter();
    }

    //获取视频信息
    public VideoBean getVideoTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // 媒体时长（毫秒）
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            //获得视频的宽和高
            Integer width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            Integer height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            //视频拍摄方向
            String gotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            videoBean = new VideoBean(path, duration, width, height, gotation);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "异常错误", Toast.LENGTH_SHORT).show();
            videoBean = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoBean;
    }

    //开始压缩视频，并上传
    private void startCompress(VideoBean videoBean) {
        try {
            String videopath = videoBean.getVideoPath();
            String videogotation = videoBean.getVideoGotation();
            Integer videoWidth = videoBean.getVideoWidth();
            Integer videoHeight = videoBean.getVideoHeight();
            String videoname = videopath.substring(videopath.lastIndexOf("/") + 1, videopath.length());
            String savePath = SAVE_PATH + videoname;
            CrashFileUtil.createFile(savePath);
            String cmd = "";
            if (videogotation.equals("0") || videogotation.equals("180")) {
                cmd = "-y" + " -i " +
                        videopath +
                        " -strict -2" +
                        " -vcodec " + "libx264" +
                        " -preset " + "ultrafast" +
                        " -crf " + "26" +
                        " -acodec " + "aac" +
                        " -ar " + "44100" +
                        " -ac " + "2" +
                        " -b:a " + "96k" +
                        " -s " + "640x360" +
                        " -aspect " + "16:9" + " "
                        + savePath;
            } else {
                cmd = "-y" + " -i " +
                        videopath +
                        " -strict -2" +
                        " -vcodec " + "libx264" +
                        " -preset " + "ultrafast" +
                        " -crf " + "26" +
                        " -acodec " + "aac" +
                        " -ar " + "44100" +
                        " -ac " + "2" +
                        " -b:a " + "96k" +
                        " -s " + "360x640" +
                        " -aspect " + "9:16" + " "
                        + savePath;
            }
            execCommand(cmd, savePath, videoname);
        } catch (Exception ex) {
            dialog.dismiss();
            Toast.makeText(SendTalkInfoActivity.this, "压缩失败请重试", Toast.LENGTH_SHORT).show();
        }
    }

    //执行压缩文件命令
    private void execCommand(String command, final String filepath, final String videoname) {
        CrashFileUtil.createFile(filepath);
        mCompressor.execCommand(command, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                //压缩成功，并上传
                Log.d("压缩完成*-*-*-*-*", filepath);
                fileNamesOfFilepaths.put(videoname, filepath);
                uploadVideo();
            }

            @Override
            public void onExecFail(String reason) {
                // 压缩失败
                dialog.dismiss();
                Toast.makeText(SendTalkInfoActivity.this, "压缩失败请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onExecProgress(String message) {
                // 压缩中,这里可以做进度的监听。
                Toast.makeText(SendTalkInfoActivity.this, "压缩进度" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Compressor mCompressor;

    //初始化视频压缩库
    private void initVideo() {
        mCompressor = new Compressor(this);
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFail(String reason) {
            }
        });
    }

    //开始压缩视频ffpeng-android
    private void ffpengVideo(Map<String, String> videomap) {
        fielnum = 0;
        videoList.clear();
        Iterator<Map.Entry<String, String>> iterator = videomap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String videoPath = next.getValue();
            String extension = FileUtil.getFileExtension(videoPath);
            if (AttachmentUtil.isAudioFileType(extension)) {
                fileNamesOfFilepaths.put(next.getKey(), next.getValue());
            } else {
                videoList.add(new VideoListBean(next.getKey(), next.getValue()));
            }
        }
        if (videoList.size() > 0) {
            VideoBean videoTime = getVideoTime(videoList.get(fielnum).getVideourl());
            startCompress(videoTime);
        }
        if (videoList.size() == 0) {
            picUpload();
        }
    }

    //压缩下一个视频，全部完成后上传
    private void uploadVideo() {
        fielnum++;
        if (fielnum == videoList.size()) {
            picUpload();
        } else {
            VideoBean videoTime = getVideoTime(videoList.get(fielnum).getVideourl());
            startCompress(videoTime);
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
        if (mCompressor != null) {
            mCompressor.destory();
        }
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }
    }

    private AppUpdateProgressDialog dialog = null;

    //上传进度弹窗，上传中屏蔽返回键
    private void showDialog() {
        dialog = new AppUpdateProgressDialog(this);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    Toast.makeText(SendTalkInfoActivity.this, "正在上传请稍后", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void OnNeverAskAgain() {
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void OnPermissionDenied() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_talk_info;
    }

}
