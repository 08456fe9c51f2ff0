/*
 * Builds a grading-by-question list. Position 0 is a header showing the first question's stem and
 * type, with its options and answers in a nested HomeworkDetailAdapter. Every later position shows
 * one submission with its avatar, name and score. setBjList and setQueData must be called before
 * setData, because binding reads bjList and the question lists without null checks. setData
 * supplies the submissions and triggers the refresh. The item count is the submission count plus
 * one, or 0 when no data has been set.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.BjList;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnlineZytjxxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StnrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.homework.ui.widget.DividerItemDecoration;
import cn.ixdevo.phomework.utils.HtmlStringUtils;
import cn.ixdevo.phomework.utils.MaBiaoUtils;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.ImageUtil;

import java.util.List;

/**
 * 按题批阅：首行显示题目，其余各行显示学生及得分
 */
public class MarkForQueAdapter extends BaseRecyclerViewAdapter {
    public static final String TAG = "MarkForQueAdapter";
    /**
     * View type for position 0, which holds the question header.
     */
    public static final int IS_HEADER = 0;
    public static final int IS_NORMAL = 1;

    private Context mContext;
    private ICallBack mCallBack;
    private List<OnlineZytjxxEntity> mData;
    private List<BjList> bjList;
    /**
     * Replaced with a new instance every time the header is bound.
     */
    private HomeworkDetailAdapter mHomeworkDetailAdapter;
    private List<StxtListEntity> mStxtListEntitys;
    private List<StxuxEntity> mStxuxEntitys;
    private StnrEntity mStnrEntity;
    private List<StListEntity> mStListEntity;

    public MarkForQueAdapter(Context context, ICallBack callBack) {
        super(context);
        mContext = context;
        mCallBack = callBack;
    }

    public void setBjList(List<BjList> bjList) {
        this.bjList = bjList;
    }

    /**
     * Reads only the first entry of StList. That list must be non-empty, and zxzyxq and stnr must
     * be non-null. This does not notify the adapter.
     */
    public void setQueData(HomeworkDetailEntity homeworkDetailEntity) {
        mStxtListEntitys = homeworkDetailEntity.getZxzyxq().getStList().get(0).getStnr().getStxtList();
        mStxuxEntitys = homeworkDetailEntity.getZxzyxq().getStList().get(0).getStnr().getStxux();
        mStnrEntity = homeworkDetailEntity.getZxzyxq().getStList().get(0).getStnr();
        mStListEntity = homeworkDetailEntity.getZxzyxq().getStList();
    }

