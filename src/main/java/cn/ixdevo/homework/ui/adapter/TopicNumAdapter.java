/*
 * Shows StListEntity items as numbered item_topic_num cells. Each cell is styled from its own
 * select flag and from a separate DaanfkEntity list matched by getStID(). setDatas replaces the
 * items and refreshes the view. setReturnList only stores the second list, so it affects only
 * cells bound afterwards. The callback passed in goes to the base adapter and to every
 * TopicNumViewHolder.
 */
package cn.ixdevo.homework.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.utils.Logger;

import java.util.List;

public class TopicNumAdapter extends BaseRecyclerViewAdapter {
    private List<StListEntity> datas;//题号集合

    private List<DaanfkEntity> returnList;//反馈集合
    private Context mContext;
    private ICallBack mCallBack;

    public List<DaanfkEntity> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<DaanfkEntity> returnList) {
        this.returnList = returnList;
    }

    public TopicNumAdapter( Context context,ICallBack callBack) {
        super(context,callBack);
        mContext = context;
        mCallBack = callBack;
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
        View view = layoutInflater.inflate(R.layout.item_topic_num, parent, false);
        return new TopicNumViewHolder(view);
    }

    @Override
    @TargetApi(16)
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TopicNumViewHolder viewHolder = (TopicNumViewHolder) holder;

        // A selected item always gets the select shape and highlight text color; the DaanfkEntity
        // list is consulted only for unselected items.
        if (datas.get(position).isSelect()) {
            viewHolder.tv_topic_num.setBackground(mContext.getResources().getDrawable(R.drawable
                    .shape_topic_num_select));
            viewHolder.tv_topic_num.setTextColor(mContext.getResources().getColor(R.color.textColorHighLight));
        } else {
            // Unselected items start with the unmark style, which a matching DaanfkEntity entry
            // below may then replace.
            viewHolder.tv_topic_num.setBackground(ContextCompat.getDrawable(mContext,R.drawable
                    .shape_topic_num_unmark));
            viewHolder.tv_topic_num.setTextColor(mContext.getResources().getColor(R.color.darkBlue));
            if (returnList != null && returnList.size() > 0) {
                // Every entry is checked with no break, so when several entries share the stID the
                // last match decides the style. Example: a non-empty getSfzq() followed by an
                // empty one for the same stID ends with the unmark style.
                for (int i = 0; i < returnList.size(); i++) {
                    if (returnList.get(i).getStID().equals(datas.get(position).getStID())) {
                        // A null or empty getSfzq() keeps the unmark look; any non-empty value
                        // switches to the unselect shape and textColorLight.
                        if (TextUtils.isEmpty(returnList.get(i).getSfzq())) {//无正误结果
                            viewHolder.tv_topic_num.setBackground(mContext.getResources()
                                    .getDrawable(R.drawable.shape_topic_num_unmark));
                            viewHolder.tv_topic_num.setTextColor(mContext.getResources().getColor(R.color.darkBlue));
                        } else {//有正误结果
                            viewHolder.tv_topic_num.setBackground(ContextCompat.getDrawable(mContext,R.drawable
                                    .shape_topic_num_unselect));
                            viewHolder.tv_topic_num.setTextColor(mContext.getResources().getColor(R.color
                                    .textColorLight));
                        }
                    }
                }
            } else {
                Logger.getLogger().i("没有反馈");
            }
        }


        // Only the exact string "ture" from getFromZht() produces the two-part label; for example,
        // getPxbh() 3 and getStxtpxbh() 2 give "3.2", while any other value shows getPxbh() alone.
        if (datas.get(position).getFromZht().equals("ture")) {
            viewHolder.tv_topic_num.setText(datas.get(position).getPxbh() + "." + datas.get(position).getStxtpxbh());
        } else {
            viewHolder.tv_topic_num.setText(datas.get(position).getPxbh() + "");
        }
    }

    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    protected class TopicNumViewHolder extends BaseViewHolder {
        TextView tv_topic_num;

        public TopicNumViewHolder(View itemView) {
            super(itemView, mCallBack);
            tv_topic_num = (TextView) itemView.findViewById(R.id.tv_topic_num);
        }
    }
}
