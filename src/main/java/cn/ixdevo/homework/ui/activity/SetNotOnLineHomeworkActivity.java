/*
 * Builds and submits an offline homework release. The teacher picks a subject, edits the name,
 * writes the content in a separate rich-text editor, attaches files that upload with visible
 * progress, chooses a release mode and its targets, and then checkData validates everything and
 * hands it to ReleaseNotLineHWPresenter. onCreate wires the views, the attachment popup and the
 * release-mode popup in a fixed order, then loads the subjects from SPStore. Fields carry the
 * shared state: the fbType/fbdxlx pair set by the mode popup, html/text/mImages filled after the
 * editor returns, and the adapter's attachment list, which the upload callbacks change. Results
 * from AddClassActivity, the rich-text editor and the file pickers all come back through
 * onActivityResult and are dispatched by request code.
 */
package cn.ixdevo.homework.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.dzh.com.aliyunoss.Callback;
import application.dzh.com.aliyunoss.service.InitOssService;
import application.dzh.com.aliyunoss.service.OssService;
import application.dzh.com.aliyunoss.utils.AliyunPath;
import application.dzh.com.aliyunoss.utils.ReadAsset;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.BddaanListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.FbdxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.KmListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.UploadAttachmentEntity;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.ReleaseNotLineHWPresenter;
import cn.ixdevo.homework.service.view.ReleaseNotLineHWView;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.ChooseSubjectAdapter;
import cn.ixdevo.homework.ui.adapter.ClassAdapter;
import cn.ixdevo.homework.ui.adapter.UploadAttachmentAdapter;
import cn.ixdevo.homework.ui.widget.HomeworkEditText;
import cn.ixdevo.homework.ui.widget.ScrollRecyclerView;
import cn.ixdevo.phomework.ui.widget.SyLinearLayoutManager;
import cn.ixdevo.homework.ui.widget.TimeSelector;
import cn.ixdevo.homework.utils.AFRichTextActivity;
import cn.ixdevo.homework.utils.AttachmentPopWindow;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.homework.utils.DataFormatUtils;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.homework.utils.OpenAttachmentUtils;
import cn.ixdevo.homework.utils.WrappableGridLayoutManager;
import cn.ixdevo.homework.utils.XFileUtils;
import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.attachmentgv.Attachment;
import cn.ixdevo.uibase.customwidget.attachmentgv.ProcessImageView;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.LanguageUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.UUIDUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own click listener for the back icon, the title's mode switch, the submit button,
 * the add-target row and all eight release-mode rows. It is also the item callback for the subject
 * grid and the listener for the homework-type radio group.
 */
public class SetNotOnLineHomeworkActivity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerViewAdapter.ICallBack, RadioGroup.OnCheckedChangeListener {
    private ReleaseNotLineHWPresenter mReleaseNotLineHWPresenter;
    private ClassAdapter mClassAdapter;
    private ScrollRecyclerView rv_class_list;
    private RecyclerView rv_sub_choose;
    private LinearLayout ll_class_respectively_release, ll_class_timing_release, ll_class_immediately_release;
    private LinearLayout ll_group_respectively_release, ll_group_timing_release, ll_group_immediately_release;
    private LinearLayout ll_person_timeing_release, ll_person_immediately_release;
    private TextView tv_title_text;
    private TextView tv_title_right_text;
    private RelativeLayout rl_add_class;
    private RelativeLayout rl_timing_release_time;
    private ImageView iv_title_left;
    private TextView tv_choose_time;
    private TextView tv_timing_choose_time;
    private Button btn_setting_homework;
    private LinearLayout ll_pop_bg;
    private TextView tv_homework_content;
    private HomeworkEditText et_homework_name;
    private WebView webView_home_content;
    private RelativeLayout tv_webView;
    private LinearLayout ly_webView;
    private PopupWindow mReleasePop;
    private ArrayList<ClassInfo> bjmclist;
    private String currentTime;
    private String time;
    /**
     * Receives every result entity delivered by the UploadManager success callback in
     * createNewTask.
     */
    List<UploadResultEntity> fjList = new ArrayList<>();
    private List<UploadResultEntity.MsgObj> fjMsgList;
    private String delTitle, dsfbsj, tjzt;
    private final String TAG = SetNotOnLineHomeworkActivity.class.getSimpleName();

    private ChooseSubjectAdapter mChooseSubjectAdapter;
    private String subjectName = "";
    private List<KmListEntity> mSubData = new ArrayList<>();

    /**
     * fbType and fbdxlx are always assigned together, by initTitle or by one of the mode branches
     * in onClick. initTitle replaces these starting values with "3" and "1" before the user can
     * touch anything.
     */
    private String fbType = "1";
    private String jsID = "";
    private String kmID = "";
    /**
     * zyfl becomes "9" when the selected subject has an empty kmID and "1" otherwise. zyxz follows
     * the homework-type radio group: work is "1", preview is "2", review is "3".
     */
    private String zyfl = "1";
    private String zyxz = "1";
    /**
     * Filled only inside checkData. It holds the deadline text with every dash, space and colon
     * stripped out.
     */
    private String zyjzrq = "";
    private String fbdxlx = "1";
    /**
     * Stays empty until the rich-text editor returns content. checkData refuses to submit while it
     * is empty, so the grey hint shown in the WebView never counts as content.
     */
    private String html = "";

    private RadioButton rb_hw_type_work, rb_hw_type_preview, rb_hw_type_review;
    private RadioGroup rg_homework_type;
    private RecyclerView rv_commit_files;
    private UploadAttachmentAdapter mUploaderAdapter;

    /**
     * The presenter reports the outcome of postFZXZY here. Success shows a toast and closes the
     * screen, but only when getIsSuccess is exactly "true". Any other non-null value shows the
     * failure toast, and a null flag gives no feedback at all.
     */
    private ReleaseNotLineHWView mReleaseNotLineHWView = new ReleaseNotLineHWView() {
        @Override
        public void onSuccess(ReturnMsg returnMsg) {
            if (returnMsg.getIsSuccess() != null) {
                if (returnMsg.getIsSuccess().equals("true")) {
                    AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getResources().getString(R.string.release_success), Toast.LENGTH_SHORT);
                    finish();
                } else {
                    AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getResources().getString(R.string.release_fail), Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onError(String errorMSg) {
            AFNotify.Toast(SetNotOnLineHomeworkActivity.this, errorMSg, Toast.LENGTH_SHORT);
        }
    };
    private ArrayList<String> bjmcList;

    /**
     * For an existing file, returns the byte count that FileInputStream.available reports; the
     * stream is closed in the finally block even if that call throws. A missing file is created
     * empty and 0 is returned, so the camera branch of onActivityResult treats it as too small and
     * skips it.
     */
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
        }
        return size;
    }

