/*
 * Shows one ring's discussions with pull-to-refresh and paged load-more, and manages the user's
 * membership through a top-left icon. init reads the intent extras into discusssRequestBean and
 * builds the icon, then calls getRingInfo. On success getRingInfo sets joinType and calls
 * initData, which fetches a page of discussions and then calls isMaster. isMaster either grants
 * publishing or passes to isJionRing, which sets the icon and isAllowPublish. The icon's tag holds
 * the drawable id it shows, and its click handler switches on that tag to join, quit or do
 * nothing. isAllowPublish decides whether a discussion can be opened or a new one published, and
 * onActivityResult edits cached rows and then triggers a refresh.
 */
package com.teltevex.rrt.acitvity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.RingListAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.DiscussOfRingBean;
import com.teltevex.rrt.bean.RingInfoResponseBean;
import com.teltevex.rrt.bean.request.DiscusssRequestBean;
import com.teltevex.rrt.bean.request.RingJoinOrQuitRequestBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.ScreenUtil;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.pagestatus.PageStatusValue;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.rrt.widget.SureDialog;
import com.teltevex.wdanalytics.WdAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/***************** 描述：圈子详情********************************/


public class RingActivity extends BaseActivity {
    /**
     * Intent extra key for the ring title; the three belong_* extras use plain literal keys shared
     * by startActivity and init.
     */
    public static final String RING_NAME = "ring_name";
    private String title;
    /**
     * Request for the discussion list. It holds belong_type, belong_key and belong_id from the
     * intent plus the current page, and its key and id are reused in every membership URL below.
     */
    private DiscusssRequestBean discusssRequestBean;
    private RingListAdapter ringListAdapter;
    @BindView(R.id.iv_add_discuss)
    ImageView iv_Add_discuss;
    @BindView(R.id.smart_ring)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page status view: set to LOADING_SUCCESS when a first page has rows, and to EMPTY_CART when
     * it has none.
     */
    @BindView(R.id.Talk_list_page)
    PageStatus TalkListPage;
    private ImageView addDiscuss;
    /**
     * True while the pending list request is a load-more. It decides whether rows are appended or
     * replace the list, and whether page is moved back on failure.
     */
    private Boolean isLoadMore = false;
    /**
     * Join mode taken from ring info. It is 1 when tribe_join is "01" or "03" (joining needs
     * review) and 2 when it is "02" (direct join). It stays 0 until ring info arrives, or for any
     * other code.
     */
    private int joinType = 0;
    /**
     * Copy of the rows shown by the adapter, used by onActivityResult to find rows by setid;
     * cleared on refresh and appended after each successful page.
     */
    List<DiscussOfRingBean.RowsBean> datalist = new ArrayList<>();
    /**
     * 1-based page number, sent to the server as a string; raised before a load-more and lowered
     * again if that load fails.
     */
    int page = 1;
    /**
     * Top-left membership icon. Its tag stores the drawable id it shows, and that tag, not the
     * image, drives the click switch set in getRingInfo.
     */
    private ImageView left;
    /**
     * Controls opening discussion details and publishing. Only membership responses change it, and
     * it starts false.
     */
    private boolean isAllowPublish;

