/*
 * Shows a list of status strings as selectable chips and highlights at most one of them.
 * setHomeworkStatueData replaces the list and refreshes the view. setSelectItem only records which
 * position is highlighted, so the highlight appears at the next rebind. Each row is styled in
 * onBindViewHolder by comparing its position with selectItem.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.phomework.R;

import java.util.List;

/**
 * desc: 作业的状态
 */
public class HomeworkStatueAdapter extends BaseRecyclerViewAdapter {

    private List<String> data;
    private Context mContext;
    private ICallBack mCallBack;
    /**
     * -1 highlights nothing, because no adapter position is negative.
     */
    private int selectItem = -1;

    public HomeworkStatueAdapter(Context context, ICallBack callBack) {
        super(context, callBack);
        this.mContext = context;
        this.mCallBack = callBack;
    }

    public HomeworkStatueAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * This does not notify the adapter. Call notifyDataSetChanged, or setHomeworkStatueData
     * afterwards, for the change to show.
     */
    public void setSelectItem(int position){
        selectItem = position;
    }


    public void setHomeworkStatueData(List<String> ls){
        this.data = ls;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_subject_p, parent, false);
        return new HomeworkStatueViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setPosition(position);
        if (holder instanceof HomeworkStatueViewHolder){
            HomeworkStatueViewHolder viewHolder = (HomeworkStatueViewHolder) holder;
            viewHolder.tv_pop_subject.setText(data.get(position));
            // This gray is always overwritten below, either by the selected branch or by the
            // text_gray branch.
            viewHolder.tv_pop_subject.setTextColor(Color.parseColor("#999999"));
            // Both branches set a text color and a background. Views are recycled, so a row that
            // was once selected would otherwise keep the selected background.
            if (position == selectItem){
                viewHolder.tv_pop_subject.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_select_p);
                return;
            }
            viewHolder.tv_pop_subject.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            viewHolder.tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_p);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is supplied.
        if (data == null){
            return 0;
        }
        return data.size();
    }

    protected class HomeworkStatueViewHolder extends BaseViewHolder{

        TextView tv_pop_subject;

        public HomeworkStatueViewHolder(View view) {
            super(view);
            tv_pop_subject  = (TextView) view.findViewById(R.id.tv_pop_subject);
        }
    }
}