    /**
     * Becomes true once the name has been edited: the delete key was pressed, or the length seen
     * on blur or on back differs from the length of the last automatic fill. While it is false,
     * choosing a subject rewrites the name. startLength is that last fill length and endLength is
     * the latest length observed.
     */
    private boolean isEdit = false;
    private int startLength, endLength;
    /**
     * Touch-down and touch-up coordinates on the content WebView. The touch handler uses them to
     * tell a tap, which opens the editor, from a scroll.
     */
    private float firstX;
    private float firstY;
    private float lastX;
    private float lastY;
    private float dx;
    private float dy;
    private int mTouchSlop;
    /**
     * REQUES_CODE pairs with AddClassActivity and TEXT_CODE with the rich-text editor.
     * RICH_DIRECTION is passed to the editor as its screenType extra.
     */
    private static final int REQUES_CODE = 102;
    private static final int TEXT_CODE = 100;
    private static final int RICH_DIRECTION = 2;
    /**
     * Built in chooseFile. Each picker it offers returns through onActivityResult under the
     * request code that chooseFile registered for it.
     */
    private AttachmentPopWindow popWindow;
    /**
     * The same list object is handed to the upload adapter, so appending here changes what the
     * adapter shows. Adapter positions are one higher than indexes in this list because of the
     * header view.
     */
    private ArrayList<Attachment> mAttachments;

