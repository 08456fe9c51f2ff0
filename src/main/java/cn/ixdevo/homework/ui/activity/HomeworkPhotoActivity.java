/*
 * Shows one student's photo homework to a teacher, one pager page per attachment, with a topic
 * list for scoring, and sends the teacher's scores and sketch annotations back to the server.
 * onCreate reads the ids from the intent extras and builds the views, and then the detail request
 * runs. Its success builds the attachment dots and the submit payload submitFkList, then fires the
 * feedback request. That request's success merges earlier feedback into both lists and builds one
 * fragment per attachment for the pager. mCurrentID, the attachment on screen, is shared by page
 * changes, score edits, sketch clears and uploads, which all write into submitFkList; the return
 * button posts that list as JSON, and leaving the screen reports whether any post succeeded.
 */
package cn.ixdevo.homework.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import application.dzh.com.aliyunoss.service.InitOssService;
import application.dzh.com.aliyunoss.service.OssService;
import application.dzh.com.aliyunoss.utils.AliyunPath;
import application.dzh.com.aliyunoss.utils.ReadAsset;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.FkListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PgfjEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubmitInfoEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoReturnTeaEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.TopicListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZyfjListEntity;
import cn.ixdevo.homework.service.SubmitFkListEntity;
import cn.ixdevo.homework.service.SubmitStListEntity;
import cn.ixdevo.homework.service.presenter.SubmitTakePhotoReturnPresenter;
import cn.ixdevo.homework.service.presenter.TakePhotoDetailPresenter;
import cn.ixdevo.homework.service.presenter.TakePhotoReturnTeaPresenter;
import cn.ixdevo.homework.service.view.SubmitView;
import cn.ixdevo.homework.service.view.TakePhotoDetailView;
import cn.ixdevo.homework.service.view.TakePhotoReturnTeaView;
import cn.ixdevo.homework.ui.adapter.HomeworkPhotoAdapter;
import cn.ixdevo.homework.ui.adapter.ViewPagerAdapter;
import cn.ixdevo.homework.ui.fragment.HomeworkPhotoFragment;
import cn.ixdevo.homework.ui.widget.DividerItemDecoration;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.homework.utils.DensityUtils;
import cn.ixdevo.homework_pz.R;
import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.UUIDUtil;
import cn.hzw.doodle.util.DeleteUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on its own title back icon and return button through onClick.
 */
