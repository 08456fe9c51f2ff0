/*
 * Lets a teacher mark one offline homework submission and send back a score, a comment and
 * attachment files. The homework detail and the submission list come as JSON cached in SPStore
 * rather than through the Intent. They are shown as an HTML body in a WebView, attachment grids
 * and a prefilled score and comment. Files the teacher adds (gallery, file chooser, camera, or an
 * annotated copy of a student image from the doodle editor) go into mAttachments. They are
 * uploaded to OSS or through UploadManager, chosen by ReadAsset.getFileServer. The shared taskList
 * and mAttachment keep a second upload, picker or submit from starting while one is pending.
 * checkData packs every attachment with upload flag 2 into JSON and submits it through the
 * presenter. A successful submit sets isChanged, which goes back to the caller when the screen
 * closes.
 */
package cn.ixdevo.homework.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.dzh.com.aliyunoss.Callback;
import application.dzh.com.aliyunoss.service.InitOssService;
import application.dzh.com.aliyunoss.service.OssService;
import application.dzh.com.aliyunoss.utils.AliyunPath;
import application.dzh.com.aliyunoss.utils.ReadAsset;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.FjListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.FzxzyxqByPhoneEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineHWDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;
import cn.ixdevo.appsupport.interfaces.entity.homework.UploadAttachmentEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZytjxxEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.SubmitUnLineTeacherFBPresenter;
import cn.ixdevo.homework.service.view.SubmitUnLineTeacherFBView;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.NotLineHWDetailAdapter;
import cn.ixdevo.homework.ui.adapter.UploadAttachmentAdapter;
import cn.ixdevo.homework.ui.widget.ScrollRecyclerView;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.homework.utils.ClickUtil;
import cn.ixdevo.homework.utils.HtmlStringUtils;
import cn.ixdevo.homework.utils.OpenAttachmentUtils;
import cn.ixdevo.homework.utils.WrappableGridLayoutManager;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.uibase.customwidget.attachmentgv.Attachment;
import cn.ixdevo.uibase.customwidget.attachmentgv.ProcessImageView;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.UUIDUtil;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;
import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.util.DeleteUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NotOnLineHomeWorkCorrection extends BaseActivity implements View.OnClickListener {
    /**
     * Largest number of digits the score field keeps after the decimal point; the score
     * TextWatcher cuts anything longer, so "12.345" becomes "12.34".
     */
    private static final int DECIMAL_DIGITS = 2;
    private ImageView iv_title_left;
    private TextView tv_title_text;


    private Button btn_return;
    private RelativeLayout rl_hw_file, rl_std_ans, rl_teacher_files;
    private LinearLayout ll_choose_pic, ll_take_photo, ll_choose_file;
    private EditText et_score, et_comment_for_std;
    private ScrollRecyclerView rv_hw_addition_file, rv_student_addition_file, rv_teacher_attachment;
    private NotLineHWDetailAdapter mHwAdapter, mAnswerAdapter;
    private UploadAttachmentAdapter mUploaderAdapter;
    private WebView webView_content;
    private TextView tv_teacher_comment_content, tv_teacher_score, tv_teacher_tip;
    private LinearLayout ll_teacher_return, ll_comment;
    private SubmitUnLineTeacherFBPresenter mSubmitUnLineTeacherFBPresenter;
    /**
     * The zytjxx entry whose getXsID equals xsID. It stays null when no entry matches, and then
     * nothing from the earlier feedback is prefilled.
     */
    private ZytjxxEntity mCurrentStudent;
    /**
     * Set by photoCamera before the camera starts; onActivityResult reads imagePath back for
     * PHOTO_CAMERA, because the capture intent writes to EXTRA_OUTPUT and returns no path.
     */
    private String imagePath;
    private Uri uri;
    /*** 数据*/
    List<UploadResultEntity> fjList = new ArrayList<>();
    private String zyID = "", fbdxID = "", jsID = "", zymc = "", xsID = "", tjzt;
    private String commentSrt, commentScore;
    private Context mContext;
    /**
     * Becomes true only after a submit the server answers with "true"; it is returned as the
     * "isChanged" extra whenever the screen is closed by back or the title icon.
     */
    private boolean isChanged = false;
    /**
     * SPStore file name used when reading the "UPLOAD_FILE" address in createNewTask.
     */
    public static String LOCAL_FILE_NAME = "Environment";
    private OssService mService;

    /**
     * Request codes: PHOTO_CAMERA for the capture intent, LOCAL_FILE for the file chooser,
     * PHOTO_DICM for the gallery, and CAMERA_CODE compared in onRequestPermissionsResult.
     * onActivityResult also tests the literals 301 and 18001, and 18001 is the code downloadImg
     * uses for the doodle editor.
     */
    private static final int PHOTO_CAMERA = 283;

    private static final int CAMERA_CODE = 110;
    private static final int LOCAL_FILE = 555;
    private static final int PHOTO_DICM = 777;

    /**
     * Attachment being added or uploaded right now; while it is non-null, pickers, item taps and
     * submit are refused with a toast. Upload success or failure, a duplicate path, or
     * checkAttachment/checkData finding the last list item at flag 2 clear it.
     */
    private Attachment mAttachment;

    /**
     * mAttachments feeds mUploaderAdapter and holds both earlier teacher files rebuilt in
     * initStudentAnswer and files added here. mUploaderFile only gets the ones added through
     * setFilesPath. Both are created together in initFilesRecyclerView.
     */
    private ArrayList<Attachment> mAttachments;
    private ArrayList<Attachment> mUploaderFile;


    /**
     * The presenter reports back here. Only the exact string "true" counts as success, and a null
     * isSuccess produces no toast at all. On success the feedback block shows commentSrt and
     * commentScore, which checkData captured at submit time, not whatever the fields hold now.
     */
    private SubmitUnLineTeacherFBView mSubmitUnLineTeacherFBView = new SubmitUnLineTeacherFBView() {
        @Override
        public void onSuccess(ReturnMsg msg) {
            if (msg.getIsSuccess() != null) {
                if (msg.getIsSuccess().equals("true")) {
                    isChanged = true;
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getResources().getString(R.string.return_success), Toast.LENGTH_SHORT);
                    ll_teacher_return.setVisibility(View.VISIBLE);
                    tv_teacher_comment_content.setText(commentSrt);
                    tv_teacher_score.setText(commentScore + getString(R.string.score));
                } else {
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getResources().getString(R.string.return_fail), Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onError(String message) {
            AFNotify.Toast(NotOnLineHomeWorkCorrection.this, message, Toast.LENGTH_SHORT);
        }

    };

    /**
     * The order matters: the extras must be read before initTitle and initView use zymc and tjzt.
     * initFilesRecyclerView must create mAttachments and mUploaderAdapter before initStudentAnswer
     * adds earlier teacher files to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_online_mark);

        mContext = this;

        // One OSS client per screen; createNewTask uses it only when ReadAsset.getFileServer
        // returns 1.
        mService = new InitOssService().initOSS(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            zyID = bundle.getString("zyID"); //作业ID
            fbdxID = bundle.getString("fbdxID");
            jsID = bundle.getString("jsID");
            zymc = bundle.getString("zymc");//作业名称
            xsID = bundle.getString("xsID");
            tjzt = bundle.getString("tjzt");

        }
        initTitle();
        initView();
        initRecyclerView();
        initFilesRecyclerView();

        // The homework detail is not passed in the Intent; it is the JSON another screen cached
        // under the key "notLineHWDetail".
        String notLineHWDetailJson = SPStore.getString(this, "notLineHWDetail");
        Logger.getLogger().i("notLineHWDetailJson--->>" + notLineHWDetailJson);
        NotLineHWDetail detail = new Gson().fromJson(notLineHWDetailJson, NotLineHWDetail.class);
        initData(detail);
        // Any tjzt other than "0" loads the cached submission list under "notLineReturn".
        if (!"0".equals(tjzt)) {
            String notLineReturnJson = SPStore.getString(this, "notLineReturn");
            NotLineReturn notLineReturn = new Gson().fromJson(notLineReturnJson, NotLineReturn.class);
            initStudentAnswer(notLineReturn);
            // This comes after initStudentAnswer on purpose: that method makes ll_teacher_return
            // visible, so for "1" it has to be hidden again here.
            if (tjzt.equals("1")) {
                ll_teacher_return.setVisibility(View.GONE);
            }

        } else {
            // For "0" there is no student answer; initView has already hidden the teacher
            // feedback, teacher files and comment input.
            rl_std_ans.setVisibility(View.GONE);
        }

    }

    /**
     * checkData calls this on every submit, so each tap builds, starts and attaches a new
     * presenter wired to mSubmitUnLineTeacherFBView.
     */
    private void initSubmitUnLinePresenter() {
        mSubmitUnLineTeacherFBPresenter = new SubmitUnLineTeacherFBPresenter(this);
        mSubmitUnLineTeacherFBPresenter.onCreate();
        mSubmitUnLineTeacherFBPresenter.attachView(mSubmitUnLineTeacherFBView);

    }

    /**
     * 回复信息初始化
     *
     * @param notLineReturn
     */
    private void initStudentAnswer(NotLineReturn notLineReturn) {
        if (notLineReturn != null) {
            // An empty zytjxx list leaves the feedback section as initView set it and prefills
            // nothing.
            if (notLineReturn.getZytjxx().size() > 0) {

                List<ZytjxxEntity> mStudent = notLineReturn.getZytjxx();
                if (mStudent != null) {
                    for (int i = 0; i < mStudent.size(); i++) {
                        // Linear search that stops at the first entry with a matching xsID.
                        if (mStudent.get(i).getXsID().equals(xsID)) {
                            mCurrentStudent = mStudent.get(i);
                            break;
                        }
                    }
                }

                ll_teacher_return.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.VISIBLE);
                if (mCurrentStudent != null) {
                    List<FjListEntity> answerFileList = mCurrentStudent.getFjList();
                    List<FjListEntity> jsfjList = mCurrentStudent.getJsfjList();

                    // Earlier teacher files are rebuilt as attachments that count as already
                    // uploaded. A tap then opens them instead of uploading, and checkData sends
                    // them again with any new files.
                    if (jsfjList != null && jsfjList.size() > 0) {

                        for (int i = 0; i < jsfjList.size(); i++) {
                            // The empty file path matters: in callBack a tap on this item falls to
                            // OpenAttachmentUtils with the remote address, and setFilesPath's
                            // duplicate check never matches it.
                            Attachment attachment = new Attachment(
                                    "",
                                    1,
                                    100,
                                    jsfjList.get(i).getFjID()
                            );
                            attachment.setAttachmentAddr(jsfjList.get(i).getFjdz());
                            attachment.setFileName(jsfjList.get(i).getFjmc());
                            attachment.setFileExtName(jsfjList.get(i).getFjgs());
                            // getFjdx is expected to be a plain decimal byte count such as
                            // "20480"; Long.parseLong throws NumberFormatException for anything
                            // else.
                            attachment.setFileSize(Long.parseLong(jsfjList.get(i).getFjdx()));
                            // Flag 2 is the "uploaded" mark that checkAttachment, checkData and
                            // the upload callbacks all test.
                            attachment.setUploadFlag(2);
                            mAttachments.add(attachment);

                        }
                        mUploaderAdapter.setFilesPathList(mAttachments);

                    } else {
                        rl_teacher_files.setVisibility(View.GONE);
                    }

                    // The same score goes into the read-only label with the score suffix and into
                    // et_score, so the teacher edits the existing mark rather than starting blank.
                    tv_teacher_score.setText(mCurrentStudent.getPf() + getResources().getString(R.string.score));

                    et_score.setText("" + mCurrentStudent.getPf());

                    if (!TextUtils.isEmpty(mCurrentStudent.getPy())) {

                        String py = mCurrentStudent.getPy();
                        // The comment may hold HTML. It is converted for display with images in
                        // the read-only TextView, while the raw string goes into the edit field,
                        // so resubmitting without edits sends the original markup back.
                        StringBuilder sb = HtmlStringUtils.getInstence().setContext(this).getStringBuilder(py);
                        String finalText = sb.toString();

                        HtmlStringUtils.getInstence().setContext(this).setImageInHtml(finalText, tv_teacher_comment_content);

                        et_comment_for_std.setText(py);
                    }


                    // Student answer files fill the second grid; taps on it reach downLoad with
                    // isAnswerFile true.
                    mAnswerAdapter.setData(answerFileList);
                    rv_student_addition_file.setAdapter(mAnswerAdapter);

                }

            }
        }
    }

    /**
     * Returns early, before the attachment grid is filled, when there is no fzxzyxq or when the
     * HTML body is blank after trimming.
     */
    private void initData(NotLineHWDetail detail) {

        FzxzyxqByPhoneEntity fzxzyxq = detail.getFzxzyxq();
        if (fzxzyxq == null) {
            return;
        }
        String zynr = fzxzyxq.getZynr().getWjnr();

        if (TextUtils.isEmpty(zynr.trim())) {
            //说明为空
            return;
        }

        // The HTML string is loaded with a null base URL, so relative links in it have no host to
        // resolve against.
        webView_content.loadDataWithBaseURL(null, zynr, "text/html", "utf-8", null);

        WebSettings settings = webView_content.getSettings();
        settings.setJavaScriptEnabled(true);
        webView_content.setWebChromeClient(new WebChromeClient());

        // A null attachment list hides the homework-files section; an empty but non-null list
        // keeps it visible with an empty grid.
        if (detail.getFzxzyxq().getFjList() != null) {
            mHwAdapter.setData(detail.getFzxzyxq().getFjList());
            rv_hw_addition_file.setAdapter(mHwAdapter);
        } else {
            Logger.getLogger().i("null object");
            rl_hw_file.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the two read-only three-column grids. Homework files open with isAnswerFile false;
     * answer files use true, which sends images to the doodle editor.
     */
    private void initRecyclerView() {
        WrappableGridLayoutManager layoutManager = new WrappableGridLayoutManager(this, 3);
        rv_hw_addition_file.setLayoutManager(layoutManager);
        mHwAdapter = new NotLineHWDetailAdapter(this);

        mHwAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View v, Object item, int position) {

                if (mHwAdapter.getData() != null) {

                    List<FjListEntity> attachments = mHwAdapter.getData();
                    downLoad(position, attachments, false);
                }
            }
        });


        WrappableGridLayoutManager learnerLayoutManager = new WrappableGridLayoutManager(this, 3);
        rv_student_addition_file.setLayoutManager(learnerLayoutManager);
        mAnswerAdapter = new NotLineHWDetailAdapter(this);
        rv_student_addition_file.setAdapter(mAnswerAdapter);
        // Only the answer grid is guarded by ClickUtil.isNotFastClick, since its image taps start
        // a download and a waiting dialog.
        mAnswerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View v, Object item, int position) {
                if (ClickUtil.isNotFastClick()) {
                    List<FjListEntity> answerFiles = mAnswerAdapter.getData();
                    downLoad(position, answerFiles, true);
                }

            }
        });
    }

    private void initTitle() {
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setOnClickListener(this);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        iv_title_left.setVisibility(View.VISIBLE);
        // A missing "zymc" extra leaves zymc null, so the title falls back to an empty string.
        if (zymc != null) {
            tv_title_text.setText(zymc);
        } else {
            tv_title_text.setText("");
        }

    }

    /**
     * Binds the views and click listeners and sets up the score input rules. When tjzt is "0" the
     * teacher feedback, teacher file list and comment input are hidden, since there is no answer
     * to mark.
     */
    private void initView() {
        rl_hw_file = (RelativeLayout) findViewById(R.id.rl_hw_file);
        rl_std_ans = (RelativeLayout) findViewById(R.id.rl_std_ans);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        tv_teacher_tip = (TextView) findViewById(R.id.tv_teacher_tip);

        rv_hw_addition_file = (ScrollRecyclerView) findViewById(R.id.rv_hw_addition_file);
        rv_student_addition_file = (ScrollRecyclerView) findViewById(R.id.rv_student_addition_file);

        et_score = (EditText) findViewById(R.id.et_score);
        et_score.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done only hides the keyboard and consumes the action by returning true; every
                // other IME action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(NotOnLineHomeWorkCorrection.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        et_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each correction calls setText inside onTextChanged, which runs this watcher again on
            // the corrected text. That pass leaves the text unchanged, so the recursion stops
            // after one level.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // Worked case: for "12.345" the dot is at 2 and the length is 6, so 6-1-2 = 3
                    // digits follow it. 3 > 2, so the text is cut to subSequence(0, 2+2+1) =
                    // "12.34" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        et_score.setText(s);
                        et_score.setSelection(s.length());
                    }
                }
                // 只输入小数点时前面补0
                if (s.toString().trim().equals(".")) {
                    // Typing only "." becomes "0." with the cursor after the dot, at index 2.
                    s = "0" + s;
                    et_score.setText(s);
                    et_score.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is cut back to "0", while
                // "0.5" passes unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_score.setText(s.subSequence(0, 1));
                        et_score.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        et_comment_for_std = (EditText) findViewById(R.id.et_comment_for_std);

        btn_return = (Button) findViewById(R.id.btn_return);
        webView_content = (WebView) findViewById(R.id.webView_content);
        btn_return.setOnClickListener(this);
        ll_choose_pic = (LinearLayout) findViewById(R.id.ll_choose_pic);
        ll_choose_pic.setOnClickListener(this);
        ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(this);
        ll_choose_file = (LinearLayout) findViewById(R.id.ll_choose_file);
        ll_choose_file.setOnClickListener(this);
        tv_teacher_score = (TextView) findViewById(R.id.tv_teacher_score);
        tv_teacher_comment_content = (TextView) findViewById(R.id.tv_teacher_comment_content);
        ll_teacher_return = (LinearLayout) findViewById(R.id.ll_teacher_return);
        rl_teacher_files = (RelativeLayout) findViewById(R.id.rl_teacher_files);

        // Only the exact string "0" hides these three sections here.
        if (tjzt.equals("0")) {
            ll_teacher_return.setVisibility(View.GONE);
            rl_teacher_files.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
        }

    }

    /**
     * 附件下载
     */
    private void downLoad(int position, List<FjListEntity> answerFiles, boolean isAnswerFile) {
        // fjdz is the address used for images and passed first to openFile; fjdznew is only passed
        // on to openFile.
        String fjdz = answerFiles.get(position).getFjdz();
        String fjdznew = answerFiles.get(position).getFjdznew();
        String fjmc = answerFiles.get(position).getFjmc();
        String wjgs = answerFiles.get(position).getWjgs();
        // The format comes from wjgs and falls back to fjgs when wjgs is empty or null;
        // AttachmentUtil.isImageFileType decides from it whether this is an image.
        wjgs = TextUtils.isEmpty(wjgs) ? answerFiles.get(position).getFjgs() : wjgs;
        boolean isPic = AttachmentUtil.isImageFileType(wjgs);
        if (isPic) {
            String url = "";

            // Answer images are downloaded and opened for annotation. Homework images only go to
            // OpenAttachmentUtils.sketchImage.
            if (isAnswerFile) {
                // An address with no "http" substring is treated as relative and joined to the
                // DOWNLOAD_FILE base stored in SPStore: fjdz "a/b.png" with base B gives
                // "B/a/b.png". Any address containing "http", including "https", is used as is.
                if (!fjdz.contains("http")) {
                    String fileAddress = SPStore.getString(this, "Environment", "DOWNLOAD_FILE");
                    url = fileAddress + File.separator + fjdz;
                } else {
                    url = fjdz;
                }

                // The waiting dialog shown here is dismissed by downloadImg on every outcome: bad
                // URL, success, or failure.
                WaitingViewManager.getInstance().show(mContext);
                downloadImg(url);
            } else {
                OpenAttachmentUtils.getInstance().sketchImage(this, fjdz, isAnswerFile);
            }

        } else {

            // Non-image files of either grid are opened by OpenAttachmentUtils with both stored
            // addresses and the display name.
            OpenAttachmentUtils.getInstance().openFile(
                    fjdz
                    , fjdznew
                    , fjmc, this
            );
        }

    }

    /**
     * Sets up the editable teacher attachment grid in three vertical columns. Its clicks go to
     * callBack, which uploads, reports progress or opens a file depending on the item's upload
     * progress.
     */
    private void initFilesRecyclerView() {
        rv_teacher_attachment = (ScrollRecyclerView) findViewById(R.id.rv_teacher_attachment);
        WrappableGridLayoutManager layoutManager = new WrappableGridLayoutManager(this, 3);
        layoutManager.setOrientation(WrappableGridLayoutManager.VERTICAL);
        rv_teacher_attachment.setLayoutManager(layoutManager);
        mUploaderAdapter = new UploadAttachmentAdapter(this);
        // Both lists are created together, so later code can assume that if mAttachments exists,
        // mUploaderFile does too.
        if (mAttachments == null) {
            mAttachments = new ArrayList<>();
            mUploaderFile = new ArrayList<>();
        }
        mUploaderAdapter.setFilesPathList(mAttachments);
        rv_teacher_attachment.setAdapter(mUploaderAdapter);

        mUploaderAdapter.setOnItemClickListener(callBack);
    }

    /**
     * 添加附件，先判断列表中是否已有,此处path是文件的绝对路径
     *
     * @param filesPath
     */
    public void setFilesPath(String filesPath) {
        // The comment above calls filesPath an absolute path, but onActivityResult may also pass a
        // content URI string when FileUtil cannot resolve one. setFilesPath only compares and
        // stores the string, so either form works here.
        if (mAttachments == null) {
            mAttachments = new ArrayList<>();
            mUploaderFile = new ArrayList<>();
        }
        // The current time in milliseconds, as a string, serves as the new attachment's id.
        Attachment attachment = new Attachment(filesPath, 1, 0, "" + System.currentTimeMillis());
        mAttachment = attachment;
        boolean isExist = false;

        // Duplicates are found by exact path string, so the same file reached through a URI and
        // through a real path counts as two entries.
        for (Attachment a : mAttachments) {
            if (a.getFilePath().equals(attachment.getFilePath())) {
                isExist = true;
                break;
            }
        }

        // A duplicate is only reported: mAttachment is cleared so it blocks nothing, and neither
        // list changes.
        if (!isExist) {
            mAttachments.add(attachment);
            mUploaderFile.add(attachment);
        } else {
            AFNotify.Toast(this, getResources().getString(R.string.Upload_the_file_already_exists_in_the_list), Toast.LENGTH_SHORT);
            mAttachment = null;
            return;
        }
        int position = mAttachments.size() - 1;
        String taskkey = mAttachments.get(position).getFilePath();

        // The new path is put in taskList here, marking it as a claimed upload. If taskList
        // already has that path, the attachment stays in both lists but the adapter is not
        // refreshed.
        if (taskList.contains(taskkey)) {
            AFNotify.Toast(this, getResources().getString(R.string.The_file_is_uploading), Toast.LENGTH_SHORT);
            return;
        } else {
            // taskList holds the file paths whose upload is claimed or running. It is added to
            // here and in callBack, and emptied per path by the success and failure callbacks of
            // both upload branches.
            taskList.add(taskkey);
            mUploaderAdapter.setFilesPathList(mAttachments);
        }

        Logger.getLogger().i("filesPath-->>" + filesPath);

    }

    /**
     * 任务列表
     */
    private List<String> taskList = new ArrayList<>();

    /**
     * 创建上传任务
     *
     * @param attachment：要上传的附件
     * @param item_piv：进度条控件
     * @param position：附件在列表中的位置
     */
    public String createNewTask(final Attachment attachment, final ProcessImageView item_piv,
                                int position) {
        // The passed attachment supplies only the local path. Progress and results are written to
        // the item the adapter holds at position, so position must match that list.
        String filePath = attachment.getFilePath();

        // Setting mAttachment blocks pickers, other item taps and submit until a callback clears
        // it.
        this.mAttachment = attachment;

        final List<Attachment> attachments = mUploaderAdapter.getFilesPathList();

        final Attachment successAttachment = attachments.get(position);
        // getFileServer returning 1 selects the OSS upload; any other value uses UploadManager
        // with the stored "UPLOAD_FILE" address.
        if (ReadAsset.getFileServer(mContext) == 1) {
            final File localFile = new File(filePath);
            // The extension is the text after the last dot: "IMG_1.jpeg" gives "jpeg", stored
            // upper-case as "JPEG" in the file's format. A name without a dot yields the whole
            // name as its extension.
            final String tempName[] = localFile.getName().split("\\.");
            String extName = tempName[tempName.length - 1];
            final String upExtName = extName.toUpperCase();
            final String fileName = UUIDUtil.generator();
            // The object key comes from the stored "qyCoode" value, "wd" when unset, plus the
            // constant 2, a fresh UUID and the original-case extension. The uploaded file
            // therefore gets a new name, uuid.ext.
            String fileKey = SPStore.getStringWithDefault(mContext, "qyCoode", "wd");
            final String getPath = AliyunPath.getUploadPath(fileKey, 2, fileName, extName);
            mService.asyncPutFile(getPath, filePath, new Callback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // On success progress becomes 100 and the path leaves taskList. The object key
                    // becomes the attachment address, and flag 2 makes checkData include the file.
                    successAttachment.setUploadProgress(100);
                    if (taskList.contains(successAttachment.getFilePath())) {
                        taskList.remove(successAttachment.getFilePath());
                    }

                    successAttachment.setAttachmentAddr(getPath);
                    successAttachment.setFileExtName(upExtName);
                    successAttachment.setFileSize(localFile.length());
                    successAttachment.setFileName(fileName + "." + tempName[tempName.length - 1]);
                    successAttachment.setUploadFlag(2);

                    mUploaderAdapter.setFilesPathList(attachments);
                    // Hides the progress view captured when the upload started. It is the view
                    // holder bound at that moment, so the grid should not rebind in between.
                    item_piv.setVisibility(View.GONE);
                    mAttachment = null;
                }

                @Override
                public void onProgress(int fileProcess) {
                    Log.i("Process", "Process-------------->>>" + fileProcess);
                    // Progress goes to both the model and the captured progress view, so a rebind
                    // of that row shows the stored value.
                    successAttachment.setUploadProgress(fileProcess);
                    item_piv.setProgress(fileProcess);

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                      ServiceException serviceException) {
                    // Failure puts progress back to 0 and frees the path from taskList, which is
                    // what lets callBack start the same upload again on the next tap.
                    successAttachment.setUploadProgress(0);
                    if (taskList.contains(successAttachment.getFilePath())) {
                        taskList.remove(successAttachment.getFilePath());
                    }

                    mUploaderAdapter.setFilesPathList(attachments);
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.Upload_failed), Toast.LENGTH_SHORT);
                    mAttachment = null;
                }

            });
            // The OSS branch always returns an empty string; only the UploadManager branch returns
            // the value from upload.
            return "";

        } else {

            // The upload address is read from the SPStore file LOCAL_FILE_NAME under
            // "UPLOAD_FILE".
            String url = SPStore.getString(this, LOCAL_FILE_NAME, "UPLOAD_FILE");

            return UploadManager.getInstance().upload(url, filePath, new AFCallback<UploadResultEntity>() {
                @Override
                public void onStart(String message) {
                    Logger.getLogger().i(message);
                }

                @Override
                public void onProcess(int process) {
                    Log.i("Process", "Process-------------->>>" + process);
                    successAttachment.setUploadProgress(process);
                    item_piv.setProgress(process);
                }

                @Override
                public void onSuccess(UploadResultEntity entity) {
                    successAttachment.setUploadProgress(100);
                    if (taskList.contains(successAttachment.getFilePath())) {
                        taskList.remove(successAttachment.getFilePath());
                    }


                    fjList.add(entity);
                    List<UploadResultEntity.MsgObj> attachmentAddrList = entity.getMsgObj();

                    // Every returned entry overwrites the same attachment, so with several entries
                    // the last one wins. With an empty list the flag never becomes 2, so the file
                    // is left out of the submit.
                    for (int j = 0; j < attachmentAddrList.size(); j++) {
                        successAttachment.setAttachmentAddr(attachmentAddrList.get(j).getFileId());
                        successAttachment.setFileExtName(attachmentAddrList.get(j).getFileExtName());
                        successAttachment.setFileSize(attachmentAddrList.get(j).getFileSize());
                        successAttachment.setFileName(attachmentAddrList.get(j).getFileName());
                        successAttachment.setUploadFlag(2);

                    }

                    // Refreshing with the adapter's own list redraws the row with its new name,
                    // size and completed state.
                    mUploaderAdapter.setFilesPathList(attachments);
                    item_piv.setVisibility(View.GONE);
                    mAttachment = null;

                }

                @Override
                public void onFailed(String error) {
                    // Same recovery as the OSS failure: progress 0 and the path released, so a tap
                    // retries.
                    successAttachment.setUploadProgress(0);
                    if (taskList.contains(successAttachment.getFilePath())) {
                        taskList.remove(successAttachment.getFilePath());
                    }

                    mUploaderAdapter.setFilesPathList(attachments);
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.Upload_failed), Toast.LENGTH_SHORT);
                    mAttachment = null;

                }

            });
        }


    }


    /**
     * The teacher-attachment tap handler. It refuses while mAttachment is set, then acts on the
     * tapped item's progress: 0 starts an upload, 1 to 99 reports one running, and 100 or more
     * opens the file.
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View v, Object item, final int position) {

            Logger.getLogger().i("已执行" + position);

            List<Attachment> attachments = mUploaderAdapter.getFilesPathList();

            // With an empty list nothing can still be uploading, so a stale mAttachment is
            // dropped.
            if (attachments.size() == 0) {
                mAttachment = null;
            }

            if (mAttachment != null) {
                AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                return;
            }

            String key = "";
            String aFilePath;
            // Worked case: an earlier teacher file built with progress 100 and an empty path skips
            // the first two branches and opens its remote address through OpenAttachmentUtils.
            int upload_state = attachments.get(position).getUploadProgress();

            if (upload_state == 0) {
                aFilePath = attachments.get(position).getFilePath();
                key = aFilePath;
                // A path still in taskList is treated as uploading. After setFilesPath that holds
                // until a failure callback removes it, so from here this branch mostly serves as a
                // retry.
                if (taskList.contains(key)) {
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getResources().getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                    return;
                }

                taskList.add(key);
                Logger.getLogger().i("attachments.get(position)---------->" + attachments.get(position).getFilePath());

                // getChildViewHolder needs v to be the item view that is a direct child of
                // rv_teacher_attachment, so the adapter has to pass the row's root view.
                UploadAttachmentAdapter.ViewHolder mViewHolder = (UploadAttachmentAdapter.ViewHolder) rv_teacher_attachment.getChildViewHolder(v);

                createNewTask(attachments.get(position), mViewHolder.item_piv, position);
                return;
            }

            if ((upload_state > 0) && (upload_state < 100)) {
                AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getResources().getString(R.string.The_file_is_uploading), Toast.LENGTH_SHORT);
                return;
            }

            if (upload_state >= 100) {
                // A non-empty local path means the file was added on this device, so the local
                // copy is opened rather than the uploaded one.
                if (!TextUtils.isEmpty(attachments.get(position).getFilePath())) {
                    AttachmentUtil.getInstance().openAttachment(NotOnLineHomeWorkCorrection.this,
                            attachments.get(position).getFilePath());
                    return;
                } else {
                    OpenAttachmentUtils.getInstance().openFile(
                            attachments.get(position).getAttachmentAddr()
                            , attachments.get(position).getAttachmentAddr()
                            , attachments.get(position).getFileName()
                            , NotOnLineHomeWorkCorrection.this);
                }

            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back does what the title icon does: returns isChanged under RESULT_OK, finishes, and
            // clears pictures through DeleteUtil.deletePicFile.
            case KeyEvent.KEYCODE_BACK:
                Intent mIntent = new Intent();
                mIntent.putExtra("isChanged", isChanged);
                setResult(RESULT_OK, mIntent);
                finish();
                DeleteUtil.deletePicFile(mContext);
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Routes the title icon, submit and the three ways of adding a file. The gallery and
     * file-chooser paths ask for READ_EXTERNAL_STORAGE on API 16 and above, where that permission
     * exists. Below 16 they skip the request.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_title_left) {
            Intent lefIntent = new Intent();
            lefIntent.putExtra("isChanged", isChanged);
            setResult(RESULT_OK, lefIntent);
            finish();
            DeleteUtil.deletePicFile(mContext);
        } else if (id == R.id.btn_return) {
            checkData();
        } else if (id == R.id.ll_choose_pic) {

            if (Build.VERSION.SDK_INT >= 16) {
                RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {

                            // checkAttachment runs before mAttachment is tested so that a finished
                            // last upload no longer blocks a new pick.
                            checkAttachment();

                            if (mAttachment != null) {
                                AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                                return;
                            }

                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*"); //选择图片
                            startActivityForResult(intent, PHOTO_DICM);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                });
            } else {
                checkAttachment();

                if (mAttachment != null) {
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*"); //选择图片
                startActivityForResult(intent, PHOTO_DICM);
            }

        } else if (id == R.id.ll_choose_file) {
            if (Build.VERSION.SDK_INT >= 16) {
                RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            checkAttachment();

                            if (mAttachment != null) {
                                AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                                return;
                            }

                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            // Any MIME type is allowed, and CATEGORY_OPENABLE limits results to
                            // content that can be opened as a stream.
                            intent.setType("*/*"); // 选择文件
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(
                                    Intent.createChooser(intent, "请选择文件"),
                                    LOCAL_FILE);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                });
            } else {
                checkAttachment();

                if (mAttachment != null) {
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*"); // 选择文件
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(
                        Intent.createChooser(intent, "请选择文件"),
                        LOCAL_FILE);
            }

        } else if (id == R.id.ll_take_photo) {

            // Unlike the gallery and file paths, the camera path checks for a pending upload
            // before asking for permission, so a busy upload stops it before any permission dialog
            // appears.
            checkAttachment();

            if (mAttachment != null) {
                AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                return;
            }


            if (Build.VERSION.SDK_INT >= 16) {
                // The camera path needs both storage read and camera permission; when the callback
                // gets false, the dialog names both.
                RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            photoCamera(null);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                        }
                    }
                });
            } else {
                photoCamera(null);
            }

        }

    }

    /**
     * 检查附件是否全部上传步骤，不完整则不允许提交
     */
    private void checkAttachment() {
        // Only the last list item is checked. If it has flag 2, mAttachment is cleared even when
        // an earlier item is still pending. Otherwise mAttachment keeps its value.
        List<Attachment> attachments = mUploaderAdapter.getFilesPathList();
        if (attachments.size() == 0) {
            mAttachment = null;
        } else {
            if (attachments.get(attachments.size() - 1).getUploadFlag() == 2) {
                mAttachment = null;
            }
        }
    }

    /**
     * For CAMERA_CODE the camera opens without reading grantResults; every other request code only
     * shows the permission-denied toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_CODE) {
            photoCamera(null);
        } else {
            AFNotify.Toast(this, getString(R.string.PermissionDenied), Toast.LENGTH_SHORT);
        }
    }

    private void photoCamera(Intent data) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Creates a new file path in the package DCIM folder and keeps it in imagePath, because
        // the camera returns no path of its own.
        imagePath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(this),
                "picture");
        Logger.getLogger().i("imagePath---->>" + imagePath);
        File file = new File(imagePath);
        // Up to API 21 a plain file Uri is passed. Later versions get a FileProvider Uri whose
        // authority is the package name plus ".myProvider", which has to match a provider declared
        // for the app.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".myProvider", file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_CAMERA);
    }

    /**
     * Reads the score and comment, refuses while an upload is pending, turns every flag-2
     * attachment into an UploadAttachmentEntity JSON array, and submits it with jsID, xsID and
     * zyID. Empty feedback is rejected.
     */
    private void checkData() {

        // These copies, not the fields, are what the success callback later shows in the feedback
        // block.
        String score = et_score.getText().toString();
        String commentForStd = et_comment_for_std.getText().toString();
        commentSrt = commentForStd;
        commentScore = score;
        List<UploadAttachmentEntity> attachments = new ArrayList<>();
        List<Attachment> filesPathList = mUploaderAdapter.getFilesPathList();
        if (filesPathList.size() == 0) {
            mAttachment = null;
        } else {
            if (filesPathList.get(filesPathList.size() - 1).getUploadFlag() == 2) {
                mAttachment = null;
            }
        }

        if (mAttachment != null) {
            AFNotify.Toast(mContext, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
            return;
        }

        // Only uploaded items go out, including earlier teacher files from initStudentAnswer;
        // items still local or failed are skipped.
        for (int i = 0; i < filesPathList.size(); i++) {
            if (filesPathList.get(i).getUploadFlag() != 2) {
                continue;
            }
            UploadAttachmentEntity entity = new UploadAttachmentEntity();
            entity.setFjdx(filesPathList.get(i).getFileSize() + "");
            entity.setFjdz(filesPathList.get(i).getAttachmentAddr());
            entity.setFjgs(filesPathList.get(i).getFileExtName());
            entity.setFjmc(filesPathList.get(i).getFileName());
            attachments.add(entity);
        }

        Gson gson = new Gson();
        String str = gson.toJson(attachments);
        Logger.getLogger().i(str);
        // Gson writes an empty list as "[]". Mapping that to "" lets the emptiness check below see
        // that no files were attached.
        String commentFiles = str.equals("[]") ? "" : str;
        // The presenter is created before the emptiness check, so an empty submit still builds
        // one.
        initSubmitUnLinePresenter();
        // Worked case: score "", comment "" and no uploaded files give three empty strings, so a
        // toast asks for feedback and nothing is sent. Any one non-empty value is enough to
        // submit.
        if (TextUtils.isEmpty(score) && TextUtils.isEmpty(commentForStd) && TextUtils.isEmpty(commentFiles)) {
            AFNotify.Toast(this, getResources().getString(R.string.please_write_return), Toast.LENGTH_SHORT);
        } else {
            mSubmitUnLineTeacherFBPresenter.updateFKXX(jsID, xsID, zyID, score
                    , commentForStd, commentFiles);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored entirely and leave the teacher-files section as
        // it was.
        if (resultCode == RESULT_OK) {

            // The camera result carries no data, so the path saved by photoCamera is used.
            if (requestCode == PHOTO_CAMERA) {
                String filePath = imagePath;
                setFilesPath(filePath);
            } else if (data != null && data.getData() != null) {
                String filePath = FileUtil.getFilePath(this, data.getData());
                filePath = TextUtils.isEmpty(filePath) ? data.getData().toString() : filePath;
                setFilesPath(filePath);
            } else if (requestCode == 301) {
                String filePath = data.getStringExtra("drawPath");
                Logger.getLogger().i("filePath----->>" + filePath);
                setFilesPath(filePath);
            } else if (requestCode == 18001) {
                String filePath = data.getStringExtra("key_image_path");
                Logger.getLogger().i("filePath----->>" + filePath);
                setFilesPath(filePath);
            }

            // The teacher-files section is shown after any OK result, even when no branch above
            // added a file.
            rl_teacher_files.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Downloads an answer image to the package DCIM folder and opens it in the doodle editor. The
     * annotated image then comes back to onActivityResult under request code 18001.
     */
    private void downloadImg(String dznew) {
        String url = dznew;
        URL mUrl = null;
        // A malformed address leaves mUrl null, so the branch below reports that the image does
        // not exist.
        try {
            mUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            WaitingViewManager.getInstance().dismiss();
        }
        if (mUrl == null) {
            AFNotify.Toast(this, this.getString(R.string.image_not_exists), Toast.LENGTH_SHORT);
            WaitingViewManager.getInstance().dismiss();
            Logger.getLogger().e("--->url为空");
        } else {
            // The local name is the current time in milliseconds plus ".png", whatever the source
            // format, so repeated downloads do not overwrite each other.
            final String title = System.currentTimeMillis() + ".png";
            String localPath = FileUtil.getPackageDCIMPath(this) + "/" + title;
            final File mImageDir = new File(localPath);
            DownloadManager.getInstance().download(this, mUrl, localPath, new AFCallback<String>() {
                @Override
                public void onStart(String message) {
                    Logger.getLogger().d("---->开始下载：" + message);
                }

                @Override
                public void onProcess(int process) {
                }

                @Override
                public void onSuccess(String path) {
                    Logger.getLogger().d("---->下载成功：" + path);
                    try {
                        // Editor setup: full screen, a red brush of unit size 6, and scalable
                        // items, loaded with the downloaded file.
                        DoodleParams param = new DoodleParams();
                        param.mIsFullScreen = true;
                        param.mImagePath = path;
                        param.mPaintUnitSize = 6;
                        param.mPaintColor = Color.RED;
                        param.mSupportScaleItem = true;
                        WaitingViewManager.getInstance().dismiss();
                        DoodleActivity.startActivityForResult(NotOnLineHomeWorkCorrection.this, param, 18001);
                    } catch (Exception e) {
                        WaitingViewManager.getInstance().dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String error) {
                    // A failed download deletes the local file it was writing, so a partial image
                    // is not left in the DCIM folder.
                    mImageDir.delete();
                    Logger.getLogger().e("---->下载失败：" + error);
                    WaitingViewManager.getInstance().dismiss();
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, NotOnLineHomeWorkCorrection.this.getString(R.string.img_load_fail), Toast.LENGTH_SHORT);
                }
            });
        }
    }


}
