/*
 * Shows question number buttons for a list of StListEntity, drawing selected entries as a filled
 * circle with white text and the rest with the unselected shape. It extends RecyclerView.Adapter
 * directly rather than the shared base, keeps its own inflater and OnItemClickListener, and
 * reports taps on the number label with the holder's position.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.phomework.R;

import java.util.List;

public class HWQuestionNavAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HWQuestionNavAdapter";

    private LayoutInflater mInflater;

    private List<StListEntity> mDatas;

    private Context mContext;

    private OnItemClickListener mOnItemClickListener = null;

    public HWQuestionNavAdapter(Context context) {

        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the list by reference and redraws; toggling an entry's select flag later needs a fresh
     * notify to show.
     */
    public void setmDatas(List<StListEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();

    }

    public List<StListEntity> getmDatas() {

        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_hw_index_s_question_p, parent, false);
        return new HWQuestionNavAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HWQuestionNavAdapter.ViewHolder holder1 = (HWQuestionNavAdapter.ViewHolder) holder;
        StListEntity stListEntities = mDatas.get(position);

        // Entities whose getFromZht() equals the literal checked here show a two-part label of
        // pxbh, a dot and stxtpxbh; for example, pxbh 3 and stxtpxbh 2 give "3.2". All others show
        // pxbh alone, such as "3".
        if (stListEntities.getFromZht().equals("ture")) {

            String mubu = stListEntities.getPxbh() + "." +stListEntities.getStxtpxbh();
            holder1.tv_question_item.setText(mubu);

        } else {

            holder1.tv_question_item.setText(stListEntities.getPxbh()+"");
        }

        // Both branches set the shape and colour, so a recycled label drops the previous entry's
        // look.
        if (mDatas.get(position).isSelect()) {
            holder1.tv_question_item.setBackgroundResource(R.drawable.shape_circle_30dp_p);
            holder1.tv_question_item.setTextColor(Color.WHITE);
        } else {
            holder1.tv_question_item.setBackgroundResource(R.drawable.shape_unselect_type_p);
            holder1.tv_question_item.setTextColor(mContext.getResources().getColor(R.color.title_color));
        }

    }

    @Override
    public int getItemCount() {

        if (mDatas == null) {

            return 0;
        }
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_question_item;

        public ViewHolder(View view) {
            super(view);
            tv_question_item = (TextView) view.findViewById(R.id.tv_question_item);
            // The listener is on the label, not the whole item view, so only taps on the number
            // are reported.
            tv_question_item.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {

                // The position is read at click time rather than captured at bind time.
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
