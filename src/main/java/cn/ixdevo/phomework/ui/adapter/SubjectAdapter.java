/*
 * Shows a subject list with an optional header view and an optional footer view around it.
 * setSubjectData drops entries whose ID is "all", changing the passed list itself. The row count
 * then adds one slot for each extra view that is present. getItemViewType gives position 0 to the
 * header and the last position to the footer. onBindViewHolder shifts the data index down by one
 * when there is a header, sets the subject name through MaBiaoUtils and styles selected subjects.
 * Header and footer rows reuse SubjectViewHolder but never get a text view.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.KmListEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.utils.MaBiaoUtils;

import java.util.List;

public class SubjectAdapter extends BaseRecyclerViewAdapter {

    private List<KmListEntity> subjectData;
    private Context mContext;
    private ICallBack mCallBack;

    private View mHeaderView;
    private View mFooterView;

    /**
     * The view-type values that getItemViewType returns and onCreateViewHolder checks.
     */
    public final static int TYPE_HEADER = 0;  //说明是带有Header的
    public final static int TYPE_FOOTER = 1;  //说明是带有Footer的
    public final static int TYPE_NORMAL = 2;  //说明是普通的数据项

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);//第一个位置插入了数据之后 别忘了更新
    }
    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // Runs after the footer is stored, so getItemCount already counts it and the last position
        // is the footer. With 3 subjects and no header, the count is 4 and the insert is at 3.
        notifyItemInserted(getItemCount()-1); //最后一个位置插入了数据之后 别忘了更新
    }


    public SubjectAdapter(Context context, ICallBack iCallBack) {
        super(context, iCallBack);
        this.mContext = context;
        this.mCallBack = iCallBack;
    }

    public SubjectAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    public List<KmListEntity> getSubjectData() {
        return subjectData;
    }

    public void setSubjectData(List<KmListEntity> subjectData) {
        // The list must be non-null. Entries are removed from the caller's list itself.
        this.subjectData = removeAll(subjectData);
        notifyDataSetChanged();
    }

    private List<KmListEntity> removeAll(List<KmListEntity> list) {
        // After a removal, i goes back one so the element that moved into slot i is checked too.
        // [all, all, x] ends as [x].
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getKmID().equals("all")) {
                list.remove(i);
                i--;
            }

        }
        return list;
    }

    protected class SubjectViewHolder extends BaseViewHolder {

        TextView tv_pop_subject;

        public SubjectViewHolder(View resultView) {
            super(resultView);
            // For header and footer views tv_pop_subject stays null, so only TYPE_NORMAL rows may
            // use it.
            if (itemView == mHeaderView) {
                return;
            }

            if (itemView == mFooterView) {
                return;
            }

            tv_pop_subject = (TextView) resultView.findViewById(R.id.tv_pop_subject);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header or footer holder is built only when the view type matches and that view is set.
        // Otherwise the normal row layout is inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new SubjectViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new SubjectViewHolder(mFooterView);
        }

        View view = layoutInflater.inflate(R.layout.item_subject_p, parent, false);
        SubjectViewHolder holder = new SubjectViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setPosition(position);

        // Position p reads subjectData[p-1] while a header sits at 0, else subjectData[p]. With a
        // header and 3 subjects, positions 1 to 3 bind indices 0 to 2.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof SubjectViewHolder) {
                SubjectViewHolder rHolder = (SubjectViewHolder)holder;
                int index = mHeaderView == null ? position : position - 1;
                rHolder.tv_pop_subject.setText(MaBiaoUtils.getSubjectForCode(mContext,subjectData.get(index).getKmID()));
                Log.d("##", index+"text is"+MaBiaoUtils.getSubjectForCode(mContext,subjectData.get(index).getKmID()));
                rHolder.tv_pop_subject.setTextColor(Color.parseColor("#999999"));
                // Both branches set the text colour and the background, so a recycled row never
                // keeps the other state's style.
                if (subjectData.get(index).isSelected()) {
                    rHolder.tv_pop_subject.setTextColor(mContext.getResources().getColor(R.color.white));
                    rHolder.tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_select_p);
                } else {
                    rHolder.tv_pop_subject.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    rHolder.tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_p);
                }
                return;
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {

            return;
        } else {

            return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no header and no footer, every position is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // With only a header, the last position is an ordinary data row, because this check needs
        // a footer.
        if (position == getItemCount() - 1&& mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows even when a header or footer is set.
        if (subjectData == null) {
            return 0;
        }

        // Adds one slot per extra view. 3 subjects with both views give 5 rows: the header at 0,
        // subjects at 1 to 3 and the footer at 4.
        if (mHeaderView == null && mFooterView == null) {
            return subjectData.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return subjectData.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return subjectData.size() + 1;
        } else {
            return subjectData.size() + 2;
        }
    }
}
