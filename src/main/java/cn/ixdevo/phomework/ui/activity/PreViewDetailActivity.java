/*
 * Shows the questions of one homework task as swipeable pages, one PrepDetailFragment per
 * StListEntity passed in the launching Intent, and keeps a locally saved answer set for the task
 * and student given by xqID and xsID. onCreate must read the extras, bind the views and build the
 * question-number popup before initDatas runs, because initDatas fills the header views and the
 * popup's adapter. Stored YXDaan rows seed each question's answer and elapsed time. A page change
 * stops the old page's timer and updates the header label and the number grid. The back key, the
 * left title area, or reaching the end after the last page with isAuto set all run saveDaan, which
 * rewrites the stored rows from the fragments and then finishes.
 */
package cn.ixdevo.phomework.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.BddaanListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.db.YXDaan;
import cn.ixdevo.phomework.db.YXDaanTp;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.TopicNumAdapter;
import cn.ixdevo.phomework.ui.adapter.ViewPagerAdapter;
import cn.ixdevo.phomework.ui.fragment.PrepDetailFragment;
import cn.ixdevo.phomework.ui.widget.CustomDialog;
import cn.ixdevo.phomework.ui.widget.RepairPopupWindow;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.phomework.utils.MaBiaoUtils;
import cn.ixdevo.phomework.utils.SpaceItemDecoration;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PreViewDetailActivity extends AppCompatActivity implements View.OnClickListener, CustomDialog.ClickListenerInterface {

    /**
     * Both lists are rebuilt on each saveDaan call: the first holds every page answer with
     * non-empty content, the second only those that are also written to the database.
     */
    List<BddaanListEntity> bddList = new ArrayList<>();
    List<BddaanListEntity> bddList1 = new ArrayList<>();
    private ViewPager vp_mark_fragments;
    private FragmentManager supportFragmentManager;
    private List<Fragment> fragments;
    private RecyclerView rv_num;
    /**
     * Full display size in pixels, filled by initScreenWidth and used as the width and height of
     * the question-number popup.
     */
    private int screenHeight;
    private int screenWidth;
    private TopicNumAdapter mNumAdapter;
    private RepairPopupWindow mChildWindow;
    private ImageView iv_title_text_icon;
    private TextView tv_title_text, tv_title_right_text;
    private LinearLayout ll_left_layout, ll_num_layout;
    private TextView tv_st_all_num, tv_st_index_num;
    private TextView tv_st_score;
    private TextView tv_st_type;
    private ImageView title_right_text_icon;
    private ImageView iv_title_left;
    private RelativeLayout rl_top_layout;
    private String title;
    /**
     * Both come from the Intent extras and are passed unchanged into each PrepDetailFragment.
     */
    private String tjzt;
    private String sftj;
    private int dialogType;
    private CustomDialog customDialog;

    /**
     * Questions from the Intent; stays empty when there are no extras, in which case initDatas
     * shows a toast and builds no pages.
     */
    private List<StListEntity> list = new ArrayList<>();
    private String fbdxID = "";
    private String zyID = "";
    private String xsID = "";
    private String xqID;
    /**
     * Restored answering time per question, indexed like list and fragments; an entry stays 0 when
     * no stored answer matches or the query fails.
     */
    private int[] sjList;
    private List<YXDaan> yxDaanList;
    private List<YXDaanTp> yxDaanTpList;
    private YXDaanTp yxDaanTp;
    /**
     * Index of the page whose timer is running; starts at 0 because the pager opens on the first
     * page.
     */
    private int lastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_mark_for_person_p);
        // Without extras the fields keep their defaults: an empty question list and null ids,
        // flags and title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            list = (List<StListEntity>) bundle.getSerializable("list");
            tjzt = bundle.getString("tjzt");
            xqID = bundle.getString("xqID");
            xsID = bundle.getString("xsID");
            sftj = bundle.getString("sftj");
            title = bundle.getString("title");
        }
        // Order matters: the screen size feeds the popup size in initNumPop, initView must bind
        // tv_st_all_num and tv_st_type before initDatas writes them, and initNumPop must create
        // mNumAdapter before initDatas fills it.
        initScreenWidth();
        initView();
        initNumPop();

        initDatas(list);
    }

    private void initDatas(final List<StListEntity> list) {
        // Allocated before the query so every fragment still gets a time, 0 by default, even if
        // the lookup throws.
        sjList = new int[list.size()];
        try {
            // Restore locally saved answers and answering times for this task and student
            List<YXDaan> yxDaans = LitePal.where("xqID = ? and xsID = ?", xqID, xsID).find(YXDaan.class);
            for (int i = 0; i < list.size(); i++) {
                // A question matches a stored row when both stID and the sub-question id (stxtId
                // against xtID) are equal; if several rows match, the last one wins.
                for (int j = 0; j < yxDaans.size(); j++) {
                    if (list.get(i).getStID().equals(yxDaans.get(j).getStID()) && list.get(i).getStxtId().equals(yxDaans.get(j).getXtID())) {
                        list.get(i).getStnr().setHdda(yxDaans.get(j).getDaannr());
                        sjList[i] = yxDaans.get(j).getDtsc();
                    }
                }
            }

        } catch (Exception e) {
            // Any database failure is only printed, so the screen opens with blank answers and
            // zero times.
            e.printStackTrace();
        }
        // Total count shown in the header, e.g. "12" for twelve questions.
        tv_st_all_num.setText(list.size() + "");
        if (!list.isEmpty()) {
            String tmlx = list.get(0).getTmlx();
            // Label for the first question. With no sub-number it reads "1 <type name>". Otherwise
            // it reads pxbh plus the part after the first dot of stxtpxbh, e.g. pxbh "3" and
            // stxtpxbh "3.2" give "3.2 <type name>". A non-empty stxtpxbh without a dot gives
            // "3.1 <type name>".
            if (list.get(0).getStxtpxbh().isEmpty()) {
                tv_st_type.setText(1 + " " + MaBiaoUtils.getHWTypeBycode(this, tmlx));
            } else {
                String hz = "1";
                if (!TextUtil.isEmpty(list.get(0).getStxtpxbh())) {
                    String[] tmxh = list.get(0).getStxtpxbh().split("\\.");
                    hz = tmxh.length > 1 ? tmxh[1] : "1";
                }
                tv_st_type.setText(list.get(0).getPxbh() + "." + hz + " " + MaBiaoUtils.getHWTypeBycode(this, tmlx));
            }
        }
        // Created before the empty check so saveDaan still has a list to loop over; with no
        // questions it then only deletes the stored rows for this task and student and closes.
        fragments = new ArrayList<>();
        if (list.size() == 0) {
            AFNotify.Toast(this, getResources().getString(R.string.nullDataInEntity), Toast.LENGTH_SHORT);
            return;
        } else {
            if (mNumAdapter != null) {
                mNumAdapter.setDatas(list);
            }
            // Marks the first number in the popup grid as selected to match the pager's first
            // page.
            if (mNumAdapter.getDatas() != null && mNumAdapter.getDatas().size() > 0) {
                mNumAdapter.getDatas().get(0).setIsSelect(true);
            }
        }
        fragments.clear();
        for (int i = 0; i < list.size(); i++) {
            // Page i shows list.get(i) and starts from sjList[i], so the three stay index-aligned;
            // onPageSelected and saveDaan rely on that alignment.
            PrepDetailFragment prepDetailFragment = new PrepDetailFragment(PreViewDetailActivity.this, tjzt, sftj, sjList[i]);
            prepDetailFragment.setmStListEntity(list.get(i));
            list.get(i).getTmlx();
            fragments.add(prepDetailFragment);
        }
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            getSupportFragmentManager().getFragments().clear();
        }
        supportFragmentManager = getSupportFragmentManager();
        // The adapter gets the same fragments list that onPageSelected and saveDaan index into.
        ViewPagerAdapter mMarkFragmentAdapter = new ViewPagerAdapter(supportFragmentManager, fragments);
        vp_mark_fragments.setAdapter(mMarkFragmentAdapter);
        vp_mark_fragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                Logger.getLogger().i("mQuestionNavAdapter position---->" + position);
                // Stops the answering timer of the page that was just left.
                if (position != lastPosition) {
                    PrepDetailFragment prepDetailFragment1 = (PrepDetailFragment) fragments.get(lastPosition);
                    prepDetailFragment1.stopTime();
                    // Updated only after the stop, so the next page change stops this page's
                    // timer.
                    lastPosition = position;
                }
                String tmlxl = list.get(position).getTmlx();
                // Unlike the first label set in initDatas, a question without a sub-number here
                // shows its own pxbh rather than 1.
                if (list.get(position).getStxtpxbh().isEmpty()) {
                    tv_st_type.setText(list.get(position).getPxbh() + " " + MaBiaoUtils.getHWTypeBycode(PreViewDetailActivity.this, tmlxl));
                } else {
                    String hz = "1";
                    if (!TextUtil.isEmpty(list.get(position).getStxtpxbh())) {
                        String[] tmxh = list.get(position).getStxtpxbh().split("\\.");
                        hz = tmxh.length > 1 ? tmxh[1] : "1";
                    }
                    tv_st_type.setText(list.get(position).getPxbh() + "." + hz + " " + MaBiaoUtils.getHWTypeBycode(PreViewDetailActivity.this, tmlxl));
                }
                tv_st_index_num.setText("" + (position + 1));
                // Clears all flags and sets only the current one, so the number grid highlights
                // exactly the shown page even when the page changed by swiping.
                for (int i = 0; i < mNumAdapter.getDatas().size(); i++) {
                    mNumAdapter.getDatas().get(i).setIsSelect(false);
                }
                mNumAdapter.getDatas().get(position).setIsSelect(true);
                mNumAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        rl_top_layout = (RelativeLayout) findViewById(R.id.rl_top_layout);
        ll_num_layout = (LinearLayout) findViewById(R.id.ll_num_layout);
        ll_num_layout.setOnClickListener(this);
        tv_st_all_num = (TextView) findViewById(R.id.tv_st_all_num);
        tv_st_index_num = (TextView) findViewById(R.id.tv_st_index_num);
        tv_st_score = (TextView) findViewById(R.id.tv_st_score);
        tv_st_score.setVisibility(View.GONE);
        tv_st_type = (TextView) findViewById(R.id.tv_st_type);
        title_right_text_icon = (ImageView) findViewById(R.id.title_right_text_icon);
        title_right_text_icon.setVisibility(View.GONE);
        tv_title_right_text = (TextView) findViewById(R.id.tv_title_right_text);
        tv_title_right_text.setVisibility(View.GONE);
        tv_title_right_text.setOnClickListener(this);
        ll_left_layout = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_left_layout.setOnClickListener(this);
        vp_mark_fragments = (ViewPager) findViewById(R.id.vp_mark_fragments);
        iv_title_text_icon = (ImageView) findViewById(R.id.iv_title_text_icon);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setText(title);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_num_layout) {
            // Opens the full-screen number grid below the top bar.
            mChildWindow.showAsDropDown(rl_top_layout);
        } else if (id == R.id.ll_left_layout) {
            // Saves the answers, then closes the screen.
            saveDaan();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called; saveDaan stores the answers and calls finish itself.
        saveDaan();
    }

    /**
     * Replaces the locally stored answers of this task and student with the non-empty
     * answers of all pages, then closes the screen.
     */
    public void saveDaan() {
        bddList = new ArrayList<>();
        bddList1 = new ArrayList<>();
        yxDaanList = new ArrayList<>();
        yxDaanTpList = new ArrayList<>();
        // Every fragment is cast to PrepDetailFragment; only answers whose daannr is non-empty are
        // kept.
        for (int i = 0; i < fragments.size(); i++) {
            PrepDetailFragment detailFragment = (PrepDetailFragment) fragments.get(i);
            BddaanListEntity bddaanListEntity = detailFragment.getmLocalAnswer();
            if (!TextUtil.isEmpty(bddaanListEntity.getDaannr())) {
                bddList.add(bddaanListEntity);
            }
        }
        try {
            // Rows for this task and student are deleted first, so the stored data becomes exactly
            // the answers kept below; a failed delete is only printed and saving still goes on.
            LitePal.deleteAll(YXDaan.class, "xqID = ? and xsID = ?", xqID, xsID);
        }catch (Exception e){
            e.printStackTrace();
        }
        for (int i = 0; i < bddList.size(); i++) {
            // Line-break tags are stripped only for this check, e.g. a daannr of "<br /><br />"
            // counts as empty and is not saved, while a saved answer keeps its tags.
            if(!TextUtil.isEmpty(bddList.get(i).getDaannr().replace("<br />",""))) {
                bddList1.add(bddList.get(i));
                YXDaan yxDaan = new YXDaan();
                yxDaan.setXqID(xqID);
                yxDaan.setXsID(xsID);
                yxDaan.setXtID(bddList.get(i).getXtID());
                yxDaan.setStID(bddList.get(i).getStID());
                yxDaan.setSjID(bddList.get(i).getSjID());
                yxDaan.setTmlx(bddList.get(i).getTmlx());
                yxDaan.setDaannr(bddList.get(i).getDaannr());
                yxDaan.setDtsc(bddList.get(i).getDtsc());
                // Only type "05" answers also carry text in daanwz and a list of image URLs, each
                // URL copied into a new YXDaanTp attached through setDaantp.
                if (bddList.get(i).getTmlx().equals("05")) {
                    yxDaan.setDaanwz(bddList.get(i).getDaanwz());
                    if (bddList.get(i).getDaantp() != null) {
                        yxDaanTpList = new ArrayList<>();
                        for (int k = 0; k < bddList.get(i).getDaantp().size(); k++) {
                            String url = bddList.get(i).getDaantp().get(k).getUrl();
                            yxDaanTp = new YXDaanTp();
                            yxDaanTp.setUrl(url);
                            yxDaanTpList.add(yxDaanTp);
                        }
                        yxDaan.setDaantp(yxDaanTpList);
                    }
                }
                yxDaan.save();
            }
        }
        // Runs even when no answer was saved.
        finish();
    }

    /**
     * Advances the pager by one page; on the last page it saves, closes and shows a toast only
     * when isAuto is true, and otherwise does nothing.
     */
    public void toNextPage(boolean isAuto) {
        if (vp_mark_fragments.getCurrentItem() + 1 < fragments.size()) {
            vp_mark_fragments.setCurrentItem(vp_mark_fragments.getCurrentItem() + 1);
            Log.d("getCurrentItem", "" + vp_mark_fragments.getCurrentItem());
        } else {
            if (isAuto) {
                saveDaan();
                AFNotify.Toast(this, "答案已保存", Toast.LENGTH_SHORT);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initScreenWidth() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localDisplayMetrics = this.getResources().getDisplayMetrics();
        screenHeight = localDisplayMetrics.heightPixels;
        screenWidth = localDisplayMetrics.widthPixels;
    }

    /**
     * Builds the question-number popup: a five-column grid with 5 dp gaps and 20 px padding inside
     * a window as large as the screen, whose item taps go to callBack.
     */
    private void initNumPop() {
        View childView = LayoutInflater.from(this).inflate(R.layout.pop_child_list_p, null);
        rv_num = (RecyclerView) childView.findViewById(R.id.rv_child);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rv_num.setLayoutManager(gridLayoutManager);
        rv_num.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        int padding = 20;
        rv_num.setPadding(padding, padding, padding, padding);
        mNumAdapter = new TopicNumAdapter(this, callBack);
        rv_num.setAdapter(mNumAdapter);
        mChildWindow = new RepairPopupWindow(childView,
                screenWidth, screenHeight, true);
        mChildWindow.setTouchable(true);
        mChildWindow.setOutsideTouchable(true);
        // Touches handled by the content view itself close the popup; returning false lets the
        // event continue to be processed.
        childView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mChildWindow != null && mChildWindow.isShowing()) {
                    mChildWindow.dismiss();
                }
                return false;
            }
        });
        // A non-null, empty background is set; PopupWindow on older Android versions needs a
        // background for outside touches to dismiss it.
        mChildWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mChildWindow.getContentView().setFocusableInTouchMode(true);
        mChildWindow.getContentView().setFocusable(true);
        mNumAdapter.notifyDataSetChanged();
    }


    /**
     * Converts dp to pixels with the current density and truncates, e.g. 5 dp gives 10 px at
     * density 2.0 and 7 px at 1.5.
     */
    private int dp2px(float dipValue) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Handles a tap in the number grid: marks only that number selected, moves the pager to it
     * (which fires onPageSelected and stops the previous page's timer when the page changes) and
     * closes the popup.
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View view, Object object, int position) {
            if (mNumAdapter != null) {
                List<StListEntity> list = mNumAdapter.getDatas();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsSelect(false);
                }
                list.get(position).setIsSelect(true);
                mNumAdapter.setDatas(list);
                if (vp_mark_fragments != null) {
                    vp_mark_fragments.setCurrentItem(position);
                    mChildWindow.dismiss();
                }
            }
        }
    };

    @Override
    public void doConfirm() {
        // dialogType 0 closes the screen without saving; any other value only dismisses the
        // dialog.
        if (dialogType == 0) {
            finish();
        } else {
            customDialog.dismiss();
        }
    }

    @Override
    public void doCancel() {
        customDialog.dismiss();
    }
}