public class HomeworkPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only after the server confirms a submit, and handed back to the caller as the isChanged
     * extra on both exit paths, so it stays false when nothing was saved.
     */
    private boolean isChanged = false;

    /**
     * Aliyun OSS client built in onCreate and used only when ReadAsset.getFileServer returns 1.
     */
    private OssService mService;
    private Context mContext;

    private LinearLayout st_layout;
    private RadioGroup rg_hw_photo;
    private ViewPager vp_hw_photo;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Pager fragments in zyfjList order, one per attachment. They are filled in initReturnData
     * before initViewPager hands them to the adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private RecyclerView rv_hw_photo;
    /**
     * Payload posted by checkData: one entry per attachment that has topics, each holding that
     * attachment's topic scores, student file id and sketch files.
     */
    private List<SubmitFkListEntity> submitFkList = new ArrayList<SubmitFkListEntity>();
    private HomeworkPhotoAdapter mAdapter;

    /**
     * Attachment id of the page on screen; score edits, sketch clears and upload results are
     * routed to the submit entry with this id.
     */
    private String mCurrentID;
    private String zyID = "", fbdxlx = "", fbdxID = "";
    private int currentPosition = 0;
    private ImageView iv_title_left;
    private TextView tv_title_text;
    private String zymc = "", xsxm = "", tjzt = "", xsID = "", jsID = "";

    private Button btn_hw_photo_return;
    private TakePhotoDetailPresenter mTakePhotoDetailPresenter;
    private TakePhotoReturnTeaPresenter mTakePhotoReturnTeaPresenter;
    private SubmitTakePhotoReturnPresenter mSubmitTakePhotoReturnPresenter;
    /**
     * Attachments from the detail response. Their topic lists double as the adapter data, so
     * scores typed in the list are written back into these objects.
     */
    private List<ZyfjListEntity> zyfjList;
    /**
     * Feedback entries for this student taken from the feedback response; it stays an empty list
     * when no submission matches xsID.
     */
    private List<FkListEntity> fkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_photo);

        mContext = this;
        // The OSS client exists before any upload can start, since uploads are only started from
        // onActivityResult.
        mService = new InitOssService().initOSS(this);

        // All ids stay empty strings when the intent has no extras, while a key missing from a
        // present bundle yields null instead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            zyID = bundle.getString("zyID");
            jsID = bundle.getString("jsID");
            fbdxID = bundle.getString("fbdxID");
            xsID = bundle.getString("xsID");
            tjzt = bundle.getString("tjzt");
            fbdxlx = bundle.getString("fbdxlx");
            xsxm = bundle.getString("xsxm");
        }

        // Views and the adapter are created before initPresenter, because the detail callback
        // writes into the radio group, the topic layout and the adapter.
        initTitleView();
        initViewPhoto();
        initRecyclerView();
        initPresenter();
    }

    private void initPresenter() {
        mTakePhotoDetailPresenter = new TakePhotoDetailPresenter(HomeworkPhotoActivity.this);
        mTakePhotoReturnTeaPresenter = new TakePhotoReturnTeaPresenter(HomeworkPhotoActivity.this);
        mSubmitTakePhotoReturnPresenter = new SubmitTakePhotoReturnPresenter(HomeworkPhotoActivity.this);

        // Each presenter gets onCreate and then attachView before the first request is sent, so
        // the result has a view to land on.
        mTakePhotoDetailPresenter.onCreate();
        mTakePhotoReturnTeaPresenter.onCreate();
        mSubmitTakePhotoReturnPresenter.onCreate();

        mTakePhotoDetailPresenter.attachView(mTakePhotoDetailView);
        mTakePhotoReturnTeaPresenter.attachView(mTakePhotoReturnTeaView);
        mSubmitTakePhotoReturnPresenter.attachView(mSubmitView);

        // Starts the chain: the detail result in turn triggers the feedback request.
        mTakePhotoDetailPresenter.getPZZYXQ(zyID);

    }

    /**
     * Feedback is requested only after the detail result is applied, because merging feedback
     * needs zyfjList and submitFkList. An error is ignored, so no fragments are built and the
     * pager gets no adapter.
     */
    private TakePhotoDetailView mTakePhotoDetailView = new TakePhotoDetailView() {
        @Override
        public void onSuccess(TakePhotoDetailEntity entity) {
            initDetailData(entity);
            mTakePhotoReturnTeaPresenter.getJSPZZYFK(zyID, fbdxlx, fbdxID);
        }

        @Override
        public void onError(String s) {

        }
    };

    /**
     * Builds, for each attachment, a submit entry listing its topic ids and a dot in the radio
     * group. A null entity or a null attachment list leaves the screen untouched.
     */
    private void initDetailData(TakePhotoDetailEntity entity) {
        if (null != entity && null != entity.getZyfjList()) {
            zyfjList = entity.getZyfjList();

            // An entry goes into submitFkList only for attachments that have topics. So positions
            // in submitFkList follow zyfjList only while every attachment has at least one topic,
            // and textChange finds the submit entry by attachment id.
            if (zyfjList.size() > 0) {
                for (int i = 0; i < zyfjList.size(); i++) {

                    ZyfjListEntity zyfjEntity = zyfjList.get(i);
                    List<TopicListEntity> stList = zyfjEntity.getStList();
                    // Each submit topic starts with only its id; scores arrive later from feedback
                    // or from typed edits.
                    SubmitFkListEntity submitFk = new SubmitFkListEntity();
                    submitFk.setZyfjID(zyfjEntity.getFjID());
                    List<SubmitStListEntity> submitList = new ArrayList<SubmitStListEntity>();
                    if (stList.size() > 0) {
                        // The return button shows once any attachment has topics.
                        btn_hw_photo_return.setVisibility(View.VISIBLE);
                        // Submit topics are added in the same order as stList, so index i in one
                        // list names the same topic in the other, which textChange relies on.
                        for (int st = 0; st < stList.size(); st++) {
                            SubmitStListEntity submitSt = new SubmitStListEntity();
                            submitSt.setStID(stList.get(st).getStID());
                            submitList.add(submitSt);
                        }
                        submitFk.setStList(submitList);
                        submitFkList.add(submitFk);
                        // Each attachment with topics points mCurrentID and the adapter at the
                        // first attachment's topics, matching the pager's first page.
                        ZyfjListEntity firstEntity = zyfjList.get(0);
                        mCurrentID = zyfjList.get(0).getFjID();
                        List<TopicListEntity> firstList = firstEntity.getStList();
                        st_layout.setVisibility(View.VISIBLE);
                        mAdapter.setData(firstList);
                    } else if (submitFkList.isEmpty()) {
                        btn_hw_photo_return.setVisibility(View.GONE);
                    }

                    RadioButton rb = new RadioButton(HomeworkPhotoActivity.this);
                    // Each dot is a square of 10dp converted to pixels, and the margins pass that
                    // pixel size back through px2dip.
                    int distance = DensityUtils.dip2px(HomeworkPhotoActivity.this, 10);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(distance, distance);
                    lp.leftMargin = DensityUtils.px2dip(HomeworkPhotoActivity.this, distance);
                    lp.rightMargin = DensityUtils.px2dip(HomeworkPhotoActivity.this, distance);
                    rb.setBackgroundResource(R.drawable.selector_hw_photo_btn);
                    // An empty bitmap replaces the radio circle, so only the selector background
                    // draws the dot.
                    rb.setButtonDrawable(new BitmapDrawable((Bitmap) null));
                    // The id equals the attachment index, which lets onPageSelected check the dot
                    // for a page by its position; dot 0 starts checked.
                    rb.setId(i);
                    if (rb.getId() == 0) {
                        rb.setChecked(true);
                    }
                    rg_hw_photo.addView(rb, lp);
                }
            } else {
                // With no attachments the topic area is hidden and no dots are added.
                st_layout.setVisibility(View.GONE);
            }
        }
    }

    private TakePhotoReturnTeaView mTakePhotoReturnTeaView = new TakePhotoReturnTeaView() {

        @Override
        public void onSuccess(TakePhotoReturnTeaEntity entity) {
            initReturnData(entity);
        }

        @Override
        public void onError(String s) {

        }
    };

    /**
     * Merges this student's stored feedback into the attachments and the submit payload, then
     * builds the fragments and the pager.
     */
    private void initReturnData(TakePhotoReturnTeaEntity entity) {
        List<SubmitInfoEntity> tjxxList = entity.getZytjxx();
        fkList = new ArrayList<FkListEntity>();
        // When several submissions carry the same student id, the last one wins.
        for (int list = 0; list < tjxxList.size(); list++) {
            SubmitInfoEntity tjxx = tjxxList.get(list);
            String xsId = tjxx.getXsID();
            if (xsID.equals(xsId)) {
                fkList = tjxxList.get(list).getFkList();
            }
        }
        // For each feedback entry, attachments with the same id take its file address when it is
        // non-empty and are marked selected. Submit entries with the same id take its student file
        // id, its sketch list (an empty list when absent) and its topic scores.
        for (int fk = 0; fk < fkList.size(); fk++) {
            FkListEntity fkEntity = fkList.get(fk);
            String fkId = fkEntity.getZyfjID();
            for (int fj = 0; fj < zyfjList.size(); fj++) {
                ZyfjListEntity zyfjEntity = zyfjList.get(fj);
                String fjId = zyfjEntity.getFjID();
                if (fkId.equals(fjId)) {
                    String fjdz = fkEntity.getFjdz();
                    if (!TextUtils.isEmpty(fjdz)) {
                        zyfjList.get(fj).setFjdz(fjdz);
                        zyfjList.get(fj).setIsSelected(true);
                    }
                }
            }

            for (int subFk = 0; subFk < submitFkList.size(); subFk++) {
                SubmitFkListEntity entity1 = submitFkList.get(subFk);
                if (fkId.equals(entity1.getZyfjID())) {
                    String xsfjID = fkEntity.getXsfjID();
                    List<PgfjEntity> pgfjList = fkEntity.getPgfjList();
                    if (!TextUtils.isEmpty(xsfjID)) {
                        entity1.setXsfjID(xsfjID);
                    }

                    if (pgfjList != null && pgfjList.size() > 0) {
                        entity1.setPgfjList(pgfjList);
                    } else {
                        entity1.setPgfjList(new ArrayList<PgfjEntity>());
                    }
                    // Passes indexes rather than entities, so initCommentByPicID reads fkList and
                    // submitFkList directly.
                    initCommentByPicID(fk, subFk);
                }
            }
        }
        Logger.getLogger().i("submitList++++>>" + new Gson().toJson(submitFkList));
        // Refreshes the shown list for the first attachment only when there is feedback to merge;
        // otherwise the list set in initDetailData stays.
        if (fkList.size() > 0 && zyfjList.size() > 0) {
            mCurrentID = zyfjList.get(0).getFjID();
            changeData(mCurrentID);
        }

        for (int i = 0; i < zyfjList.size(); i++) {
            // One fragment per attachment, including attachments without topics, so pager position
            // i matches zyfjList index i and dot id i.
            HomeworkPhotoFragment hpf = new HomeworkPhotoFragment(HomeworkPhotoActivity.this);
            hpf.setFjdz(zyfjList.get(i).getFjdz());
            hpf.setFjID(zyfjList.get(i).getFjID());
            for (FkListEntity entity1 : fkList) {
                String zyfjID = entity1.getZyfjID();
                if (zyfjID.equals(zyfjList.get(i).getFjID())) {
                    List<PgfjEntity> list = entity1.getPgfjList();
                    if (list != null && list.size() > 0) {
                        // Only the first sketch of a feedback entry is shown, and an empty path
                        // becomes an empty string.
                        PgfjEntity pgfjEntity = list.get(0);
                        String sketchPath = pgfjEntity.getSketchPath();
                        hpf.setSketchPath(TextUtil.isEmpty(sketchPath) ? "" : sketchPath);
                    }
                }
            }

            // Commit type 2 marks an attachment that got a file address from feedback, and 1 marks
            // one that did not.
            boolean selected = zyfjList.get(i).isSelected();
            if (selected == true) {
                hpf.setCommitType("2");
            } else {
                hpf.setCommitType("1");
            }
            mFragmentList.add(hpf);
        }
        // The pager is set up only here, after every fragment exists.
        initViewPager();
    }

    /**
     * Copies scores and results from feedback entry fk into submit entry subFk, matching topics by
     * stID. A score is copied only while the submit score is still 0; for example, feedback df "8"
     * turns a submit df of 0 into 8 but leaves a 5 as 5. The score is parsed as an int, so a
     * non-numeric feedback score throws NumberFormatException. A non-empty ptjg overwrites every
     * time.
     */
    private void initCommentByPicID(int fk, int subFk) {
        List<TopicListEntity> fkStList = fkList.get(fk).getStList();
        List<SubmitStListEntity> subStList = submitFkList.get(subFk).getStList();
        for (int i = 0; i < fkStList.size(); i++) {
            for (int j = 0; j < subStList.size(); j++) {
                TopicListEntity entity1 = fkStList.get(i);
                SubmitStListEntity entity2 = subStList.get(j);
                if (entity2.getStID().equals(entity1.getStID())) {
                    if (entity2.getDf() == 0) {
                        if (!TextUtils.isEmpty(entity1.getDf())) {
                            entity2.setDf(Integer.parseInt(entity1.getDf()));
                        }
                    }
                    if (!TextUtils.isEmpty(entity1.getPtjg())) {
                        entity2.setPtjg(entity1.getPtjg());
                    }
                }
            }
        }
    }

    /**
     * Merges the feedback for attachment fjId into its topic list and shows that list in the
     * adapter. If several feedback entries share the id, the last one is used, and with none the
     * raw topics are shown. A topic keeps a score it already has, such as one typed earlier on
     * this page. A non-empty correct answer, student answer or ptjg from feedback overwrites the
     * topic's value each time.
     */
    private void changeData(String fjId) {
        // fjId has to be in zyfjList: getCurrentPosition gives -1 otherwise, and get(-1) throws.
        int cp = getCurrentPosition(fjId);
        List<TopicListEntity> stList = zyfjList.get(cp).getStList();
        Logger.getLogger().i("zyfjList.get(position).toString++++>>" + new Gson().toJson(stList));
        FkListEntity fkEntity = null;
        for (int i = 0; i < fkList.size(); i++) {
            FkListEntity entity1 = fkList.get(i);
            if (entity1.getZyfjID().equals(fjId)) {
                fkEntity = entity1;
            }
        }
        if (fkEntity == null) {
            mAdapter.setData(stList);
        } else {
            List<TopicListEntity> fkStList = fkEntity.getStList();
            Logger.getLogger().i("fkStList++++>>" + new Gson().toJson(fkStList));
            for (int i = 0; i < stList.size(); i++) {
                for (int j = 0; j < fkStList.size(); j++) {
                    TopicListEntity entity1 = fkStList.get(j);
                    if (stList.get(i).getStID().equals(entity1.getStID())) {
                        if (TextUtils.isEmpty(stList.get(i).getDf())) {
                            if (!TextUtils.isEmpty(entity1.getDf())) {
                                stList.get(i).setDf(entity1.getDf());
                            }
                        }
                        if (!TextUtils.isEmpty(entity1.getZqdaan())) {
                            stList.get(i).setZqdaan(entity1.getZqdaan());
                        }
                        if (!TextUtils.isEmpty(entity1.getXsdaan())) {
                            stList.get(i).setXsdaan(entity1.getXsdaan());
                        }
                        if (!TextUtils.isEmpty(entity1.getPtjg())) {
                            stList.get(i).setPtjg(entity1.getPtjg());
                        }
                    }
                }
            }
            // Stores the same list object back, so later edits through the adapter and textChange
            // keep working on it.
            zyfjList.get(cp).setStList(stList);
            mAdapter.setData(stList);
        }
    }

    private void initTitleView() {
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        // The title is the student name followed by the homework string resource; xsxm is already
        // filled from the extras when this runs.
        tv_title_text.setText(xsxm + getString(R.string.who_homework));
    }

    private void initViewPhoto() {
        st_layout = (LinearLayout) findViewById(R.id.st_layout);
        rg_hw_photo = (RadioGroup) findViewById(R.id.rg_hw_photo);
        vp_hw_photo = (ViewPager) findViewById(R.id.vp_hw_photo);
        btn_hw_photo_return = (Button) findViewById(R.id.btn_hw_photo_return);
        btn_hw_photo_return.setOnClickListener(this);
    }

    private void initViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vp_hw_photo.setAdapter(viewPagerAdapter);
        vp_hw_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because initReturnData adds only HomeworkPhotoFragment pages.
                HomeworkPhotoFragment hwf = (HomeworkPhotoFragment) viewPagerAdapter.getData().get(position);
                // mCurrentID moves first, so changeData and later edits target the new page's
                // attachment; then the dot whose id equals the position is checked.
                mCurrentID = hwf.getFjID();
                changeData(mCurrentID);
                rg_hw_photo.check(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void initRecyclerView() {
        rv_hw_photo = (RecyclerView) findViewById(R.id.rv_hw_photo);
        // tjzt from the extras is given to the adapter at creation, which is why onCreate reads
        // the extras before calling this.
        mAdapter = new HomeworkPhotoAdapter(this, tjzt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_hw_photo.setLayoutManager(layoutManager);
        // Score edits typed in the list come back through changeListener.
        mAdapter.setTextChangeListener(changeListener);
        rv_hw_photo.setAdapter(mAdapter);
        rv_hw_photo.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    /**
     * Linear search by attachment id that returns the first match, or -1 when nothing matches.
     */
    private int getCurrentPosition(String fjId) {
        for (int i = 0; i < zyfjList.size(); i++) {
            if (zyfjList.get(i).getFjID().equals(fjId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_hw_photo_return) {
            checkData();
        } else if (id == R.id.iv_title_left) {
            // Local picture files are removed, and isChanged is returned with RESULT_OK whether or
            // not anything was submitted.
            DeleteUtil.deletePicFile(mContext);
            Intent intent = new Intent();
            intent.putExtra("isChanged", isChanged);
            setResult(RESULT_OK, intent);
            this.finish();

        }
    }

    private void checkData() {
        // The whole payload goes out on every press, including attachments that were never edited.
        String fklist = new Gson().toJson(submitFkList);
        Logger.getLogger().i("fklist++++++>>" + fklist);
        mSubmitTakePhotoReturnPresenter.updatePzZyFkxx(jsID, xsID, fbdxID, zyID, fklist);
    }

    private SubmitView mSubmitView = new SubmitView() {

        @Override
        public void onSuccess(ReturnMsg returnMsg) {
            // isSuccess is compared as the string "true"; any other value counts as a failure and
            // leaves isChanged as it was.
            if (returnMsg.getIsSuccess().equals("true")) {
                AFNotify.Toast(HomeworkPhotoActivity.this, getResources().getString(R.string.return_true), Toast.LENGTH_SHORT);
                isChanged = true;
            } else {
                AFNotify.Toast(HomeworkPhotoActivity.this, getResources().getString(R.string.return_false), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onError(String s) {
            AFNotify.Toast(HomeworkPhotoActivity.this, s, Toast.LENGTH_SHORT);
        }
    };

    /**
     * Writes a typed score into both the displayed topic and the submit entry of the current
     * attachment; empty input changes nothing.
     */
    private HomeworkPhotoAdapter.OnTextChangeListener changeListener = new HomeworkPhotoAdapter.OnTextChangeListener() {

        @Override
        public void textChange(String value, String stID) {
            int cp = getCurrentPosition(mCurrentID);
            List<TopicListEntity> stList = zyfjList.get(cp).getStList();
            if (!TextUtils.isEmpty(value)) {
                for (int i = 0; i < stList.size(); i++) {
                    if (stList.get(i).getStID().equals(stID)) {
                        stList.get(i).setDf(value);
                        break;
                    }
                }

                // When more than one submit entry has the current id, the last one is used.
                SubmitFkListEntity submitFk = null;
                for (SubmitFkListEntity entity : submitFkList) {
                    if (mCurrentID.equals(entity.getZyfjID())) {
                        submitFk = entity;
                    }
                }
                List<SubmitStListEntity> submitList = submitFk.getStList();
                for (int i = 0; i < stList.size(); i++) {
                    if (stList.get(i).getStID().equals(stID)) {
                        // Index i comes from stList and is used in submitList because both were
                        // built in the same order. Integer.parseInt throws on any non-numeric
                        // value.
                        submitList.get(i).setDf(Integer.parseInt(value));
                        break;
                    }
                }

                submitFk.setStList(submitList);
                zyfjList.get(cp).setStList(stList);
                Logger.getLogger().i("stList++++>>" + new Gson().toJson(stList));
            }
        }
    };

    /**
     * Drops the sketch list of the current attachment's submit entry, so the next submit carries
     * no sketch for it; an empty path returns with no change.
     */
    public void clearSkech(String path) {
        if (TextUtil.isEmpty(path)) {
            return;
        }
        for (SubmitFkListEntity submitList : submitFkList) {
            String zyfjID = submitList.getZyfjID();
            if (mCurrentID.equals(zyfjID)) {
                submitList.setPgfjList(new ArrayList<PgfjEntity>());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same cleanup and result as the title icon; other keys go straight to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DeleteUtil.deletePicFile(mContext);
            Intent intent = new Intent();
            intent.putExtra("isChanged", isChanged);
            setResult(RESULT_OK, intent);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.getLogger().i("resultCode------>>>" + resultCode);
        // Only RESULT_OK results with the two request codes below start an upload; other codes are
        // ignored, and results that are not OK are only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the sketch screen
                case 301:
                    String filePath = data.getStringExtra("drawPath");
                    Logger.getLogger().i("filePath----->>" + filePath);
                    addAndUploadFilesPath(filePath);
                    break;
                // result of taking a photo
                case 18001:
                    String recogizeImg = data.getStringExtra("key_image_path");
                    Logger.getLogger().i("filePath----->>" + recogizeImg);
                    addAndUploadFilesPath(recogizeImg);
                    break;
            }
        } else {
            Logger.getLogger().i("requestCode----->>" + requestCode);
        }
    }


    /**
     * Uploads a sketch or photo and, on success, records it as the only sketch of the current
     * attachment in both its fragment and its submit entry. The waiting view shown here is
     * dismissed on success and on failure in both branches. mCurrentID is read when the callback
     * runs, so the file goes to whichever attachment is current at that moment.
     */
    public void addAndUploadFilesPath(final String path) {
        Logger.getLogger().d("takephoto --->get stack:" + path);
        WaitingViewManager.getInstance().show(mContext);
        // A value of 1 picks the OSS upload; any other value uses the upload URL stored in
        // preferences under "Environment".
        if(ReadAsset.getFileServer(mContext) == 1){
            final File mfFile = new File(path);
            // The extension is the text after the last dot: "sketch.png" and "a.b.png" give "png",
            // and a name with no dot gives an empty extension.
            final int dotIndex = mfFile.getName().lastIndexOf('.');
            final String ext = dotIndex >= 0 ? mfFile.getName().substring(dotIndex + 1) : "";
            final String extName = ext.toUpperCase();
            // A generated UUID names the object, so repeated uploads of the same file get
            // different names.
            final String sn = UUIDUtil.generator();
            // The company code comes from preferences, with "wd" when it is absent.
            final String cn = SPStore.getStringWithDefault(mContext, "qyCoode", "wd");
            final String objectName = AliyunPath.getUploadPath(cn, 2, sn, ext);
            mService.asyncPutFile(objectName, path, new application.dzh.com.aliyunoss.Callback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    WaitingViewManager.getInstance().dismiss();
                    Logger.getLogger().d("addAndUploadFilesPath --->:上传勾画成功");
                    for (Fragment fragment : viewPagerAdapter.getData()) {
                        if (!(fragment instanceof HomeworkPhotoFragment)) {
                            continue;
                        }
                        HomeworkPhotoFragment hkFragment = (HomeworkPhotoFragment) fragment;
                        if (hkFragment.getFjID().equals(mCurrentID)) {
                            // The fragment is given the OSS object name as its sketch path.
                            hkFragment.setSketchPath(objectName);
                        }
                    }

                    for (SubmitFkListEntity entity : submitFkList) {
                        if (mCurrentID.equals(entity.getZyfjID())) {
                            // A new one-element list replaces any earlier sketches. For example,
                            // "draw.png" of 2048 bytes gives path objectName, size "2048", the
                            // UUID plus ".png" as name and "PNG" as format.
                            List<PgfjEntity> pgfjList = new ArrayList<PgfjEntity>();
                            PgfjEntity pgfj = new PgfjEntity();
                            pgfj.setSketchPath(objectName);
                            pgfj.setSketchSize(""+mfFile.length());
                            pgfj.setSketchName(sn + "." +ext);
                            pgfj.setSketchFormat(extName);
                            pgfjList.add(pgfj);
                            entity.setPgfjList(pgfjList);
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    Logger.getLogger().d("addAndUploadFilesPath --->:上传勾画失败");
                    WaitingViewManager.getInstance().dismiss();
                    AFNotify.Toast(mContext, getString(R.string.Upload_failed), Toast.LENGTH_SHORT);
                }

                @Override
                public void onProgress(int progress) {}
            });
        }else{
            // Server upload: the target URL is read from preferences, and the reply describes the
            // stored file.
            UploadManager.getInstance().upload(SPStore.getString(HomeworkPhotoActivity.this, "Environment", "UPLOAD_FILE"), path, new AFCallback<UploadResultEntity>() {
                @Override
                public void onStart(String msg) {Logger.getLogger().i(msg);}
                @Override
                public void onProcess(int progress) {}
                @Override
                public void onSuccess(UploadResultEntity data) {
                    WaitingViewManager.getInstance().dismiss();
                    // A reply counts as success only with the success flag set and at least one
                    // file record; otherwise it is handled like a failed upload.
                    if (!data.getSuccessFlg() || data.getMsgObj() == null || data.getMsgObj().size() <= 0) {
                        Logger.getLogger().d("addAndUploadFilesPath --->:上传勾画失败");
                        AFNotify.Toast(mContext, getString(R.string.Upload_failed), Toast.LENGTH_SHORT);
                        return;
                    }
                    // Only the first file record is used; one path was sent.
                    UploadResultEntity.MsgObj obj = data.getMsgObj().get(0);
                    Logger.getLogger().d("addAndUploadFilesPath --->:上传勾画成功");
                    for (Fragment fragment : viewPagerAdapter.getData()) {
                        if (!(fragment instanceof HomeworkPhotoFragment)) {
                            continue;
                        }
                        HomeworkPhotoFragment hkFragment = (HomeworkPhotoFragment) fragment;
                        if (hkFragment.getFjID().equals(mCurrentID)) {
                            hkFragment.setSketchPath(obj.getFileId());
                        }
                    }

                    // As in the OSS branch, a one-element sketch list replaces the current
                    // attachment's sketches, here filled from the server's file id, size, name and
                    // extension.
                    for (SubmitFkListEntity entity : submitFkList) {
                        if (mCurrentID.equals(entity.getZyfjID())) {
                            List<PgfjEntity> pgfjList = new ArrayList<PgfjEntity>();
                            PgfjEntity pgfj = new PgfjEntity();
                            pgfj.setSketchPath(obj.getFileId());
                            pgfj.setSketchSize(""+obj.getFileSize());
                            pgfj.setSketchName(obj.getFileName());
                            pgfj.setSketchFormat(obj.getFileExtName());
                            pgfjList.add(pgfj);
                            entity.setPgfjList(pgfjList);
                        }
                    }
                }

                @Override
                public void onFailed(String msg) {
                    Logger.getLogger().d("addAndUploadFilesPath --->:上传勾画失败");
                    WaitingViewManager.getInstance().dismiss();
                    AFNotify.Toast(mContext, getString(R.string.Upload_failed), Toast.LENGTH_SHORT);
                }

            });

        }

    }
}
