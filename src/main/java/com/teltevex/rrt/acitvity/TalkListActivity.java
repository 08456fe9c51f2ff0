/*
 * Shows one discussion comment as a list header above its paged replies, and lets the user reply,
 * like and delete. init reads the comment bean from the launching Intent and creates the reply
 * adapter before the header, so the header has an adapter to attach to. It then loads page 1 and
 * wires pull-to-refresh and load-more, which share one request bean and change its page number. A
 * talktype flag, switched by tapping the header or a reply row, decides whether the send button
 * replies to the comment or to the chosen reply. Successful replies and reply deletions call
 * autoRefresh to reload from page 1, while deleting the comment itself closes the screen with
 * result code 17.
 */
package com.teltevex.rrt.acitvity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

import cn.ixdevo.homework.utils.MyImageGetter;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.TalkImgListAdapter;
import com.teltevex.rrt.adapter.TalkinfoRepeatAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.base.BaseEntity;
import com.teltevex.rrt.bean.TalkRepeatBean;
import com.teltevex.rrt.bean.TalkinfoListBean;
import com.teltevex.rrt.bean.TalklistNullBean;
import com.teltevex.rrt.bean.request.RepeatMsgBean;
import com.teltevex.rrt.bean.request.TalkRepeatMsgBean;
import com.teltevex.rrt.bean.request.TalkSupportBean;
import com.teltevex.rrt.bean.request.TalkinfoDeleteTalkBean;
import com.teltevex.rrt.bean.request.TalkinfoRepeatBean;
import com.teltevex.rrt.bean.request.TalkinfoResponseBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.MyFileFileterUtil;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.date.LongDate;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.rrt.util.wpsutil.OpenAtaachmentwpsUtils;
import com.teltevex.rrt.widget.SureDialog;
import com.teltevex.wdanalytics.WdAnalytics;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 评论列表
 */
public class TalkListActivity extends BaseActivity {

