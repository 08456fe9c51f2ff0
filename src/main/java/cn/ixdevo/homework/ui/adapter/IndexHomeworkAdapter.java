/*
 * Fills homework summary rows from a list of ZyListEntity. Each row shows the subject name looked
 * up by MaBiaoUtils, the publisher, two dates, a submitted-over-total count and a title. A row
 * with an empty zylx is shown in preview style: a prefix text and no deadline block. Every holder
 * receives the one ICallBack given to the constructor.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZyListEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.utils.MaBiaoUtils;

import java.util.List;

/**
 *  作业列表
 */

public class IndexHomeworkAdapter extends BaseRecyclerViewAdapter {

    private static final String TAG = "IndexHomeworkAdapter";

    private List<ZyListEntity> data;
    private Context context;
    /**
     * Shared by every row holder; it is handed to the base holder in the HomeworkViewHolder
     * constructor.
     */
    private ICallBack mCallBack;

    public IndexHomeworkAdapter(Context context, ICallBack mCallBack) {
        super(context);
        this.mCallBack = mCallBack;
        this.context = context;
    }

    public List<ZyListEntity> getData() {
        return data;
    }

    /**
     * Stores the reference as given and refreshes the list; null is allowed and shows no rows.
     */
    public void setData(List<ZyListEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_index_list, parent, false);
        HomeworkViewHolder viewHolder = new HomeworkViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeworkViewHolder viewHolder = (HomeworkViewHolder) holder;

        ZyListEntity zyListEntity = data.get(position);
        String subjectForCode = MaBiaoUtils.getSubjectForCode(context, zyListEntity.getKmdm());
        viewHolder.tv_item_announcer.setText(zyListEntity.getFbdxmc());
        viewHolder.tv_item_createTime.setText(zyListEntity.getFbrq());
        viewHolder.tv_item_cutoffTime.setText(zyListEntity.getJzrq());
        viewHolder.tv_item_subject.setText(subjectForCode);

        String ytjs = zyListEntity.getYtjs();
        String yfks = zyListEntity.getYfks();
        //已提交人数=已提交+ 已返考
        int yitjrs = Integer.parseInt(ytjs) + Integer.parseInt(yfks);
        String zrs = zyListEntity.getZrs();
        viewHolder.tv_item_submitNum.setText(yitjrs + "" + "/" + zrs);

        String result = "";
        String zylx = zyListEntity.getZylx();
        // A null or empty zylx selects the preview form; any non-empty value is treated as regular
        // homework with a deadline.
        if (TextUtils.isEmpty(zylx)) {//预习
            viewHolder.tv_prep_text.setVisibility(View.VISIBLE);
            viewHolder.ll_deadline.setVisibility(View.GONE);

            String index_item_prep_text = context.getResources().getString(R.string.index_item_prep_text);
            String Ksms = zyListEntity.getKsms();
            // The parts are joined with a full-width space rather than an ASCII space, for example
            // the prefix, the subject and ksms.
            result = index_item_prep_text + "　" + subjectForCode + "　" + Ksms;
        } else {
            viewHolder.tv_prep_text.setVisibility(View.GONE);
            viewHolder.ll_deadline.setVisibility(View.VISIBLE);
            String zymc = zyListEntity.getZymc();
            result = subjectForCode + "　" + zymc;
        }
        viewHolder.tv_homework_title.setText(result);
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    protected class HomeworkViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        TextView tv_item_subject;
        TextView tv_item_announcer;
        TextView tv_item_createTime;
        TextView tv_item_cutoffTime;
        TextView tv_item_submitNum;
        TextView tv_prep_text;
        TextView tv_homework_title;
        LinearLayout ll_deadline;

        public HomeworkViewHolder(View itemView) {
            // Passes the adapter's callback to the base holder, so all rows report through the
            // same ICallBack.
            super(itemView, mCallBack);
            ll_deadline = (LinearLayout) itemView.findViewById(R.id.ll_deadline);
            tv_homework_title = (TextView) itemView.findViewById(R.id.tv_homework_title);
            tv_item_subject = (TextView) itemView.findViewById(R.id.tv_item_subject);
            tv_item_announcer = (TextView) itemView.findViewById(R.id.tv_item_announcer);
            tv_item_createTime = (TextView) itemView.findViewById(R.id.tv_item_createTime);
            tv_item_cutoffTime = (TextView) itemView.findViewById(R.id.tv_item_cutoffTime);
            tv_item_submitNum = (TextView) itemView.findViewById(R.id.tv_item_submitNum);
            tv_prep_text = (TextView) itemView.findViewById(R.id.tv_prep_text);
        }
    }
}
