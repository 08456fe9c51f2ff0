/*
 * Lists a student's topics for grading, using one of two layouts per topic type. Codes "0101",
 * "0102" and "03" use the option layout, which shows the correct answer, the student answer, the
 * full mark with the score, and a right or wrong icon. Any other code uses the simple layout,
 * where the grader types a score into an EditText. Each edit is checked against the topic's full
 * mark fz and reported through OnTextChangeListener together with the topic's stID; a value above
 * the mark is clamped back to it. PhotoViewHolder decides which views to look up by comparing its
 * itemView with the view most recently inflated in onCreateViewHolder, so a holder must be
 * constructed right after that inflation.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.TopicListEntity;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.homework_pz.R;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomeworkPhotoAdapter extends BaseRecyclerViewAdapter {
    /**
     * View type for the option layout; getItemViewType returns it for codes "0101", "0102" and
     * "03".
     */
    public static final int OPTION_OF_LIST = 1;
    public static final int SIMAPLE_OF_LIST = 2;
    private List<TopicListEntity> stList = new ArrayList<>();
    private Context mContext;
    /**
     * Last inflated option view; the PhotoViewHolder constructor compares it by identity to tell
     * the two layouts apart.
     */
    private View mOptionView;
    private View mSimpleView;
    private String tjzt;//提交状态
    private int index;
    /**
     * Receives each accepted score edit. When it is null, typed scores are neither checked nor
     * reported.
     */
    private OnTextChangeListener textChangeListener;

    public void setTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public HomeworkPhotoAdapter(Context context, String tjzt) {
        super(context);
        this.mContext = context;
        this.tjzt = tjzt;
    }

    public List<TopicListEntity> getData() {
        return stList;
    }

    /**
     * Stores the caller's list reference directly and logs it as JSON before refreshing. A null
     * list yields zero rows, but getData then returns null.
     */
    public void setData(List<TopicListEntity> stList) {
        this.stList = stList;
        Logger.getLogger().i("stList++++>>" + new Gson().toJson(this.stList));
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == OPTION_OF_LIST) {
            mOptionView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_option_list, parent, false);
            return new PhotoViewHolder(mOptionView);
        } else {
            mSimpleView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_simple_list, parent, false);
            return new PhotoViewHolder(mSimpleView);
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        final TopicListEntity topicListEntity = stList.get(position);
        // Each bind adds a new TextWatcher. Marking the holder non-recyclable keeps watchers from
        // earlier rows off a reused EditText.
        holder.setIsRecyclable(false);
        if (getItemViewType(position) == OPTION_OF_LIST) {
            // The title is the pxbh value followed by the type name in brackets, for example "3("
            // plus the name for the code plus ")".
            viewHolder.tv_option_que_name.setText(topicListEntity.getPxbh() + "(" + MaBiaoUtils.getHWTypeBycode(mContext, topicListEntity.getTmlxdm()) + ")");
            String tmlxdm = topicListEntity.getTmlxdm();
            if (!TextUtils.isEmpty(topicListEntity.getZqdaan())) {
                // For code "03", the answers "0" and "1" become the localized false and true
                // texts. Any other "03" answer leaves the field as it was.
                if (tmlxdm.equals("03")) {
                    if (topicListEntity.getZqdaan().equals("0")) {
                        viewHolder.tv_correct_ans.setText(mContext.getString(R.string.topic_false));
                    } else if (topicListEntity.getZqdaan().equals("1")) {
                        viewHolder.tv_correct_ans.setText(mContext.getString(R.string.topic_true));
                    }
                } else {
                    viewHolder.tv_correct_ans.setText(topicListEntity.getZqdaan());
                }
            } else {
                viewHolder.tv_correct_ans.setText("");
            }
            if (!TextUtils.isEmpty(topicListEntity.getXsdaan())) {
                if (tmlxdm.equals("03")) {
                    if (topicListEntity.getXsdaan().equals("0")) {
                        viewHolder.tv_std_ans.setText(mContext.getString(R.string.topic_false));
                    } else if (topicListEntity.getXsdaan().equals("1")) {
                        viewHolder.tv_std_ans.setText(mContext.getString(R.string.topic_true));
                    }
                } else {
                    viewHolder.tv_std_ans.setText(topicListEntity.getXsdaan());
                }
            } else {
                viewHolder.tv_std_ans.setText("");
            }
            if (!TextUtils.isEmpty(topicListEntity.getFz())) {
                // The full mark is shown with a trailing slash, followed by the score: fz "10" and
                // df "8" display as "10/" and "8".
                viewHolder.tv_option_value.setText(topicListEntity.getFz() + "/");
            } else {
                viewHolder.tv_option_value.setText("");
            }
            if (!TextUtils.isEmpty(topicListEntity.getDf())) {
                viewHolder.tv_option_score.setText(topicListEntity.getDf());
            } else {
                viewHolder.tv_option_score.setText("");
            }
            // "0" shows the red mark and "1" shows the green mark. An empty or other value leaves
            // the icon untouched.
            if (!TextUtils.isEmpty(topicListEntity.getPtjg())) {
                if (topicListEntity.getPtjg().equals("0")) {
                    viewHolder.img_mark_icon.setImageResource(R.drawable.false_red);
                } else if (topicListEntity.getPtjg().equals("1")){
                    viewHolder.img_mark_icon.setImageResource(R.drawable.right_green);
                }
            }
        } else {
            // Captured as a final value so the watcher below can compare it with the EditText tag.
            final String topicID = topicListEntity.getStID();
            viewHolder.tv_simple_que_name.setText(topicListEntity.getPxbh() + "(" + MaBiaoUtils.getHWTypeBycode(mContext, topicListEntity.getTmlxdm()) + ")");
            final String fz = topicListEntity.getFz();
            final int fzValue;
            if (!TextUtils.isEmpty(topicListEntity.getFz())) {
                viewHolder.tv_simple_value.setText(topicListEntity.getFz() + "/");
                // The full mark must be a plain integer string. A value such as "2.5" throws
                // NumberFormatException during binding.
                fzValue = Integer.valueOf(fz);//将该值转换成整型，以便于和接受的分数相比较，如果大，返回并toast提示
            } else {
                viewHolder.tv_simple_value.setText("");
                fzValue = 0;
            }
            final EditText score = viewHolder.et_simple_score;
            score.setText("");//重新设置
            // With no df, the grader sees a text view that only shows a toast when tapped, and no
            // editable score is offered.
            if (TextUtils.isEmpty(topicListEntity.getDf())) {//学生未对改题目做解答
                viewHolder.tv_simple_score.setVisibility(View.VISIBLE);
                viewHolder.et_simple_score.setVisibility(View.GONE);
                viewHolder.tv_simple_score.setClickable(true);
                viewHolder.tv_simple_score.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AFNotify.Toast(mContext, mContext.getResources().getString(R.string.The_student_did_not_answer), Toast.LENGTH_SHORT);
                    }
                });
            } else {//学生回答了改题目
                viewHolder.tv_simple_score.setVisibility(View.GONE);
                viewHolder.et_simple_score.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(topicListEntity.getDf())) {
                    Logger.getLogger().i("topicListEntity.getDf()++++>>" + stList.get(position).getDf() + "\t position++++>" + position);
                    score.setText(stList.get(position).getDf());
                } else {
                    Logger.getLogger().i("topicListEntity.getDf()++++>>" + "null");
                    score.setText("");
                }
                // tjzt "0" blanks both answer fields; any other value shows a dash in each.
                if (tjzt.equals("0")) {
                    viewHolder.tv_correct_ans.setText("");
                    viewHolder.tv_std_ans.setText("");
                } else {
                    viewHolder.tv_correct_ans.setText("—");
                    viewHolder.tv_std_ans.setText("—");
                }

                // The tag records the topic this EditText currently serves. The watcher ignores
                // events once the tag holds a different stID.
                score.setTag(topicListEntity.getStID());
                score.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (textChangeListener != null) {
                            String topicID1 = (String) score.getTag();
                            if (!topicID.equals(topicID1)) {
                                Logger.getLogger().i("topicID1+++>>" + topicID1 + "\t" + "topicID" + topicID);
                                return;
                            }
                            // An empty field is reported as "" so the listener can clear the
                            // score, instead of reaching the integer parse below.
                            if (TextUtils.isEmpty(s.toString())) {
                                textChangeListener.textChange(s.toString(), topicID);
                                return;
                            }
                            // Non-digit input, or a number beyond int range, throws here. Trace
                            // with fz "10": typing "12" fails 10 >= 12, so the text is reset to
                            // "10" and a toast appears. That reset fires this method again with
                            // "10", which passes and reports "10".
                            int changeValue = Integer.valueOf(s.toString());
                            if (fzValue >= changeValue) {
                                textChangeListener.textChange(s.toString(), topicID);
                            } else {
                                score.setText(fzValue + "");
                                AFNotify.Toast(mContext, mContext.getResources().getString(R.string.please_input_right_value), Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                score.setClickable(true);
                // The Done action hides the keyboard and consumes the event; every other action
                // returns false so default handling applies.
                score.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            InputMethodManager imm = ((InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE));
                            imm.hideSoftInputFromWindow(score.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (stList == null || stList.size() == 0) {
            return 0;
        }
        return stList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each topic must have a non-null tmlxdm, since equals is called on it.
        if (stList.get(position).getTmlxdm().equals("0101") || stList.get(position).getTmlxdm().equals("0102") || stList.get(position).getTmlxdm().equals("03"))
            return OPTION_OF_LIST;
        else return SIMAPLE_OF_LIST;
    }

    public class PhotoViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        TextView tv_option_que_name;
        TextView tv_correct_ans;
        TextView tv_std_ans;
        TextView tv_option_score;
        TextView tv_option_value;
        ImageView img_mark_icon;
        TextView tv_simple_que_name;
        EditText et_simple_score;
        TextView tv_simple_score;
        TextView tv_simple_value;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // The identity check holds only if onCreateViewHolder inflated this view as the option
            // layout immediately before this constructor ran.
            if (mOptionView == itemView) {
                tv_option_que_name = (TextView) itemView.findViewById(R.id.tv_option_que_name);
                tv_correct_ans = (TextView) itemView.findViewById(R.id.tv_correct_ans);
                tv_std_ans = (TextView) itemView.findViewById(R.id.tv_std_ans);
                tv_option_score = (TextView) itemView.findViewById(R.id.tv_option_score);
                tv_option_value = (TextView) itemView.findViewById(R.id.tv_option_value);
                img_mark_icon = (ImageView) itemView.findViewById(R.id.img_mark_icon);
            } else {
                // Simple rows also look up the answer fields, which onBindViewHolder fills from
                // tjzt.
                tv_simple_que_name = (TextView) itemView.findViewById(R.id.tv_simple_que_name);
                et_simple_score = (EditText) itemView.findViewById(R.id.et_simple_score);
                tv_simple_score = (TextView) itemView.findViewById(R.id.tv_simple_score);
                tv_simple_value = (TextView) itemView.findViewById(R.id.tv_simple_value);
                tv_correct_ans = (TextView) itemView.findViewById(R.id.tv_correct_ans);
                tv_std_ans = (TextView) itemView.findViewById(R.id.tv_std_ans);
            }
        }
    }

    /**
     * Called with the raw field text (possibly "") and the topic's stID after the full-mark check
     * passes.
     */
    public interface OnTextChangeListener {
        void textChange(String text, String topicId);
    }
}