    @BindView(R.id.smart_talk_list)
    SmartRefreshLayout smartTalkList;
    @BindView(R.id.arv_talk_list)
    RecyclerView rvTalkList;
    @BindView(R.id.new_public_tv_title)
    TextView new_Public_Tv_Title;
    @BindView(R.id.new_public_talk_back)
    RelativeLayout new_Public_Talk_Back;
    @BindView(R.id.new_public_send_talk)
    RelativeLayout new_Public_Send_Talk;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.bt_talk_list)
    Button bt_Talk_List;

    /**
     * Set by the refresh and load-more listeners before each fetch. getTalkData uses it to choose
     * between appending and replacing rows, and failed() uses it to decide whether to roll back
     * the page.
     */
    private Boolean isLoadMore = false;    //刷新加载判断条件
    /**
     * One request bean reused for every page fetch. Refresh resets its page string to "1" and
     * load-more increments it, so it must be built in init before either listener can fire.
     */
    private TalkinfoResponseBean talkinfoResponseBean;
    private TalkinfoRepeatAdapter talkinfoRepeatAdapter;
    private String discussid;//讨论ID
    private String discusskey;//讨论key
    private String setkey;
    private String setid;
    private String support_num;//点赞数量
    /**
     * Holds the full URLs of image attachments only, rebuilt by initPicData. The same list is
     * handed to TalkImgListAdapter and copied for the preview screen.
     */
    private List<String>looklist;//图片预览地址
    /**
     * Built when a reply row is tapped, with empty content. The send button fills in the typed
     * text just before posting.
     */
    private TalkRepeatMsgBean talkRepeatMsgBean;
    private String commentkey;
    private String commentid;
    private String belong_type;
    private String belong_id;
    private String belong_key;
    /**
     * Identifiers copied from the reply row whose delete control was tapped. The dialog's confirm
     * callback reads them later, so another row tap before confirming replaces them.
     */
    private String belong_id1;
    private String belong_key1;
    private String belong_type1;
    private String setid1;
    private String setkey1;
    private SureDialog sureDialog;
    private TextView etName1;
    private String is_support;//点赞状态（0:未点赞;1:已点赞）
    /**
     * Starts at 0, so sending before any row tap replies to the header comment.
     */
    private int talktype = 0;//回复评论=0;回复列表中的回复=1
    private String loginid;
    private String uid;
    private SharedPreferencesHelper instance;
    private TalkinfoListBean.RowsBean talkListBean;  //头部评论数据
    private LinearLayout lvTalkListDelete;      //头部删除按钮
    private TextView talkListDate;              //发表时间
    private TextView talkListText;              //内容
    private TextView talkListName;              //名字
    private ImageView talkListHeadimg;          //头像
    private RecyclerView rvTalkListPic;         //附件列表
    private TextView talkStarText;              //点赞内容
    private ImageView talkStarImg;              //点赞图标
    private LinearLayout talklist_star;         //点赞布局
    private RelativeLayout parentview;         //头部列表布局
    private MyFileFileterUtil myFileFileterUti;

    @Override
    public int getContentViewId() {
        return R.layout.activity_talk_list;
    }

    @Override
    protected void init() {
        sureDialog = new SureDialog();
        new_Public_Send_Talk.setVisibility(View.GONE);
        instance = SharedPreferencesHelper.getInstance();
        // Read before initMessage, which hands loginid to the reply adapter; the default is ""
        // when nothing is stored.
        loginid = (String) instance.getData("Loginid", "");
        // initMessage creates talkinfoRepeatAdapter, so it must run before addHeaderView below.
        initMessage();

        Intent intent = getIntent();
        String send_info = intent.getStringExtra("Send_info");
        etName.setText(send_info);

        // The launching Intent must carry a Serializable TalkListBean extra; every field below and
        // the whole header are read from it.
        talkListBean = (TalkinfoListBean.RowsBean) intent.getExtras().getSerializable("TalkListBean");
        // looklist must exist before initPic, which fills it and passes it to the image adapter.
        looklist = new ArrayList<>();
        discusskey = talkListBean.getDiscusskey();
        discussid = talkListBean.getDiscussid();
        setid = talkListBean.getSetid();
        setkey = talkListBean.getSetkey();
        support_num = talkListBean.getSupport_num();
        belong_id = talkListBean.getBelong_id();
        belong_key = talkListBean.getBelong_key();
        belong_type = talkListBean.getBelong_type();
        // uid is assigned before the header is built because getListHeadView compares it with
        // loginid.
        uid = talkListBean.getUid();

        // Building the header assigns talkStarImg, talkStarText, rvTalkListPic and the other
        // header fields that initPic and starStatus use next.
        talkinfoRepeatAdapter.addHeaderView(getListHeadView());

        initPic(talkListBean.getPictureList());
        new_Public_Tv_Title.setText(talkListBean.getUname() + "的评论"); //标题
        etName.setHint("回复" + talkListBean.getUname() + ":");  //输入框
        is_support = talkListBean.getIs_support(); //点赞状态
        etName.setText(send_info);
        starStatus(is_support);
        // Starts at page "1"; setSmartRefresh's listeners later change this same bean's page field
        // in place.
        talkinfoResponseBean = new TalkinfoResponseBean(talkListBean.getDiscusskey(), talkListBean.getDiscussid(), "1", "20", talkListBean.getBelong_type(), talkListBean.getBelong_key(), talkListBean.getBelong_id(), talkListBean.getSetkey(), talkListBean.getSetid());
        getTalkData(talkinfoResponseBean);
        setSmartRefresh();
    }

    @OnClick({R.id.new_public_talk_back, R.id.bt_talk_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_public_talk_back:
                finish();
                break;
            case R.id.bt_talk_list://点击发送
                String talk_list_name = etName.getText().toString();
                // Only an exactly empty string is rejected; text made only of spaces is still
                // sent.
                if (talk_list_name.equals("")) {
                    showToastMessage("请输入回复内容");
                } else {
                    // Mode 0 posts through RepeatTalk with the header comment's identifiers, and
                    // mode 1 posts through RepeatMsg with the bean built when a reply row was
                    // tapped.
                    if (talktype == 0) {//回复评论
                        etName.setHint("回复" + talkListBean.getUname() + ":");
                        RepeatTalk(new RepeatMsgBean("02", talk_list_name, uid, discussid, discusskey, setid, setkey));
                    } else {
                        //回复列表中的回复
                        talkRepeatMsgBean.setContent(talk_list_name);
                        // The typed text overwrites the stored bean's content, so pressing send
                        // again after a failure targets the same reply.
                        RepeatMsg(talkRepeatMsgBean);
                    }
                }
                break;
        }
    }

    /**
     * 初始化评论附件列表
     * @param pictureList
     */
    private void initPic(List<TalkinfoListBean.picFileBean> pictureList) {
        // The column count equals the number of attachments when there are one to three, otherwise
        // 3. For example, 2 attachments give 2 columns, while 0 or 5 give 3.
        GridLayoutManager manager = new GridLayoutManager(this, (pictureList.size() <= 3 && pictureList.size() != 0) ? pictureList.size() : 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvTalkListPic.setLayoutManager(manager);
        // Nested scrolling is off so the grid inside the header moves with the outer reply list.
        rvTalkListPic.setNestedScrollingEnabled(false);
        // looklist is filled before the adapter is created because the adapter receives that same
        // list.
        initPicData(pictureList);
        final TalkImgListAdapter talkImgListAdapter = new TalkImgListAdapter(this, pictureList,looklist);
        rvTalkListPic.setAdapter(talkImgListAdapter);
        talkImgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                List<TalkinfoListBean.picFileBean> data = adapter.getData();
                final TalkinfoListBean.picFileBean picFileBean = data.get(position);
                final String address = picFileBean.getAddress();//点击图片的路径
                final String name = picFileBean.getName();
                final String format = picFileBean.getFormat();//格式
                // looklist is rebuilt from the adapter's current data on every tap, so the preview
                // URLs match what is on screen.
                looklist.clear();
                initPicData(data);
                switch (view.getId()){
                    case R.id.talk_list_img://查看图片
                        // looklist holds only images, so the adapter position is passed through
                        // MyFileFileterUtil.picIndex with the data rather than used directly as
                        // the preview index.
                        startPreview(MyFileFileterUtil.picIndex(data, position),looklist);
                        break;
                    // The file row and the file icon behave the same. Documents open through
                    // OpenAtaachmentwpsUtils, and anything FileType does not class as a document
                    // gets the file host prefix and goes to startMovie.
                    case R.id.rl_file_room:
                        if (FileType(address).equals("文档")) {//打开文档
                            OpenAtaachmentwpsUtils.getInstance().openFile(picFileBean.getAddress(), "",picFileBean.getName(),TalkListActivity.this);
                        } else {
                            // The stored address is relative, so the same host prefix used by
                            // initPicData and the avatar is prepended here.
                            String video = "http://dl.files.example/" + address;//播放视频
                            startMovie(video,name,format);
                        }
                        break;
                    case R.id.file_img://文档播放
                        if (FileType(address).equals("文档")) {//打开文档
                            OpenAtaachmentwpsUtils.getInstance().openFile(picFileBean.getAddress(), "",picFileBean.getName() ,TalkListActivity.this);

                        } else {
                            String video = "http://dl.files.example/" + address;//播放视频
                            startMovie(video,name,format);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 查看图片
     * @param position
     * @param urllist
     */
    private void startPreview(int position,List<String>urllist){
        // Copied into an ArrayList because putStringArrayListExtra requires that type. The list
        // goes under the key "PreviewActivity" and the start index under "pageIndex".
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(urllist);
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("pageIndex",position);
        intent.putStringArrayListExtra("PreviewActivity", arrayList);
        // Ends the analytics page before leaving; onStart starts it again when this screen becomes
        // visible.
        WdAnalytics.onPageEnd("评论详情", "rrt.circle.commentDetail");
        startActivity(intent);
    }

    /**
     * 获取评论列表
     * @param talkinfoResponseBean
     */
    private void getTalkData(TalkinfoResponseBean talkinfoResponseBean) {
        getRequest("/talk/hqtlhfxx", talkinfoResponseBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String responseData) {
                // The refresh or load-more animation is stopped first on both success and failure.
                finishLoadRefresh(smartTalkList);
                List<TalkRepeatBean.RowsBean> data = talkinfoRepeatAdapter.getData();
                // The body is first parsed into TalklistNullBean only to read records. An empty
                // records string means no rows, so the full TalkRepeatBean parse runs only when
                // records is non-empty.
                TalklistNullBean talklist = new Gson().fromJson(responseData, TalklistNullBean.class);
                // Load-more appends the new page's rows after the ones already shown. An empty
                // result only shows a toast and leaves the list as it is.
                if (isLoadMore == true) {
                    //判断有无更多数据
                    String records = talklist.getRecords();
                    if (records.equals("")) {
                        showToastMessage("已加载全部");
                    } else {
                        TalkRepeatBean talkRepeatBean = new Gson().fromJson(responseData, TalkRepeatBean.class);
                        List<TalkRepeatBean.RowsBean> rows = talkRepeatBean.getRows();
                        talkinfoRepeatAdapter.addData(rows);
                    }
                } else {
                    String records = talklist.getRecords();
                    // On refresh, an empty result clears the adapter's list in place and notifies
                    // it; otherwise setNewData replaces all rows with page 1.
                    if (records.equals("")) {
                        talkinfoRepeatAdapter.getData().clear();
                        talkinfoRepeatAdapter.notifyDataSetChanged();
                    } else {
                        TalkRepeatBean talkRepeatBean = new Gson().fromJson(responseData, TalkRepeatBean.class);
                        List<TalkRepeatBean.RowsBean> rows = talkRepeatBean.getRows();
                        talkinfoRepeatAdapter.setNewData(rows);
                    }
                }
            }

            @Override
            public void failed(Response response, String responseData) {
                finishLoadRefresh(smartTalkList);
                if (isLoadMore == true) {
                    // Undoes the increment made in onLoadmore so the next load-more asks for the
                    // same page again. For example, a failed request for page "3" sets it back to
                    // "2".
                    int page = Integer.parseInt(talkinfoResponseBean.getPage());
                    talkinfoResponseBean.setPage((page - 1) + "");
                }
            }
        });
    }

    /**
     * 初始化回复列表
     */
    private void initMessage() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTalkList.setLayoutManager(manager);
        // Created with null data; rows arrive later through setNewData or addData in getTalkData.
        talkinfoRepeatAdapter = new TalkinfoRepeatAdapter(R.layout.talk_listitem_layout, null);
        rvTalkList.setAdapter(talkinfoRepeatAdapter);
        talkinfoRepeatAdapter.SetLoginid(loginid);

        talkinfoRepeatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                List<TalkRepeatBean.RowsBean> data = adapter.getData();
                TalkRepeatBean.RowsBean rowsBean = data.get(position);
                // Tapping a reply row switches the send button to reply-to-reply mode and
                // retargets the hint; the header's click listener switches it back.
                talktype = 1;
                etName.setHint("回复" + rowsBean.getUname() + ":");
                // Content is left empty here and filled by onViewClicked at send time. The
                // screen's own discusskey, discussid and uid are combined with the tapped row's
                // keys.
                talkRepeatMsgBean = new TalkRepeatMsgBean(rowsBean.getSetkey(), rowsBean.getSetid(), rowsBean.getCommentkey(), rowsBean.getUid(), discusskey, discussid, uid, "", "03");
            }
        });
        talkinfoRepeatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                List<TalkRepeatBean.RowsBean> data = adapter.getData();
                // Every child click first copies the row's identifiers into fields, because the
                // dialog's confirm callback runs later and reads those fields rather than the row.
                belong_id1 = data.get(position).getBelong_id();
                belong_key1 = data.get(position).getBelong_key();
                belong_type1 = data.get(position).getBelong_type();
                commentid = data.get(position).getCommentid();
                commentkey = data.get(position).getCommentkey();
                setid1 = data.get(position).getSetid();
                setkey1 = data.get(position).getSetkey();
                switch (id) {
                    case R.id.talk_repeat_delete://弹出弹框
                        sureDialog.setDialog(TalkListActivity.this);
                        sureDialog.setDialogText("确认删除回复？", "确定", "取消");
                        sureDialog.SetOnCancleClickListener(new SureDialog.OnCancleClickListener() {
                            @Override
                            public void ClickCancle() {
                            }
                        });
                        sureDialog.SetOnSureClickListener(new SureDialog.OnSureClickListener() {
                            @Override
                            public void ClickSure() {//点击删除按钮
                                // Built from the fields captured at tap time plus this screen's
                                // discussid and discusskey.
                                TalkinfoRepeatBean talkinfoRepeatBean = new TalkinfoRepeatBean(belong_id1, belong_key1, belong_type1, "02", commentid, commentkey, discussid, discusskey, setid1, setkey1);
                                DeleteRepeatTalk(talkinfoRepeatBean);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 删除评论
     *
     * @param talkinfoDeleteTalkBean
     */
    private void talkinfodeleteTalk(TalkinfoDeleteTalkBean talkinfoDeleteTalkBean) {
        postFormRequest("talk/sczdtlxx", talkinfoDeleteTalkBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String responseData) {
                // The body's isSuccess string must equal "true"; any other value shows a failure
                // toast.
                BaseEntity baseEntity = new Gson().fromJson(responseData, BaseEntity.class);
                String isSuccess = baseEntity.getIsSuccess();
                if (isSuccess.equals("true")) {
                    // Sets result code 17 for the launching screen, then closes this one.
                    setResult(17);
                    finish();
                } else {
                    showToastMessage("删除评论失败");
                }
            }

            @Override
            public void failed(Response response, String responseData) {

            }
        });
    }

    /**
     * 删除回复
     * @param talkinfoRepeatBean
     */
    private void DeleteRepeatTalk(TalkinfoRepeatBean talkinfoRepeatBean) {
        // Unlike the other posts in this screen, this request sends its bean as JSON rather than
        // as a form.
        postJsonRequest("talk/sctlpjxx", talkinfoRepeatBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String responseData) {
                BaseEntity baseEntity = new Gson().fromJson(responseData, BaseEntity.class);
                String isSuccess = baseEntity.getIsSuccess();
                if (isSuccess.equals("true")) {
                    showToastMessage("删除回复成功");
                    // autoRefresh fires the refresh listener, which resets the page to "1" and
                    // reloads the replies without the deleted one.
                    smartTalkList.autoRefresh();
                } else {
                    showToastMessage("删除回复失败");
                }
            }

            @Override
            public void failed(Response response, String responseData) {

            }
        });
    }

    /**
     * 回复
     * @param repeatMsgBean
     */
    private void RepeatTalk(RepeatMsgBean repeatMsgBean) {
        postFormRequest("talk/bctlpjxx", repeatMsgBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String responseData) {
                BaseEntity baseEntity = new Gson().fromJson(responseData, BaseEntity.class);
                String isSuccess = baseEntity.getIsSuccess();
                if (isSuccess.equals("true")) {
                    // The input is cleared only on success, so text from a failed reply stays in
                    // place for another try.
                    etName.setText("");
                    showToastMessage("回复成功");
                    smartTalkList.autoRefresh();
                } else {
                    showToastMessage("回复失败");
                }
            }

            @Override
            public void failed(Response response, String responseData) {

            }
        });
    }

    /**
     * 刷新
     */
    private void setSmartRefresh() {
        // Both listeners change isLoadMore and the page before fetching, because getTalkData reads
        // both of them in its callbacks.
        smartTalkList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = false;
                talkinfoResponseBean.setPage("1");
                getTalkData(talkinfoResponseBean);
            }
        });
        /*加载*/
        smartTalkList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                int page = Integer.parseInt(talkinfoResponseBean.getPage());
                // For example, page "1" becomes "2". The value must stay a numeric string, or
                // parseInt throws.
                talkinfoResponseBean.setPage((page + 1) + "");
                getTalkData(talkinfoResponseBean);
            }
        });
    }

    /**
     * 点赞逻辑
     * @param is_support
     */
    private void starStatus(String is_support) {
        // Only "0" counts as not liked; any other value shows the liked icon and colour. Both
        // branches show the count stored in talkListBean, not a value passed in.
        if (is_support.equals("0")) {
            talkStarImg.setImageResource(R.drawable.talk_nostar);
            talkStarText.setText(talkListBean.getSupport_num());
            talkStarText.setTextColor(Color.parseColor("#AAAAAA"));
        } else {/*点赞*/
            talkStarImg.setImageResource(R.drawable.talk_star);
            talkStarText.setText(talkListBean.getSupport_num());
            talkStarText.setTextColor(Color.parseColor("#42A7FF"));
        }
    }

    /**
     * 回复列表回复
     * @param talkRepeatMsgBean
     */
    private void RepeatMsg(TalkRepeatMsgBean talkRepeatMsgBean) {
        // Posts the reply-to-reply bean, carrying the target reply's keys and the typed content,
        // as a form.
        postFormRequest("talk/bctlpjlzlxx", talkRepeatMsgBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String responseData) {
                // This path refreshes and clears the input once the response body reports
                // success.
                BaseEntity baseEntity = new Gson().fromJson(responseData, BaseEntity.class);
                String isSuccess = baseEntity.getIsSuccess();
                if (isSuccess.equals("true")) {
                    smartTalkList.autoRefresh();
                    etName.setText("");
                } else {
                    showToastMessage("回复失败");
                }
            }

            @Override
            public void failed(Response response, String responseData) {

            }
        });
    }

    /**
     * 筛选出图片附件的地址用于预览
     */
    private void initPicData(List<TalkinfoListBean.picFileBean> data) {
        // Clears first so repeated calls never duplicate URLs. Only addresses that
        // MyFileFileterUtil.isPic accepts are added, each with the host prefix; for example, one
        // image plus one document yields a single URL.
        looklist.clear();
        myFileFileterUti =new MyFileFileterUtil();
        for (TalkinfoListBean.picFileBean picfileBean : data) {
            if (MyFileFileterUtil.isPic(picfileBean.getAddress())) {
                looklist.add("http://dl.files.example/" + picfileBean.getAddress());
            }
        }
    }

    /**
     * 播放视频
     *
     * @param video
     */
    private void startMovie(String video,String name,String format) {
        // Ends the analytics page before the attachment opens, just as startPreview does.
        WdAnalytics.onPageEnd("评论详情", "rrt.circle.commentDetail");
        AttachmentUtil.getInstance().openAttachment(TalkListActivity.this, new AFCallback<String>() {
            @Override
            public void onStart(String callObject) {
                // The waiting view appears when the attachment load starts and is dismissed on
                // success or failure; progress updates are ignored.
                WaitingViewManager.getInstance().show(TalkListActivity.this);

            }

            @Override
            public void onSuccess(String callObject) {
                WaitingViewManager.getInstance().dismiss();

            }

            @Override
            public void onFailed(String callObject) {
                WaitingViewManager.getInstance().dismiss();
            }

            @Override
            public void onProcess(int progress) {

            }
        }, video, name, format);
    }

    /**
     * 获取文件类型
     *
     * @param address
     * @return
     */
    private String FileType(String address) {
        // Any result of isFile other than "文档" is reported as "视频", so every non-document
        // attachment takes the video path.
        String isFile = MyFileFileterUtil.isFile(address);
        if (isFile.equals("文档")) {
            isFile = "文档";
            return isFile;
        } else {
            return "视频";
        }
    }

    /**
     * 头部布局
     *
     * @return
     */
    private View getListHeadView() {
        // Inflated against the list's parent for its layout params but not attached, since the
        // adapter adds it as a header.
        View TalkListHead = getLayoutInflater().inflate(R.layout.talk_list_layout, (ViewGroup) rvTalkList.getParent(), false);
        parentview = TalkListHead.findViewById(R.id.rv_talk_list);
        talklist_star = TalkListHead.findViewById(R.id.lv_talklist_star);
        LinearLayout LL_talklist_delete = TalkListHead.findViewById(R.id.lv_talk_list_delete);

        talkListHeadimg = TalkListHead.findViewById(R.id.talk_list_headimg);
        talkListName = TalkListHead.findViewById(R.id.talk_list_name);
        talkListDate = TalkListHead.findViewById(R.id.talk_list_date);
        talkListText = TalkListHead.findViewById(R.id.talk_list_text);
        // lvTalkListDelete and LL_talklist_delete are looked up by the same id, so the visibility
        // set below applies to the view that gets the delete click listener.
        lvTalkListDelete = TalkListHead.findViewById(R.id.lv_talk_list_delete);
        talkStarImg = TalkListHead.findViewById(R.id.talk_star_img);
        talkStarText = TalkListHead.findViewById(R.id.talk_star_text);
        rvTalkListPic = TalkListHead.findViewById(R.id.rv_talk_list_pic);
        talkListName.setText(talkListBean.getUname());//昵称
        // The content is rendered as HTML, with MyImageGetter supplying inline images to the same
        // TextView.
        talkListText.setText(Html.fromHtml(talkListBean.getContent(), new MyImageGetter(this, talkListText), null));//内容

        String create_time = talkListBean.getCreate_time();
        String time = LongDate.fomat(create_time);
        talkListDate.setText(time);//时间
        // An empty photo path falls back to the bundled default avatar; otherwise the relative
        // path is loaded from the file host.
        if (talkListBean.getUphoto().equals("")) {//头像
            talkListHeadimg.setImageResource(R.drawable.person_head);
        } else {
            GlideImageLoader.display(TalkListActivity.this, "http://dl.files.example/" + talkListBean.getUphoto(), talkListHeadimg);
        }
        // The delete control shows only when the comment's author uid equals the logged-in id read
        // from SharedPreferences.
        if (uid.equals(loginid)) {//身份
            lvTalkListDelete.setVisibility(View.VISIBLE);
        } else {
            lvTalkListDelete.setVisibility(View.GONE);
        }
        // Tapping the header puts the send button back in reply-to-comment mode.
        parentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                talktype =0;
                etName.setHint("回复" + talkListBean.getUname() + ":");
            }
        });
        talklist_star.setOnClickListener(new View.OnClickListener() {//点赞和取消点赞
            @Override
            public void onClick(View v) {
                // The branch follows the bean's current like state, updated after every successful
                // toggle. The count and state change locally only after isSuccess is "true",
                // without rereading the count from the server.
                if (talkListBean.getIs_support().equals("1")) {//取消点赞
                    TalkSupportBean talkSupportBean = new TalkSupportBean(discusskey, discussid, "2", "03");
                    postFormRequest("talk/bctldzxx", talkSupportBean, true, true, new NetUtils.NetCallBack() {
                        @Override
                        public void successed(Response response, String responseData) {
                            int support_count = 0;
                            String support_num = talkListBean.getSupport_num();
                            BaseEntity baseEntity = new Gson().fromJson(responseData, BaseEntity.class);
                            String isSuccess = baseEntity.getIsSuccess();

                            if (isSuccess.equals("true")) {
                                showToastMessage("取消点赞");
                                // For example, a count of "1" becomes 0, and a count of "0" would
                                // become -1 and is clamped to 0.
                                support_count = Integer.parseInt(support_num) - 1;
                                if (support_count <= 0) {
                                    support_count = 0;
                                }
                                String spo_num = support_count + "";
                                talkListBean.setSupport_num(spo_num);
                                talkListBean.setIs_support("0");
                                starStatus(talkListBean.getIs_support());
                            }
                        }

                        @Override
                        public void failed(Response response, String responseData) {

                        }
                    });
                } else {/*去点赞*/
                    TalkSupportBean talkSupportBean = new TalkSupportBean(discusskey, discussid, "1", "03");
                    postFormRequest("talk/bctldzxx", talkSupportBean, true, true, new NetUtils.NetCallBack() {
                        @Override
                        public void successed(Response response, String responseData) {
                            int support_count = 0;
                            String support_num = talkListBean.getSupport_num();
                            BaseEntity baseEntity = new Gson().fromJson(responseData, BaseEntity.class);
                            String isSuccess = baseEntity.getIsSuccess();
                            if (isSuccess.equals("true")) {
                                showToastMessage("点赞成功");
                                // For example, "5" becomes "6". The stored count must be a numeric
                                // string, or parseInt throws.
                                support_count = Integer.parseInt(support_num) + 1;
                                String spo_num = support_count + "";
                                talkListBean.setSupport_num(spo_num);
                                talkListBean.setIs_support("1");
                                starStatus(talkListBean.getIs_support());
                            }
                        }

                        @Override
                        public void failed(Response response, String responseData) {

                        }
                    });
                }
            }
        });
        LL_talklist_delete.setOnClickListener(new View.OnClickListener() {//删除评论
            @Override
            public void onClick(View v) {
                sureDialog.setDialog(TalkListActivity.this);
                sureDialog.setDialogText("确认删除评论？", "确定", "取消");
                sureDialog.SetOnSureClickListener(new SureDialog.OnSureClickListener() {
                    @Override
                    public void ClickSure() {
                        //删除讨论，是否删除传1
                        TalkinfoDeleteTalkBean talkinfoDeleteTalkBean = new TalkinfoDeleteTalkBean(belong_id, belong_key, belong_type, "02", discussid, discusskey, "1", setid, setkey);
                        // Uses the comment's own identifiers captured in init, not the fields
                        // copied from a reply row.
                        talkinfodeleteTalk(talkinfoDeleteTalkBean);
                    }
                });
                sureDialog.SetOnCancleClickListener(new SureDialog.OnCancleClickListener() {
                    @Override
                    public void ClickCancle() {

                    }
                });
            }
        });
        return TalkListHead;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the onPageEnd calls made in onDestroy and when leaving for the preview or an
        // attachment.
        WdAnalytics.onPageStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        WdAnalytics.onPageEnd("评论详情", "rrt.circle.commentDetail");
    }
}
