/*
 * Renders KmListEntity subjects as text tiles. Each label comes from MaBiaoUtils.getSubjectForCode
 * for the item's kmID, and the frame and text colour follow the item's selected flag. Tile clicks
 * reach the ICallBack passed to the constructor through the base adapter's click handling.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.KmListEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.utils.MaBiaoUtils;

import java.util.List;

public class ChooseSubjectAdapter extends BaseRecyclerViewAdapter {

    private Context mContext;

    private List<KmListEntity> subjectData;
    /**
     * Kept so each SubjectViewHolder can hand the same callback to the base holder.
     */
    private ICallBack mCallBack;

    public ChooseSubjectAdapter(Context context, ICallBack callBack) {
        super(context, callBack);
        this.mContext = context;
        this.mCallBack = callBack;

    }

    public List<KmListEntity> getSubjectData() {
        return subjectData;
    }

    /**
     * Replaces the list by reference and redraws; changing an item's selected flag afterwards
     * needs another notify to show.
     */
    public void setSubjectData(List<KmListEntity> list) {
        this.subjectData = list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_choose_subject_p, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SubjectViewHolder subjectHolder = (SubjectViewHolder) holder;
        subjectHolder.tv_subject_one.setText(MaBiaoUtils.getSubjectForCode(mContext, subjectData.get(position).getKmID()));
        // Both branches set background and text colour, so a recycled tile never keeps the other
        // state's look.
        if (subjectData.get(position).isSelected()) {
            subjectHolder.tv_subject_one.setBackground(mContext.getResources().getDrawable(R.drawable.shape_frame_orange_p));
            subjectHolder.tv_subject_one.setTextColor(mContext.getResources().getColor(R.color.textColorHighLight));
        } else {
            subjectHolder.tv_subject_one.setBackground(mContext.getResources().getDrawable(R.drawable.shape_frame_gray_p));
            subjectHolder.tv_subject_one.setTextColor(mContext.getResources().getColor(R.color.textColorLight));
        }
        // The super call already stored this position, so setting it again gives the same value.
        subjectHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // Zero rows until setSubjectData supplies a list.
        if (subjectData == null) {
            return 0;
        } else {
            return subjectData.size();
        }
    }

    protected class SubjectViewHolder extends BaseViewHolder {
        TextView tv_subject_one;

        public SubjectViewHolder(View view) {
            super(view, mCallBack);
            tv_subject_one = (TextView) view.findViewById(R.id.tv_subject_one);
        }

    }

}
