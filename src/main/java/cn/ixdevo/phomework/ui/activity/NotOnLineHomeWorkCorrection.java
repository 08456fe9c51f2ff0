/*
 * Shows one offline homework assignment to a student: its instructions and attachments, the
 * student's submitted files, and the teacher's score, comment and grading files. The student can
 * also pick new local files, upload them one at a time and submit the uploaded list. onCreate
 * reads the intent extras, binds the views, builds the grid adapters and asks the presenter for
 * the assignment. The NotLineHWDetailView callbacks then fill the screen and, unless zyzt is "0",
 * request the student's feedback, which initStudentAnswer renders. Picked files go from
 * onActivityResult through addFilesPath into mAttachments, and tapping one starts createNewTask.
 * The mAttachment field marks a pending upload, and chooseFile, the item click handler and
 * unLineSubmit all refuse to proceed while it is set.
 */
package cn.ixdevo.phomework.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.FjListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.FzxzyxqByPhoneEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineHWDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZytjxxEntity;
import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.UploadFileDao;
import cn.ixdevo.phomework.service.presenter.NotLineHWDetailPresenter;
import cn.ixdevo.phomework.service.view.NotLineHWDetailView;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.NotLineHWDetailAdapter;
import cn.ixdevo.phomework.ui.adapter.UploadAttachmentAdapter;
import cn.ixdevo.phomework.ui.widget.CustomDialog;
import cn.ixdevo.homework.ui.widget.ScrollRecyclerView;
import cn.ixdevo.phomework.utils.AssetsPopWindow;
import cn.ixdevo.phomework.utils.HtmlStringUtils;
import cn.ixdevo.phomework.utils.OpenAttachmentUtils;
import cn.ixdevo.homework.utils.XFileUtils;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.uibase.customwidget.attachmentgv.Attachment;
import cn.ixdevo.uibase.customwidget.attachmentgv.ProcessImageView;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the title, add and expand controls, and as the listener for
 * the leave-without-submitting dialog.
 */
public class NotOnLineHomeWorkCorrection extends BaseActivity implements View.OnClickListener, CustomDialog.ClickListenerInterface {
    /**
     * Camera output path, created fresh in chooseFile before the picker opens and read back in
     * onActivityResult for PHOTO_CAMERA, because the camera result carries no path of its own.
     */
    protected String imagePath;
    private RelativeLayout rl_hw_addition;
    private ScrollView scroll;
    private ScrollRecyclerView rv_teacher_attachment;
    private ScrollRecyclerView rv_hw_addition_file;
    private ScrollRecyclerView rv_student_addition_file;
    private AssetsPopWindow popWindow;
    private LinearLayout ll_teacher_return;
    private TextView tv_teacher_comment_content;
    private TextView tv_teacher_score;
    private RelativeLayout rl_empty;
    private ImageView addImg;
    private TextView tv_title_right_text;

    private NotLineHWDetailAdapter mHwAdapter;
    private NotLineHWDetailAdapter mAnswerAdapter;
    private NotLineHWDetailAdapter mTeaAttachmentAdapter;
    private ImageView iv_title_left;
    private ImageView iv_title_right;
    private TextView tv_title_text;
    /**
     * Locally picked files handed to mUploaderAdapter; item click positions index into this list
     * as well as the adapter's list, so both must keep the same order.
     */
    private ArrayList<Attachment> mAttachments = new ArrayList<>();
    private RelativeLayout rl_sdt_ans;
    private RelativeLayout rl_tea_ans;
    private RelativeLayout rl_fk_qb;
    /**
     * Ids and name default to empty strings, but onCreate replaces them with the intent extras
     * whenever extras exist.
     */
    private String zyID = "";
    private String fbdxID = "";
    private String jsID = "";
    private String zymc = "";
    private RecyclerView rv_mine_attachment;
    private LinearLayout ll_finish_layout;
    private UploadAttachmentAdapter mUploaderAdapter;
    private Animation rotateAnimation;
    private String xsID = "";
    protected static final int CANCEL = 0;
    private WebView webView_content;
    private LinearLayout ll_xsqw_btn;
    private List<UploadResultEntity> fjList = new ArrayList<>();
    /**
     * Paths whose upload has been claimed; a path found here is not claimed again, and it is
     * removed when its upload succeeds or fails.
     */
    private List<String> taskList = new ArrayList<>();
    private TextView tv_teacher_tip;
    private CustomDialog customDialog;
    private Context context = this;
    private TextView tv_qb;
    private ImageView iv_jt, fk_jt;
    private RelativeLayout rl_now_upload;
    private Intent videoIntent1;
    List<FjListEntity> listEntitys;
    /**
     * Status strings from the extras: zyzt decides which feedback sections show and whether
     * feedback is requested, and tjzt decides whether the page is editable ("0"/"1") or read-only
     * ("2").
     */
    private String zyzt;
    private String tjzt;
    /**
     * Attachment that was just added or is uploading; while it is non-null, new picks and
     * submission are refused, and it is cleared by upload success or failure, by a duplicate pick,
     * or when the last listed file carries uploadFlag 2.
     */
    private Attachment mAttachment;
    private NotLineHWDetailPresenter mNotLineHWDetailPresenter;