    public void setData(List<OnlineZytjxxEntity> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type is also passed to the holder so that it looks up only the views that exist
        // in the inflated layout.
        if (viewType == IS_HEADER) {
            view = layoutInflater.inflate(R.layout.item_rv_header_p, parent, false);
            return new ViewHolder(view, mCallBack, IS_HEADER);
        }
        view = layoutInflater.inflate(R.layout.item_online_mark_for_que_student_p, parent, false);
        return new ViewHolder(view, mCallBack, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setPosition(position);

        // Student rows are shifted by one for the header. For example, position 3 reads mData
        // index 2.
        if (getItemViewType(position) == IS_NORMAL) {
            if (mData.size() != 0) {
                int pos = position - 1;
                OnlineZytjxxEntity onlineZytjxxEntity = mData.get(pos);

                // Avatars are looked up only in the first class of bjList. A student with no
                // matching xsID shows the default image.
                viewHolder.img_online_homework_std_icon.setImageResource(R.drawable.lks);
                if (bjList.size() > 0) {
                    // The loop does not stop at the first match. If several students share an
                    // xsID, the last match's avatar is loaded.
                    for (int i = 0; i < bjList.get(0).getXsList().size(); i++) {
                        if (bjList.get(0).getXsList().get(i).getXsID() == onlineZytjxxEntity.getXsID()) {
                            String tx = bjList.get(0).getXsList().get(i).getTx();
                            ImageUtil.loadImageBig(mContext, tx, R.drawable.lks, viewHolder.img_online_homework_std_icon);
                        }
                    }

                }

                // The class label is a fixed string resource, not a value from the entity.
                viewHolder.tv_online_homework_std_class.setText(R.string.grade_three_2_class);
                viewHolder.tv_online_homework_std_name.setText(onlineZytjxxEntity.getXsxm());
                // The score comes from the first daanfk entry. Concatenating with "" turns it into
                // text, so a numeric score is not taken as a resource ID by setText.
                if (onlineZytjxxEntity.getDaanfk().size() > 0) {
                    viewHolder.ll_score_layout.setVisibility(View.VISIBLE);
                    viewHolder.tv_online_homework_std_score.setText(onlineZytjxxEntity.getDaanfk().get(0).getDf() + "");
                } else {
                    // A toast is shown each time a row with no scores is bound. INVISIBLE keeps
                    // the score's space in the layout.
                    AFNotify.Toast(mContext, mContext.getString(R.string.When_the_hidden_score_data_request_is_empty), Toast.LENGTH_SHORT);
                    viewHolder.ll_score_layout.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            mHomeworkDetailAdapter = new HomeworkDetailAdapter(mContext);
            // This dereferences mStxtListEntitys, so setQueData must have run before the header is
            // bound.
            Log.d("###", "mStxtListEntitys size is " + mStxtListEntitys.size());

            // The type label comes from the first StList entry. The correct answer stda is passed
            // so the nested list can mark it.
            if (mStnrEntity != null) {
                HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(mStnrEntity.getSttg(), viewHolder.tv_question_name);
                viewHolder.tv_topic_type.setText(MaBiaoUtils.getHWTypeBycode(mContext,mStListEntity.get(0).getTmlx()));
                mHomeworkDetailAdapter.setSelectAnswer(mStnrEntity.getStda());
            }
            // Empty lists are not passed on, so the nested adapter keeps whatever defaults it has.
            if (mStxtListEntitys.size() != 0) {
                mHomeworkDetailAdapter.setmStxtListEntity(mStxtListEntitys);
            }
            if (mStxuxEntitys.size() != 0) {
                mHomeworkDetailAdapter.setmStxuxEntity(mStxuxEntitys);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.rv_online_homework_ans_list.setLayoutManager(linearLayoutManager);

            viewHolder.rv_online_homework_ans_list.setAdapter(mHomeworkDetailAdapter);
            // Each addItemDecoration call adds another divider. The flag stops dividers from
            // stacking when the same header holder is bound again.
            if (!viewHolder.dividerAdded) {
                viewHolder.rv_online_homework_ans_list.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
                viewHolder.dividerAdded = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        // The extra row is the header. It appears only once data is set, because null data gives
        // zero rows.
        return mData.size() + 1;
    }

    public class ViewHolder extends BaseViewHolder {
        private int viewType;

        private ImageView img_online_homework_std_icon;
        private TextView tv_online_homework_std_name;
        private TextView tv_online_homework_std_class;
        private TextView tv_online_homework_std_score;
        private LinearLayout ll_score_layout ;

        private TextView tv_topic_type;
        private TextView tv_question_name;
        private RecyclerView rv_online_homework_ans_list;
        /**
         * Set once the divider decoration has been added to this holder's nested list.
         */
        private boolean dividerAdded;

        public ViewHolder(View view, ICallBack callBack, int vType) {
            super(view, callBack);
            viewType = vType;
            if (viewType == IS_HEADER) {
                tv_topic_type = (TextView) view.findViewById(R.id.tv_topic_type);
                tv_question_name = (TextView) view.findViewById(R.id.tv_question_name);
                rv_online_homework_ans_list = (RecyclerView) view.findViewById(R.id.rv_online_homework_ans_list);
            }else{
                img_online_homework_std_icon = (ImageView) view.findViewById(R.id.img_online_homework_std_icon);
                tv_online_homework_std_name = (TextView) view.findViewById(R.id.tv_online_homework_std_name);
                tv_online_homework_std_class = (TextView) view.findViewById(R.id.tv_online_homework_std_class);
                tv_online_homework_std_score = (TextView) view.findViewById(R.id.tv_online_homework_std_score);
                ll_score_layout = (LinearLayout) view.findViewById(R.id.ll_score_layout);

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header. Every other position is a student row.
        if (position == 0) {
            return IS_HEADER;
        }
        return IS_NORMAL;

    }
}
