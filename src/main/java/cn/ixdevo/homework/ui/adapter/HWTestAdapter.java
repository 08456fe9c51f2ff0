/*
 * Lists the papers of one homework as text rows labelled with getSjmc, and reports taps through
 * the base adapter's item callback set by setOnItemClickListener.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.SjListEntity;
import cn.ixdevo.homework.R;

import java.util.List;

/**
 * 单个作业试卷
 */
public class HWTestAdapter extends BaseRecyclerViewAdapter {

    private static final String TAG = HWTestAdapter.class.getSimpleName();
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
     * 设置数据
     */
    public void setData(List<SjListEntity> datas) {
        // Keeps the list reference; null gives no rows.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_hw_index_s_subject, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;

        mHolder.tv_subject_item.setText(mDatas.get(position).getSjmc());
        // This bind does not call super, so the position the base holder reports on click is
        // stored here.
        holder.setPosition(position);

    }

    @Override
    public int getItemCount() {
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    public class ViewHolder extends BaseViewHolder {

        TextView tv_subject_item;

        public ViewHolder(View view) {
            super(view);
            tv_subject_item = (TextView) view.findViewById(R.id.tv_subject_item);
            // The base constructor has already registered this holder as the click listener; this
            // call sets the same listener again.
            view.setOnClickListener(this);
        }
    }


}