    /* requestCode */
    private static final int PHOTO_CAMERA = 666;   //摄像头
    /**
     * Request codes given to AssetsPopWindow in chooseFile and matched against the result codes in
     * onActivityResult.
     */
    private static final int PHOTO_DICM = 777;   //相册
    protected static final int SOUND_RECORDING = 999;   // 录音
    protected static final int VIDEO_RECORDING = 888;   // 视频
    private static final int LOCAL_FILE = 555;   // 本地文件
    /**
     * Handled in onActivityResult only when the result has no data Uri; its path comes from the
     * "drawPath" extra.
     */
    protected static final int REQUEST_CODE_IMGSKETCH = 301;   // 图片批注
    /**
     * Entry from the feedback list whose getXsID equals xsID; it is the source of the score, the
     * comment and both file lists.
     */
    private ZytjxxEntity mCurrentStudent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be read before the init calls, because initTitle uses zymc and initView
        // reads zyzt.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_online_mark_p);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            zyID = extras.getString("zyID");
            fbdxID = extras.getString("fbdxID");
            jsID = extras.getString("jsID");
            zymc = extras.getString("zymc");
            xsID = extras.getString("xsID");
            xsID = extras.getString("xsID");
            zyzt = extras.getString("zyzt");
            tjzt = extras.getString("tjzt");
        }

        // Order matters: views are bound before the adapters are attached to them, and the
        // presenter runs last so its callbacks find the adapters ready.
        initTitle();
        initView();
        initRecyclerView();
        initFilesRecyclerView();
        initPresenter();
        initDialog();

        // tjzt "0" or "1" shows the add button, the upload area, the picked-file grid, the submit
        // text and the empty placeholder; "2" hides all of them, and any other value leaves the
        // visibility set by initTitle and initView.
        if (tjzt.equals("1") || tjzt.equals("0")) {
            //第一次编辑
            addImg.setVisibility(View.VISIBLE);
            rl_now_upload.setVisibility(View.VISIBLE);
            rv_mine_attachment.setVisibility(View.VISIBLE);
            tv_title_right_text.setVisibility(View.VISIBLE);
            showOrHideLayout(View.VISIBLE);
        } else if (tjzt.equals("2")) {
            //非编辑
            addImg.setVisibility(View.GONE);
            rl_now_upload.setVisibility(View.GONE);
            rv_mine_attachment.setVisibility(View.GONE);
            tv_title_right_text.setVisibility(View.GONE);
            showOrHideLayout(View.GONE);
        }

    }

    private void initDialog() {
        //强制返回dialog
        customDialog = new CustomDialog(this,
                "您有作业未提交，是否确定放弃提交？\"确定\"放弃提交返回到作业列表，\"取消\"停留在当前作业界面",
                getString(R.string.cancel), getString(R.string.sure));
        customDialog.setClicklistener(this);

    }

    private void initPresenter() {
        // The view is attached before the first request so that the detail callback has a
        // receiver.
        mNotLineHWDetailPresenter = new NotLineHWDetailPresenter(this);
        mNotLineHWDetailPresenter.onCreate();
        mNotLineHWDetailPresenter.attachView(mNotLineHWDetailView);

        //返回作业详情
        mNotLineHWDetailPresenter.getFZXZYXQ(zyID);
        Logger.getLogger().i("zyzt======>>>" + zyzt);

    }

    /**
     * Callbacks from the presenter, covering the assignment detail, the student's feedback, errors
     * and the submission result.
     */
    private NotLineHWDetailView mNotLineHWDetailView = new NotLineHWDetailView() {
        @Override
        public void onSuccess(NotLineHWDetail nlhd) {
            initData(nlhd);

            // zyzt "0" hides both the teacher feedback and the student answer section; "1" hides
            // only the teacher feedback; any other value shows it.
            if (zyzt.equals("0")) {
                //隐藏老师点评并未点评
                ll_teacher_return.setVisibility(View.GONE);

                //隐藏学生作业以及点评界面
                rl_sdt_ans = (RelativeLayout) findViewById(R.id.rl_sdt_ans);
                rl_sdt_ans.setVisibility(View.GONE);

            } else if (zyzt.equals("1")) {
                ll_teacher_return.setVisibility(View.GONE);

            } else {
                ll_teacher_return.setVisibility(View.VISIBLE);

            }
            // Feedback is requested only when zyzt is not "0", and its result arrives in
            // onGetSFilesSuccess.
            if(!zyzt.equals("0")) {
                mNotLineHWDetailPresenter.getXSFZXZYFK(xsID, zyID, fbdxID);
            }
        }

        @Override
        public void onGetSFilesSuccess(NotLineReturn nlr) {
            initStudentAnswer(nlr);
        }

        @Override
        public void onError(String message) {
            AFNotify.Toast(NotOnLineHomeWorkCorrection.this, message, Toast.LENGTH_SHORT);
        }

        @Override
        public void onSubmitSuccess(ReturnMsg rm) {

            // Success is the string "true"; the caller receives tjzt "1" and the homework id so it
            // can update its list before this screen closes.
            if (rm.getIsSuccess().equals("true")) {
                AFNotify.Toast(context, getResources().getString(R.string.hw_index_submit_completed2), Toast.LENGTH_SHORT);
                Intent intent = new Intent();
                intent.putExtra("tjzt", "1");
                intent.putExtra("zyid", zyID);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                AFNotify.Toast(context, getResources().getString(R.string.hw_index_unsubmit_fail), Toast.LENGTH_SHORT);
            }
        }
    };

    private void initStudentAnswer(final NotLineReturn plf) {
        // A null result only shows the no-more-data toast; an empty zytjxx list leaves the screen
        // unchanged.
        if (plf != null) {
            if (plf.getZytjxx().size() > 0) {

                //判断当前是否有学生答题

                List<ZytjxxEntity> zytjxx = plf.getZytjxx();
                if(zytjxx !=null){
                    for (int i =0;i<zytjxx.size();i++){
                        // Picks the first entry whose student id matches xsID.
                        if(zytjxx.get(i).getXsID().equals(xsID)){

                            mCurrentStudent= zytjxx.get(i);
                            break;
                        }
                    }
                }

                listEntitys = mCurrentStudent.getFjList();
                // The score is turned into text and its decimal part is shrunk, so "85.5" shows
                // ".5" smaller than "85".
                SpannableString string = changTVsize(mCurrentStudent.getPf() + "");
                tv_teacher_score.setText(string);

                String py = mCurrentStudent.getPy();
                if (!TextUtils.isEmpty(mCurrentStudent.getPy())) {
                    // Only the exact "<P>" and "</p>" tags are removed, because String.replace is
                    // case-sensitive.
                    py = py.replace("<P>", "");
                    py = py.replace("</p>", "");
                    if (!TextUtils.isEmpty(mCurrentStudent.getPy())) {
                        HtmlStringUtils.getInstence().setContext(NotOnLineHomeWorkCorrection.this).
                                setImageInHtml("教师批语：" + py, tv_teacher_comment_content);
                        // Posted so the check runs after the text has been laid out; an ellipsized
                        // last line shows the expand arrow and the matching background.
                        tv_teacher_comment_content.post(new Runnable() {
                            public void run() {
                                Layout l = tv_teacher_comment_content.getLayout();
                                if (l != null) {
                                    int lines = l.getLineCount();
                                    if (lines > 0)
                                        if (l.getEllipsisCount(lines - 1) > 0) {
                                            //此处Text是省略状态
                                            fk_jt.setVisibility(View.VISIBLE);
                                            rl_fk_qb.setBackgroundResource(R.drawable.assess_grade_bg);

                                        } else {
                                            fk_jt.setVisibility(View.GONE);
                                            rl_fk_qb.setBackgroundResource(R.drawable.assess_grade_bg_no_qb);
                                        }
                                }
                            }
                        });
                    }
                }

                //判断是否批注为空
                if (TextUtils.isEmpty(mCurrentStudent.getPy())) {
                    fk_jt.setVisibility(View.GONE);
                    rl_fk_qb.setBackgroundResource(R.drawable.assess_grade_bg_no_qb);
                    HtmlStringUtils.getInstence().setContext(NotOnLineHomeWorkCorrection.this).
                            setImageInHtml("教师批语：暂无批语", tv_teacher_comment_content);
                }

                // Answer files are flagged as the student's own only when tjzt is "1"; "2" clears
                // the flag, and "0" leaves the adapter's default.
                if (tjzt.equals("1")) {
                    mAnswerAdapter.setIsStudentFile(true);
                } else if (tjzt.equals("2")) {
                    mAnswerAdapter.setIsStudentFile(false);
                }
                mAnswerAdapter.setData(listEntitys);

                //教师作业批阅附件
                List<FjListEntity> jsfjList = mCurrentStudent.getJsfjList();

                if(jsfjList!=null && jsfjList.size()>0 ){
                    rl_tea_ans.setVisibility(View.VISIBLE);
                    rv_teacher_attachment.setVisibility(View.VISIBLE);
                    mTeaAttachmentAdapter.setData(jsfjList);
                    mTeaAttachmentAdapter.setIsStudentFile(false);

                }else {
                    rl_tea_ans.setVisibility(View.GONE);
                    rv_teacher_attachment.setVisibility(View.GONE);
                }

            }

        } else {
            AFNotify.Toast(this, getString(R.string.noMoreData), Toast.LENGTH_SHORT);
        }

    }
    private void initData(NotLineHWDetail nlhd) {

        /** 防止空指针情况**/
        FzxzyxqByPhoneEntity fzxzyxq = nlhd.getFzxzyxq();
        // If the detail or its text body is missing or blank, the method returns early and the
        // homework attachment grid is not filled either.
        if (fzxzyxq == null) return;

        String wjnr = fzxzyxq.getZynr().getWjnr();
        if(TextUtils.isEmpty(wjnr.trim())) return;

        // The same HTML feeds the text view and the WebView; initView hides the WebView, and the
        // text view is what the expand button works on.
        HtmlStringUtils.getInstence().setContext(this).textViewSetHtml(context, tv_teacher_tip, wjnr);
        // Runs after layout so that getLayout is available; a truncated last line shows the
        // show-all button.
        tv_teacher_tip.post(new Runnable() {

            @Override
            public void run() {

                Layout l = tv_teacher_tip.getLayout();
                if (l != null) {

                    int lines = l.getLineCount();
                    if (lines > 0)
                        if (l.getEllipsisCount(lines - 1) > 0) {
                            //此处Text是省略状态
                            ll_xsqw_btn.setVisibility(View.VISIBLE);
                        } else {
                            ll_xsqw_btn.setVisibility(View.GONE);
                        }
                }
            }

        });

        webView_content.loadDataWithBaseURL(null, wjnr, "text/html", "utf-8", null);
        //设置WebView属性，能够执行Javascript脚本
        webView_content.getSettings().setJavaScriptEnabled(true);
        //设置Web视图
        webView_content.setWebChromeClient(new WebChromeClient());

        // An empty attachment list hides the whole homework attachment section.
        if (nlhd.getFzxzyxq().getFjList().size() != 0) {
            mHwAdapter.setData(nlhd.getFzxzyxq().getFjList());
            mHwAdapter.setIsStudentFile(false);

        } else {
            Logger.getLogger().i("null object");
            rl_hw_addition = (RelativeLayout) findViewById(R.id.rl_hw_addition);
            rl_hw_addition.setVisibility(View.GONE);
        }
    }


    private void initRecyclerView() {
        // Three-column grids hold the homework attachments, the student's answer files and the
        // newly picked files; the first two open items through OpenAttachmentUtils using fjdz,
        // fjdznew and fjmc.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_hw_addition_file.setLayoutManager(manager);
        mHwAdapter = new NotLineHWDetailAdapter(this, false);
        rv_hw_addition_file.setAdapter(mHwAdapter);
        mHwAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object o, int position) {
                List<FjListEntity> data = mHwAdapter.getData();
                String fjdz = data.get(position).getFjdz();
                String fjdznew = data.get(position).getFjdznew();
                String fjmc = data.get(position).getFjmc();
                OpenAttachmentUtils.getInstance().openFile(fjdz, fjdznew, fjmc, NotOnLineHomeWorkCorrection.this);
            }
        });


        final GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        rv_student_addition_file.setLayoutManager(manager1);
        mAnswerAdapter = new NotLineHWDetailAdapter(NotOnLineHomeWorkCorrection.this, false);
        rv_student_addition_file.setAdapter(mAnswerAdapter);
        mAnswerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object o, int position) {
                List<FjListEntity> data = mAnswerAdapter.getData();
                String fjdz = data.get(position).getFjdz();
                String fjdznew = data.get(position).getFjdznew();
                String fjmc = data.get(position).getFjmc();
                OpenAttachmentUtils.getInstance().openFile(fjdz, fjdznew, fjmc, NotOnLineHomeWorkCorrection.this);


            }
        });


        // The picked-file grid uses callBack, which handles uploading and opening.
        final GridLayoutManager managermine = new GridLayoutManager(this, 3);
        rv_mine_attachment.setLayoutManager(managermine);
        mUploaderAdapter = new UploadAttachmentAdapter(this);
        mUploaderAdapter.setFilesPathList(mAttachments);//设置显示
        rv_mine_attachment.setAdapter(mUploaderAdapter);
        mUploaderAdapter.setOnItemClickListener(callBack);
    }


    /**
     * Runs after the extras are read, so zymc is already set; an empty name leaves the title
     * blank.
     */
    private void initTitle() {
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_right = (ImageView) findViewById(R.id.title_right_text_icon);
        iv_title_left.setOnClickListener(this);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_right_text = (TextView) findViewById(R.id.tv_title_right_text);
        tv_title_right_text.setOnClickListener(this);
        tv_title_right_text.setText(getString(R.string.hw_index_submit_tv));
        iv_title_left.setVisibility(View.VISIBLE);
        tv_title_right_text.setVisibility(View.VISIBLE);
        iv_title_right.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(zymc)) {
            tv_title_text.setText(zymc);
        } else {
            tv_title_text.setText("");
        }
    }


    private void initView() {
        // Binds the views; the teacher feedback block starts hidden and the assignment callback
        // reveals it, while the teacher attachment section starts visible only when zyzt is "2".
        scroll = (ScrollView) findViewById(R.id.scroll);
        rl_empty =(RelativeLayout)findViewById(R.id.unline_detail_empty_layout);
        rl_fk_qb = (RelativeLayout) findViewById(R.id.rl_fk_qb);
        ll_finish_layout = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_xsqw_btn = (LinearLayout) findViewById(R.id.ll_xsqw_btn);
        ll_finish_layout.setOnClickListener(this);

        webView_content = (WebView) findViewById(R.id.webView_content);
        webView_content.setVisibility(View.GONE);
        //设置适应屏幕
        webView_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView_content.getSettings().setLoadWithOverviewMode(true);

        tv_teacher_tip = (TextView) findViewById(R.id.tv_teacher_tip);

        tv_qb = (TextView) findViewById(R.id.tv_qb);
        rv_hw_addition_file = (ScrollRecyclerView) findViewById(R.id.rv_hw_addition_file);

        rv_student_addition_file = (ScrollRecyclerView) findViewById(R.id.rv_student_addition_file);
        //老师评分
        tv_teacher_score = (TextView) findViewById(R.id.tv_teacher_score);
        tv_teacher_score = (TextView) findViewById(R.id.tv_teacher_score);
        //老师批语（附件）
        ll_teacher_return = (LinearLayout) findViewById(R.id.ll_teacher_return);

        tv_teacher_comment_content = (TextView) findViewById(R.id.tv_teacher_comment_content);

        ll_teacher_return.setVisibility(View.GONE);

        rv_teacher_attachment = (ScrollRecyclerView) findViewById(R.id.rv_teacher_attachment);
        rv_mine_attachment = (ScrollRecyclerView) findViewById(R.id.rv_mine_attachment);
        rl_tea_ans = (RelativeLayout) findViewById(R.id.rl_tea_ans);

        rl_now_upload = (RelativeLayout) findViewById(R.id.rl_now_upload);
        if (zyzt.equals("2")) {
            rv_teacher_attachment.setVisibility(View.VISIBLE);
            rl_tea_ans.setVisibility(View.VISIBLE);
        } else {
            rv_teacher_attachment.setVisibility(View.GONE);
            rl_tea_ans.setVisibility(View.GONE);
        }
        addImg = (ImageView) findViewById(R.id.add_img);
        iv_jt = (ImageView) findViewById(R.id.iv_jt);
        fk_jt = (ImageView) findViewById(R.id.fk_jt);
        addImg.setOnClickListener(this);
        rl_fk_qb.setOnClickListener(this);
        ll_xsqw_btn.setOnClickListener(this);

    }

    private void initFilesRecyclerView() {
        // The teacher grading-file grid passes getFjzmdz as the second address, where the other
        // grids pass getFjdznew.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_teacher_attachment.setLayoutManager(manager);
        mTeaAttachmentAdapter = new NotLineHWDetailAdapter(this, true);
        rv_teacher_attachment.setAdapter(mTeaAttachmentAdapter);
        mTeaAttachmentAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object o, int position) {
                List<FjListEntity> data = mTeaAttachmentAdapter.getData();
                String fjdz = data.get(position).getFjdz();
                String fjdznew = data.get(position).getFjzmdz();
                String fjmc = data.get(position).getFjmc();
                OpenAttachmentUtils.getInstance().openFile(fjdz, fjdznew, fjmc,
                        NotOnLineHomeWorkCorrection.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The read-only state leaves at once; otherwise finishPage asks for confirmation when
        // picked files exist.
        if (tjzt.equals("2")) {
            //非编辑的时候，直接退出
            finish();
        } else {
            finishPage();
        }

    }

    private void finishPage() {
        // With nothing picked the page closes; otherwise the discard dialog decides.
        if (mUploaderAdapter.getFilePathList().size() == 0) {
            finish();
        } else {
            customDialog.show();
        }
    }

    /**
     * 选择文件
     */
    private void chooseFile(View view) {

        // The picker opens only when nothing is picked or no upload is pending; each opening
        // creates a new camera path, and the dismiss handler restores the add button that onClick
        // hid.
        if (mUploaderAdapter.getFilePathList().size() == 0 || mAttachment == null) {
            imagePath = FileUtil.createMediaFilePath(
                    FileUtil.getPackageDCIMPath(this),
                    "picture");

            popWindow = new AssetsPopWindow.Builder(this,
                    view, new AssetsPopWindow.DismissInterface() {
                @Override
                public void windowDismiss() {
                    addImg.setVisibility(View.VISIBLE);
                }
            }).addDcim(PHOTO_DICM)
                    .addCamera(imagePath, PHOTO_CAMERA)
                    .addAudio(SOUND_RECORDING)
                    .addFile(LOCAL_FILE)
                    .addVideo(VIDEO_RECORDING)
                    .create();
        } else {
            // While an upload is pending, a toast is shown and the add button returns without
            // opening the picker.
            AFNotify.Toast(this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
            addImg.setVisibility(View.VISIBLE);
            return;
        }
        popWindow.showPopwindowBottom(view);


    }

    /**
     * Scales the text from the first "." to the end by 0.8; for "92.5", indexOf gives 2 and the
     * span covers ".5". Text without a dot is returned unstyled.
     */
    public static SpannableString changTVsize(String s) {
        SpannableString spannableString = new SpannableString(s);
        if (s.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.8f),
                    s.indexOf("."), s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置倍数
        }
        return spannableString;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The on-screen back control follows the same rule as onBackPressed.
        if (id == R.id.ll_left_layout) { //返回键
            if (tjzt.equals("2")) {
                //非编辑的时候，直接退出
                finish();
            } else {
                finishPage();
            }
        } else if (id == R.id.add_img) {
            // The add button is hidden while the picker is open, and the scroll is posted so that
            // it reaches the bottom after the layout updates.
            addImg.setVisibility(View.GONE);
            chooseFile(v);
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.fullScroll(View.FOCUS_DOWN);//滚动到底部
                }
            });
        } else if (id == R.id.tv_title_right_text) {
            unLineSubmit();
        } else if (id == R.id.ll_xsqw_btn) {
            // Toggles the instructions: a truncated last line expands them to unlimited lines with
            // the collapse label; otherwise they fold back to six lines with the show-all label.
            int lineCount = tv_teacher_tip.getLineCount();
            if (tv_teacher_tip.getLayout().getEllipsisCount(lineCount - 1) > 0) {
                tv_teacher_tip.setMaxLines(Integer.MAX_VALUE);
                iv_jt.setImageResource(R.drawable.fj_gray_up);
                //此处Text是省略状态
                tv_qb.setText("收起全部");
            } else {
                tv_teacher_tip.setMaxLines(6);
                iv_jt.setImageResource(R.drawable.fj_gray_down);
                tv_qb.setText("显示全部");
            }
        } else if (id == R.id.rl_fk_qb) {
            // The comment uses the same toggle, but it collapses back to two lines.
            if (tv_teacher_comment_content.getLayout().
                    getEllipsisCount(tv_teacher_comment_content.getLineCount() - 1) > 0) {
                tv_teacher_comment_content.setMaxLines(Integer.MAX_VALUE);
                fk_jt.setImageResource(R.drawable.not_online_fk_jt_up);
            } else {
                tv_teacher_comment_content.setMaxLines(2);
                fk_jt.setImageResource(R.drawable.not_online_fk_jt_down);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath = "";
        String soundPath = "";
        Logger.getLogger().i("resultCode------>>>" + resultCode);
        String soundPathURL = "";
        // Only RESULT_OK results are handled; cancelled picks are just logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_CAMERA:
                    addFilesPath(imagePath);
                    break;
                case VIDEO_RECORDING:
                    // Video paths are resolved through XFileUtils on MIUI and through FileUtil
                    // elsewhere.
                    if (XFileUtils.isMIUI()) {//MIUI 自带视频录像功能
                        filePath = XFileUtils.fileUri(this, data.getData());
                    } else {
                        filePath = FileUtil.getFilePath(this, data.getData());
                    }
                    addFilesPath(filePath);
                    break;
                default:
                    // The remaining sources need a data Uri; a result without one falls through to
                    // the sketch case.
                    if (data != null && data.getData() != null) {
                        if (requestCode == LOCAL_FILE) {
                            filePath = FileUtil.getFilePath(this, data.getData());
                            Logger.getLogger().i("filePath----->>" + filePath);
                            // The extension is the text after the last dot, so "/a/clip.mp4" gives
                            // "mp4"; a path with no dot yields the whole path.
                            String[] split = filePath.split("\\.");
                            String substring = split[split.length - 1];
                            if (FileUtil.isVideoFileType(substring)) {
                                MediaPlayer player = new MediaPlayer();
                                try {
                                    player.setDataSource(filePath);
                                    player.prepare();
                                    int duration = player.getDuration();

                                    // Milliseconds become whole seconds by integer division, so
                                    // 302999 ms gives 302 and is accepted while 303000 ms gives
                                    // 303 and is rejected; the player is released in finally in
                                    // every case.
                                    int i = duration / 1000;
                                    if (i > 302) {
                                        AFNotify.Toast(NotOnLineHomeWorkCorrection.this, "请选择小于五分钟的视频", Toast.LENGTH_SHORT);
                                    } else {
                                        addFilesPath(filePath);
                                    }
                                    Log.d("选取文件视频时长", i + "");

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, "无法读取该视频文件", Toast.LENGTH_SHORT);
                                } finally {
                                    player.release();
                                }
                            } else {
                                addFilesPath(filePath);
                            }

                        } else if (requestCode == SOUND_RECORDING) {
                            // The path is resolved only for logging; the raw Uri string is what
                            // gets added as the attachment path.
                            soundPath = FileUtil.getFilePath(this, data.getData());
                            Logger.getLogger().i("soundPath----->>" + soundPath);
                            soundPathURL = data.getData().toString();
                            Logger.getLogger().i("soundPathURL----->>" + soundPathURL);
                            addFilesPath(soundPathURL);
                        } else if (requestCode == PHOTO_DICM) {
                            // Gallery picks get the same video length check as local files.
                            filePath = FileUtil.getFilePath(this, data.getData());
                            String[] split = filePath.split("\\.");
                            String substring = split[split.length - 1];
                            if (FileUtil.isVideoFileType(substring)) {
                                MediaPlayer player = new MediaPlayer();
                                try {
                                    player.setDataSource(filePath);
                                    player.prepare();
                                    int duration = player.getDuration();

                                    int i = duration / 1000;

                                    if (i > 302) {
                                        AFNotify.Toast(NotOnLineHomeWorkCorrection.this, "请选择小于五分钟的视频", Toast.LENGTH_SHORT);
                                    } else {
                                        addFilesPath(filePath);
                                    }
                                    Log.d("选取文件视频时长", i + "");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, "无法读取该视频文件", Toast.LENGTH_SHORT);
                                } finally {
                                    player.release();
                                }
                            } else {
                                addFilesPath(filePath);
                            }
                        }
                    } else if (requestCode == REQUEST_CODE_IMGSKETCH) {
                        String drawPath = data.getStringExtra("drawPath");
                        Logger.getLogger().i("filePath----->>" + drawPath);
                        addFilesPath(drawPath);
                    }
                    break;
            }
        } else {
            Logger.getLogger().i("requestCode----->>" + requestCode);
        }
    }

    //将文件封装成Attachment后添加到List<Attachment>
    public void addFilesPath(String filePath) {
        // The new attachment becomes mAttachment at once, which blocks further picks and
        // submission until the flag is cleared.
        Attachment attachment = new Attachment(filePath, 1, 0, System.currentTimeMillis() + "");
        mAttachment = attachment;

        boolean isRepeat = false;
        // Duplicates are detected by exact path equality; a duplicate is rejected with a toast and
        // the pending marker is cleared.
        for (Attachment att : mAttachments) {
            if (att.getFilePath().equals(attachment.getFilePath())) {
                isRepeat = true;
                break;
            }
        }
        if (!isRepeat) {
            // The path is claimed in taskList before the grid refresh, and the empty placeholder
            // is hidden once a file is listed.
            mAttachments.add(attachment);
            int lastIndex = mAttachments.size() - 1;
            //上传并显示进度（动态改变控件值）
            String lastFilePath = mAttachments.get(lastIndex).getFilePath();
            if (taskList.contains(lastFilePath)) {
                AFNotify.Toast(this, getString(R.string.The_file_is_uploading), Toast.LENGTH_SHORT);
                return;
            } else {
                taskList.add(lastFilePath);
            }
            mUploaderAdapter.setFilesPathList(mAttachments);//设置显示
            showOrHideLayout(View.GONE);
        } else {
            AFNotify.Toast(this, getString(R.string.Upload_the_file_already_exists_in_the_list),
                    Toast.LENGTH_SHORT);
            mAttachment = null;
        }
    }

    /**
     * Handles taps on picked files: progress 0 starts an upload, 1 to 99 only shows a toast, and
     * 100 or more opens the file.
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {

        @Override
        public void OnItemClickListener(View view, Object o, int position) {
            List<Attachment> filesPathList = mUploaderAdapter.getFilePathList();
            // The pending marker is cleared when nothing is listed or when the last listed file
            // already has uploadFlag 2.
            if (filesPathList.size() == 0) {
                mAttachment = null;
            } else if (filesPathList.get(filesPathList.size() -1).getUploadFlag() == 2) {
                mAttachment = null;
            }
            int uploadProgress = mAttachments.get(position).getUploadProgress();
            if (uploadProgress == 0) {
                String filePath = mAttachments.get(position).getFilePath();
                // A path already claimed in taskList is not started again.
                if (taskList.contains(filePath)) {
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.The_file_is_uploading), Toast.LENGTH_SHORT);
                    return;
                } else {
                    taskList.add(filePath);
                }
                // The path is released again so that a later tap can retry once the pending upload
                // finishes.
                if (mAttachment != null) {
                    taskList.remove(filePath);
                    AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
                    return;
                }
                // The view holder of the tapped item provides the progress image that
                // createNewTask updates.
                UploadAttachmentAdapter.ViewHolder viewHolder = (UploadAttachmentAdapter.ViewHolder)
                        rv_mine_attachment.getChildViewHolder(view);
                //单击图片重新上传图片
                createNewTask(mAttachments.get(position), viewHolder.item_piv, position);

            } else if (uploadProgress != 0 && uploadProgress < 100) {
                AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.The_file_is_uploading), Toast.LENGTH_SHORT);
                return;
            } else if (uploadProgress >= 100) {
                List<Attachment> filePathList = mUploaderAdapter.getFilePathList();
                if (!TextUtils.isEmpty(filePathList.get(position).getFilePath())) {
                    AttachmentUtil.getInstance().openAttachment(NotOnLineHomeWorkCorrection.this,
                            filePathList.get(position).getFilePath());
                } else {
                    OpenAttachmentUtils.getInstance().openFile(filePathList.get(position).getAttachmentAddr(),
                            filePathList.get(position).getAttachmentAddr(), filePathList.get(position).getFileName(),
                            NotOnLineHomeWorkCorrection.this);
                }
            }

        }
    };

    //用来显示无文件的图片
    public void showOrHideLayout(int visibility) {
        // Shows or hides the placeholder used when no files have been picked.
        rl_empty.setVisibility(visibility);
    }

    //提交作业
    private void unLineSubmit() {
        List<Attachment> filesPathList = mUploaderAdapter.getFilePathList();
        // The same marker-clearing rule as the item click; a still-pending upload blocks
        // submission.
        if (filesPathList.size() == 0) {
            mAttachment = null;
        } else if (filesPathList.get(filesPathList.size() -1).getUploadFlag() == 2) {
            mAttachment = null;
        }
        if (mAttachment != null) {
            AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.onFileUpload), Toast.LENGTH_SHORT);
            return;
        }

        List<UploadFileDao> uploadFileDaos = new ArrayList<>();

        // Each attachment becomes an UploadFileDao; files without a server address get id "-1",
        // and a missing extension or name becomes the string "null".
        for (int i = 0; i < filesPathList.size(); i++) {
            UploadFileDao uploadFileDao = new UploadFileDao();
            //FileSize
            uploadFileDao.setFileSize(filesPathList.get(i).getFileSize());

            //FileId
            if (!TextUtils.isEmpty(filesPathList.get(i).getAttachmentAddr())) {
                uploadFileDao.setFileId(filesPathList.get(i).getAttachmentAddr());
            } else {
                uploadFileDao.setFileId("-1");
            }

            //文件类型
            if (!TextUtils.isEmpty(filesPathList.get(i).getFileExtName())) {
                uploadFileDao.setFileExtName(filesPathList.get(i).getFileExtName());
            } else {
                uploadFileDao.setFileExtName("null");
            }

            //FileName
            if (!TextUtils.isEmpty(filesPathList.get(i).getFileName())) {
                uploadFileDao.setFileName(filesPathList.get(i).getFileName());
            } else {
                uploadFileDao.setFileName("null");
            }
            uploadFileDaos.add(uploadFileDao);
        }


        //作业答案
        String filesJson = new Gson().toJson(uploadFileDaos);
        if (TextUtils.isEmpty(filesJson)) {
            AFNotify.Toast(this, getResources().getString(R.string.hw_unLine_submit_msg), Toast.LENGTH_SHORT);
            return;
        }
        //删除文件
        String deleteFileKey = mAnswerAdapter.getDeleteFileKey();
        if (deleteFileKey == null) {
            deleteFileKey = "";
        }
        // Existing answer files plus newly picked files must total at least one, so 0 answers and
        // 2 picks still submit.
        int studentAndHwAdd = mAnswerAdapter.getItemCount() + mUploaderAdapter.getItemCount();

        if (studentAndHwAdd == 0) {
            AFNotify.Toast(this, getString(R.string.hw_unLine_submit_msg), Toast.LENGTH_SHORT);
            return;
        }

        // The outcome arrives in onSubmitSuccess.
        mNotLineHWDetailPresenter.postFZXZYDAAN(zyID, xsID, fbdxID, filesJson, deleteFileKey);
    }


    //开启一个上传任务
    public String createNewTask(final Attachment mAttachment, final ProcessImageView item_piv, final int position) {
        String filePath = mAttachment.getFilePath();
        // Marks this attachment as the pending upload; successAttachment is the adapter's entry at
        // the same position, and the callbacks update it.
        this.mAttachment = mAttachment;

        final List<Attachment> filesPathList = mUploaderAdapter.getFilePathList();
        final Attachment successAttachment = filesPathList.get(position);/*是第几项 */

        UploadManager.getInstance().upload("http://upload.example/ptwjfw/rest/fileWS/upload/", filePath,
                new AFCallback<UploadResultEntity>() {
                    @Override
                    public void onStart(String request) {
                        Logger.getLogger().i(request);
                    }

                    @Override
                    public void onProcess(int progress) {
                        // Progress goes both into the model, so that callBack can tell the upload
                        // is running, and into the visible progress image.
                        Log.i("Process", "Process-------------->>>" + progress);

                        successAttachment.setUploadProgress(progress);
                        item_piv.setProgress(progress);
                    }

                    @Override
                    public void onSuccess(UploadResultEntity response) {
                        // On success, progress is set to 100 and the path is released; the server
                        // metadata is copied from each result entry, so when there are several
                        // entries the last one wins.
                        successAttachment.setUploadProgress(100);
                        taskList.remove(successAttachment.getFilePath());

                        List<UploadResultEntity.MsgObj> msgObj = response.getMsgObj();
                        for (int i = 0; i < msgObj.size(); i++) {
                            successAttachment.setAttachmentAddr(msgObj.get(i).getFileId());
                            successAttachment.setFileExtName(msgObj.get(i).getFileExtName());
                            successAttachment.setFileSize(msgObj.get(i).getFileSize());
                            successAttachment.setFileName(msgObj.get(i).getFileName());
                            successAttachment.setUploadFlag(2);//进度条加载完成，能下载
                        }
                        // The grid is refreshed, the progress overlay is hidden and the pending
                        // marker is cleared, which allows a new pick or a submission.
                        mUploaderAdapter.setFilesPathList(filesPathList);
                        item_piv.setVisibility(View.GONE);
                        NotOnLineHomeWorkCorrection.this.mAttachment = null;

                    }

                    @Override
                    public void onFailed(String error) {
                        // Resetting progress to 0 lets a later tap on the item retry the upload.
                        successAttachment.setUploadProgress(0);
                        taskList.remove(successAttachment.getFilePath());

                        mUploaderAdapter.setFilesPathList(filesPathList);
                        AFNotify.Toast(NotOnLineHomeWorkCorrection.this, getString(R.string.Upload_failed),
                                Toast.LENGTH_SHORT);
                        NotOnLineHomeWorkCorrection.this.mAttachment = null;
                    }
                });
        return "";
    }

    @Override
    public void doConfirm() {
        finish();
    }

    @Override
    public void doCancel() {
        // Cancelling keeps the user on the page with the picks intact.
        customDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // All upload tasks are cancelled when the screen is destroyed; any exception is only
            // printed so that teardown completes.
            UploadManager.getInstance().cancelAllTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
