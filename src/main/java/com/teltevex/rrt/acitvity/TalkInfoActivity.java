/*
 * Shows one discussion topic, passed in as a serialized DiscussOfRingBean.RowsBean, with a header
 * for the topic and a paged, refreshable list of comment rows below it. The topic's keys seed
 * every request bean in init. The header gets its detail text, counts and delete-button rule from
 * refreshTalk, and its follow state from a second request made in getHeaderView. setData fills the
 * comment adapter, replacing or appending rows depending on the shared page and isLoadMore fields,
 * which the refresh and load-more listeners set before each call. Comment likes, the topic star,
 * posting and deleting all wait for a server "true" and then adjust local counts. The caller gets
 * result code 12 after the topic is deleted and 15 on back.
 */
package com.teltevex.rrt.acitvity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;
import cn.ixdevo.homework.utils.MyImageGetter;
import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.RingPicListAdapter;
import com.teltevex.rrt.adapter.TalkinfoAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.base.BaseEntity;
import com.teltevex.rrt.bean.DiscussOfRingBean;
import com.teltevex.rrt.bean.RefreshTalkInfoBean;
import com.teltevex.rrt.bean.TalkinfoFollowBean;
import com.teltevex.rrt.bean.TalkinfoListBean;
import com.teltevex.rrt.bean.TalklistNullBean;
import com.teltevex.rrt.bean.request.DeleteTalkBean;
import com.teltevex.rrt.bean.request.FollowBean;
import com.teltevex.rrt.bean.request.RefreshTalkBean;
import com.teltevex.rrt.bean.request.TalkRequestBean;
import com.teltevex.rrt.bean.request.TalkSupportBean;
import com.teltevex.rrt.bean.request.TalkTextBean;
import com.teltevex.rrt.bean.request.TalkinfoBean;
import com.teltevex.rrt.bean.request.TalkinfoDeleteTalkBean;
import com.teltevex.rrt.bean.request.TalkinfodataBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.rrt.widget.SureDialog;
import com.teltevex.wdanalytics.WdAnalytics;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import okhttp3.Response;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with the permission-annotated methods near the end and with onRequestPermissionsResult,
 * which hands grant results to TalkInfoActivityPermissionsDispatcher.
 */
