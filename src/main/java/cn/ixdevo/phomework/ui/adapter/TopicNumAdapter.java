/*
 * Renders a strip of question-number labels, one per StListEntity, and styles each one as
 * selected, answered or unanswered. setDatas keeps the caller's list by reference and refreshes
 * the view, and getItemCount reports 0 until a list is set. Inflation uses the layoutInflater
 * inherited from BaseRecyclerViewAdapter, and each view holder gets the ICallBack passed to the
 * constructor.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.homework.ui.widget.TextUtil;

import java.util.List;

public class TopicNumAdapter extends BaseRecyclerViewAdapter {

    private Context mContext;
    private List<StListEntity> datas;
    private ICallBack mCallBack;


    public TopicNumAdapter(Context context, ICallBack iCallBack) {
        super(context, iCallBack);
        this.mContext = context;
        this.mCallBack = iCallBack;
    }

    public List<StListEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<StListEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_topic_num_p, parent, false);
        return new TopicNumViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TopicNumViewHolder topicHolder = (TopicNumViewHolder) holder;
        // Selection takes priority; only unselected labels are styled by answer state.
        if (datas.get(position).isSelect()) {
            topicHolder.tv_topic_num.setBackground(mContext.getResources().getDrawable(R.drawable.shape_topic_num_unselect_p));
            topicHolder.tv_topic_num.setTextColor(mContext.getResources().getColor(R.color.topic_num));
        } else {
            if (TextUtil.isEmpty(datas.get(position).getStnr().getHdda())) {
                topicHolder.tv_topic_num.setBackground(mContext.getResources().getDrawable(R.drawable.shape_topic_num_no_ans));
                topicHolder.tv_topic_num.setTextColor(mContext.getResources().getColor(R.color.topic_num));
            } else {
                String ddas = datas.get(position).getStnr().getHdda();
                // Answers made only of "null<br />" pieces count as unanswered. For example,
                // "null<br />null<br />" gives an empty dda1, so dda2 is null and the label uses
                // the no-answer style. "A<br />" gives dda2 "A", so the label uses the answered
                // style with white text.
                String dda1 = ddas.replaceAll("null<br />", "");
                String dda2 = !TextUtil.isEmpty(dda1) ? ddas.replaceAll("<br />", "") : null;
                if (TextUtil.isEmpty(dda2)) {
                    topicHolder.tv_topic_num.setBackground(mContext.getResources().getDrawable(R.drawable.shape_topic_num_no_ans));
                    topicHolder.tv_topic_num.setTextColor(mContext.getResources().getColor(R.color.topic_num));
                } else {
                    topicHolder.tv_topic_num.setBackground(mContext.getResources().getDrawable(R.drawable.shape_topic_num_select_p));
                    topicHolder.tv_topic_num.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }

        StListEntity entity = datas.get(position);
        // When getFromZht equals the literal compared here, the label combines pxbh with the
        // second dot-separated part of stxtpxbh. For example, pxbh 3 and stxtpxbh "5.2" give
        // "3.2"; an empty stxtpxbh gives "3.1". getFromZht must not be null.
        if (entity.getFromZht().equals("ture")) {
            // A non-empty stxtpxbh needs at least one dot, or index 1 of the split is out of
            // bounds.
            String nextNum = !TextUtil.isEmpty(entity.getStxtpxbh()) ? entity.getStxtpxbh().split("\\.")[1] : "1";
            String num = entity.getPxbh() + "." + nextNum;
            topicHolder.tv_topic_num.setText(num);
        } else {
            topicHolder.tv_topic_num.setText(entity.getPxbh() + "");
        }
    }

    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        } else {
            return datas.size();
        }
    }

    protected class TopicNumViewHolder extends BaseViewHolder {

        TextView tv_topic_num;


        public TopicNumViewHolder(View view) {
            // The holder is built with the adapter's callback, so the base holder can report
            // events through it.
            super(view, mCallBack);
            tv_topic_num = (TextView) view.findViewById(R.id.tv_topic_num);
        }
    }

}
