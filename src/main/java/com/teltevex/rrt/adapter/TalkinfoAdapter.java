/*
 * Binds discussion rows in a RecyclerView: row 0 is left unbound, and every other row gets author,
 * avatar, HTML content, a like count, a nested grid of attachments and a reply count fetched over
 * the network. convert fills the shared looklist through setPicData with full URLs of the image
 * attachments and hands it to a nested TalkImgListAdapter. That adapter's child clicks rebuild
 * looklist and then open the image preview, a document viewer or a video player. getTalkData reads
 * the talkinfoResponseBean field that convert sets just before calling it. setContext must run
 * before binding, because context and loginid are used in convert.
 */
package com.teltevex.rrt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixdevo.homework.utils.MyImageGetter;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;

import com.google.gson.Gson;
import com.teltevex.rrt.R;
import com.teltevex.rrt.acitvity.PreviewActivity;
import com.teltevex.rrt.bean.DiscussResponseBean;
import com.teltevex.rrt.bean.TalkinfoListBean;
import com.teltevex.rrt.bean.TalklistNullBean;
import com.teltevex.rrt.bean.request.TalkinfoResponseBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.MyFileFileterUtil;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.date.LongDate;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;
import com.teltevex.rrt.util.wpsutil.OpenAtaachmentwpsUtils;
import com.teltevex.wdanalytics.WdAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class TalkinfoAdapter extends BaseQuickAdapter<TalkinfoListBean.RowsBean, BaseViewHolder> {
    /**
     * Created in setPicData and read by FileType, so FileType depends on setPicData having run
     * earlier; convert always calls setPicData before any click can reach FileType.
     */
    private MyFileFileterUtil myFileFileterUti;
    private Context context;
    /**
     * One list shared by all rows: each bind replaces it, so at any moment it holds the last bound
     * row's images, which is why the click handler rebuilds it.
     */
    private List<String> looklist;
    /**
     * Never changed here, so every reply-count request asks for page 1.
     */
    private int talkpage = 1;
    /**
     * Replaced on every bind; each row's nested RecyclerView keeps its own instance after
     * setLayoutManager.
     */
    private GridLayoutManager img_linearLayoutManager;
    private String loginid;
    /**
     * Request for the row being bound; convert assigns it immediately before getTalkData, which
     * snapshots it.
     */
    private TalkinfoResponseBean talkinfoResponseBean;
    private List<DiscussResponseBean.DiscussBean> talk_list;
    /**
     * Used only by setCommitBackground to read the data size.
     */
    private TalkinfoAdapter talkinfoAdapter;

    public TalkinfoAdapter(int layoutResId, @Nullable List<TalkinfoListBean.RowsBean> data) {
        super(layoutResId, data);
    }

    /**
     * context is used for image loading, intents and dialogs, and loginid is compared with each
     * row's uid to decide whether the delete button shows, so call this before the first bind.
     */
    public void setContext(Context context, String loginid, TalkinfoAdapter talkinfoAdapter) {
        this.context = context;
        this.loginid = loginid;
        this.talkinfoAdapter = talkinfoAdapter;
    }

    @Override

    public int getItemCount() {
        return super.getItemCount();
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void convert(BaseViewHolder helper, TalkinfoListBean.RowsBean item) {
        // The layout position picks the styling: row 0 gets nothing, row 1 gets the head
        // background and shows the rv_talk_info header, and later rows get the center background
        // with the header hidden.
        int layoutPosition = helper.getLayoutPosition();
        RelativeLayout relativeLayout = helper.getView(R.id.parent_talkinfo_item);
        if (layoutPosition == 0) {
            // nothing to bind for the first row
        } else {
            // Like, reply-count and delete clicks are routed to whatever item-child listener the
            // owner sets on this adapter.
            helper.addOnClickListener(R.id.lv_star);
            helper.addOnClickListener(R.id.reapeat_talknum);
            helper.addOnClickListener(R.id.talkinfo_delete_talk);
            String is_support = item.getIs_support();
            String support_num = item.getSupport_num();
            relativeLayout.setBackgroundResource(R.drawable.bg_talkinfo_center);
            RelativeLayout list_parent_head = helper.getView(R.id.rv_talk_info);

            if (layoutPosition == 1) {
                relativeLayout.setBackgroundResource(R.drawable.bg_talkinfo_head);
                list_parent_head.setVisibility(View.VISIBLE);
            } else {
                list_parent_head.setVisibility(View.GONE);
            }

            // The delete button shows only on the current user's own posts; getUid must be
            // non-null or equals throws.
            if (item.getUid().equals(loginid)) {
                helper.setVisible(R.id.talkinfo_delete_talk, true);
            } else {
                helper.setVisible(R.id.talkinfo_delete_talk, false);
            }
            // An is_support of "0" shows the grey talk_nostar icon; any other string shows the
            // blue talk_star icon, and the count text is the same in both cases.
            if (is_support.equals("0")) {
                helper.setText(R.id.star_text, support_num);
                helper.setImageResource(R.id.star_img, R.drawable.talk_nostar);
                helper.setTextColor(R.id.star_text, Color.parseColor("#AAAAAA"));
            } else {
                helper.setText(R.id.star_text, support_num);
                helper.setImageResource(R.id.star_img, R.drawable.talk_star);
                helper.setTextColor(R.id.star_text, Color.parseColor("#42A7FF"));
            }
            TextView html = helper.getView(R.id.talk_text);
            // An empty photo path falls back to the bundled person_head image; otherwise the path
            // is appended to the file-server prefix and loaded with Glide.
            if (item.getUphoto().equals("")) {
                helper.setImageResource(R.id.talker_headimg, R.drawable.person_head);
                helper.setText(R.id.talker_name, item.getUname());
                helper.setText(R.id.talk_date, LongDate.fomat(item.getCreate_time()));
            } else {
                GlideImageLoader.display(context, "http://files.example/" + item.getUphoto(), (ImageView) helper.getView(R.id.talker_headimg));
                helper.setText(R.id.talker_name, item.getUname());
                helper.setText(R.id.talk_date, LongDate.fomat(item.getCreate_time()));
            }

            // The content is HTML, and MyImageGetter supplies the images embedded in it for this
            // TextView.
            html.setText(Html.fromHtml(item.getContent(), new MyImageGetter(context, html), null));
            RecyclerView rv_talk_pic = helper.getView(R.id.rv_talk_pic);
            List<TalkinfoListBean.picFileBean> pictureList = item.getPictureList();
            //主题图片布局管理器
            if (pictureList.size() == 1) {
                img_linearLayoutManager = new GridLayoutManager(context, 1);
            } else if (pictureList.size() == 2) {
                img_linearLayoutManager = new GridLayoutManager(context, 2);
            } else {
                img_linearLayoutManager = new GridLayoutManager(context, 3);
            }
            img_linearLayoutManager.setInitialPrefetchItemCount(12);
            img_linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);/*设置方向为垂直方向*/
            rv_talk_pic.setLayoutManager(img_linearLayoutManager);
            // A fresh list is filled before the nested adapter is created, so the adapter starts
            // with this row's image URLs.
            looklist = new ArrayList<>();
            setPicData(pictureList);
            TalkImgListAdapter courseListAdapter = new TalkImgListAdapter(context, pictureList, looklist);
            rv_talk_pic.setAdapter(courseListAdapter);

            courseListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    List<TalkinfoListBean.picFileBean> data = adapter.getData();
                    TalkinfoListBean.picFileBean talkdata = data.get(position);
                    String address = talkdata.getAddress();
                    String name = talkdata.getName();
                    String format = talkdata.getFormat();
                    // By click time the shared looklist may belong to another row, so it is
                    // cleared and refilled from the clicked adapter's own data.
                    looklist.clear();
                    setPicData(data);
                    // This index is passed to PreviewActivity as its starting page.
                    int picIndex = MyFileFileterUtil.picIndex(data, position);
                    // An analytics event with the resource address and the row's set id is sent
                    // before any file is opened.
                    HashMap<String, Object> attribute = new HashMap<>();
                    attribute.put("resourceUrl", address);
                    attribute.put("commentId", item.getSetid());
                    WdAnalytics.setAnalyticEvent(context, "点击评论资源", "rrt.circle.clickCommentResource", false, attribute);

                    switch (view.getId()) {
                        case R.id.talk_list_img:
                            //跳转大图页面
                            startPreview(picIndex, looklist);
                            break;

                        // Both file views behave the same way: documents open in the document
                        // viewer with the raw address, and everything else is played through
                        // startMovie with the file-server prefix.
                        case R.id.rl_file_room:
                            if (FileType(address).equals("文档")) {
                                OpenAtaachmentwpsUtils.getInstance().
                                        openFile(talkdata.getAddress(), "", talkdata.getName(), context);
                            } else {

                                startMovie("http://files.example/" + address, name, format);
                            }

                            break;
                        case R.id.file_img:
                            if (FileType(address).equals("文档")) {
                                OpenAtaachmentwpsUtils.getInstance().
                                        openFile(talkdata.getAddress(), "", talkdata.getName(), context);
                            } else {
                                startMovie("http://files.example/" + address, name, format);
                            }
                            break;
                        case R.id.nine_img:
                            //跳转大图页面
                            startPreview(picIndex, looklist);
                            break;
                    }
                }
            });
            String discussid = item.getDiscussid();
            String discusskey = item.getDiscusskey();
            String belong_id = item.getBelong_id();
            String belong_key = item.getBelong_key();
            String belong_type = item.getBelong_type();
            String setid = item.getSetid();
            String setkey = item.getSetkey();
            TextView reapeat_talknum = helper.getView(R.id.reapeat_talknum);
            // Built from the row's discussion and ownership keys, with page talkpage and "10" as
            // the last paging argument; getTalkData reads this field right away.
            talkinfoResponseBean = new TalkinfoResponseBean(discusskey, discussid, talkpage + "", "10",
                    belong_type, belong_key, belong_id, setkey, setid);
            getTalkData(reapeat_talknum);
        }

    }

    /**
     * Copies into an ArrayList because putStringArrayListExtra requires one, and so later clearing
     * of looklist cannot change what the preview received.
     */
    private void startPreview(int position, List<String> looklist) {//查看大图
        ArrayList<String> tempImageList = new ArrayList<>();
        tempImageList.addAll(looklist);
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("pageIndex", position);
        intent.putStringArrayListExtra("PreviewActivity", tempImageList);
        context.startActivity(intent);
    }


    /**
     * 查看回复数量
     *
     * @param repeatNum
     */
    private void getTalkData(TextView repeatNum) {
        // Snapshotting the request and tagging the view with it lets the callback detect
        // recycling: if the view was rebound, its tag is a different bean and the stale response
        // is ignored.
        final TalkinfoResponseBean requestBean = talkinfoResponseBean;
        repeatNum.setTag(R.id.reapeat_talknum, requestBean);
        NetUtils.get("/talk/hqtlhfxx", talkinfoResponseBean, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String bodyString) {
                if (repeatNum.getTag(R.id.reapeat_talknum) != requestBean) {
                    return;
                }
                // The body is parsed once only to test whether records is empty, which shows
                // "0条回复>"; otherwise it is parsed again as DiscussResponseBean and the count is
                // shown, for example "3条回复>".
                TalklistNullBean talkLNull = new Gson().fromJson(bodyString, TalklistNullBean.class);
                if (talkLNull.getRecords().equals("")) {
                    repeatNum.setText("0条回复>");
                } else {
                    DiscussResponseBean discussResponseBean = new Gson().fromJson(bodyString, DiscussResponseBean.class);
                    discussResponseBean.getRows();
                    String records = discussResponseBean.getRecords();
                    if (records.equals("")) {
                        repeatNum.setText("0条回复>");
                    } else {
                        repeatNum.setText(records + "条回复>");
                    }
                }
            }

            @Override
            public void failed(Response response, String reason) {

            }
        });
    }

    /**
     * Appends to looklist without clearing it, so callers must supply a new or cleared list; only
     * addresses that isPic accepts are added, with the file-server prefix.
     */
    private void setPicData(List<TalkinfoListBean.picFileBean> fileData) {
        myFileFileterUti = new MyFileFileterUtil();
        for (TalkinfoListBean.picFileBean listipic : fileData) {
            if (myFileFileterUti.isPic(listipic.getAddress())) {
                looklist.add("http://files.example/" + listipic.getAddress());
            }
        }
    }

    /**
     * There are only two outcomes: anything isFile does not label "文档" is treated as "视频".
     */
    private String FileType(String fileAddress) {
        String fileType = "";
        if (myFileFileterUti.isFile(fileAddress).equals("文档")) {
            //word
            fileType = "文档";
        } else {
            ///video
            fileType = "视频";
        }
        return fileType;
    }

    /**
     * Shows the shared waiting view when loading starts and dismisses it on success or failure;
     * progress updates are ignored.
     */
    private void startMovie(String path, String name, String format) {
        AttachmentUtil.getInstance().openAttachment(context, new AFCallback<String>() {
            @Override
            public void onStart(String s) {
                WaitingViewManager.getInstance().show(context);
            }

            @Override
            public void onSuccess(String s) {

                WaitingViewManager.getInstance().dismiss();

            }

            @Override
            public void onFailed(String s) {
                WaitingViewManager.getInstance().dismiss();
            }

            @Override
            public void onProcess(int i) {
            }
        }, path, name, format);

    }


    /**
     * Hiding sets 0×0 layout params as well as GONE, so the row takes no space in the
     * RecyclerView; showing restores match-parent width and wrap-content height. New params
     * replace the view's existing ones on every call.
     */
    public void setVisibility(boolean isVisible, View itemView) {
        final ViewGroup.LayoutParams param;
        param = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isVisible) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            param.height = 0;
            param.width = 0;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(param);
    }

    /**
     * With 4 items, position 1 gets the head background, position 4 (equal to the size) gets the
     * foot, and positions 2 and 3 get the center; talkinfoAdapter must have been set through
     * setContext.
     */
    private void setCommitBackground(View commit_item, int position) {
        int size = talkinfoAdapter.getData().size();
        if (position == 1) {
            commit_item.setBackgroundResource(R.drawable.bg_talkinfo_head);
        } else if (position == size) {
            commit_item.setBackgroundResource(R.drawable.bg_talkinfo_foot);
        } else {
            commit_item.setBackgroundResource(R.drawable.bg_talkinfo_center);
        }
    }

}
