/*
 * Shows one preview assignment: its attachment files plus up to two practice exercises, basic and
 * advanced, and lets the student submit answers stored locally. Each onResume asks
 * PrepMessagePresenter for the assignment, and mPrepDetailView receives it, fills the file list
 * and then requests each exercise's questions one after another, recording the question lists and
 * submitted flags. The practice rows open PreViewDetailActivity with those lists. The title-bar
 * submit button compares answers stored in LitePal with the question counts and, when nothing is
 * missing, posts each exercise's answers as Gson JSON, with the success callback chaining the
 * second post. Leaving returns tjzt "1" and the assignment id to the caller once both exercises
 * count as submitted.
 */
package cn.ixdevo.phomework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.LxListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PreviewTestEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZlListEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.db.YXDaan;
import cn.ixdevo.phomework.db.YXDaanList;
import cn.ixdevo.phomework.service.interfaces.model.PrepMessageEntity;
import cn.ixdevo.phomework.service.presenter.PrepMessagePresenter;
import cn.ixdevo.phomework.service.view.PrepDetailView;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.PreDataAdapter;
import cn.ixdevo.phomework.ui.widget.CustomDialog;
import cn.ixdevo.homework.ui.widget.ScrollRecyclerView;
import cn.ixdevo.phomework.utils.EntityUtil;
import cn.ixdevo.phomework.utils.OpenAttachmentUtils;
import cn.ixdevo.uibase.notify.AFNotify;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PreViewActivity extends AppCompatActivity implements View.OnClickListener, CustomDialog.ClickListenerInterface {

    private TextView tv_title_text;
    private TextView tv_title_right_text;
    private LinearLayout ll_left_layout;
    private ImageView title_right_text_icon;

    private ScrollRecyclerView rv_preview_files;   //预览资料recyclerview
    private LinearLayout ll_files_empty;           //预览资料空布局

    private LinearLayout ll_basical_practice_empty;           //基础练习空布局
    private LinearLayout ll_basical_practice;                 //基础练习实体
    private LinearLayout ll_ore_practice_empty;           //提高练习空布局
    private LinearLayout ll_ore_practice;                 //提高练习实体

    private PreDataAdapter mAdapter;
    private PrepMessagePresenter mPrepMessagePresenter;

    /**
     * True while a second exercise's questions still have to be requested; onGetPrepDetailSuccess
     * consumes it.
     */
    private boolean isQuest;
    private String studentID;
    private String tjzt;               //提交状态  是否显示提交按钮
    private String zyid;
    private String nr;
    private String title;
    /**
     * "1" means that exercise counts as submitted; both stay null until the matching question
     * response arrives.
     */
    private String baseSftj;
    private String oreSftj;
    private String ksysID = "";
    private String yxzlxqID;

    /**
     * Exercise entries from the server: index 0 is used as the basic exercise, index 1 or the last
     * index as the advanced one.
     */
    private List<LxListEntity> mLxList;
    /**
     * Replaced on every load; the item click indexes into it, so it must be the same list the
     * adapter shows.
     */
    private List<ZlListEntity> files = new ArrayList<>();
    private List<StListEntity> baseList = new ArrayList<>();
    private List<StListEntity> oreList = new ArrayList<>();

    private boolean isHaveBase = false;
    private boolean isHaveOre = false;
    /**
     * Counts answer posts in the current submission round, so onSubmitSuccess can tell whether the
     * second exercise still has to be posted.
     */
    private int isFirst = 0;

    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view_p);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // ksysID and zyid are both read from the "zyID" extra: one drives loading, the other
            // is returned as the result.
            ksysID = extras.getString("zyID");
            studentID = extras.getString("studentID");
            tjzt = extras.getString("tjzt");
            zyid = extras.getString("zyID");
            nr = extras.getString("nr");
        }

        initPresenter();
        initView();
    }

    /**
     * The two visibility values go to CustomDialog with the cancel and confirm labels; registering
     * this activity as listener routes the buttons to doConfirm and doCancel.
     */
    private void initDialog(String content, int canclevisibility, int suvisibility) {
        customDialog = new CustomDialog(this, content, getString(R.string.cancel), getString(R.string.sure), canclevisibility, suvisibility);
        customDialog.setClicklistener(PreViewActivity.this);
        customDialog.show();
    }

    private void initView() {
        rv_preview_files = findViewById(R.id.rv_preview_files);
        ll_basical_practice = findViewById(R.id.ll_basical_practice);
        ll_files_empty = findViewById(R.id.ll_files_empty);

        ll_basical_practice_empty = findViewById(R.id.ll_basical_practice_empty);
        ll_ore_practice = findViewById(R.id.ll_ore_practice);
        ll_ore_practice_empty = findViewById(R.id.ll_ore_practice_empty);
        mAdapter = new PreDataAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_preview_files.setLayoutManager(layoutManager);
        rv_preview_files.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object data, int position) {
                // The position indexes files, the list last passed to the adapter, to get the
                // attachment's addresses and name.
                OpenAttachmentUtils.getInstance().openFile(files.get(position).getZldz(), files.get(position).getZldznew(), files.get(position).getZlmc(), PreViewActivity.this);
            }
        });

        ll_basical_practice.setOnClickListener(onClick);
        ll_ore_practice.setOnClickListener(onClick);

        title_right_text_icon = findViewById(R.id.title_right_text_icon);
        title_right_text_icon.setVisibility(View.GONE);
        tv_title_right_text = findViewById(R.id.tv_title_right_text);
        tv_title_right_text.setOnClickListener(this);
        tv_title_right_text.setText("提交作业");
        // The submit button is offered only when the caller passed tjzt "0".
        if (tjzt.equals("0")) {
            tv_title_right_text.setVisibility(View.VISIBLE);
        } else {
            tv_title_right_text.setVisibility(View.GONE);
        }

        ll_left_layout = findViewById(R.id.ll_left_layout);
        ll_left_layout.setOnClickListener(this);
        tv_title_text = findViewById(R.id.tv_title_text);

        // nr must hold at least four ">>"-separated segments; the title joins the third and
        // fourth, so "a>>b>>c>>d" gives "cd".
        String[] titleArry = nr.split(">>");
        title = titleArry[2] + titleArry[3];
        tv_title_text.setText(titleArry[2] + titleArry[3]);

    }


    private void initPresenter() {
        mPrepMessagePresenter = new PrepMessagePresenter(this);
        mPrepMessagePresenter.onCreate();
        mPrepMessagePresenter.attachView(mPrepDetailView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from PreViewDetailActivity, so question
        // lists, submitted flags and later answer counts are refreshed.
        mPrepMessagePresenter.getKSYXXX(ksysID);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_left_layout) {
            finishPage();
        } else if (id == R.id.tv_title_right_text) {
            // 练习列表尚未加载时不提交
            if (mLxList == null || mLxList.size() == 0) {
                return;
            }
            // Remaining questions are the question count minus the answers stored locally for that
            // exercise and student. For example, 5 basic and 3 advanced questions with 4 and 3
            // stored answers leave 8 - 7 = 1, so the dialog reports one unfinished question
            // instead of submitting.
            if (isHaveBase && isHaveOre) {
                int baseSize = selectDaanSize(mLxList.get(0).getXqID());
                int oreSize = selectDaanSize(mLxList.get(1).getXqID());
                int sySize = baseList.size() + oreList.size() - (baseSize + oreSize);
                if (sySize == 0) {
                    // isFirst is reset before posting the first exercise so the success callback
                    // sees 1 and goes on to post the second.
                    isFirst = 0;
                    selectDaan(mLxList.get(0).getXqID());
                } else {
                    initDialog("还有" + sySize + "道题未完成", View.VISIBLE, View.GONE);
                }
            } else if (isHaveBase && !isHaveOre) {
                int baseSize = selectDaanSize(mLxList.get(0).getXqID());
                int sySize = baseList.size() - baseSize;
                if (sySize == 0) {
                    selectDaan(mLxList.get(0).getXqID());
                } else {
                    initDialog("还有" + sySize + "道题未完成", View.VISIBLE, View.GONE);
                }
            } else {
                // With no basic questions, the last list entry is treated as the advanced
                // exercise, matching the row click handler.
                int oreSize = selectDaanSize(mLxList.get(mLxList.size() - 1).getXqID());
                int sySize = oreList.size() - oreSize;
                if (sySize == 0) {
                    selectDaan(mLxList.get(mLxList.size() - 1).getXqID());
                } else {
                    initDialog("还有" + sySize + "道题未完成", View.VISIBLE, View.GONE);
                }
            }
        }
    }

    /**
     * 结束页面，两个练习都已提交时返回提交状态1
     */
    private void finishPage() {
        // Before the question responses arrive the flags are null and the comparison throws; the
        // catch still closes the page, just without a result.
        try {
            if (baseSftj.equals("1") && oreSftj.equals("1")) {
                Intent intent = new Intent();
                intent.putExtra("tjzt", "1");
                intent.putExtra("zyid", zyid);
                setResult(RESULT_OK, intent);
            }
            finish();
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    /**
     * 提交答案
     */
    private void selectDaan(String xqID) {
        try {
            // Reads every stored answer for this exercise and student, wraps them in YXDaanList
            // and sends the Gson JSON through the presenter.
            List<YXDaan> yxDaanList = LitePal.where("xqID = ? and xsID = ?", xqID, studentID).find(YXDaan.class);
            YXDaanList daanList = new YXDaanList();
            daanList.setBddaanList(yxDaanList);
            String daannr = new Gson().toJson(daanList);
            Log.d("daannr ============= ", daannr);
            mPrepMessagePresenter.postDAAN(xqID, studentID, daannr);
            // Incremented only after postDAAN returns; if the query or posting throws, the count
            // is left unchanged.
            isFirst = isFirst + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询答案数量
     */
    private int selectDaanSize(String xqID) {
        try {
            // Any failure is logged and reported as 0 answers, which makes the remaining count
            // equal the full question count.
            List<YXDaan> yxDaanList = LitePal.where("xqID = ? and xsID = ?", xqID, studentID).find(YXDaan.class);
            int anwSize = yxDaanList.size();
            return anwSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private PrepDetailView mPrepDetailView = new PrepDetailView() {

        @Override
        public void onGetMessageSuccess(PrepMessageEntity entity) {
            // The adapter gets the list only when it is non-empty; an empty result swaps the list
            // view for the empty layout.
            files = entity.getYxxx().getZlList();
            yxzlxqID = entity.getYxxx().getYxzlxqID();
            if (files.size() == 0) {
                rv_preview_files.setVisibility(View.GONE);
                ll_files_empty.setVisibility(View.VISIBLE);
            } else {
                rv_preview_files.setVisibility(View.VISIBLE);
                ll_files_empty.setVisibility(View.GONE);

                mAdapter.setList(files);
            }

            mLxList = entity.getYxxx().getLxList();
            // With one entry only its questions are requested. With two or more, the first is
            // requested now and isQuest makes the detail callback request the second, so the two
            // responses arrive one after the other.
            if (mLxList.size() == 0) {
                return;
            } else if (mLxList.size() == 1) {
                int lxbm = Integer.parseInt(mLxList.get(0).getLxbm());
                mPrepMessagePresenter.getSTXX(studentID, mLxList.get(0).getXqID(), lxbm);
                isQuest = false;
            } else {
                int lxbm = Integer.parseInt(mLxList.get(0).getLxbm());
                mPrepMessagePresenter.getSTXX(studentID, mLxList.get(0).getXqID(), lxbm);
                isQuest = true;
            }
        }

        @Override
        public void onGetPrepDetailSuccess(PreviewTestEntity entity, int lxle) {
            // lxle is the lxbm code passed to getSTXX: 2 is treated as the basic exercise, any
            // other value as the advanced one.
            if (lxle == 2) {
                baseList = EntityUtil.tranStList(entity.getStList());
                if (baseList.size() == 0) {
                    // An exercise with no questions is marked submitted, so it cannot keep
                    // finishPage from returning tjzt "1" or the rows from passing it on.
                    baseSftj = "1";
                } else {
                    baseSftj = entity.getSftj();
                }
                if (baseList.size() == 0) {
                    ll_basical_practice_empty.setVisibility(View.VISIBLE);
                    ll_basical_practice.setVisibility(View.GONE);
                    isHaveBase = false;
                } else {
                    ll_basical_practice_empty.setVisibility(View.GONE);
                    ll_basical_practice.setVisibility(View.VISIBLE);
                    isHaveBase = true;
                }

            } else {
                oreList = EntityUtil.tranStList(entity.getStList());
                if (oreList.size() == 0) {
                    oreSftj = "1";
                } else {
                    oreSftj = entity.getSftj();
                }
                if (oreList.size() == 0) {
                    ll_ore_practice_empty.setVisibility(View.VISIBLE);
                    ll_ore_practice.setVisibility(View.GONE);
                    isHaveOre = false;
                } else {
                    ll_ore_practice_empty.setVisibility(View.GONE);
                    ll_ore_practice.setVisibility(View.VISIBLE);
                    isHaveOre = true;
                }
            }

            // isQuest is cleared right after the follow-up request, so the second response does
            // not trigger a third request.
            if (isQuest) {
                int lxbm = Integer.parseInt(mLxList.get(1).getLxbm());
                mPrepMessagePresenter.getSTXX(studentID, mLxList.get(1).getXqID(), lxbm);
                isQuest = false;
            }
        }

        @Override
        public void onSubmitSuccess(ReturnMsg entity) {
            // The server reports success as the string "true"; anything else shows a failure toast
            // and leaves the flags unchanged.
            if (entity.getIsSuccess().equals("true")) {
                if (isHaveOre && isHaveBase) {
                    // With both exercises, isFirst 1 means only the basic answers have been
                    // posted, so the advanced answers are posted next. The next success sees 2 and
                    // finishes.
                    if (isFirst == 1) {
                        selectDaan(mLxList.get(1).getXqID());
                    } else {
                        // Both flags are set before finishPage so it returns tjzt "1" to the
                        // caller.
                        baseSftj = "1";
                        oreSftj = "1";
                        finishPage();
                        AFNotify.Toast(PreViewActivity.this, "提交成功", Toast.LENGTH_SHORT);
                    }
                } else {
                    baseSftj = "1";
                    oreSftj = "1";
                    finishPage();
                    AFNotify.Toast(PreViewActivity.this, "提交成功", Toast.LENGTH_SHORT);
                }

            } else {
                AFNotify.Toast(PreViewActivity.this, "提交失败", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onSubmitZlSuccess(ReturnMsg entity) {

        }

        @Override
        public void onError(String error) {
            // The presenter's error text is shown as it is; no state is reset, so the user can
            // retry.
            AFNotify.Toast(PreViewActivity.this, error, Toast.LENGTH_SHORT);
        }
    };


    @Override
    public void doConfirm() {
        // The only dialog here is the unfinished-questions notice, so both buttons just dismiss
        // it.
        customDialog.dismiss();

    }

    @Override
    public void doCancel() {
        customDialog.dismiss();
    }

    /**
     * Opens PreViewDetailActivity for the tapped exercise with its question list, exercise id,
     * student, title and that exercise's own submitted flag.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                int id = v.getId();
                if (id == R.id.ll_basical_practice) {
                    bundle.putSerializable("list", (Serializable) baseList);
                    bundle.putString("xqID", mLxList.get(0).getXqID());
                    // tjzt is forced to "1" once both exercises count as submitted; otherwise the
                    // value received from the caller is passed on.
                    if ("1".equals(baseSftj) && "1".equals(oreSftj)) {
                        bundle.putString("tjzt", "1");
                    } else {
                        bundle.putString("tjzt", tjzt);
                    }
                    bundle.putString("xsID", studentID);
                    bundle.putString("title", title);
                    bundle.putString("sftj", baseSftj);
                    intent.putExtras(bundle);
                    intent.setClass(PreViewActivity.this, PreViewDetailActivity.class);
                } else if (id == R.id.ll_ore_practice) {
                    bundle.putSerializable("list", (Serializable) oreList);
                    // The advanced practice always uses the last entry of mLxList.
                    bundle.putString("xqID", mLxList.get(mLxList.size() - 1).getXqID());
                    if ("1".equals(baseSftj) && "1".equals(oreSftj)) {
                        bundle.putString("tjzt", "1");
                    } else {
                        bundle.putString("tjzt", tjzt);
                    }
                    bundle.putString("xsID", studentID);
                    bundle.putString("title", title);
                    // Each row passes its own flag, so one exercise can appear submitted while the
                    // other is still open.
                    bundle.putString("sftj", oreSftj);
                    intent.putExtras(bundle);
                    intent.setClass(PreViewActivity.this, PreViewDetailActivity.class);

                }
                startActivity(intent);
            } catch (Exception e) {
                // Reached when the practice list is not loaded yet, since the
                // lookups above then throw.
                AFNotify.Toast(PreViewActivity.this, "暂时无法打开练习", Toast.LENGTH_SHORT);
            }

        }
    };
}
