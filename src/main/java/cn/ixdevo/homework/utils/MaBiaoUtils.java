/*
 * Turns stored codes into display text. Subject names come from the local code table through
 * DBInterface, while question-type and homework-nature labels come from string resources. Each
 * lookup has a fallback: the Other label for subjects, an empty string for unknown question types,
 * and the regular-homework label for any non-blank nature code.
 */
package cn.ixdevo.homework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.ixdevo.appsupport.db.DBInterface;
import cn.ixdevo.appsupport.db.entity.MaBiao;
import cn.ixdevo.homework.R;

/**
 * 课程，作业状态，类型
 */
public class MaBiaoUtils {
    public static String zynrlxbm_Paper = "3"; //卷
    public static String zynrlxbm_Question = "2";//题

    public static String ksyxlxbm_basis = "2";
    public static String ksyxlxbm_extension = "3";


    /**
     * 根据code获取Subject
     * @param context
     * @param code
     * @return
     */
    public static String  getSubjectForCode(Context context,String code){
        String s = "";
        // Simply delegates to getKMfromDB.
        s = getKMfromDB(context, code);
        return s;
    }

    /**
     * 科目名称
     *
     * @param context
     * @param code
     * @return
     */
    public static String getKMfromDB(Context context, String code) {
        String msg = "";
        // A null or empty code skips the database and returns the Other label directly.
        if (TextUtils.isEmpty(code)) {
            msg = context.getString(cn.ixdevo.homework.R.string.subject_Other);
            Log.d("科目名称 code----", "--->" + code + "---value--->other");
            return msg;
        }
        // Looks up the row with field "km" and this code. A missing row, or a row whose dcsy is
        // empty, also yields the Other label.
        MaBiao maBiao = DBInterface.getInstance().getMaBiaoByDczdAndDcdm("km", code);
        if (maBiao != null && !TextUtils.isEmpty(maBiao.getDcsy())) {
            msg = maBiao.getDcsy();
        } else {
            msg = context.getString(cn.ixdevo.homework.R.string.subject_Other);
            Log.d("科目名称 code----", "--->" + code + "---value--->other");
        }
        return msg;
    }

    public static String getHWTypeBycode(Context context,String code){
        String string = "";
        // code must be non-null. Codes are compared exactly: "0101" single choice, "0102" multiple
        // choice, "02" gap filling, "03" true or false, "04" connection, "05" short answer, "06"
        // comprehensive. Any other code yields "".
        if(code.equals("0101")) {
            string = context.getString(R.string.question_Single_Choice);
        } else if (code.equals("0102")){
            string = context.getString(R.string.question_Multiple_Choice);
        } else if (code.equals("03")){
            string = context.getString(R.string.question_True_or_False);
        } else if (code.equals("04")){
            string = context.getString(R.string.question_Connection_problems);
        } else if (code.equals("05")){
            string = context.getString(R.string.question_Short_Answer);
        } else if (code.equals("06")){
            string = context.getString(R.string.question_Comprehensive);
        } else if (code.equals("02")){
            string = context.getString(R.string.question_Gap_Filling);
        }
        return string;
    }
    public static String getHWNatureByCode(Context context,String code){
        String string = "";
        // A blank code after trimming, such as "  ", means preview homework, and any other text
        // means regular homework. A null code throws at trim.
        if(TextUtils.isEmpty(code.trim())){
            string = context.getString(R.string.homework_type_preview);
        }else {
            string = context.getString(R.string.homework_type_work);
        }
        return  string;
    }
}