@RuntimePermissions
public class TalkInfoActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_Name;
    @BindView(R.id.smart_talk_info)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_talk_info_main)
    RecyclerView talkInfo;
    @BindView(R.id.to_addpic)
    ImageView toAddpic;
    @BindView(R.id.talkinfo_send_talk)
    Button talkinfoSendTalk;
    @BindView(R.id.new_public_talk_back)
    RelativeLayout newPublicTalkBack;
    @BindView(R.id.new_public_tv_title)
    TextView newPublicTvTitle;
    @BindView(R.id.new_public_send_talk)
    RelativeLayout newPublicSendTalk;
    @BindView(R.id.new_public_send_talk_text)
    TextView newPublicSendTalkText;
    /**
     * Holds the comment rows with the header view above them; setData replaces or appends its
     * data, and the like callbacks edit its rows in place before rebinding.
     */
    private TalkinfoAdapter talkinfoAdapter;
    private View talkHeadView;
    private TextView leader_name;
    private TextView tvStarCount;

    /**
     * talkinfo_Tvtitle, tvContent and tvDiscussCount are assigned in getHeaderView and written by
     * refreshTalk's success callback.
     */
    private TextView talkinfo_Tvtitle;
    private TextView tvContent;
    private TextView tvDiscussCount;
    /**
     * The topic read from the "DisscussInfo" extra; init builds every request bean from its keys,
     * and comment posting and deletion keep its discuss_num in step locally.
     */
    private DiscussOfRingBean.RowsBean rowsBean;
    /**
     * Stays null until refreshTalk first succeeds; the back handler and the picture click
     * analytics check for null before reading it.
     */
    private RefreshTalkInfoBean refreshTalkInfoBean;
    /**
     * This field and the six after it hold the keys of the most recently tapped comment row; both
     * list listeners write them, and the delete confirmation reads them when the user confirms.
     */
    private String discusskey;
    private String discussid;
    private String belong_id;
    private String belong_key;
    private String belong_type;
    private String setid;
    private String setkey;
    /**
     * Current user id from SharedPreferencesHelper, "" when nothing is stored; compared with the
     * topic creator and admin ids to decide whether the delete button shows.
     */
    private String loginid;
    private DeleteTalkBean deleteTalkBean;
    private TextView tvDelete;
    /**
     * One bean is reused for every star tap; only its flag type is rewritten before each post.
     */
    private FollowBean followBean;
    private String follow_num;
    /**
     * "1" means the user follows the topic. Set by getHeaderView's request and flipped after each
     * successful star toggle; the toggle reads it to pick the flag to send.
     */
    private String is_follow;
    private boolean isFollow;
    private TalkinfoBean talkinfoBean;
    private RefreshTalkBean refreshTalkBean;
    private SharedPreferencesHelper instance;
    private TalkinfodataBean talkinfodataBean;
    /**
     * One-based page index sent as a string in talkinfodataBean; refresh resets it to 1, load-more
     * increments it, and a failed load-more decrements it again.
     */
    int page = 1;
    List<TalkinfoListBean.RowsBean> talkinfo_data = new ArrayList<>();
    private ArrayList<String> selctMedias = new ArrayList<>();
    private int pic_max_count = 9;
    private List<Uri> mSelected = new ArrayList<>();
    /**
     * Tells setData's callback to append the response (true) or replace the list (false); each
     * listener sets it before calling setData.
     */
    private Boolean isLoadMore = false;
    private Timer timer = null;

    /**
     * Puts rowsBean under "DisscussInfo", which init reads back, and uses code as the request
     * code, so the caller receives result 12 or 15 in its onActivityResult. Ends the circle-detail
     * page timing as this screen opens.
     */
    public static void startActivity(Activity activity, DiscussOfRingBean.RowsBean rowsBean, int code) {
        Intent intent = new Intent(activity, TalkInfoActivity.class);
        intent.putExtra("DisscussInfo", rowsBean);
        activity.startActivityForResult(intent, code);
        WdAnalytics.onPageEnd("圈子详情", "rrt.circle.circleDetail");
    }


    @Override
    protected void init() {
        instance = SharedPreferencesHelper.getInstance();
        // Read before the header is built, because getHeaderView and refreshTalk compare it with
        // the topic's ids.
        loginid = (String) instance.getData("Loginid", "");
        newPublicSendTalkText.setVisibility(View.GONE);
        if (getIntent() != null) {
            rowsBean = (DiscussOfRingBean.RowsBean) getIntent().getSerializableExtra("DisscussInfo");
        }
        // From here on rowsBean is dereferenced directly, so the screen needs the "DisscussInfo"
        // extra that startActivity supplies.
        refreshTalkBean = new RefreshTalkBean(rowsBean.getSetkey(), rowsBean.getSetid(), rowsBean.getBelong_key(), rowsBean.getBelong_type());
        rowsBean.getCreate_uid();
        followBean = new FollowBean("1", "03", rowsBean.getSetid(), rowsBean.getSetkey());
        talkinfoBean = new TalkinfoBean(rowsBean.getSetkey(), rowsBean.getSetid(), rowsBean.getBelong_key(), rowsBean.getBelong_type());
        refreshTalkBean = new RefreshTalkBean(rowsBean.getSetkey(), rowsBean.getSetid(), rowsBean.getBelong_key(), rowsBean.getBelong_type());
        // Starts loading topic details for the header; its success callback writes into header
        // views that getHeaderView assigns further down in init.
        refreshTalk();
        deleteTalkBean = new DeleteTalkBean(rowsBean.getSetkey(), rowsBean.getSetid(), rowsBean.getBelong_type(), rowsBean.getBelong_key(), rowsBean.getBelong_id(), "02");
        // Built with page 1 and a page size of "20". Later setPage calls change this same bean, so
        // each setData sends whatever page is current.
        talkinfodataBean = new TalkinfodataBean(rowsBean.getSetkey(), rowsBean.getSetid(), page + "", "20", rowsBean.getBelong_type(), rowsBean.getBelong_key(), rowsBean.getBelong_id());
        initTalkListAdapter();
        talkinfoAdapter.addHeaderView(getHeaderView());
        talkInfo.setAdapter(talkinfoAdapter);
        // First page load; isLoadMore is still false, so the result replaces the adapter's rows.
        setData();
        // Pull-to-refresh goes back to page 1 and clears the local list, then reloads both the
        // comment rows and the header details.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isLoadMore = false;
                page = 1;
                talkinfo_data.clear();
                talkinfodataBean.setPage(page + "");
                setData();
                refreshTalk();
            }
        });
        // The page is incremented before the request is sent. If the request fails, setData's
        // failed callback rolls it back: page 3 failing returns to 2, so the next pull asks for 3
        // again.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                isLoadMore = true;
                page++;
                talkinfodataBean.setPage("" + page);
                setData();
            }
        });
    }

    /**
     * Sets a vertical list, creates the comment adapter with no initial rows, and wires the row
     * and child-view click handlers.
     */
    private void initTalkListAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        talkInfo.setLayoutManager(linearLayoutManager);
        talkinfoAdapter = new TalkinfoAdapter(R.layout.talkifo_item_layout, null);
        talkinfoAdapter.setContext(this, loginid, talkinfoAdapter);
        talkInfo.setAdapter(talkinfoAdapter);
        // Tapping a row opens TalkListActivity for that comment with request code 17;
        // onActivityResult then refreshes the list when it returns.
        talkinfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private List<TalkinfoListBean.RowsBean> list_data;
            private TalkinfoListBean.RowsBean rowsBean;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShakeUtils.isInvalidClick(view)) return;
                list_data = adapter.getData();
                discusskey = list_data.get(position).getDiscusskey();
                discussid = list_data.get(position).getDiscussid();
                belong_id = list_data.get(position).getBelong_id();
                belong_key = list_data.get(position).getBelong_key();
                belong_type = list_data.get(position).getBelong_type();
                setid = list_data.get(position).getSetid();
                setkey = list_data.get(position).getSetkey();
                rowsBean = list_data.get(position);
                Intent intent = new Intent(TalkInfoActivity.this, TalkListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TalkListBean", rowsBean);
                intent.putExtras(bundle);
                WdAnalytics.onPageEnd("讨论详情", "rrt.circle.discussionDetail");
                startActivityForResult(intent, 17);
            }
        });
        // One handler serves three child views: the like area, the reply count and the delete
        // button. It identifies which one by view id.
        talkinfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            private List<TalkinfoListBean.RowsBean> list_data;
            private TalkinfoListBean.RowsBean rowsBean;
            private String support_num;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                LinearLayout lv = (LinearLayout) view.findViewById(R.id.lv_star);
                ImageView star_img = (ImageView) view.findViewById(R.id.star_img);
                TextView star_text = (TextView) view.findViewById(R.id.star_text);
                list_data = adapter.getData();
                // "1" means the current user already likes this comment; this picks between the
                // cancel and add requests below.
                String is_support = list_data.get(position).getIs_support();
                discusskey = list_data.get(position).getDiscusskey();
                discussid = list_data.get(position).getDiscussid();
                belong_id = list_data.get(position).getBelong_id();
                belong_key = list_data.get(position).getBelong_key();
                belong_type = list_data.get(position).getBelong_type();
                setid = list_data.get(position).getSetid();
                setkey = list_data.get(position).getSetkey();
                // This is the listener's own field, shadowing the activity's. The like callbacks
                // below write the new count into the row tapped here.
                rowsBean = list_data.get(position);
                support_num = list_data.get(position).getSupport_num();
                // The row and its count are captured as finals so the asynchronous callback
                // updates the row tapped now, even if a later tap rewrites the listener's fields
                // before the response arrives.
                final TalkinfoListBean.RowsBean tappedRow = rowsBean;
                final String tappedNum = support_num;
                if (id == R.id.lv_star) {
                    // Already liked: send flag "2" and, on success, lower the count and set
                    // is_support to "0". The else branch sends "1", raises the count and sets "1".
                    // A failed request or a non-"true" reply leaves the row untouched.
                    if (is_support.equals("1")) {
                        TalkSupportBean talkSupportBean = new TalkSupportBean(discusskey, discussid, "2", "03");
                        postFormRequest("talk/bctldzxx", talkSupportBean, true, true, new NetUtils.NetCallBack() {
                            @Override
                            public void failed(Response response, String s) {

                            }

                            @Override
                            public void successed(Response response, String s) {
                                Gson gson = new Gson();
                                BaseEntity entity = gson.fromJson(s, BaseEntity.class);
                                String isSuccess = entity.getIsSuccess();
                                if (isSuccess.equals("true")) {
                                    showToastMessage("取消点赞");
                                    // tappedNum holds the like count, and Integer.parseInt
                                    // throws NumberFormatException if it is null or not numeric.
                                    // The count is floored at zero: "0" becomes -1, then 0.
                                    int value = Integer.parseInt(tappedNum);
                                    int i = value - 1;
                                    if (i <= 0) {
                                        i = 0;
                                    }
                                    support_num = "" + i;
                                    tappedRow.setSupport_num("" + i);
                                    int size = list_data.size();
                                    // list_data is the adapter's own list captured at tap time, so
                                    // changing the row here and calling notifyDataSetChanged
                                    // redraws the new count and like state.
                                    TalkinfoListBean.RowsBean rowsBean = list_data.get(position);
                                    rowsBean.setIs_support("0");
                                    talkinfoAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        TalkSupportBean talkSupportBean = new TalkSupportBean(discusskey, discussid, "1", "03");
                        postFormRequest("talk/bctldzxx", talkSupportBean, true, true, new NetUtils.NetCallBack() {
                            @Override
                            public void failed(Response response, String s) {

                            }

                            @Override
                            public void successed(Response response, String s) {
                                Gson gson = new Gson();
                                BaseEntity entity = gson.fromJson(s, BaseEntity.class);
                                String isSuccess = entity.getIsSuccess();
                                if (isSuccess.equals("true")) {
                                    showToastMessage("点赞成功");
                                    // No upper bound applies: a count of "7" becomes "8".
                                    int value = Integer.parseInt(tappedNum);
                                    int i = value + 1;
                                    support_num = i + "";
                                    tappedRow.setSupport_num(i + "");
                                    int size = list_data.size();
                                    TalkinfoListBean.RowsBean rowsBean = list_data.get(position);
                                    rowsBean.setIs_support("1");
                                    talkinfoAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } else if (id == R.id.reapeat_talknum) {
                    Intent intent = new Intent(TalkInfoActivity.this, TalkListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TalkListBean", rowsBean);
                    intent.putExtras(bundle);
                    WdAnalytics.onPageEnd("讨论详情", "rrt.circle.discussionDetail");
                    startActivityForResult(intent, 17);
                } else if (id == R.id.talkinfo_delete_talk) {
                    SureDialog sureDialog = new SureDialog();
                    sureDialog.setDialog(TalkInfoActivity.this);
                    sureDialog.setDialogText("确认删除评论？", "确定", "取消");
                    sureDialog.SetOnCancleClickListener(new SureDialog.OnCancleClickListener() {
                        @Override
                        public void ClickCancle() {

                        }
                    });
                    sureDialog.SetOnSureClickListener(new SureDialog.OnSureClickListener() {
                        @Override
                        public void ClickSure() {
                            TalkinfoDeleteTalkBean talkinfoDeleteTalkBean = new TalkinfoDeleteTalkBean(belong_id, belong_key, belong_type, "02", discussid, discusskey, "1", setid, setkey);
                            talkinfodeleteTalk(talkinfoDeleteTalkBean);
                        }
                    });
                }
            }
        });
    }


    /**
     * Fetches one page of comments using talkinfodataBean's current page. Both outcomes first call
     * finishLoadRefresh, so the refresh or load indicator stops even on failure.
     */
    private void setData() {
        getRequest("talk/hqqbtlxx", talkinfodataBean, false, false, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String s) {
                finishLoadRefresh(smartRefreshLayout);
                if (isLoadMore) {
                    page--;
                }
            }

            @Override
            public void successed(Response response, String s) {
                finishLoadRefresh(smartRefreshLayout);
                // The body is first read as TalklistNullBean. records equal to "" is treated as no
                // rows, and only otherwise is it parsed again as TalkinfoListBean.
                TalklistNullBean talklistNullBean = new Gson().fromJson(s, TalklistNullBean.class);
                List<TalkinfoListBean.RowsBean> adapterData = talkinfoAdapter.getData();
                // Load-more appends rows with addData. An empty reply or an empty rows list counts
                // as reaching the end: 20 rows on page 1 plus 5 on page 2 leaves 25 rows, and a
                // later empty page only shows the toast.
                if (isLoadMore) {
                    if (talklistNullBean.getRecords().equals("")) {
                        //如果没有数据
                        if (adapterData.size() == 0) {
                            showToastMessage("已加载全部");
                        }
                    } else {
                        Gson gson = new Gson();
                        TalkinfoListBean talkinfoListBean = gson.fromJson(s, TalkinfoListBean.class);
                        List<TalkinfoListBean.RowsBean> rows = talkinfoListBean.getRows();
                        if (rows.size() > 0) {
                            int itemCount = talkinfoAdapter.getItemCount();
                            talkinfoAdapter.addData(rows);
                            talkinfoAdapter.notifyDataSetChanged();
                        } else {
                            showToastMessage("已加载全部");
                        }
                    }
                } else {
                    if (talklistNullBean.getRecords().equals("")) {
                        talkinfoAdapter.getData().clear();
                        talkinfoAdapter.notifyDataSetChanged();
                        showToastMessage("已加载全部");
                    } else {
                        Gson gson = new Gson();
                        TalkinfoListBean talkinfoListBean = gson.fromJson(s, TalkinfoListBean.class);
                        List<TalkinfoListBean.RowsBean> rows = talkinfoListBean.getRows();
                        talkinfoAdapter.setNewData(rows);
                    }
                }
                talkinfo_data.size();
            }
        });
    }

    /**
     * Deletes the whole topic using the keys in deleteTalkBean. On success it puts setId into this
     * activity's own intent, returns it with result code 12 and closes. On isSuccess "false" it
     * shows msgCode when present. A network failure is ignored.
     */
    private void deleteTalk(DeleteTalkBean deleteTalkBean) {
        postJsonRequest("/talk/sctlszxx", deleteTalkBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String s) {

            }

            @Override
            public void successed(Response response, String s) {
                Gson gson = new Gson();
                BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
                String isSuccess = baseEntity.getIsSuccess();
                if (isSuccess.equals("false")) {
                    String msgCode = baseEntity.getMsgCode();
                    if (!TextUtils.isEmpty(msgCode)) {
                        showToastMessage(msgCode);
                    }
                } else {
                    showToastMessage("删除讨论成功");
                    getIntent().putExtra("setId", deleteTalkBean.getSetid());
                    setResult(12, getIntent());
                    finish();
                }
            }
        });
    }

    /**
     * Request 10 reloads both the list and the header; request 17, used when returning from
     * TalkListActivity, reloads only the list. autoRefresh fires the onRefresh listener set in
     * init.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            smartRefreshLayout.autoRefresh();//自动刷新
            refreshTalk();//刷新头部
        }
        if (requestCode == 17) {
            smartRefreshLayout.autoRefresh();//自动刷新
        }
    }

    /**
     * Bound through ButterKnife to the back button, the send button and the add-picture icon, with
     * rapid repeat taps dropped first.
     */
    @OnClick({R.id.new_public_talk_back, R.id.talkinfo_send_talk, R.id.to_addpic})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.new_public_talk_back:
                // Returns the latest star and discussion counts with result 15 once refreshTalk
                // has succeeded; before that, the result carries no extras.
                Intent intent = getIntent();
                if (refreshTalkInfoBean != null) {
                    intent.putExtra("setid", rowsBean.getSetid());
                    intent.putExtra("star_num", refreshTalkInfoBean.getRows().getFollow_num());
                    intent.putExtra("discuss_num", refreshTalkInfoBean.getRows().getDiscuss_num());
                }
                setResult(15, intent);
                finish();
                break;
            case R.id.talkinfo_send_talk:
                String content = et_Name.getText().toString();
                // Only an exactly empty string is rejected, so text that is only spaces is still
                // sent.
                if (content.equals("")) {
                    showToastMessage("请输入评论内容");
                    break;
                }
                TalkRequestBean talkRequestBean = new TalkRequestBean(rowsBean.getSetkey(), rowsBean.getSetid(), rowsBean.getCreate_uid());
                talkRequestBean.setContent(content);
                sendTalk(talkRequestBean);
                break;
            case R.id.to_addpic:
                // Hands the current draft text to the picture-posting screen instead of sending it
                // here.
                SendTalkInfoActivity.startFromTalk(this, rowsBean.getSetkey(), rowsBean.getSetid(), rowsBean.getCreate_uid(), et_Name.getText().toString());
                break;
            case R.id.tv_delete:
                if (rowsBean != null) {
                    SureDialog sureDialog = new SureDialog();
                    sureDialog.setDialog(this);
                    sureDialog.SetOnCancleClickListener(new SureDialog.OnCancleClickListener() {
                        @Override
                        public void ClickCancle() {

                        }
                    });
                    sureDialog.SetOnSureClickListener(new SureDialog.OnSureClickListener() {
                        @Override
                        public void ClickSure() {
                            deleteTalk(deleteTalkBean);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void startPreview(int pageIndex, List<String> data) {
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type;
        // pageIndex is the tapped picture's position in the same list.
        ArrayList<String> objects = new ArrayList<>();
        objects.addAll(data);
        Intent intent = new Intent(TalkInfoActivity.this, PreviewActivity.class);
        intent.putExtra("pageIndex", pageIndex);
        intent.putStringArrayListExtra("PreviewActivity", objects);
        WdAnalytics.onPageEnd("讨论详情", "rrt.circle.discussionDetail");
        startActivity(intent);

    }

    /**
     * Loads topic details and fills the header text, counts and title bar. The loading dialog is
     * dismissed on both success and failure, and the views change only when isSuccess is "true".
     */
    private void refreshTalk() {
        getRequest("talk/hqtlszxqxx", refreshTalkBean, true, true, new NetUtils.NetCallBack() {
            // This shadows the activity's is_follow, so a header refresh leaves the follow state
            // read by the star toggle unchanged.
            private String is_follow;

            @Override
            public void failed(Response response, String s) {
                dismissLoadDialog();
            }

            @Override
            public void successed(Response response, String s) {
                Gson gson = new Gson();
                BaseEntity entity = gson.fromJson(s, BaseEntity.class);
                String isSuccess = entity.getIsSuccess();
                if (isSuccess.equals("true")) {
                    refreshTalkInfoBean = gson.fromJson(s, RefreshTalkInfoBean.class);
                    is_follow = refreshTalkInfoBean.getRows().getIs_follow();
                    if (refreshTalkInfoBean.getRows().getDiscuss_num() != null) {
                        tvDiscussCount.setText(refreshTalkInfoBean.getRows().getDiscuss_num());
                    }
                    tvStarCount.setText(refreshTalkInfoBean.getRows().getFollow_num());
                    // The intro is rendered as HTML, and MyImageGetter supplies images for any
                    // inline img tags into tvContent.
                    tvContent.setText(Html.fromHtml(refreshTalkInfoBean.getRows().getIntro(), new MyImageGetter(TalkInfoActivity.this, tvContent), null));
                    newPublicTvTitle.setText(refreshTalkInfoBean.getRows().getTopicname());
                    talkinfo_Tvtitle.setText(refreshTalkInfoBean.getRows().getTopicname());
                    // follow_num, the base for the star toggle arithmetic, comes from this
                    // response.
                    follow_num = refreshTalkInfoBean.getRows().getFollow_num();
                    String uadmin_id = refreshTalkInfoBean.getRows().getUadmin_id();
                    // Replaces the visibility set in getHeaderView: here the delete button depends
                    // on the user matching the topic admin id, not the creator id.
                    if (loginid.equals(uadmin_id)) {
                        tvDelete.setVisibility(View.VISIBLE);
                    } else {
                        tvDelete.setVisibility(View.GONE);
                    }
                }
                dismissLoadDialog();
            }
        });

    }

    /**
     * Posts a text comment. set_uid is taken from the login JSON in SPStore rather than from the
     * loginid field, and the fixed codes in TalkTextBean go out with every post.
     */
    private void sendTalk(TalkRequestBean talkRequestBean) {
        talkRequestBean.setClient_type("02");
        String loginInfoJson = SPStore.getString(TalkInfoActivity.this, "loginInfo");
        LoginInfo loginInfo = new Gson().fromJson(loginInfoJson, LoginInfo.class);
        String loginid = loginInfo.getLoginid();
        talkRequestBean.setSet_uid(loginid);
        TalkTextBean send = new TalkTextBean(talkRequestBean.getSetkey(), talkRequestBean.getSetId(), talkRequestBean.getSet_uid(), talkRequestBean.getContent(), "01", "02");
        postJsonRequest("talk/bctlxx", send, true, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String s) {
                // The raw response string is shown as the toast text.
                showToastMessage(s);
            }

            @Override
            public void successed(Response response, String s) {
                // The new comment appears through a full list refresh, not a local insert. The
                // topic's discuss_num is raised by one, which requires it to parse as an integer.
                smartRefreshLayout.autoRefresh();
                et_Name.setText("");
                int x = Integer.parseInt(rowsBean.getDiscuss_num());
                x++;
                rowsBean.setDiscuss_num(x + "");
            }
        });
    }

    /**
     * Opens the media picker allowing up to pic_max_count items, camera included, with request
     * code 1.
     */
    private void chooseFile() {
        Picker.from(TalkInfoActivity.this)
                .count(pic_max_count)
                .enableCamera(true)
                .setEngine(new GlideEngine())
                .forResult(1);

    }

    /**
     * Runs chooseFile only after the dispatcher confirms that camera and both storage permissions
     * are granted.
     */
    @NeedsPermission({
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void NeedsPermission() {
        chooseFile();
    }

    @OnShowRationale({
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void OnShowRationale(PermissionRequest request) {
    }


    @OnPermissionDenied(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void OnPermissionDenied() {

    }

    @OnNeverAskAgain(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void OnNeverAskAgain() {
    }

    /**
     * Passes grant results to the dispatcher, which then calls the matching annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TalkInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Deletes a single comment. On success the topic's discuss_num drops by one, floored at zero
     * ("1" gives 0, "0" gives -1 and then 0), and the list reloads. A reply other than "true"
     * shows the failure toast; a network failure shows nothing.
     */
    private void talkinfodeleteTalk(TalkinfoDeleteTalkBean talkinfoDeleteTalkBean) {
        postFormRequest("talk/sczdtlxx", talkinfoDeleteTalkBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String s) {

            }

            @Override
            public void successed(Response response, String s) {
                Gson gson = new Gson();
                BaseEntity entity = gson.fromJson(s, BaseEntity.class);
                String isSuccess = entity.getIsSuccess();
                if (isSuccess.equals("true")) {
                    int value = Integer.parseInt(rowsBean.getDiscuss_num());
                    value--;
                    if (value <= 0) {
                        value = 0;
                    }
                    rowsBean.setDiscuss_num(value + "");
                    showToastMessage("删除评论成功");
                    smartRefreshLayout.autoRefresh();
                } else {
                    showToastMessage("删除评论失败");
                }
            }
        });
    }

    private View getTalkHeadView() {
        return getLayoutInflater().inflate(R.layout.talk_info_head_layout, (ViewGroup) talkInfo.getParent(), false);
    }

    /**
     * refreshTalk writes the topic name and the intro by field name. This method also assigns the
     * header TextViews that refreshTalk's callback writes into.
     */
    private View getHeaderView() {
        // Passing the list's parent with attachToRoot false gives the header layout params from
        // that parent without adding it there; the adapter places it.
        View headerView = getLayoutInflater().inflate(R.layout.talkinfo_head_layout, (ViewGroup) talkInfo.getParent(), false);
        ImageView iv_head_pic = (ImageView) headerView.findViewById(R.id.iv_head_pic);
        TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tvStarCount = (TextView) headerView.findViewById(R.id.tv_star_count);
        talkinfo_Tvtitle = (TextView) headerView.findViewById(R.id.talkinfo_tv_title);
        tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        tvDiscussCount = (TextView) headerView.findViewById(R.id.tv_discuss_count);
        leader_name = (TextView) headerView.findViewById(R.id.talk_leader);
        // The admin name is shown in parentheses, for example "(name)".
        leader_name.setText("(" + rowsBean.getUadmin_uname() + ")");
        ImageView Talk_info_follow = (ImageView) headerView.findViewById(R.id.talk_info_follow);
        tvDelete = (TextView) headerView.findViewById(R.id.tv_delete);
        TextView tv_date = (TextView) headerView.findViewById(R.id.tv_date);
        RecyclerView talkinfo_piclist = (RecyclerView) headerView.findViewById(R.id.talkinfo_piclist);
        tv_date.setText(rowsBean.getCreate_time());
        tv_name.setText(rowsBean.getUadmin_uname());
        initpicRvList(talkinfo_piclist);
        LinearLayout talkinfo_star = (LinearLayout) headerView.findViewById(R.id.talkinfo_star);
        // Initial rule: only the topic creator sees delete. refreshTalk later applies the admin-id
        // rule instead.
        if (loginid.equals(rowsBean.getCreate_uid())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // Deleting from the header removes the whole topic after confirmation, through deleteTalk,
        // which finishes this screen with result 12.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowsBean != null) {
                    SureDialog sureDialog = new SureDialog();
                    sureDialog.setDialog(TalkInfoActivity.this);
                    sureDialog.SetOnCancleClickListener(new SureDialog.OnCancleClickListener() {
                        @Override
                        public void ClickCancle() {

                        }
                    });
                    sureDialog.SetOnSureClickListener(new SureDialog.OnSureClickListener() {
                        @Override
                        public void ClickSure() {
                            deleteTalk(deleteTalkBean);
                        }
                    });
                }
            }
        });
        // Sends the same endpoint as refreshTalk but with talkinfoBean, parsing the reply as
        // TalkinfoFollowBean to get the follow state and the admin photo.
        getRequest("talk/hqtlszxqxx", talkinfoBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String s) {
                Gson gson = new Gson();
                TalkinfoFollowBean talkinfoFollowBean = gson.fromJson(s, TalkinfoFollowBean.class);
                is_follow = talkinfoFollowBean.getRows().getIs_follow();
                TalkinfoFollowBean.RowsBean rows = talkinfoFollowBean.getRows();
                // The photo is loaded only for a non-empty file name, which is appended to the
                // fixed media host prefix.
                if (!rows.getUadmin_photo().equals("")) {
                    GlideImageLoader.display(TalkInfoActivity.this, "http://dl.media-files.example/" + rows.getUadmin_photo(), iv_head_pic);
                }

                // The count shown first comes from the intent bean, or "..." when it is absent;
                // refreshTalk's reply overwrites it with the server value.
                if (rowsBean.getFollow_num() != null) {
                    tvStarCount.setText(rowsBean.getFollow_num());
                } else {
                    tvStarCount.setText("...");
                }
                // "0" draws the grey empty star; any other value draws the blue filled star and
                // sets isFollow.
                if (is_follow.equals("0")) {
                    isFollow = false;
                    Talk_info_follow.setImageResource(R.drawable.talk_nostar);
                    tvStarCount.setTextColor(Color.parseColor("#AAAAAA"));
                } else {
                    isFollow = true;
                    Talk_info_follow.setImageResource(R.drawable.talk_star);
                    tvStarCount.setTextColor(Color.parseColor("#42A7FF"));

                }
            }

            @Override
            public void failed(Response response, String s) {
            }
        });
        // Each tap sends flag "2" when is_follow is "1" and "1" otherwise. On success the icon,
        // colour and is_follow flip, so the next tap sends the opposite flag.
        talkinfo_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(is_follow)) {
                    followBean.setFlagType("2");
                } else {
                    followBean.setFlagType("1");
                }

                postFormRequest("talk/bctlszgzxx", followBean, true, true, new NetUtils.NetCallBack() {

                    // A fresh callback is created per click, so followCount restarts at 0 and stays
                    // 0 when follow_num is null or empty. Example: follow_num "5" while following
                    // shows 4.
                    private int followCount = 0;

                    @Override
                    public void failed(Response response, String s) {

                    }

                    @Override
                    public void successed(Response response, String s) {
                        Gson gson = new Gson();
                        BaseEntity entity = gson.fromJson(s, BaseEntity.class);
                        String isSuccess = entity.getIsSuccess();
                        if (isSuccess.equals("true")) {
                            if (follow_num != null && !follow_num.equals("")) {
                                followCount = Integer.parseInt(follow_num);
                            }
                            if ("1".equals(is_follow)) {
                                showToastMessage("取消点赞");
                                followCount--;
                                follow_num = followCount + "";
                                if (followCount <= 0) {
                                    tvStarCount.setText("0");
                                } else {
                                    tvStarCount.setText(followCount + "");
                                }
                                is_follow = "0";
                                Talk_info_follow.setImageResource(R.drawable.talk_nostar);
                                tvStarCount.setTextColor(Color.parseColor("#AAAAAA"));
                            } else {
                                showToastMessage("点赞成功");
                                followCount++;
                                follow_num = followCount + "";
                                tvStarCount.setText(followCount + "");
                                is_follow = "1";
                                Talk_info_follow.setImageResource(R.drawable.talk_star);
                                tvStarCount.setTextColor(Color.parseColor("#42A7FF"));
                            }
                            isFollow = !isFollow;
                        }
                    }
                });
            }
        });

        return headerView;
    }

    /**
     * Builds the header picture grid from rowsBean's logo, a ";"-separated list of file names,
     * each prefixed with the media host. When logo is null, the grid gets neither a layout manager
     * nor an adapter.
     */
    private void initpicRvList(RecyclerView talkinfo_piclist) {
        ArrayList<String> piclist = new ArrayList<>();
        if (rowsBean.getLogo() != null) {
            String logo = rowsBean.getLogo();
            String[] split = logo.split(";");
            if (split.length > 1) {
                for (int i = 0; i < split.length; i++) {
                    piclist.add("http://dl.media-files.example/" + split[i]);
                }
            } else if (split.length == 1) {
                piclist.add("http://dl.media-files.example/" + logo);
            }
            GridLayoutManager gridLayoutManager;
            // One to three pictures get that many columns, and more get three: 2 pictures give 2
            // columns, 5 give 3 columns over two rows. Zero also uses 3, because GridLayoutManager
            // rejects a span count below 1.
            if (piclist.size() > 3 || piclist.size() == 0) {
                gridLayoutManager = new GridLayoutManager(this, 3);
            } else {
                gridLayoutManager = new GridLayoutManager(this, piclist.size());
            }
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            talkinfo_piclist.setLayoutManager(gridLayoutManager);

            RingPicListAdapter ringPicListAdapter = new RingPicListAdapter(this, piclist);
            talkinfo_piclist.setAdapter(ringPicListAdapter);
            // Logs a resource-click event with the picture URL, the topic id and, once loaded, the
            // topic name; both image ids then open the preview at the tapped index.
            ringPicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (AntiShakeUtils.isInvalidClick(view)) return;
                    int id = view.getId();
                    HashMap<String, String> zoneFileMap = new HashMap<>();
                    zoneFileMap.put("resourceUrl", piclist.get(position));
                    zoneFileMap.put("discussionId", rowsBean.getSetid());
                    if (refreshTalkInfoBean != null) {
                        zoneFileMap.put("discussionTitle", refreshTalkInfoBean.getRows().getTopicname());
                    }
                    WdAnalytics.setAnalyticEvent(TalkInfoActivity.this, "event", "rrt.circle.clickDiscussionResource", false, zoneFileMap);
                    if (id == R.id.talk_list_img) {
                        startPreview(position, piclist);
                    } else if (id == R.id.nine_img) {
                        startPreview(position, piclist);
                    }
                }
            });
        }


    }
    @Override
    public int getContentViewId() {
        // The layout resource for this screen.
        return R.layout.activity_talk_info;
    }

    @Override
    protected void onStart() {
        super.onStart();
        WdAnalytics.onPageStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WdAnalytics.onPageEnd("讨论详情", "rrt.circle.discussionDetail");
    }
}
