/*
 * Lists SubmitStudentEntity records as item_online_mark_for_que_student rows. Each row shows an
 * image loaded from getXtx(), plus getXsxm() and getFbdxID(). It also shows either the
 * tv_un_submit label or a value taken from the record's own DaanfkEntity list. setData swaps the
 * whole list and refreshes it, and getItemCount reports zero while no list is set. The value shown
 * is the getDf() of the first DaanfkEntity whose getStID() equals the record's getStID().
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZytZytjxxEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.SubmitStudentEntity;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;

import java.util.List;

public class MarkForQueAdapter extends BaseRecyclerViewAdapter {
    public static final String TAG = "MarkForQueAdapter";
    private Context mContext;
    private List<SubmitStudentEntity> mSubmitStudentList;

    private List<ZytZytjxxEntity> submitStudent;

    /**
     * 网格（头部）
     */
    public static final int IS_HEADER = 0;

    /**
     * 网格（普通）
     */
    public static final int IS_NORMAL = 1;

    public MarkForQueAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setData(List<SubmitStudentEntity> datas) {
        this.mSubmitStudentList = datas;
        notifyDataSetChanged();
    }

    public List<SubmitStudentEntity> getmSubmitStudentList() {
        return this.mSubmitStudentList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_online_mark_for_que_student, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setPosition(position);
        // The placeholder is set before the load starts, so a recycled row does not keep the
        // previous record's image while ImageUtil works.
        viewHolder.img_online_homework_std_icon.setImageResource(R.drawable.default_avatar);
        ImageUtil.loadImageBig(mContext, mSubmitStudentList.get(position).getXtx(), R.drawable.default_avatar, viewHolder
                .img_online_homework_std_icon);
        viewHolder.tv_online_homework_std_name.setText(mSubmitStudentList.get(position).getXsxm());
        viewHolder.tv_online_homework_std_class.setText(mSubmitStudentList.get(position).getFbdxID());
        String topicID = mSubmitStudentList.get(position).getStID();
        List<DaanfkEntity> returnList = mSubmitStudentList.get(position).getDaanfkList();
        String zt = mSubmitStudentList.get(position).getZt();
        // A getZt() of exactly "1" hides ll_score_layout and shows tv_un_submit, and any other
        // value does the reverse. Both branches set both views because holders are reused across
        // positions.
        if (zt.equals("1")) {
            viewHolder.ll_score_layout.setVisibility(View.GONE);
            viewHolder.tv_un_submit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_score_layout.setVisibility(View.VISIBLE);
            viewHolder.tv_un_submit.setVisibility(View.GONE);
        }

        Logger.getLogger().i("returnList.size()--->>" + returnList.size());
        // Cleared before the search, so a row with no matching entry shows empty text instead of a
        // value left from a recycled holder.
        viewHolder.tv_online_homework_std_score.setText("");
        // Linear scan, and the break keeps only the first match. Example: the record's stID is "A"
        // and the entries have stIDs "B", "A", "A"; the getDf() of index 1 is shown and index 2 is
        // never read.
        for (int i = 0; i < returnList.size(); i++) {
            Logger.getLogger().i("topicID--->>" + topicID + "\t" + "returnList.get(i).getStID()--->>" + returnList.get(
                    i).getStID());
            if (topicID.equals(returnList.get(i).getStID())) {
                viewHolder.tv_online_homework_std_score.setText(returnList.get(i).getDf() + "");
                Logger.getLogger().i("returnList.get(i).getDaannr()--->>" + returnList.get(i).getDaannr());
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mSubmitStudentList == null) {
            return 0;
        }
        return mSubmitStudentList.size();
    }

    /**
     * Views are looked up once per inflated row; unlike the holder in MarkDetailAdapter, this one
     * registers no click listener on itemView.
     */
    public class ViewHolder extends BaseViewHolder {
        private ImageView img_online_homework_std_icon;
        private TextView tv_online_homework_std_name;
        private TextView tv_online_homework_std_class;
        private TextView tv_online_homework_std_score;
        TextView tv_un_submit;
        private LinearLayout ll_score_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            img_online_homework_std_icon = (ImageView) itemView.findViewById(R.id.img_online_homework_std_icon);
            tv_online_homework_std_name = (TextView) itemView.findViewById(R.id.tv_online_homework_std_name);
            tv_online_homework_std_class = (TextView) itemView.findViewById(R.id.tv_online_homework_std_class);
            tv_online_homework_std_score = (TextView) itemView.findViewById(R.id.tv_online_homework_std_score);
            ll_score_layout = (LinearLayout) itemView.findViewById(R.id.ll_score_layout);
            tv_un_submit = (TextView) itemView.findViewById(R.id.tv_un_submit);
        }
    }

}
