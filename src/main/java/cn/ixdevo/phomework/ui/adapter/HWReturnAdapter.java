/*
 * Builds a result table for a list of TopicListEntity: row 0 is a fixed header of column titles
 * and row n shows topic n-1. Topics with type code 0101, 0102 or 03 use an option layout showing
 * the student answer, correct answer, full marks, score and a right or false icon. Any other code
 * uses a simple layout with only name, full marks and score. getItemViewType picks the layout,
 * onCreateViewHolder inflates it and records the view in a field, and HWReturnViewHolder compares
 * against those fields to decide which child views to look up.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.TopicListEntity;
import cn.ixdevo.phomework.utils.MaBiaoUtils;
import cn.ixdevo.phomework_pz.R;

import java.util.ArrayList;
import java.util.List;

public class HWReturnAdapter extends BaseRecyclerViewAdapter {

    public static final int HEADER_OF_LIST = 0;
    public static final int OPTION_OF_LIST = 1;
    public static final int SIMAPLE_OF_LIST = 2;

    private View mHeaderView;
    private View mOptionView;
    private View mSimpleView;

    /**
     * Starts empty rather than null so getItemCount can call isEmpty before any list is set.
     */
    private List<TopicListEntity> fkstList = new ArrayList<TopicListEntity>();

    private Context mContext;

    public HWReturnAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    public List<TopicListEntity> getFkList() {
        return fkstList;
    }

    /**
     * Takes the caller's list by reference; the list must not be null, because getItemCount calls
     * isEmpty on it.
     */
    public void setFkList(List<TopicListEntity> mDatas) {
        this.fkstList = mDatas;

        notifyDataSetChanged();

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each branch stores the new view in a field right before building the holder, because the
        // HWReturnViewHolder constructor identifies the layout by comparing its item view with
        // these fields.
        if (viewType == HEADER_OF_LIST) {
            mHeaderView = layoutInflater.inflate(R.layout.item_photo_list_head_p_pz, parent, false);
            return new HWReturnViewHolder(mHeaderView);

        } else if (viewType == OPTION_OF_LIST) {
            mOptionView = layoutInflater.inflate(R.layout.item_photo_option_list_p_pz, parent, false);
            return new HWReturnViewHolder(mOptionView);

        } else {
            mSimpleView = layoutInflater.inflate(R.layout.item_photo_simple_list_p_pz, parent, false);
            return new HWReturnViewHolder(mSimpleView);

        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        if (getItemViewType(position) == HEADER_OF_LIST) {

            HWReturnViewHolder hwReturnViewHolder = (HWReturnViewHolder) holder;
            // Header cells get only fixed string resources; no topic data is read for row 0.
            hwReturnViewHolder.tv_photo_header_quenum.setText(R.string.Question_no);
            hwReturnViewHolder.tv_photo_true_ans.setText(R.string.true_answer1);
            hwReturnViewHolder.tv_photo_sdt_ans.setText(R.string.teacher_mark_person_student_answer);
            hwReturnViewHolder.tv_photo_score.setText(R.string.value_score);
            hwReturnViewHolder.tv_photo_is_right.setText(R.string.Judge);

        } else if (getItemViewType(position) == OPTION_OF_LIST) {

            HWReturnViewHolder hwReturnViewHolder = (HWReturnViewHolder) holder;
            // Row numbers are offset by one because of the header: position 1 shows
            // fkstList.get(0).
            final TopicListEntity topicListEntity = fkstList.get(position - 1);
            // The label starts with the row position as the question number; for example, position
            // 4 shows "4 " followed by the type text MaBiaoUtils gives for the code and a space.
            hwReturnViewHolder.tv_option_que_name.setText(position + " " + MaBiaoUtils.getHWTypeBycode(mContext, topicListEntity.getTmlxdm()) + " ");
            String tmlxdm = topicListEntity.getTmlxdm();

            if (!TextUtils.isEmpty(topicListEntity.getXsdaan())) {

                // For code 03, the answer "0" shows the topic_false string and "1" the topic_true
                // string; for 0101 and 0102 the raw answer text is shown.
                if (tmlxdm.equals("03")) {

                    if (topicListEntity.getXsdaan().equals("0")) {

                        hwReturnViewHolder.tv_std_ans.setText(mContext.getString(R.string.topic_false));

                    } else if (topicListEntity.getXsdaan().equals("1")) {

                        hwReturnViewHolder.tv_std_ans.setText(mContext.getString(R.string.topic_true));
                    }

                } else if (tmlxdm.equals("0102") || tmlxdm.equals("0101")) {

                    hwReturnViewHolder.tv_std_ans.setText(topicListEntity.getXsdaan());
                }

            } else {
                // An empty or null student answer shows a dash.
                hwReturnViewHolder.tv_std_ans.setText("—");
            }

            if (!TextUtils.isEmpty(topicListEntity.getZqdaan())) {
                if (tmlxdm.equals("0102") || tmlxdm.equals("0101")) {
                    hwReturnViewHolder.tv_correct_ans.setText(topicListEntity.getZqdaan());

                } else if (tmlxdm.equals("03")) {

                    if (topicListEntity.getZqdaan().equals("0")) {

                        hwReturnViewHolder.tv_correct_ans.setText(mContext.getString(R.string.topic_false));

                    } else if (topicListEntity.getZqdaan().equals("1")) {

                        hwReturnViewHolder.tv_correct_ans.setText(mContext.getString(R.string.topic_true));
                    }
                }
            } else {

                // An empty or null correct answer clears the cell.
                hwReturnViewHolder.tv_correct_ans.setText("");
            }

            // Full marks are shown with a trailing slash so the score cell reads next to it; for
            // example, fz "10" and df "8" give "10/" then "8". A missing fz shows "0/".
            if (!TextUtils.isEmpty(topicListEntity.getFz())) {

                hwReturnViewHolder.tv_option_fz.setText(topicListEntity.getFz() + "/");

            } else {

                hwReturnViewHolder.tv_option_fz.setText("0/");
            }

            if (!TextUtils.isEmpty(topicListEntity.getDf())) {

                hwReturnViewHolder.tv_option_score.setText(topicListEntity.getDf());
            } else {
                hwReturnViewHolder.tv_option_score.setText("");
            }

            // The grading result overrides the score set just above. A ptjg of "1" shows the right
            // icon and any other non-empty value the false icon, both with df. With no ptjg, the
            // icon is cleared and the score blanked even if df is present.
            if (!TextUtils.isEmpty(topicListEntity.getPtjg())) {

                if (topicListEntity.getPtjg().equals("1")) {
                    hwReturnViewHolder.img_mark_icon.setImageResource(R.drawable.small_right_black);
                } else {
                    hwReturnViewHolder.img_mark_icon.setImageResource(R.drawable.small_false_black);
                }

                hwReturnViewHolder.tv_option_score.setText(topicListEntity.getDf());
            } else {
                hwReturnViewHolder.img_mark_icon.setImageBitmap(null);
                hwReturnViewHolder.tv_option_score.setText("");
            }


        } else {

            HWReturnViewHolder hwReturnViewHolder = (HWReturnViewHolder) holder;
            final TopicListEntity topicListEntity = fkstList.get(position - 1);
            String tmlxdm = topicListEntity.getTmlxdm();
            if (!TextUtils.isEmpty(tmlxdm)) {

                // Simple rows share the numbering; for example, position 5 shows "5 " plus the
                // type text. A missing code leaves the name empty.
                hwReturnViewHolder.tv_simple_que_name.setText(position + " " + MaBiaoUtils.getHWTypeBycode(mContext, tmlxdm) + " ");

            } else {

                hwReturnViewHolder.tv_simple_que_name.setText("");
            }

            String fz = topicListEntity.getFz();
            // Unlike option rows, a missing full mark here shows nothing instead of "0/".
            if (TextUtils.isEmpty(fz)) {
                hwReturnViewHolder.tv_simple_fz.setText("");

            } else {
                hwReturnViewHolder.tv_simple_fz.setText(fz + "/");
            }

            String df = topicListEntity.getDf();
            if (TextUtils.isEmpty(df)) {
                hwReturnViewHolder.tv_simple_score.setText("");

            } else {
                hwReturnViewHolder.tv_simple_score.setText(df);
            }
        }


    }

    /**
     * The header is counted once its view has been inflated or there are topics. Until then the
     * count equals the topic count, so an empty list with no header yet shows no rows.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView != null || !fkstList.isEmpty()) {
            return fkstList.size() + 1;
        } else {
            return fkstList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the header. Every later position reads the topic at position - 1,
        // and that topic's type code must not be null here.
        if (position == 0) {
            return HEADER_OF_LIST;

        } else if (fkstList.get(position - 1).getTmlxdm().equals("0101") ||
                fkstList.get(position - 1).getTmlxdm().equals("0102") ||
                fkstList.get(position - 1).getTmlxdm().equals("03")) {
            // Example: a topic with code 0102 gets the option layout, while an unlisted code falls
            // through to the simple layout.
            return OPTION_OF_LIST;
        } else {
            return SIMAPLE_OF_LIST;
        }
    }


    public class HWReturnViewHolder extends BaseViewHolder {
        TextView tv_photo_header_quenum;
        TextView tv_photo_true_ans;
        TextView tv_photo_sdt_ans;
        TextView tv_photo_score;
        TextView tv_photo_is_right;
        TextView tv_option_que_name;
        TextView tv_correct_ans;
        TextView tv_std_ans;
        TextView tv_option_score;
        TextView tv_option_fz;
        ImageView img_mark_icon;
        TextView tv_simple_que_name;
        TextView tv_simple_score;
        TextView tv_simple_fz;

        public HWReturnViewHolder(View itemView) {
            super(itemView);

            // Only the views of the matching layout are looked up; the fields for the other two
            // layouts stay null in this holder.
            if (mHeaderView == itemView) {

                tv_photo_header_quenum = (TextView) itemView.findViewById(R.id.tv_photo_header_quenum);
                tv_photo_true_ans = (TextView) itemView.findViewById(R.id.tv_photo_true_ans);
                tv_photo_sdt_ans = (TextView) itemView.findViewById(R.id.tv_photo_sdt_ans);
                tv_photo_score = (TextView) itemView.findViewById(R.id.tv_photo_score);
                tv_photo_is_right = (TextView) itemView.findViewById(R.id.tv_photo_is_right);

            } else if (mOptionView == itemView) {

                tv_option_que_name = (TextView) itemView.findViewById(R.id.tv_option_que_name);
                tv_correct_ans = (TextView) itemView.findViewById(R.id.tv_correct_ans);
                tv_std_ans = (TextView) itemView.findViewById(R.id.tv_std_ans);
                tv_option_score = (TextView) itemView.findViewById(R.id.tv_option_score);
                tv_option_fz = (TextView) itemView.findViewById(R.id.tv_option_fz);
                img_mark_icon = (ImageView) itemView.findViewById(R.id.img_mark_icon);
            } else {

                tv_simple_que_name = (TextView) itemView.findViewById(R.id.tv_simple_que_name);
                tv_simple_score = (TextView) itemView.findViewById(R.id.tv_simple_score);
                tv_simple_fz = (TextView) itemView.findViewById(R.id.tv_simple_fz);
            }


        }
    }

}
