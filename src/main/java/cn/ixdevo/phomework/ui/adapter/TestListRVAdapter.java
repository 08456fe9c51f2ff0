/*
 * Shows photographed homework attachments as cards in a RecyclerView, one per AttachmentBean, each
 * with the homework image, an optional answer image and controls to upload, delete or view the
 * answer. setData copies items into an internal list that the adapter owns, and binding reads from
 * that list by position. Every click on a card first calls setBeanSelect to make that bean the
 * only selected one, which redraws all rows, and then passes the action to the OnShowLinstener.
 * The listener must be set through setOnShowLinstener before any click, because the handlers call
 * it directly. getSelectAttach lets callers read back the bean the user last touched.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.phomework.app.PZHWConfig;
import cn.ixdevo.phomework_pz.R;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class TestListRVAdapter extends RecyclerView.Adapter<TestListRVAdapter.TestViewHold> {

    private Logger mLogger = Logger.getLogger();
    private List<AttachmentBean> attachmentList;
    private Context mContext;
    /**
     * Status string from the constructor; when it equals "2", every bound row hides its delete
     * button. It must not be null, because onBindViewHolder calls equals on it.
     */
    private String zyzt;


    public TestListRVAdapter(Context context, String zyzt) {
        this.mContext = context;
        // The list is created once and never replaced, so getList returns the same instance that
        // setData later refills.
        attachmentList = new ArrayList<>();
        this.zyzt = zyzt;
    }

    /*给Adapter传入数据*/
    public void setData(List<AttachmentBean> attachmentList) {

        // Clearing and then adding copies the caller's items, so later changes to the caller's
        // list are not shown until setData is called again. A null argument throws at addAll.
        this.attachmentList.clear();

        this.attachmentList.addAll(attachmentList);

        notifyDataSetChanged();
    }

    public List<AttachmentBean> getList() {
        return attachmentList;
    }

    /**
     * Returns the first bean whose select flag is set. When none is selected it logs and returns a
     * new AttachmentBean instead of null, so callers always get a non-null object.
     */
    public AttachmentBean getSelectAttach() {
        for (AttachmentBean attach : attachmentList) {
            if (attach.isSelect()) {
                return attach;
            }
        }
        mLogger.e("拍照附件都未选择...");
        return new AttachmentBean();
    }

    public class TestViewHold extends RecyclerView.ViewHolder {

        private TextView tvPostHw;
        private ImageView ivHwContent;
        private ImageView ivShowAnswer;
        private ImageView ivHwAnswer;
        private ImageView ivDeleteAnswer;
        private LinearLayout item_root;
        private TextView tvFeedback;

        public TestViewHold(View view) {
            super(view);
            tvPostHw = (TextView) view.findViewById(R.id.tv_post_hw);
            ivHwContent = (ImageView) view.findViewById(R.id.iv_hw_content);
            ivShowAnswer = (ImageView) view.findViewById(R.id.iv_show_answer);
            ivHwAnswer = (ImageView) view.findViewById(R.id.iv_hw_answer);
            ivDeleteAnswer = (ImageView) view.findViewById(R.id.iv_delete_answer);
            item_root = (LinearLayout) view.findViewById(R.id.item_root);
            tvFeedback = (TextView) view.findViewById(R.id.tv_feedback);
        }
    }


    @Override
    public TestViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_test_list_p_pz, parent, false);
        TestViewHold holder = new TestViewHold(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TestViewHold holder, int position) {

        // fjid identifies the bean for setBeanSelect, and pos is the position at bind time that is
        // passed to the listener. Because setBeanSelect rebinds every row, these captured values
        // are refreshed after each click.
        final AttachmentBean bean = attachmentList.get(position);
        final String fjid = bean.getHwFJID();
        final int pos = position;
        // The configured prefix is joined with the bean's relative URLs only to load images here;
        // showBigPhoto receives the relative URLs unchanged.
        String urlPre = PZHWConfig.getDownLoad(mContext);
        ImageUtil.loadImageBig(mContext, urlPre + bean.getHwFJUrl(), R.drawable.default_image, holder.ivHwContent); // 作业内容图片
        holder.ivHwContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBeanSelect(fjid);
                mLogger.d("作业图片地址：" + bean.getHwFJUrl());
                mOnShowLinstener.showBigPhoto(bean.getHwFJUrl(), bean.getHwXSFJUrl(), bean.getHwSketchUrl(), 0);
            }
        });

        holder.ivShowAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer button does nothing until the bean has an answer URL.
                if (TextUtils.isEmpty(bean.getHwXSFJUrl())) {
                    return;
                }
                setBeanSelect(fjid);
                mOnShowLinstener.showAnswer(pos);
            }
        });

        // With no answer image, the upload prompt is shown and the answer image and delete button
        // are hidden; otherwise the reverse, and the answer image is loaded.
        if (TextUtils.isEmpty(bean.getHwXSFJUrl())) {
            holder.tvPostHw.setVisibility(View.VISIBLE);
            holder.ivHwAnswer.setVisibility(View.GONE);
            holder.ivDeleteAnswer.setVisibility(View.GONE);
        } else {
            holder.tvPostHw.setVisibility(View.GONE);
            holder.ivHwAnswer.setVisibility(View.VISIBLE);
            holder.ivDeleteAnswer.setVisibility(View.VISIBLE);
            ImageUtil.loadImageBig(mContext, urlPre + bean.getHwXSFJUrl(), R.drawable.default_image, holder.ivHwAnswer);
        }

        holder.tvPostHw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBeanSelect(fjid);
                mOnShowLinstener.uploadPic(pos);
            }
        });

        holder.ivHwAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBeanSelect(fjid);
                mLogger.d("作业答案地址：" + bean.getHwFJUrl());
                // Picks the showBigPhoto type: 1 shows the answer alone, and 2 is used when a
                // sketch URL also exists.
                if (TextUtils.isEmpty(bean.getHwSketchUrl())) {
                    mOnShowLinstener.showBigPhoto(bean.getHwFJUrl(), bean.getHwXSFJUrl(), bean.getHwSketchUrl(), 1);
                } else {                    //有书写图片
                    mOnShowLinstener.showBigPhoto(bean.getHwFJUrl(), bean.getHwXSFJUrl(), bean.getHwSketchUrl(), 2);
                }
            }
        });

        // This runs after the answer branch above, so for status "2" the delete button becomes
        // INVISIBLE and keeps its space even when an answer exists.
        if (zyzt.equals("2")) {       //作业状态为2时，不显示删除按钮
            holder.ivDeleteAnswer.setVisibility(View.INVISIBLE);
        }

        holder.ivDeleteAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBeanSelect(fjid);
                mOnShowLinstener.deletePic(pos);
            }
        });

        // The border marks the selected card. Each selection change rebinds every row, so only one
        // card is highlighted as long as fjids are unique.
        if (bean.isSelect()) {
            holder.item_root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_app_color_bg));
        } else {
            holder.item_root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_gray_bg_));
        }

        // The feedback label appears only when the bean has a sketch URL.
        if (TextUtils.isEmpty(bean.getHwSketchUrl())) {
            holder.tvFeedback.setVisibility(View.GONE);
        } else {
            holder.tvFeedback.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    /**
     * Selection is matched by fjid, so beans that share an fjid are all selected together. Every
     * bean must have a non-null fjid, or equals throws. The full refresh redraws every border.
     */
    private void setBeanSelect(String fjid) {
        for (AttachmentBean attach : attachmentList) {
            if (attach.getHwFJID().equals(fjid)) {
                attach.setSelect(true);
            } else {
                attach.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Null until setOnShowLinstener is called; the click handlers use it without a check.
     */
    private OnShowLinstener mOnShowLinstener;

    public interface OnShowLinstener {
        /**
         * 显示大图
         * fjUrl  题目图片或作业图片
         * answerUrl   答案图片
         * sketchUrl   书写图片
         * type    0：fj   1：answer   2：write
         */
        void showBigPhoto(String fjUrl, String answerUrl, String sketchUrl, int type);

        void showAnswer(int position);

        void uploadPic(int position);

        void deletePic(int position);
    }

    public void setOnShowLinstener(OnShowLinstener onShowLinstener) {
        this.mOnShowLinstener = onShowLinstener;
    }
}
