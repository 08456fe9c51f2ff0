/*
 * Lists subjects as single text chips. Each label comes from MaBiaoUtils for the entry's getKmID,
 * styled orange when the entry's selected flag is set and gray otherwise. Clicks go through the
 * callback given to the constructor, which is handed to the base adapter and to each
 * SubjectViewHolder. Selection flags are only read here, so restyling a chip needs the flag
 * changed elsewhere and then a refresh such as setSubjectData.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.KmListEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.utils.MaBiaoUtils;

import java.util.List;

public class ChooseSubjectAdapter extends BaseRecyclerViewAdapter {
    private List<KmListEntity> subjectData;
    private Context mContext;

    /**
     * The same callback passed to super. Each holder also receives it, and the holder sets it
     * again on the adapter.
     */
    private ICallBack mCallBack;

    public ChooseSubjectAdapter(Context context, ICallBack callback) {
        super(context, callback);
        mContext = context;
        mCallBack = callback;

    }

    public List<KmListEntity> getSubjectData() {
        return subjectData;
    }

    /**
     * Keeps the caller's list reference; null is allowed and gives no rows.
     */
    public void setSubjectData(List<KmListEntity> listEntities) {
        this.subjectData = listEntities;
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_choose_subject, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        SubjectViewHolder itemViewHolder = (SubjectViewHolder) holder;

        itemViewHolder.tv_subject_one.setText(MaBiaoUtils.getSubjectForCode(mContext, subjectData.get(position).getKmID()));

        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // previous row's style.
        if (subjectData.get(position).isSelected()) {

            itemViewHolder.tv_subject_one.setBackground(mContext.getResources().getDrawable(R.drawable.shape_frame_orange));
            itemViewHolder.tv_subject_one.setTextColor(mContext.getResources().getColor(R.color.textColorHighLight));
        } else {

            itemViewHolder.tv_subject_one.setBackground(mContext.getResources().getDrawable(R.drawable.shape_frame_gray));
            itemViewHolder.tv_subject_one.setTextColor(mContext.getResources().getColor(R.color.textColorLight));
        }
        itemViewHolder.setPosition(position);

    }

    @Override
    public int getItemCount() {
        if (subjectData == null) return 0;
        return subjectData.size();
    }

    protected class SubjectViewHolder extends BaseViewHolder {

        TextView tv_subject_one;

        public SubjectViewHolder(View view) {
            // Passing mCallBack makes the base holder register the root click and report it with
            // this row's stored position.
            super(view, mCallBack);

            tv_subject_one = (TextView) view.findViewById(R.id.tv_subject_one);
        }
    }
}
