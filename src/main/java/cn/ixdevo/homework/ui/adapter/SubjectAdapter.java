/*
 * Shows KmListEntity subjects as item_subject cells, with an optional header view at position 0
 * and an optional footer view at the last position. getItemViewType and getItemCount agree on this
 * layout, and data indexes shift by one when a header exists. Header and footer holders wrap the
 * supplied views instead of inflating a layout. Normal cells take their text from MaBiaoUtils by
 * getKmID(), get a background that alternates every three positions, and are highlighted when
 * isSelected(). No rows exist while subjectData is null, even if a header or footer is set.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.KmListEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.utils.MaBiaoUtils;

import java.util.List;

public class SubjectAdapter extends BaseRecyclerViewAdapter {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    private Context mContext;
    private ICallBack mCallBack;
    private View mHeaderView;
    private View mFooterView;
    private List<KmListEntity> subjectData;

    public SubjectAdapter(Context context, ICallBack callBack) {
        super(context, callBack);
        mContext = context;
        mCallBack = callBack;
    }

    public SubjectAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public List<KmListEntity> getSubjectData() {
        return subjectData;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // The header always occupies position 0, so it is reported as inserted there, and existing
        // rows move down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // getItemCount already counts the new footer at this point, so getItemCount() - 1 is its
        // position. Example: 5 subjects with a header give a count of 7, so the footer is reported
        // at position 6.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setSubjectData(List<KmListEntity> datas) {
        this.subjectData = datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //headerView不为空，是顶部的item
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The supplied header and footer views become the item views unchanged, and
            // SubjectViewHolder skips the TextView lookup for them.
            return new SubjectViewHolder(mHeaderView);
        }

        //footerView不为空，是底部的item
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new SubjectViewHolder(mFooterView);
        }


        View inflate = layoutInflater.inflate(R.layout.item_subject, parent, false);
        return new SubjectViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setPosition(position);

        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof SubjectViewHolder) {
                SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
                //有头部时数据下标要减去头部所占的一条
                int dataIndex = mHeaderView == null ? position : position - 1;
                viewHolder.tv_pop_subject.setText(
                        MaBiaoUtils.getSubjectForCode(mContext, subjectData.get(dataIndex).getKmID()));
                // The stripe uses the adapter position rather than dataIndex: positions 0 to 2 are
                // white, 3 to 5 are grey, 6 to 8 are white again. A header therefore shifts the
                // pattern by one cell.
                if ((position / 3) % 2 == 0) {
                    viewHolder.tv_pop_subject.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    viewHolder.tv_pop_subject.setBackgroundColor(Color.parseColor("#F2F2F2"));
                }
                // Background and text color are reset on every bind so a recycled cell does not
                // keep an earlier selection highlight; the check below then overrides them for
                // selected subjects.
                viewHolder.tv_pop_subject.setTextColor(Color.parseColor("#999999"));

                //已选中的科目使用高亮背景和白色文字
                if (subjectData.get(dataIndex).isSelected()) {
                    viewHolder.tv_pop_subject.setBackgroundColor(Color.parseColor("#3DA99D"));
                    viewHolder.tv_pop_subject.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        //如果headerView和footerview都为空的话，肯定是普通item
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == 0 && mHeaderView != null) {
            //如果有headerview，则第一条一定是头部
            return TYPE_HEADER;
        }

        // Example: 4 subjects with both header and footer give 6 positions, with 0 as header, 1 to
        // 4 normal and 5 as footer.
        if (position == getItemCount() - 1 && mFooterView != null) {
            //如果有footerview，那头部在根据头部的规则判断完之后，只要position是最后一条则是footviw
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (subjectData == null) {
            return 0;
        }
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

    protected class SubjectViewHolder extends BaseViewHolder {
        TextView tv_pop_subject;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }

            tv_pop_subject = (TextView) itemView.findViewById(R.id.tv_pop_subject);
        }
    }
}
