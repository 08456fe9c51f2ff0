/*
 * Lets the user change a question's answer and hands the new answer to a listener. getInstance
 * stores the question type, option count and current answer in static fields, so every instance
 * reads the values from the latest call. For type "03" the view shows a right and a wrong button,
 * and a tap sets rightORwrongAnswer to "1" or "0". For any other type it shows a horizontal list
 * of lettered options, preselected from the current answer. The confirm button passes either
 * rightORwrongAnswer or the adapter's selection to OnConfigClickListener, then dismisses.
 */
package cn.ixdevo.phomework.ui.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ixdevo.phomework.ui.adapter.OptionBean;
import cn.ixdevo.phomework.ui.adapter.OptionRVAdatper;
import cn.ixdevo.phomework_pz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ------------------------------
 * 【推荐】构造
 * 使用 getInstance.setOnConfigClickListener()
 * ------------------------------
 */
public class ChangeAnswerDialog extends DialogFragment{

    private static ChangeAnswerDialog dialog = null;
    private static String mTmlx;          //题型
    private static int mXxgs;               //选项个数
    private static String mDaannr;          //答案内容
    private static Context mContext;
    /**
     * Holds the judge-question answer; getInstance seeds it with daan, so confirming without
     * tapping a button returns the answer as it was given.
     */
    private static String rightORwrongAnswer="";

    private Button btnCancle;               //取消
    private Button btnConfigm;              //修改
    private RecyclerView rvOption;          //选项
    private OptionRVAdatper rvAdatper;
    private LinearLayout llRightWrong;
    private Button btnOptionRight;
    private Button btnOptionError;
    public OnConfigClickListener mOnConfigClickListener;


/*-----------------------------------------构造方法-----------------------------------------*/

    /***
     * 通过getInstance构造
     * @param context
     * @param tmlx 题目类型，03 为判断题
     * @param daan  答案内容 选择题为所选选项字母 || 判断题1表示正确 0表示错误
     * @param xxgs 选项个数
     * @return dialog
     */
    public static ChangeAnswerDialog getInstance(Context context, String tmlx, int xxgs, String daan){
        // Only the application context is kept in the static field, and it is later used for the
        // option adapter and its layout manager.
        mContext = context.getApplicationContext();
        dialog = new ChangeAnswerDialog();
        mTmlx = tmlx;
        mXxgs = xxgs;
        mDaannr = daan;
        rightORwrongAnswer = daan;
        return dialog;
    }

    // --- 构造方法 end--- //

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_answer_p_pz, container);
        // initView must come first, because initData reads the views and the adapter that it
        // creates.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        List<OptionBean> list = new ArrayList<>();
        // Type "03" is the judge question named in the getInstance comment; the same check decides
        // which answer the confirm button reports.
        if (mTmlx.equals("03")){
            rvOption.setVisibility(View.GONE);
            llRightWrong.setVisibility(View.VISIBLE);
            // A value other than "1" or "0" leaves both buttons unselected, while
            // rightORwrongAnswer keeps that value until a button is tapped.
            if(!TextUtils.isEmpty(mDaannr)){
                if(mDaannr.equals("1")){
                    btnOptionRight.setSelected(true);
                    btnOptionError.setSelected(false);
                }else if(mDaannr.equals("0")){
                    btnOptionRight.setSelected(false);
                    btnOptionError.setSelected(true);
                }
            }
        }else {
            rvOption.setVisibility(View.VISIBLE);
            llRightWrong.setVisibility(View.GONE);
            list = creatMultChoice();
            rvAdatper.setData(list);
        }

    }

    private void initView(View view) {
        rvOption = (RecyclerView) view.findViewById(R.id.rv_option);
        llRightWrong = (LinearLayout) view.findViewById(R.id.ll_right_wrong);
        btnOptionRight = (Button) view.findViewById(R.id.btn_option_right);
        btnOptionError = (Button) view.findViewById(R.id.btn_option_error);
        btnOptionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightORwrongAnswer = "1";
                btnOptionRight.setSelected(true);
                btnOptionError.setSelected(false);
            }
        });

        btnOptionError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightORwrongAnswer = "0";
                btnOptionRight.setSelected(false);
                btnOptionError.setSelected(true);
            }
        });
        // The adapter also gets the question type, and its selection is read back through
        // getUserAnswer when confirming.
        rvAdatper = new OptionRVAdatper(mContext, mTmlx);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOption.setLayoutManager(manager);
        rvOption.setAdapter(rvAdatper);

        btnCancle = (Button) view.findViewById(R.id.btn_cancle);
        btnConfigm = (Button) view.findViewById(R.id.btn_configm);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfigm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not kept when the dialog is re-created, so it is called only if
                // it is set.
                if (mTmlx.equals("03")){
                    Log.e("userAnser:", rightORwrongAnswer);
                    if (mOnConfigClickListener != null)
                        mOnConfigClickListener.configClick(rightORwrongAnswer);
                }else {
                    String userAnswer = rvAdatper.getUserAnswer();
                    Log.e("userAnser:", userAnswer);
                    if (mOnConfigClickListener != null)
                        mOnConfigClickListener.configClick(userAnswer);
                }

                dismiss();
            }
        });

    }


    /***
     * 创建选项
     * @return 返回选项的list
     */
    private List<OptionBean> creatMultChoice() {
        List<OptionBean> list = new ArrayList<>();
        for (int index=0; index<mXxgs; index++){
            OptionBean option = new OptionBean();
            // Letters start at 'A' (code 65), so with mXxgs = 4 and daan "AC" the options are A to
            // D with IDs "0" to "3", and A and C are marked selected.
            String text = String.valueOf((char)(65+index));
            option.setText(text);
            option.setTextID(index+"");
            // Selection is a substring test on the answer string and is stored as the text "true"
            // or "false".
            if (mDaannr.contains(text)){
                option.setIsSelect("true");
            }else {
                option.setIsSelect("false");
            }
            list.add(option);
        }


        return list;
    }



    public void setOnConfigClickListener(OnConfigClickListener onConfigClickListener) {
        // The listener lives on this instance only, unlike the static question fields.
        mOnConfigClickListener = onConfigClickListener;
    }

    public interface OnConfigClickListener{
        /**
         * Receives "1" or "0" for a judge question, otherwise whatever getUserAnswer returns.
         */
        void configClick(String rightOrWrong);
    }

}