    /**
     * Puts the ring name and its belong_type, belong_key and belong_id into the intent under the
     * keys init reads back. It also ends the caller's home-page analytics view before starting
     * this screen.
     */
    public static void startActivity(Activity activity, String ring_name, String belong_type, String belong_key, String belong_id) {
        Intent intent = new Intent(activity, RingActivity.class);
        intent.putExtra(RING_NAME, ring_name);
        intent.putExtra("belong_type", belong_type);
        intent.putExtra("belong_key", belong_key);
        intent.putExtra("belong_id", belong_id);
        WdAnalytics.onPageEnd("首页","rrt.home.home");
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // title and discusssRequestBean are only assigned here; every later request reads
        // discusssRequestBean without a null check.
        if (getIntent() != null) {
            title = getIntent().getStringExtra(RING_NAME);
            discusssRequestBean = new DiscusssRequestBean(getIntent().getStringExtra("belong_type"), getIntent().getStringExtra("belong_key"), getIntent().getStringExtra("belong_id"));
            setTitle(title);
        }

        // Created before getRingInfo so that its response callback can set this view's visibility,
        // image and click listener.
        left = new ImageView(this);
        getRingInfo();
        // 23 x 33 dp, converted to pixels for the layout params.
        addLeft(left, new LinearLayout.LayoutParams(ScreenUtil.dp2px(23f), ScreenUtil.dp2px(33f)));
        left.setScaleType(ImageView.ScaleType.FIT_XY);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh returns to page 1 and clears datalist; the first page's rows then
                // replace the adapter data through setNewData.
                isLoadMore = false;
                page = 1;
                datalist.clear();
                discusssRequestBean.setPage("" + page);
                initData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more advances page before the request. A failed or unsuccessful response
                // moves it back, so the next attempt asks for the same page.
                isLoadMore = true;
                page++;
                discusssRequestBean.setPage("" + page);
                initData();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rl_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ringListAdapter = new RingListAdapter(R.layout.item_ring_list);
        ringListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that AntiShakeUtils reports as invalid, so a double tap cannot open
                // the detail twice.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                DiscussOfRingBean.RowsBean rowsBean = (DiscussOfRingBean.RowsBean) adapter.getData().get(position);
                HashMap<String,Object> properties = new HashMap<>();
                properties.put("title",rowsBean.getTopicname());
                properties.put("id",rowsBean.getSetid());
                // The click is reported with topic name and setid before the membership check, so
                // it is logged even when navigation is refused.
                WdAnalytics.setAnalyticEvent(RingActivity.this, "点击讨论", "rrt.circle.clickDiscussion", false,properties);
                // Members allowed to publish open the detail with request code 12; everyone else
                // gets a toast asking them to join the ring first.
                if (null != rowsBean && isAllowPublish) {
                    TalkInfoActivity.startActivity(RingActivity.this, rowsBean, 12);
                } else if (!isAllowPublish) {
                    showToastMessage("请先加入圈子");
                }
            }
        });
        recyclerView.setAdapter(ringListAdapter);
        ringListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // Taps on the content text or the row container take the same check and navigation
                // as the item click.
                if (view.getId() == R.id.tv_content || view.getId() == R.id.ring_list_parent) {
                    DiscussOfRingBean.RowsBean rowsBean = (DiscussOfRingBean.RowsBean) adapter.getData().get(position);
                    if (null != rowsBean && isAllowPublish) {
                        TalkInfoActivity.startActivity(RingActivity.this, rowsBean, 12);
                    } else if (!isAllowPublish) {
                        showToastMessage("请先加入圈子");
                    }
                }
                // Taps on the picture list are handled the same way as content taps.
                if (view.getId() == R.id.rv_piclist) {
                    DiscussOfRingBean.RowsBean rowsBean = (DiscussOfRingBean.RowsBean) adapter.getData().get(position);
                    if (null != rowsBean && isAllowPublish) {
                        TalkInfoActivity.startActivity(RingActivity.this, rowsBean, 12);
                    } else if (!isAllowPublish) {
                        showToastMessage("请先加入圈子");
                    }
                }
            }
        });
    }

    @Override
    @OnClick(R.id.iv_add_discuss)
    public void onClick(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }

        // Publishing is blocked with a toast until isAllowPublish is true; otherwise the ring's
        // belong values and title are handed to the send screen.
        if (view.getId() == R.id.iv_add_discuss) {
            if (!isAllowPublish) {
                showToastMessage("还未加入圈子,暂不支持发布");
                return;
            }
            WdAnalytics.onPageEnd("圈子详情","rrt.circle.circleDetail");
            SendTalkInfoActivity.startFromDisscuess(RingActivity.this, discusssRequestBean.getBelong_type(), discusssRequestBean.getBelong_key(), discusssRequestBean.getBelong_id(), title);
        }
    }

    /**
     * Requests the current page with discusssRequestBean, then immediately starts isMaster as a
     * separate request. Membership is therefore checked again on every refresh and load-more.
     */
    private void initData() {
        getRequest("talk/cxtlszgcxx", discusssRequestBean, false, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String body) {
                // Ends the refresh or load-more animation on both paths, so the layout never stays
                // in its loading state.
                finishLoadRefresh(smartRefreshLayout);
                if (isLoadMore) {
                    page--;
                }
                Log.e("test", " 失败  "+body);
            }

            @Override
            public void successed(Response response, String body) {
                finishLoadRefresh(smartRefreshLayout);
                // The body is parsed with Gson twice, once for the success flag and once more for
                // the rows.
                if (new Gson().fromJson(body, DiscussOfRingBean.class).isSuccess()) {
                    List<DiscussOfRingBean.RowsBean> rowslist = new Gson().fromJson(body, DiscussOfRingBean.class).getRows();
                    // isLoadMore picks between appending and replacing. An empty load-more page
                    // means the list has reached its end. An empty first page switches the page
                    // view to its EMPTY_CART status instead of the list.
                    if (isLoadMore) {
                        if (rowslist != null && rowslist.size() > 0) {
                            ringListAdapter.addData(rowslist);
                            datalist.addAll(rowslist);
                        } else {
                            showToastMessage("加载全部");
                        }
                    } else {
                        if (rowslist != null && rowslist.size() > 0) {
                            ringListAdapter.setNewData(rowslist);
                            // datalist was just cleared by the refresh handler (or is still empty
                            // on the first load), so appending keeps it the same as the adapter's
                            // new data.
                            datalist.addAll(rowslist);
                            if (TalkListPage != null) {
                                TalkListPage.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                            }
                        } else {
                            TalkListPage.setPageStatus(PageStatusValue.EMPTY_CART);
                        }
                    }
                } else {
                    // The server answered but reported failure; a load-more page is moved back
                    // just as in failed.
                    if (isLoadMore) {
                        page--;
                    }
                    showToastMessage("请求失败");
                }
            }
        });
        isMaster();
    }

    /**
     * Asks whether the logged-in user (Loginid from shared preferences, empty string if absent) is
     * master or qz of this ring. Both flags are cached in shared preferences under keys that start
     * with the login id. Either flag equal to 1 grants publishing; only when both are not 1 does
     * it fall back to isJionRing.
     */
    private void isMaster() {
        String Loginid = (String) SharedPreferencesHelper.getInstance().getData("Loginid", "");
        getRequest("tribe/pddqyhqzjs?uid=" + Loginid + "&qkey=" + discusssRequestBean.getBelong_key() + "&qid=" + discusssRequestBean.getBelong_id(), null, false, false, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String body) {
                Log.e("test", body);
            }

            @Override
            public void successed(Response response, String body) {
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.getBoolean("isSuccess")) {
                        JSONObject rows = object.getJSONObject("rows");
                        int is_master = rows.getInt("is_master");
                        int is_qz = rows.getInt("is_qz");
                        SharedPreferencesHelper.getInstance().saveData(Loginid + "is_master", is_master);
                        SharedPreferencesHelper.getInstance().saveData(Loginid + "is_qz", is_qz);
                        // Example: is_master 1 and is_qz 0 shows the quit icon and allows
                        // publishing. is_master 0 and is_qz 1 allows publishing but leaves the
                        // icon unchanged. Both 0 goes on to isJionRing(null).
                        if (is_master == 1 && is_qz != 1) {
                            left.setImageResource(R.drawable.icon_quit_ring);
                            left.setTag(R.drawable.icon_quit_ring);
                        }
                        if (is_qz != 1 && is_master != 1) {
                            isJionRing(null);
                        } else {
                            isAllowPublish = true;
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed; the icon and isAllowPublish keep their
                    // earlier values.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks by belong_key whether the user has joined, then sets the icon, its tag and
     * isAllowPublish. When netCallBack is given, it receives "1" for joined or "0" for not joined.
     * Any other is_join value, an unsuccessful response or a JSON error changes nothing and never
     * calls netCallBack.successed.
     */
    private void isJionRing(final NetUtils.NetCallBack netCallBack) {
        String Loginid = (String) SharedPreferencesHelper.getInstance().getData("Loginid", "");
        getRequest("tribe/pdyhsfjrqz?uid=" + Loginid + "&qkey=" + discusssRequestBean.getBelong_key(), null, false, false, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String body) {
                Log.e("test", body);
                if (netCallBack != null) {
                    netCallBack.failed(response, body);
                }
            }

            @Override
            public void successed(Response response, String body) {
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.getBoolean("isSuccess")) {
                        JSONObject rows = object.getJSONObject("rows");
                        String is_join = rows.getString("is_join");
                        String verify_status = rows.getString("verify_status");
                        if (is_join.equals("1")) {
                            if (netCallBack != null) {
                                // The caller is told before the icon changes, and it reads this
                                // "1" body rather than the response JSON.
                                netCallBack.successed(response, "1");
                            }
                            // verify_status "0" means joined but still under review: the reviewing
                            // icon is shown and publishing stays off. Any other status counts as
                            // active membership and shows the quit icon.
                            if (verify_status.equals("0")) {
                                checkpermission();
                                left.setImageResource(R.drawable.icon_reviewing);
                                left.setTag(R.drawable.icon_reviewing);
                                isAllowPublish = false;//加入圈子后才能发表讨论
                            } else {
                                left.setImageResource(R.drawable.icon_quit_ring);
                                left.setTag(R.drawable.icon_quit_ring);
                                isAllowPublish = true;//加入圈子后才能发表讨论
                            }
                        } else if (is_join.equals("0")) {

                            if (netCallBack != null) {
                                netCallBack.successed(response, "0");
                            }
                            left.setImageResource(R.drawable.icon_join_ring);
                            left.setTag(R.drawable.icon_join_ring);
                            isAllowPublish = false;//加入圈子后才能发表讨论
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads ring details as the first step of the chain. It hides the icon when is_open is "2",
     * sets joinType from tribe_join, then starts initData. checkpermission and the icon listener
     * are set even when the response reports failure, but in that case initData is not called.
     */
    public void getRingInfo() {
        getRequest("tribe/cxqzxqxx?qid=" + discusssRequestBean.getBelong_id() + "&qkey=" + discusssRequestBean.getBelong_key(), null, true, false, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String body) {
                showToastMessage("加载数据失败，请重试");
                Log.e("test", body);
            }

            @Override
            public void successed(Response response, String body) {
                RingInfoResponseBean bean = new Gson().fromJson(body, RingInfoResponseBean.class);
                if (bean.isSuccess()) {
                    String tribe_join = bean.getRows().getTribe_join();
                    if (bean.getRows().getIs_open().equals("2")) {
                        left.setVisibility(View.GONE);
                    } else {
                        left.setVisibility(View.VISIBLE);
                    }
                    if ("01".equals(tribe_join) || "03".equals(tribe_join)) {//需要审核
                        joinType = 1;
                    } else if ("02".equals(tribe_join)) {//免费加入
                        joinType = 2;
                    }
                    // The list load waits for joinType, so later join handling sees the ring's
                    // join mode.
                    initData();//数据 权限信息查询完毕  加载数据
                } else {
                    showToastMessage("加载数据失败，请重试");
                }
                // Runs after joinType is set, so the review flag shown matches the ring's join
                // mode.
                checkpermission();
                //圈子功能 左上角
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String Loginid = (String) SharedPreferencesHelper.getInstance().getData("Loginid", "");
                        Object tagObject = v.getTag();
                        // 状态尚未查询到时不处理点击
                        if (tagObject == null) {
                            return;
                        }
                        // The tag is the drawable id set together with the image: icon_join_ring
                        // starts a join, icon_quit_ring a quit, and icon_reviewing does nothing.
                        int tag = (int) tagObject;
                        switch (tag) {
                            case R.drawable.icon_join_ring://申请加入圈子
                                // Checks membership again before joining. isJionRing also updates
                                // the icon from the response, so an outdated join icon is
                                // corrected.
                                isJionRing(new NetUtils.NetCallBack() {
                                    @Override
                                    public void failed(Response response, String body) {
                                        showToastMessage("加入圈子失败，请重试");
                                    }

                                    @Override
                                    public void successed(Response response, String body) {
                                        // Already joined: publishing follows joinType, so a ring
                                        // that needs review (joinType 1) still blocks it.
                                        if ("1".equals(body)) {
                                            showToastMessage("您已加入圈子，请不要重复加入");
                                            if (joinType == 1) {
                                                isAllowPublish = false;
                                            } else {
                                                isAllowPublish = true;
                                            }
                                        } else {
                                            HashMap<String,Object> properties = new HashMap<>();
                                            properties.put("id",discusssRequestBean.getBelong_id());
                                            properties.put("userId",Loginid);
                                            WdAnalytics.setAnalyticEvent(RingActivity.this,"申请加入圈子", "rrt.circle.joinCircle",false,properties);
                                            // Not joined: joinType 1 asks for review, 2 joins at
                                            // once, and 0 does nothing.
                                            if (joinType == 1) {//需要审核加入
                                                requestJoinRing(Loginid);
                                            } else if (joinType == 2) {//直接加入
                                                joinRing(Loginid);
                                            }
                                        }
                                    }
                                });
                                break;
                            case R.drawable.icon_quit_ring://申请退出圈子
                                // The leave click is logged with the ring id and user id before
                                // the confirm dialog in quitRing is shown.
                                HashMap<String,Object> properties = new HashMap<>();
                                properties.put("id",discusssRequestBean.getBelong_id());
                                properties.put("userId",Loginid);
                                WdAnalytics.setAnalyticEvent(RingActivity.this, "申请退出圈子","rrt.circle.leaveCircle", false,properties);
                                quitRing(Loginid);
                                break;
                            case R.drawable.icon_reviewing:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a confirm dialog; Cancel does nothing. On confirm it posts a join request for review.
     * Success switches the icon to reviewing and leaves isAllowPublish unchanged.
     */
    private void requestJoinRing(String Loginid) {
        final SureDialog sureDiolog = new SureDialog();
        sureDiolog.setDialog(RingActivity.this);
        sureDiolog.setDialogText("是否确定申请加入");
        sureDiolog.SetOnCancleClickListener(new SureDialog.OnCancleClickListener() {
            @Override
            public void ClickCancle() {
            }
        });
        sureDiolog.SetOnSureClickListener(new SureDialog.OnSureClickListener() {
            @Override
            public void ClickSure() {
                // Action code 3 asks for review. joinRing sends 2 and quitRing sends 1 to the same
                // endpoint; only this value tells them apart.
                RingJoinOrQuitRequestBean requestBean = new RingJoinOrQuitRequestBean(discusssRequestBean.getBelong_key(), discusssRequestBean.getBelong_id(), Loginid, 3);
                postFormRequest("tribe/ycjrqz", requestBean, true, true, new NetUtils.NetCallBack() {
                    @Override
                    public void failed(Response response, String body) {
                        Log.e("test", body);
                    }

                    @Override
                    public void successed(Response response, String body) {
                        try {
                            JSONObject json = new JSONObject(body);
                            if (json.getBoolean("isSuccess")) {
                                showToastMessage("已发起加入申请，请等待审核");
                                left.setImageResource(R.drawable.icon_reviewing);
                                left.setTag(R.drawable.icon_reviewing);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins directly with action code 2 and no dialog; success turns publishing on and shows the
     * quit icon, so the next click leads to quitting.
     */
    public void joinRing(String Loginid) {
        RingJoinOrQuitRequestBean requestBean = new RingJoinOrQuitRequestBean(discusssRequestBean.getBelong_key(), discusssRequestBean.getBelong_id(), Loginid, 2);
        postFormRequest("tribe/ycjrqz", requestBean, false, false, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String body) {
                Log.e("test", body);
            }

            @Override
            public void successed(Response response, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.getBoolean("isSuccess")) {
                        showToastMessage("加入成功");
                        isAllowPublish = true;//圈子加入成功 发表讨论权限开通
                        left.setImageResource(R.drawable.icon_quit_ring);
                        left.setTag(R.drawable.icon_quit_ring);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * After confirmation, posts action code 1. On success publishing is turned off and the icon
     * goes back to join, so the next click starts a join again.
     */
    public void quitRing(String Loginid) {
        final SureDialog sureDiolog = new SureDialog();
        sureDiolog.setDialog(RingActivity.this);
        sureDiolog.setDialogText("您确定要退出圈子？");
        sureDiolog.SetOnCancleClickListener(new SureDialog.OnCancleClickListener() {
            @Override
            public void ClickCancle() {
            }
        });
        sureDiolog.SetOnSureClickListener(new SureDialog.OnSureClickListener() {
            @Override
            public void ClickSure() {
                RingJoinOrQuitRequestBean requestBean = new RingJoinOrQuitRequestBean(discusssRequestBean.getBelong_key(), discusssRequestBean.getBelong_id(), Loginid, 1);
                postFormRequest("tribe/ycjrqz", requestBean, false, false, new NetUtils.NetCallBack() {
                    @Override
                    public void failed(Response response, String body) {
                        Log.e("test", body);
                    }

                    @Override
                    public void successed(Response response, String body) {
                        try {
                            JSONObject json = new JSONObject(body);
                            if (json.getBoolean("isSuccess")) {
                                showToastMessage("退出成功");
                                isAllowPublish = false;
                                left.setImageResource(R.drawable.icon_join_ring);
                                left.setTag(R.drawable.icon_join_ring);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ring;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收详情信息回传的数据 修改对应item内容
        if (resultCode == 15) {
            if (data != null) {
                String starNum = data.getStringExtra("star_num");
                String discussNum = data.getStringExtra("discuss_num");
                String setId = data.getStringExtra("setid");
                // Every row whose setid matches is updated and redrawn at its own position.
                for (int i = 0; i < datalist.size(); i++) {
                    if (datalist.get(i).getSetid().equals(setId)) {
                        datalist.get(i).setFollow_num(starNum);
                        datalist.get(i).setDiscuss_num(discussNum);
                        ringListAdapter.notifyItemChanged(i);
                    }
                }
                // The refresh that follows reloads page 1 and replaces these local edits with
                // server data.
                smartRefreshLayout.autoRefresh();
            }
        }

        if (resultCode == 12) {
            if (data != null) {
                String setId = data.getStringExtra("setId");
                for (int i = 0; i < datalist.size(); i++) {
                    if (datalist.get(i).getSetid().equals(setId)) {
                        // Only datalist changes here, not the adapter; the following autoRefresh
                        // rebuilds the visible list.
                        datalist.remove(datalist.get(i));
                    }
                }
                smartRefreshLayout.autoRefresh();
            }
        }
        if (resultCode == 13){//获取最新的加圈数据
            // A result of 13 carries no extras; a full refresh is enough to pick up the latest
            // join data.
            smartRefreshLayout.autoRefresh();
        }
    }

    //显示圈主权限
    private void checkpermission() {
        // The iv_ringflge mark is visible only when joinType is 1, the review join mode, and
        // hidden otherwise.
        if (joinType == 1) {
            findViewById(R.id.iv_ringflge).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_ringflge).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the analytics page view; onDestroy ends it under this screen's name.
        WdAnalytics.onPageStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends this screen's analytics view with the same name and key used before opening the
        // send screen.
        WdAnalytics.onPageEnd("圈子详情","rrt.circle.circleDetail");
    }
}
