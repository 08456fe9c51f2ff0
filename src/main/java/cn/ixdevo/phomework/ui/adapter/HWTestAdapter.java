/*
 * Shows a list of SjListEntity rows, each putting the entity's getSjmc text into one text view.
 * setData swaps in the caller's list and redraws. Each row's holder is its own click listener, and
 * bind records the row position on it.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.SjListEntity;
import cn.ixdevo.phomework.R;

import java.util.List;

public class HWTestAdapter extends BaseRecyclerViewAdapter {
    private static final String TAG = "HWTestAdapter";
    private List<SjListEntity> mDatas;
    private Context context;

    public List<SjListEntity> getmDatas() {
        return mDatas;
    }

    public HWTestAdapter(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Keeps the caller's list object itself, so later edits to it show after the next refresh.
     */
    public void setData(List<SjListEntity> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public List<SjListEntity> getData() {
        return mDatas;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_hw_index_s_subject_p, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_subject_item.setText(mDatas.get(position).getSjmc());
        viewHolder.setPosition(position);

    }

    @Override
    public int getItemCount() {
        // Reports 0 until setData supplies a list.
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }


    public class ViewHolder extends BaseViewHolder {
        TextView tv_subject_item;

        public ViewHolder(View view) {
            super(view);
            tv_subject_item = (TextView) view.findViewById(R.id.tv_subject_item);

            // Passing the holder as the listener means BaseViewHolder implements
            // View.OnClickListener.
            view.setOnClickListener(this);
        }
    }
}