    /**
     * Holds file paths. A path is added when setFilesPath accepts a new file or when a tap starts
     * an upload, and it is removed in both the success and the failure callbacks of createNewTask.
     * Tapping an item whose path is still listed shows the "uploading" toast instead of starting a
     * second task.
     */
    private List<String> taskList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_not_on_line_homework);
        // The OSS service must exist before createNewTask can take its OSS branch.
        mService = new InitOssService().initOSS(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                jsID = bundle.getString("jsID");
                Logger.getLogger().i(jsID);
            }
        }
        // Order matters here. The presenter must be attached before checkData can post. initView
        // must run before chooseFile, because chooseFile anchors the popup to headerView, which
        // initFilesRecyclerView inflates. The subject block below needs mChooseSubjectAdapter,
        // which initView creates.
        initPresenter();
        initView();
        chooseFile();
        //弹出窗口
        initReleasePop();

        //科目信息
        String subjectStr = SPStore.getString(SetNotOnLineHomeworkActivity.this, "subjectInfo");
        Logger.getLogger().i("subjectInfo---->>" + subjectStr);
        // If parsing yields null, the whole block is skipped: the subject grid stays empty, kmID
        // stays "" and the name is not prefilled.
        SubjectEntity sub = new Gson().fromJson(subjectStr, SubjectEntity.class);
        if (sub != null) {
            mSubData = sub.getKmList();
            // Assumes kmList has at least one entry. The default kmID is read before the filtering
            // loop below.
            kmID = mSubData.get(0).getKmID();  //默认第一个科目

            // Removes at most one entry whose kmID is "other" or empty. The break right after the
            // remove means the index shift caused by removal is never revisited.
            for (int i = 0; i < mSubData.size(); i++) {
                if (mSubData.get(i).getKmID().equals("other") || mSubData.get(i).getKmID().equals("")) {
                    mSubData.remove(i);
                    break;
                }
            }
            // Appends exactly one entry with an empty kmID at the end of the list. Choosing it in
            // OnItemClickListener sets zyfl to "9". The first entry is then marked selected so the
            // grid matches the default kmID.
            KmListEntity km = new KmListEntity();
            km.setKmID("");
            km.setIsSelected(false);
            mSubData.add(km);
            mSubData.get(0).setIsSelected(true);
            mChooseSubjectAdapter.setSubjectData(mSubData);

            //作业名称
            if (LanguageUtil.isEnglish(this)) {
                et_homework_name.setText(
                        MaBiaoUtils.getSubjectForCode(this, kmID)
                                + " " +
                                getString(R.string.homework)
                );
            } else {
                et_homework_name.setText(MaBiaoUtils.getSubjectForCode(this, kmID) + getString(R.string.homework));
            }
            // Both lengths start at the prefilled length, so any later difference means the user
            // changed the name. For example, an 8-character default shortened by one character
            // gives 7 against 8, and isEdit becomes true.
            startLength = endLength = et_homework_name.getText().toString().length();

        }
    }

    private void initPresenter() {
        // The presenter is created, started and attached to mReleaseNotLineHWView in this order,
        // so its results reach the view callbacks above.
        mReleaseNotLineHWPresenter = new ReleaseNotLineHWPresenter(this);
        mReleaseNotLineHWPresenter.onCreate();
        mReleaseNotLineHWPresenter.attachView(mReleaseNotLineHWView);


    }

    private void initView() {
        tx_add_class = (TextView) findViewById(R.id.tx_add_class);
        tx_add_class.setText(getString(R.string.add_class));
        delTitle = getString(R.string.delete_class_title);
        ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);
        et_homework_name = (HomeworkEditText) findViewById(R.id.et_homework_name);

        // Returns false for every key so the EditText still handles the key itself. Back with an
        // active input method only hides the keyboard and rechecks the length. Back without an
        // active input method closes the screen.
        et_homework_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    isEdit = true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {//退出键
                    Logger.getLogger().i("KeyEvent.KEYCODE_BACK");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        Logger.getLogger().i("imm.isActive()");
                        hideSoftKeyboard();
                        endLength = et_homework_name.getText().toString().length();
                        if (startLength != endLength) {
                            isEdit = true;
                        }
                    } else {
                        finish();
                    }
                }
                return false;
            }
        });
        // Losing focus is the other point where an edit is detected, by comparing the current
        // length with the last automatic fill. This also fires when OnItemClickListener calls
        // clearFocus.
        et_homework_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    endLength = et_homework_name.getText().toString().length();
                    if (endLength != startLength) {
                        isEdit = true;
                    }
                }
            }
        });

        tv_homework_content = (TextView) findViewById(R.id.tv_homework_content);
        webView_home_content = (WebView) findViewById(R.id.webView_home_content);
        rl_add_class = (RelativeLayout) findViewById(R.id.rl_add_class);
        rl_timing_release_time = (RelativeLayout) findViewById(R.id.rl_timing_release_time);
        btn_setting_homework = (Button) findViewById(R.id.btn_setting_homework);
        tv_webView = (RelativeLayout) findViewById(R.id.tv_webView);
        ly_webView = (LinearLayout) findViewById(R.id.ly_webView);
        // The grey hint span shown before any content exists; getReturnHtmlStr builds the same
        // markup when the editor returns empty HTML. The transparent background lets the layout
        // behind the WebView show through.
        String s = "<span style='color: #999999'>" + getString(R.string.homework_content_hint1) + "</span>";
        webView_home_content.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        WebSettings webSettings = webView_home_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView_home_content.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView_home_content.setWebChromeClient(new WebChromeClient());
        btn_setting_homework.setOnClickListener(this);
        rl_add_class.setOnClickListener(this);


        //限时时间的默认日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentTime = sdf.format(new Date());// 当期日期

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so adding one to DATE on the last day of a month rolls
        // over to the first day of the next month.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE) + 1, 8, 0);
        time = df.format(calendar.getTime());  //明天8点

        tv_timing_choose_time = (TextView) findViewById(R.id.tv_timing_choose_time);
        tv_timing_choose_time.setText(currentTime);
        // Both time fields share openTimeChoose. That method decides by view id which default to
        // start the picker from.
        tv_timing_choose_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimeChoose(v);
            }
        });

        tv_choose_time = (TextView) findViewById(R.id.tv_choose_time);
        tv_choose_time.setText(time);
        tv_choose_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimeChoose(v);
            }
        });

        rb_hw_type_work = (RadioButton) findViewById(R.id.rb_hw_type_work);
        rb_hw_type_preview = (RadioButton) findViewById(R.id.rb_hw_type_preview);
        rb_hw_type_review = (RadioButton) findViewById(R.id.rb_hw_type_review);
        rg_homework_type = (RadioGroup) findViewById(R.id.rg_homework_type);
        rg_homework_type.setOnCheckedChangeListener(this);
        // Detects a tap on the content preview and opens the rich-text editor. The WebView itself
        // is not edited in place.
        webView_home_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    firstX = event.getX();
                    firstY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastY = event.getY();
                    lastX = event.getX();
                    dx = lastX - firstX;
                    dy = lastY - firstY;
                    mTouchSlop = ViewConfiguration.get(SetNotOnLineHomeworkActivity.this).getScaledTouchSlop();
                    // Both axes must stay under the slop after truncation to int. For example,
                    // with a slop of 16 px, a movement of 10.8 px truncates to 10, which is below
                    // 16, so it counts as a tap; a 17 px drag does not.
                    if (Math.abs((int) dx) < mTouchSlop && Math.abs((int) dy) < mTouchSlop) {
                        Intent richTextIntent = new Intent();
                        // The current html is stored under richAll before the launch so the editor
                        // opens with the existing content. getReturnHtmlStr reads the same
                        // preference keys back when TEXT_CODE returns.
                        SPStore.putString(SetNotOnLineHomeworkActivity.this,
                                "wdk12study_richText",
                                "richAll",
                                html);
                        richTextIntent.setClass(SetNotOnLineHomeworkActivity.this,
                                AFRichTextActivity.class);
                        richTextIntent.putExtra("serviceAddress",
                                SPStore.getString(SetNotOnLineHomeworkActivity.this,
                                        LOCAL_FILE_NAME, "UPLOAD_FILE"));
                        richTextIntent.putExtra("screenType", RICH_DIRECTION);
                        startActivityForResult(richTextIntent, TEXT_CODE);
                    }
                }
                // Returning false leaves the event to the WebView, so scrolling inside the preview
                // still works.
                return false;
            }
        });
        // initTitle must run before initSubRecyclerView, which passes fbType to mClassAdapter.
        // initClassRecyclerView must also come first, because it creates that adapter.
        initTitle();
        initClassRecyclerView();
        initSubRecyclerView();
        initFilesRecyclerView();

    }

    /**
     * Hides the keyboard using the name field's window token. The key listener calls it on back.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_homework_name.getWindowToken(), 0);
    }

    /**
     * mUploaderFile receives every accepted attachment alongside mAttachments. mAttachment marks
     * the most recently added attachment whose upload is not yet known to have finished; while it
     * is set, adding another file is refused.
     */
    private List<Attachment> mUploaderFile;
    private Attachment mAttachment;

    private void initFilesRecyclerView() {
        rv_commit_files = (RecyclerView) findViewById(R.id.rv_commit_files);
        // Lays the attachment grid out in three columns.
        WrappableGridLayoutManager wrappableGridLayoutManager = new WrappableGridLayoutManager(this,3,true);
        rv_commit_files.setLayoutManager(wrappableGridLayoutManager);
        mUploaderAdapter = new UploadAttachmentAdapter(this);
        // The lists are created only if setFilesPath has not already created them, so no
        // attachment is lost by re-initialising.
        if (mAttachments == null) {
            mAttachments = new ArrayList<>();
            mUploaderFile = new ArrayList<>();
        }
        mUploaderAdapter.setFilesPathList(mAttachments);
        // Inflated with no parent. It becomes adapter position 0, the add button, and it is also
        // the anchor for the attachment popup.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_add_files, null);
        mUploaderAdapter.setHeaderView(headerView);
        rv_commit_files.setAdapter(mUploaderAdapter);
        mUploaderAdapter.setOnItemClickListener(callBack);
    }

    /**
     * Click handling for the attachment grid. Position 0 adds a file. Any other position starts,
     * blocks or opens an upload depending on that item's progress.
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View view, Object o, int position) {
            final List<Attachment> filesPathList = mUploaderAdapter.getFilesPathList();
            Logger.getLogger().i("执行条目点击");
            // Clears the pending marker when the list is empty or when its last item has
            // uploadFlag 2, which the success callbacks set. A finished upload therefore stops
            // blocking new additions.
            if (filesPathList.size() <= 0) {
                mAttachment = null;
            } else if (filesPathList.get(filesPathList.size() - 1).getUploadFlag() == 2) {
                mAttachment = null;
            }
            // Tapping the header adds a file. A pending attachment blocks it. Otherwise the
            // storage permission is requested first if missing, and onRequestPermissionsResult
            // repeats this check before showing the popup.
            if (position == 0) {
                if (mAttachment != null) {
                    AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                } else {
                    if (ContextCompat.checkSelfPermission(SetNotOnLineHomeworkActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(SetNotOnLineHomeworkActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        popWindow.showPopwindowBottom(headerView);
                    }
                }


            } else {
                // Converts the adapter position to a list index by skipping the header. For
                // example, position 3 becomes attachment index 2.
                int realPosition = position -1;
                int uploadProgress = filesPathList.get(realPosition).getUploadProgress();
                // Progress 0 means the file was never uploaded or its upload failed, because both
                // failure callbacks reset it to 0. A tap here therefore starts the upload or
                // retries it.
                if (uploadProgress == 0) {
                    String uuid = "";

                    String filePath = filesPathList.get(realPosition).getFilePath();
                    if (taskList.contains(filePath)) {
                        AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getResources().getString(R.string.The_file_is_uploading), Toast.LENGTH_SHORT);
                        return;
                    }

                    taskList.add(filePath);

                    // The tapped row's holder provides the progress view that the upload callbacks
                    // update and hide.
                    UploadAttachmentAdapter.ViewHolder viewHolder = (UploadAttachmentAdapter.ViewHolder) rv_commit_files.getChildViewHolder(view);
                    uuid = createNewTask(filesPathList.get(realPosition), viewHolder.item_piv, realPosition);
                    filesPathList.get(realPosition).setUuid(uuid);
                } else if (uploadProgress > 0 && uploadProgress < 100) {
                    AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getResources().getString(R.string.The_file_is_uploading), Toast.LENGTH_SHORT);
                } else if (uploadProgress >= 100) {
                    if (!TextUtils.isEmpty(filesPathList.get(realPosition).getFilePath())) {
                        AttachmentUtil.getInstance().openAttachment(SetNotOnLineHomeworkActivity.this, filesPathList.get(realPosition).getFilePath());
                    } else {
                        OpenAttachmentUtils.getInstance().openFile(filesPathList.get(realPosition).getAttachmentAddr(), filesPathList.get(realPosition).getAttachmentAddr(), filesPathList.get(realPosition).getFileName(), SetNotOnLineHomeworkActivity.this);
                    }

                }

            }
        }
    };


    /**
     * The picker starts from the time or currentTime field and writes the chosen value only to the
     * tapped TextView. The fields keep their defaults, so reopening a picker starts from the
     * default again. checkData reads the TextViews, not the fields. The picker's upper bound is a
     * fixed string.
     */
    private void openTimeChoose(View v) {
        final TextView tv = (TextView) v;
        String tvStr = "";
        if (v.getId() == R.id.tv_choose_time) {
            tvStr = time;
        } else {
            tvStr = currentTime;
        }
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv.setText(time);
            }
        }, tvStr, "2050-12-31 00:00");
        timeSelector.show();
    }

    /**
     * Runs after the storage permission request made by a header tap. When it is granted, it
     * repeats the pending-attachment check and then opens the attachment popup. A denial does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final List<Attachment> filesPathList = mUploaderAdapter.getFilesPathList();
                    Logger.getLogger().i("执行条目点击");
                    if (filesPathList.size() <= 0) {
                        mAttachment = null;
                    } else if (filesPathList.get(filesPathList.size() - 1).getUploadFlag() == 2) {
                        mAttachment = null;
                    }
                    if (mAttachment != null) {
                        AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                    } else {
                        popWindow.showPopwindowBottom(headerView);
                    }
                }
                break;

        }
    }

    private String imagePath;

    /**
     * The picture path is computed ahead of time so that the camera branch of onActivityResult
     * knows where the photo was written. Popup request codes: 201 gallery, 203 camera, 204 audio,
     * 205 file, 206 video.
     */
    private void chooseFile() {
        imagePath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(this), "picture");
        popWindow = new AttachmentPopWindow
                .Builder(this, headerView)
                .addDcim(201)
                .addCamera(imagePath, 203)
                .addAudio(204)
                .addFile(205)
                .addVideo(206)
                .create();
    }


    /**
     * Subject grid with three columns. This activity receives its item clicks in
     * OnItemClickListener.
     */
    private void initSubRecyclerView() {
        rv_sub_choose = (RecyclerView) findViewById(R.id.rv_sub_choose);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_sub_choose.setLayoutManager(gridLayoutManager);
        mChooseSubjectAdapter = new ChooseSubjectAdapter(this,this);
        // Pushes the fbType that initTitle set into the class adapter. It needs mClassAdapter, so
        // initClassRecyclerView must already have run.
        mClassAdapter.setReleaseType(fbType);
        rv_sub_choose.setAdapter(mChooseSubjectAdapter);
        mChooseSubjectAdapter.setOnItemClickListener(this);
    }

    /**
     * Starts in the class-immediately mode, fbdxlx "1" and fbType "3", which is the same pair the
     * ll_class_immediately_release row sets in onClick.
     */
    private void initTitle() {
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);

        tv_title_right_text = (TextView) findViewById(R.id.tv_title_right_text);
        tv_title_right_text.setVisibility(View.VISIBLE);
        tv_title_right_text.setOnClickListener(this);
        tv_title_right_text.setText(getResources().getString(R.string.switching_type));


        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setText(getResources().getString(R.string.class_immediately_release));
        fbdxlx = "1";
        fbType = "3";
    }


    /**
     * Vertical list of the chosen release targets. onActivityResult fills it from
     * AddClassActivity, and changeType and the subject click empty it.
     */
    private void initClassRecyclerView() {
        rv_class_list = (ScrollRecyclerView) findViewById(R.id.rv_class_list);
        SyLinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(SyLinearLayoutManager.VERTICAL);
        rv_class_list.setLayoutManager(linearLayoutManager);
        mClassAdapter = new ClassAdapter(this);
        rv_class_list.setAdapter(mClassAdapter);
    }


    /**
     * Adds one picked file to the attachment grid. The new Attachment gets the path, 1, 0 and the
     * current time in milliseconds as text. Files are compared by path only, so picking the same
     * file twice shows the "already exists" toast and leaves the list unchanged. Every new file
     * becomes the pending attachment.
     */
    public void setFilesPath(String filesPath) {
        if (mAttachments == null) {
            mAttachments = new ArrayList<Attachment>();
            mUploaderFile = new ArrayList<>();
        }
        Attachment attachment = new Attachment(filesPath, 1, 0, "" + System.currentTimeMillis());
        mAttachment = attachment;
        boolean isEquals = false;
        for (Attachment mAttachment : mAttachments) {
            if (mAttachment.getFilePath().equals(attachment.getFilePath())) {
                isEquals = true;
                break;
            }
        }

        if (!isEquals) {
            //添加
            mAttachments.add(attachment);
            mUploaderFile.add(attachment);
            // Index of the entry just appended, used to read its path back.
            int position = mAttachments.size() - 1;
            String filePath = mAttachments.get(position).getFilePath();
            if (taskList.contains(filePath)) {
                AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getString(R.string.The_file_is_uploading), Toast.LENGTH_SHORT);
                mAttachment = null;
                return;
            }
            taskList.add(filePath);
            // Handing the list back to the adapter is how the new item becomes visible.
            mUploaderAdapter.setFilesPathList(mAttachments);

            Logger.getLogger().i("filesPath-->>" + filesPath);
        } else {
            //提示存在
            AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getResources().getString(R.string.Upload_the_file_already_exists_in_the_list), Toast.LENGTH_SHORT);
            mAttachment = null;
        }
    }

    private OssService mService;


    private View headerView;
    private String image;

    /**
     * Uploads one attachment and reports progress into both the adapter item and the row's
     * progress view. ReadAsset.getFileServer selects the path: a value of 1 uses the OSS service,
     * anything else uses UploadManager. Success fills the item's address, extension, size and
     * name, sets progress 100 and uploadFlag 2, hides the progress view and clears the pending
     * marker. Failure resets progress to 0 and shows a toast. Both outcomes remove the path from
     * taskList.
     */
    public String createNewTask(final Attachment attachment, final ProcessImageView item_piv, final int position) {

        final String uuid = "";
        String filePath = attachment.getFilePath();

        // The item is captured by position when the task starts. The callbacks update this object,
        // and they also index the adapter list by the same position for progress.
        final List<Attachment> filesPathList = mUploaderAdapter.getFilesPathList();
        final Attachment successAttachment = filesPathList.get(position);
        if (ReadAsset.getFileServer(this) == 1) {
            final File localFile = new File(filePath);
            // The extension is the text after the last dot. For example, "notes.v2.pdf" splits
            // into three parts, so extName is "pdf" and upExtName is "PDF". A name without a dot
            // yields the whole name.
            String stringArr[] = localFile.getName().split("\\.");


            final String extName = stringArr[stringArr.length - 1];
            final String upExtName = extName.toUpperCase();
            final String uuid2 = UUIDUtil.generator();
            // The object key is built from the company code stored under "qyCoode" (default "wd"),
            // the constant 2, a fresh uuid2 and the extension.
            final String objectName = AliyunPath.getUploadPath(SPStore.getStringWithDefault(this, "qyCoode", "wd"), 2, uuid2, extName);
            mService.asyncPutFile(objectName, filePath, new Callback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onProgress(int currentSize) {
                    Log.i("Process", "Process-------------->>>" + currentSize);
                    mUploaderAdapter.getFilesPathList().get(position).setUploadProgress(currentSize);
                    item_piv.setProgress(currentSize);
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    successAttachment.setUploadProgress(100);
                    taskList.remove(successAttachment.getFilePath());
                    successAttachment.setAttachmentAddr(objectName);
                    successAttachment.setFileExtName(upExtName);
                    successAttachment.setFileSize(localFile.length());
                    // The stored name becomes uuid2 plus the extension, not the original file
                    // name. Only the stored object key refers to the upload.
                    successAttachment.setFileName(uuid2 + "." + extName);
                    mUploaderAdapter.getFilesPathList().get(position).setUploadFlag(2);
                    mUploaderAdapter.setFilesPathList(filesPathList);
                    item_piv.setVisibility(View.GONE);
                    mAttachment = null;
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Resetting progress to 0 makes a later tap on this item start a new task.
                    successAttachment.setUploadProgress(0);
                    taskList.remove(successAttachment.getFilePath());
                    mUploaderAdapter.setFilesPathList(filesPathList);
                    AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getString(R.string.Upload_failed), Toast.LENGTH_SHORT);
                    mAttachment = null;
                }
            });
        } else {
            // Uploads to the address stored under the UPLOAD_FILE key in the LOCAL_FILE_NAME
            // preference file, the same address the rich-text editor receives.
            final String finalUuid = UploadManager.getInstance().upload(SPStore.getString(this, LOCAL_FILE_NAME, "UPLOAD_FILE"), filePath, new AFCallback<UploadResultEntity>() {
                @Override
                public void onStart(String uuid) {
                    Logger.getLogger().i(uuid);
                }

                @Override
                public void onProcess(int currentSize) {
                    Log.i("Process", "Process-------------->>>" + currentSize);
                    mUploaderAdapter.getFilesPathList().get(position).setUploadProgress(currentSize);
                    item_piv.setProgress(currentSize);
                }

                @Override
                public void onSuccess(UploadResultEntity entity) {
                    successAttachment.setUploadProgress(100);
                    taskList.remove(successAttachment.getFilePath());
                    fjList.add(entity);


                    List<UploadResultEntity.MsgObj> msgObj = entity.getMsgObj();
                    // Every entry writes the same item, so when the result holds several entries
                    // the last one's values remain.
                    for (int i = 0; i < msgObj.size(); i++) {
                        successAttachment.setAttachmentAddr(msgObj.get(i).getFileId());
                        successAttachment.setFileExtName(msgObj.get(i).getFileExtName());
                        successAttachment.setFileSize(msgObj.get(i).getFileSize());
                        successAttachment.setFileName(msgObj.get(i).getFileName());
                        mUploaderAdapter.getFilesPathList().get(position).setUploadFlag(2);
                    }
                    mUploaderAdapter.setFilesPathList(filesPathList);
                    item_piv.setVisibility(View.GONE);
                    mAttachment = null;


                }

                @Override
                public void onFailed(String error) {
                    successAttachment.setUploadProgress(0);
                    taskList.remove(successAttachment.getFilePath());
                    mUploaderAdapter.setFilesPathList(filesPathList);
                    AFNotify.Toast(SetNotOnLineHomeworkActivity.this, getString(R.string.Upload_failed), Toast.LENGTH_SHORT);
                    mAttachment = null;
                }
            });
            // Stores the manager's task id on the adapter item. The click handler also stores the
            // returned value on that item.
            mUploaderAdapter.getFilesPathList().get(position).setUuid(finalUuid);
            return finalUuid;
        }
        // Only the OSS branch reaches this return. It returns the initial local value, and uuid2
        // is used only in the object key and the stored file name.
        return uuid;
    }

    /**
     * 设置发布类型点击背景样式
     *
     * @param layout
     */
    private void changeBg(View layout) {
        // All eight mode rows are reset to white before the tapped row is turned grey, so only one
        // mode looks selected at a time.
        ll_class_respectively_release.setBackgroundColor(Color.parseColor("#ffffff"));
        ll_class_timing_release.setBackgroundColor(Color.parseColor("#ffffff"));
        ll_class_immediately_release.setBackgroundColor(Color.parseColor("#ffffff"));

        ll_group_respectively_release.setBackgroundColor(Color.parseColor("#ffffff"));
        ll_group_timing_release.setBackgroundColor(Color.parseColor("#ffffff"));
        ll_group_immediately_release.setBackgroundColor(Color.parseColor("#ffffff"));

        ll_person_timeing_release.setBackgroundColor(Color.parseColor("#ffffff"));
        ll_person_immediately_release.setBackgroundColor(Color.parseColor("#ffffff"));

        layout.setBackgroundColor(Color.parseColor("#F2F2F2"));
    }

    /**
     * Dispatches by view id. The back icon closes the screen, the title text opens the mode popup,
     * the button submits, the add row opens AddClassActivity, and the eight popup rows switch the
     * release mode.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_left) {
            finish();
        } else if (id == R.id.tv_title_right_text) {
            // Shows the dimming background. The popup's dismiss listener hides it again.
            ll_pop_bg.setVisibility(View.VISIBLE);
            mReleasePop.showAsDropDown(v);
        } else if (id == R.id.btn_setting_homework) {
            checkData();
        } else if (id == R.id.rl_add_class) {
            // AddClassActivity receives the current target type, the subject, both titles and the
            // targets chosen so far. Its result returns under REQUES_CODE.
            Intent intent = new Intent(SetNotOnLineHomeworkActivity.this, AddClassActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", fbdxlx);
            bundle.putString("subject", kmID);
            bundle.putString("title", delTitle);
            bundle.putString("leftTitle", tx_add_class.getText().toString());
            if (mClassAdapter.getmDatas() != null) {
                bundle.putSerializable("selectClass", (ArrayList) mClassAdapter.getmDatas());
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUES_CODE);
            overridePendingTransition(R.anim.set_right_in, R.anim.set_right_out);
        } else if (id == R.id.ll_class_respectively_release) {
            // Each mode row sets fbdxlx by row family (class rows "1", group rows "2", person rows
            // "3") and fbType by kind (respectively "1", timing "2", immediately "3"). Only fbType
            // "2" rows show the timed-release time row.
            String tx = getResources().getString(R.string.class_respectively_release);
            fbdxlx = "1";
            fbType = "1";
            delTitle = getString(R.string.delete_class_title);
            rl_timing_release_time.setVisibility(View.GONE);
            tx_add_class.setText(getString(R.string.add_class));
            changeType(tx);
            changeBg(v);
        } else if (id == R.id.ll_class_timing_release) {
            String tx = getResources().getString(R.string.class_timing_release);
            fbdxlx = "1";
            fbType = "2";
            rl_timing_release_time.setVisibility(View.VISIBLE);
            delTitle = getString(R.string.delete_class_title);
            tx_add_class.setText(getString(R.string.add_class));
            changeType(tx);
            changeBg(v);
        } else if (id == R.id.ll_class_immediately_release) {
            String tx = getResources().getString(R.string.class_immediately_release);
            fbdxlx = "1";
            fbType = "3";
            rl_timing_release_time.setVisibility(View.GONE);
            delTitle = getString(R.string.delete_class_title);
            tx_add_class.setText(getString(R.string.add_class));
            changeType(tx);
            changeBg(v);
        } else if (id == R.id.ll_group_respectively_release) {
            String tx = getResources().getString(R.string.group_respectively_release);
            fbdxlx = "2";
            fbType = "1";
            rl_timing_release_time.setVisibility(View.GONE);
            delTitle = getString(R.string.delete_group_title);
            tx_add_class.setText(getString(R.string.add_group));
            changeType(tx);
            changeBg(v);
        } else if (id == R.id.ll_group_timing_release) {
            String tx = getResources().getString(R.string.group_timing_release);
            fbdxlx = "2";
            fbType = "2";
            rl_timing_release_time.setVisibility(View.VISIBLE);
            delTitle = getString(R.string.delete_group_title);
            tx_add_class.setText(getString(R.string.add_group));
            changeType(tx);
            changeBg(v);
        } else if (id == R.id.ll_group_immediately_release) {
            String tx = getResources().getString(R.string.group_immediately_release);
            fbType = "3";
            fbdxlx = "2";
            rl_timing_release_time.setVisibility(View.GONE);
            delTitle = getString(R.string.delete_group_title);
            tx_add_class.setText(getString(R.string.add_group));
            changeType(tx);
            changeBg(v);
        } else if (id == R.id.ll_person_timeing_release) {
            String tx = getResources().getString(R.string.person_timeing_release);
            fbdxlx = "3";
            fbType = "2";
            rl_timing_release_time.setVisibility(View.VISIBLE);
            delTitle = getString(R.string.delete_person_title);
            tx_add_class.setText(getString(R.string.add_person));
            changeType(tx);
            changeBg(v);
        } else if (id == R.id.ll_person_immediately_release) {
            String tx = getResources().getString(R.string.person_immediately_release);
            fbdxlx = "3";
            fbType = "3";
            rl_timing_release_time.setVisibility(View.GONE);
            delTitle = getString(R.string.delete_person_title);
            tx_add_class.setText(getString(R.string.add_person));
            changeType(tx);
            changeBg(v);
        }
    }

    private TextView tx_add_class;

    /**
     * 发布方式
     *
     * @param tx
     */
    private void changeType(String tx) {
        // Besides showing the mode title and closing the popup, this clears the chosen targets in
        // place and hands the same list back to the adapter. Targets picked for the previous mode
        // are not kept for the new one.
        tv_title_text.setText(tx);
        mReleasePop.dismiss();
        mClassAdapter.setReleaseType(fbType);
        List<ClassInfo> datas = mClassAdapter.getmDatas();
        if (datas != null) {
            datas.clear();
            mClassAdapter.setmDatas(datas);
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast: name, content,
     * deadline, release time, pending attachment, release targets, per-target times in fbType "1",
     * then the required ids. Only when all pass does it serialise the attachments and targets and
     * post everything through the presenter.
     */
    private void checkData() {
        String workName = et_homework_name.getText().toString();
        if (TextUtils.isEmpty(workName)) {
            AFNotify.Toast(this, getResources().getString(R.string.please_write_hw_name), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(html)) {
            AFNotify.Toast(this, getResources().getString(R.string.please_write_hw_content), Toast.LENGTH_SHORT);
            return;
        }

        String time = tv_choose_time.getText().toString();
        // Strips every dash, space and colon, so a value shaped like yyyy-MM-dd HH:mm:ss becomes
        // the 14-digit form yyyyMMddHHmmss.
        zyjzrq = time.replace("-", "");
        zyjzrq = zyjzrq.replace(" ", "");
        zyjzrq = zyjzrq.replace(":", "");
        Logger.getLogger().i("zyjzrq--->>" + time);
        if (TextUtils.isEmpty(zyjzrq)) {
            AFNotify.Toast(this, getResources().getString(R.string.please_choose_deadline_time), Toast.LENGTH_SHORT);
            return;
        }

        // Read in every mode, but used only when fbType is "2".
        dsfbsj = tv_timing_choose_time.getText().toString();
        if (TextUtils.isEmpty(dsfbsj)) {
            AFNotify.Toast(this, getResources().getString(R.string.please_choose_submit_time), Toast.LENGTH_SHORT);
            return;
        }


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.format(new Date(System.currentTimeMillis()));
        List<UploadAttachmentEntity> fjList = new ArrayList<>();
        final List<Attachment> filesPathList = mUploaderAdapter.getFilesPathList();
        // Applies the same pending-attachment rule as the header tap: submitting waits until the
        // newest attachment has finished uploading.
        if (filesPathList.size() == 0) {
            mAttachment = null;
        } else if (filesPathList.get(filesPathList.size() -1).getUploadFlag() == 2) {
            mAttachment = null;
        }
        if (mAttachment != null) {
            AFNotify.Toast(this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
            return;
        }

        // Every adapter item becomes one entry: the size as text, the stored address, the
        // extension and the stored name.
        for (int i = 0; i < filesPathList.size(); i++) {
            UploadAttachmentEntity uae = new UploadAttachmentEntity();
            uae.setFjdx(filesPathList.get(i).getFileSize() + "");
            uae.setFjdz(filesPathList.get(i).getAttachmentAddr());
            uae.setFjgs(filesPathList.get(i).getFileExtName());
            uae.setFjmc(filesPathList.get(i).getFileName());
            fjList.add(uae);
        }

        String fjListStr = new Gson().toJson(fjList);
        Logger.getLogger().i(fjListStr);
        if (TextUtils.isEmpty(fjListStr)) {
            AFNotify.Toast(this, getResources().getString(R.string.please_choose_fjlist), Toast.LENGTH_SHORT);
            return;
        }

        if (mClassAdapter.getmDatas() == null || mClassAdapter.getmDatas().size() <= 0) {
            AFNotify.Toast(this, getResources().getString(R.string.please_choose_submit_object), Toast.LENGTH_SHORT);
            return;
        }

        List<FbdxEntity> fbdxList = new ArrayList<>();
        List<ClassInfo> mDatas = mClassAdapter.getmDatas();
        for (int i = 0; i < mDatas.size(); i++) {
            FbdxEntity fbdx = new FbdxEntity();
            // fbdxID always comes from getClassID. Only in person mode (fbdxlx "3") is grssbjID
            // filled, from the separate getClassId getter, with an empty value becoming "".
            fbdx.setFbdxID(mDatas.get(i).getClassID());
            if (fbdxlx.equals("3")) {
                String xsbjid = mDatas.get(i).getClassId();
                if (TextUtils.isEmpty(xsbjid)) {
                    xsbjid = "";
                }
                fbdx.setGrssbjID(xsbjid);
                Logger.getLogger().i("xsbjid---->>" + xsbjid);
            } else {
                fbdx.setGrssbjID("");
            }


            // In fbType "1" each target needs its own time from getSemester; one target without it
            // aborts the whole submit. fbType "2" uses the shared timed-release text for every
            // target, and other modes send "". DataFormatUtils.strToLongTime converts each time.
            if (fbType.equals("1")) {
                if (TextUtils.isEmpty(mDatas.get(i).getSemester())) {
                    Logger.getLogger().i(mDatas.get(i).getSemester());
                    AFNotify.Toast(this, getResources().getString(R.string.please_choose_submit_time), Toast.LENGTH_SHORT);
                    return;
                } else {
                    Logger.getLogger().i(mDatas.get(i).getSemester());
                    fbdx.setFbsj(DataFormatUtils.strToLongTime(mDatas.get(i).getSemester()));
                }
            } else if (fbType.equals("2")) {
                fbdx.setFbsj(DataFormatUtils.strToLongTime(dsfbsj));
            } else {
                fbdx.setFbsj("");
            }
            fbdxList.add(fbdx);
        }

        String fbdxListStr = new Gson().toJson(fbdxList);
        Logger.getLogger().i(fbdxListStr);


        // kmID may be empty, as it is for the appended no-subject entry, but it must not be null.
        // Every other value must be non-empty.
        if (TextUtils.isEmpty(jsID)
                || kmID == null
                || TextUtils.isEmpty(zyfl)
                || TextUtils.isEmpty(zyxz)
                || TextUtils.isEmpty(zyjzrq)
                || TextUtils.isEmpty(fbdxlx)
                || TextUtils.isEmpty(html)) {
            AFNotify.Toast(this, getResources().getString(R.string.please_write_params), Toast.LENGTH_SHORT);
            return;
        }


        // The image list comes from the last editor return. It is sent together with the plain
        // text and the HTML.
        String images = new Gson().toJson(mImages);
        Logger.getLogger().i("fjListStr--->>>>>" + fjListStr);
        Logger.getLogger().i("fbdxListStr--->>>>>" + fbdxListStr);
        mReleaseNotLineHWPresenter.postFZXZY(jsID, kmID, zyfl, zyxz, zyjzrq, workName, fbdxlx, text, images, html, fbdxListStr, fjListStr);

    }

    /**
     * The popup is focusable, full width and dismisses on an outside touch. Its dismiss listener
     * hides ll_pop_bg, which onClick showed when opening the popup.
     */
    private void initReleasePop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_window_release, null);
        initPopView(inflate);
        mReleasePop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mReleasePop.setTouchable(true);
        mReleasePop.setOutsideTouchable(true);
        mReleasePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_pop_bg.setVisibility(View.INVISIBLE);
            }
        });
        // 设置弹出窗体的背景
        mReleasePop.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));

        // 设置弹出窗体可点击
        mReleasePop.getContentView().setFocusableInTouchMode(true);
        mReleasePop.getContentView().setFocusable(true);
    }

    /**
     * Binds the eight mode rows from the popup layout and routes every one of them to onClick.
     * changeBg needs these fields, so this must run before any mode row can be tapped.
     */
    private void initPopView(View inflate) {
        ll_class_respectively_release = (LinearLayout) inflate.findViewById(R.id.ll_class_respectively_release);
        ll_class_timing_release = (LinearLayout) inflate.findViewById(R.id.ll_class_timing_release);
        ll_class_immediately_release = (LinearLayout) inflate.findViewById(R.id.ll_class_immediately_release);
        ll_group_respectively_release = (LinearLayout) inflate.findViewById(R.id.ll_group_respectively_release);
        ll_group_timing_release = (LinearLayout) inflate.findViewById(R.id.ll_group_timing_release);
        ll_group_immediately_release = (LinearLayout) inflate.findViewById(R.id.ll_group_immediately_release);
        ll_person_timeing_release = (LinearLayout) inflate.findViewById(R.id.ll_person_timeing_release);
        ll_person_immediately_release = (LinearLayout) inflate.findViewById(R.id.ll_person_immediately_release);

        ll_class_respectively_release.setOnClickListener(this);
        ll_class_timing_release.setOnClickListener(this);
        ll_class_immediately_release.setOnClickListener(this);

        ll_group_respectively_release.setOnClickListener(this);
        ll_group_timing_release.setOnClickListener(this);
        ll_group_immediately_release.setOnClickListener(this);

        ll_person_timeing_release.setOnClickListener(this);
        ll_person_immediately_release.setOnClickListener(this);


    }

    /**
     * Dispatches by request code: REQUES_CODE returns chosen targets, 203 the camera photo, 205 a
     * file, 201 a gallery item, and TEXT_CODE the edited content. Other request codes are handled
     * only when resultCode is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加班级
        if (requestCode == REQUES_CODE) {
            if (data != null) {
                // Replaces the target list with the returned bjList and takes over the returned
                // delete title and add-row label.
                bjmclist = (ArrayList<ClassInfo>) data.getExtras().getSerializable("bjList");
                String delTitle = data.getExtras().getString("title");
                String tx_add_class = data.getExtras().getString("leftTitle");
                this.tx_add_class.setText(tx_add_class);
                mClassAdapter.setDelTitle(delTitle);
                mClassAdapter.setmDatas(bjmclist);
                mClassAdapter.notifyDataSetChanged();

            }
        } else if (requestCode == 203) {
            // Reads the photo from the path chooseFile prepared before the camera opened.
            File file = new File(imagePath);
            try {
                long size = getFileSize(file);
                // A file under 1024 bytes, including the empty file getFileSize creates when none
                // exists, is not added. If the size check throws, the exception is printed and the
                // photo is added anyway.
                if (size < 1024) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setFilesPath(imagePath);
        } else if (requestCode == 205) {
            try {
                {
                    if (data.getData() != null) {
                        String filePath;
                        // On MIUI the URI is resolved through XFileUtils; elsewhere it goes
                        // through FileUtil.
                        if (XFileUtils.isMIUI()) {
                            filePath = XFileUtils.fileUri(SetNotOnLineHomeworkActivity.this, data.getData());
                        } else {
                            filePath = FileUtil.getFilePath(SetNotOnLineHomeworkActivity.this, data.getData());
                        }

                        Logger.getLogger().i("filePath----->>" + filePath);
                        // The type is the text after the last dot of the path, so the video check
                        // depends on the extension only.
                        String[] stringArr = filePath.split("\\.");
                        String type = stringArr[stringArr.length - 1];
                        if (FileUtil.isVideoFileType(type)) {

                            // 创建播放器

                            MediaPlayer player = new MediaPlayer();
                            try {
                                player.setDataSource(filePath);
                                player.prepare();
                                // The duration is in milliseconds and integer division truncates
                                // it to seconds. For example, 302999 ms becomes 302 s, which
                                // passes, while 303000 ms becomes 303 s, which exceeds 302 and is
                                // rejected.
                                int duration = player.getDuration();
                                player.release();
                                duration = duration / 1000;
                                if (duration > 60 * 5 + 2) {
                                    AFNotify.Toast(SetNotOnLineHomeworkActivity.this, "请选择小于五分钟的视频", Toast.LENGTH_SHORT);
                                } else {
                                    setFilesPath(filePath);
                                }
                                Log.d("选取文件视频时长", duration + "");
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The player is released on the failure path as well, and the file
                                // is not added.
                                player.release();
                                AFNotify.Toast(SetNotOnLineHomeworkActivity.this, "无法读取该视频文件", Toast.LENGTH_SHORT);
                            }

                        } else {
                            setFilesPath(filePath);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 201) {
            // Same as the file branch, except that the path always comes from FileUtil and an
            // empty path is ignored.
            try {
                if (data.getData() != null) {
                    String filePath = FileUtil.getFilePath(SetNotOnLineHomeworkActivity.this, data.getData());
                    if (TextUtils.isEmpty(filePath)) {
                        return;
                    }
                    Logger.getLogger().i("filePath----->>" + filePath);
                    String[] stringArr = filePath.split("\\.");
                    String type = stringArr[stringArr.length - 1];
                    if (FileUtil.isVideoFileType(type)) {

                        // 创建播放器
                        MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(filePath);
                            player.prepare();
                            int duration = player.getDuration();
                            player.release();
                            duration = duration / 1000;
                            if (duration > 60 * 5 + 2) {
                                AFNotify.Toast(SetNotOnLineHomeworkActivity.this, "请选择小于五分钟的视频", Toast.LENGTH_SHORT);
                            } else {
                                setFilesPath(filePath);
                            }
                            Log.d("选取文件视频时长", duration + "");
                        } catch (IOException e) {
                            e.printStackTrace();
                            player.release();
                            AFNotify.Toast(SetNotOnLineHomeworkActivity.this, "无法读取该视频文件", Toast.LENGTH_SHORT);
                        }

                    } else {
                        setFilesPath(filePath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == TEXT_CODE) {
            // The editor has stored its output in SPStore, and getReturnHtmlStr loads it.
            getReturnHtmlStr();
        } else if (resultCode == RESULT_OK) {
            if (requestCode != REQUES_CODE) {
                if (data == null || data.getData() == null) return;
                // When FileUtil cannot resolve a path, the URI text itself is stored as the file
                // path.
                String filePath = FileUtil.getFilePath(this, data.getData());
                filePath = TextUtils.isEmpty(filePath) ? data.getData().toString() : filePath;
                setFilesPath(filePath);
            }
        }
    }


    /**
     * Both are filled by getReturnHtmlStr and sent by checkData. mImages is rebuilt on every
     * editor return.
     */
    private String text;
    private List<BddaanListEntity.DaantpEntity> mImages;

    /**
     * Reads back what the rich text editor saved under "wdk12study_richText": the HTML, the plain
     * text and a comma-separated list of image URLs, one DaantpEntity per URL. An empty HTML
     * result shows the grey hint markup. After the WebView is reloaded, the container
     * takes ly_webView's height.
     */
    private void getReturnHtmlStr() {
        // Reads the same preference file and key the touch handler wrote before opening the
        // editor.
        html = SPStore.getString(getApplicationContext(),
                "wdk12study_richText", "richAll");
        text = SPStore.getString(getApplicationContext(),
                "wdk12study_richText", "richTxt");
        image = SPStore.getString(getApplicationContext(),
                "wdk12study_richText", "richImg");
        Logger.getLogger().i("html------>>>" + html);
        mImages = new ArrayList<>();
        if (!TextUtils.isEmpty(image)) {
            String imgPath[] = image.split(",");

            for (int i = 0; i < imgPath.length; i++) {

                BddaanListEntity.DaantpEntity daantpEntity = new BddaanListEntity.DaantpEntity();
                daantpEntity.setUrl(imgPath[i]);
                mImages.add(daantpEntity);
            }
        }

        String shown = html;
        if (TextUtils.isEmpty(html)) {
            html = "";
            shown = "<span style='color: #999999'>" + getString(R.string.homework_content_hint1) + "</span>";
        }

        webView_home_content.loadDataWithBaseURL(null, shown, "text/html", "utf-8", null);
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) tv_webView.getLayoutParams();
        mLayoutParams.height = ((RelativeLayout.LayoutParams) ly_webView.getLayoutParams()).height;
        tv_webView.setLayoutParams(mLayoutParams);
    }

    /**
     * Pairs the storage permission request from the header tap with onRequestPermissionsResult.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 110;

    private static final int LOCAL_FILE = 101;
    /**
     * Name of the preference file whose UPLOAD_FILE key holds the upload address used by
     * UploadManager and by the rich-text editor.
     */
    public static String LOCAL_FILE_NAME = "Environment";

    /**
     * Handles a subject tap. Only the tapped subject stays selected, the chosen targets are
     * cleared because AddClassActivity is opened with the subject, and zyfl is set from the kmID.
     * The name is then refilled unless the user has edited it.
     */
    @Override
    public void OnItemClickListener(View view, Object o, int position) {
        List<KmListEntity> subData = mChooseSubjectAdapter.getSubjectData();
        kmID = subData.get(position).getKmID();
        Logger.getLogger().i("kmID" + kmID);
        for (int i = 0; i < subData.size(); i++) {
            subData.get(i).setIsSelected(false);
        }
        subData.get(position).setIsSelected(true);
        List<ClassInfo> mDatas = mClassAdapter.getmDatas();
        if (mDatas != null) {
            mDatas.clear();
            mClassAdapter.setmDatas(mDatas);
        }
        mChooseSubjectAdapter.setSubjectData(subData);

        if (TextUtils.isEmpty(kmID)) {
            zyfl = "9";
        }else {
            zyfl  = "1";
        }


        // clearFocus first fires the focus listener, which refreshes endLength. If the lengths now
        // differ, the user's name is kept and isEdit latches to true. For example, a default of 8
        // characters edited down to 6 gives 6 against 8, so no overwrite happens.
        if (!isEdit) {
            et_homework_name.clearFocus();//清楚焦点
            if (startLength != endLength) {
                isEdit = true;
                return;
            }
            //作业名称
            if (LanguageUtil.isEnglish(this)) {
                et_homework_name.setText(
                        MaBiaoUtils.getSubjectForCode(this, kmID)
                                + " " +
                                getString(R.string.homework)
                );
            } else {
                et_homework_name.setText(MaBiaoUtils.getSubjectForCode(this, kmID) + getString(R.string.homework));
            }
            startLength = endLength = et_homework_name.getText().toString().length();
        }
    }


    /**
     * zyxz is set only for the three known buttons; any other id leaves the previous value in
     * place.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == rb_hw_type_preview.getId()) {//预习
            zyxz = "2";
        } else if (checkedId == rb_hw_type_work.getId()) {//做作业
            zyxz = "1";
        } else if (checkedId == rb_hw_type_review.getId()) {//复习
            zyxz = "3";
        }
    }


    /**
     * Marks the result as RESULT_OK whenever the screen pauses, so the caller sees that result
     * once this screen finishes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setResult(RESULT_OK);
    }


}
