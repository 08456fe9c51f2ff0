/*
 * Turns stored codes into display strings. Subject names come from the MaBiao table through
 * DBInterface, while question types and homework nature come from fixed mappings to string
 * resources. No method here returns null: each returns a looked-up value, a string resource or an
 * empty string.
 */
package cn.ixdevo.phomework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.ixdevo.appsupport.db.DBInterface;
import cn.ixdevo.appsupport.db.entity.MaBiao;
import cn.ixdevo.phomework.R;

public class MaBiaoUtils {
    /**
     * 知识能力类型 (KSYXLXBM)
     * 考查基础:2
     * 考查拓展:3
     */
    public static String ksyxlxbm_basis = "2";
    public static String ksyxlxbm_extension = "3";

    /**
     * 作业内容类型(ZYNRBM)
     * 题:2
     * 试卷作业:3
     */
    public static String zynrlxbm_Paper = "3";

    public static String zynrlxbm_Question = "2";

    /**
     * 根据科目获取具体科目数值
     */
    public static String getSubjectForCode(Context mContext ,String code){
        return getKMfromDB(mContext,code);
    }

    /**
     * 从数据库获取科目
     *
     * @param code
     * @return
     */
    public static String getKMfromDB(Context mContext,String code){
        if (TextUtils.isEmpty(code)){
            Log.d("科目名称 code----","--->"+code+"---value--->other");
            return  mContext.getString(R.string.subject_Other);
        }
        // Looks up the row with field km and the given code; a missing row and an empty dcsy value
        // both fall back to subject_Other.
        MaBiao maBiao = DBInterface.getInstance().getMaBiaoByDczdAndDcdm("km", code);

        if (null == maBiao || TextUtils.isEmpty(maBiao.getDcsy())){
            Log.d("科目名称 code----","--->"+code+"---value--->other");
            return  mContext.getString(R.string.subject_Other);
        }
        return  maBiao.getDcsy();
    }

    public static String getHWTypeBycode(Context context ,String code){
        String string="";
        // code must be non-null because equals is called on it. Matching is exact, so 01 or 0103
        // match no branch and the method returns an empty string.
        if (code.equals("0101")){
            string = context.getString(R.string.question_Single_Choice);
        }else if (code.equals("0102")){
            string =  context.getString(R.string.question_Multiple_Choice);
        }else if (code.equals("03")){
            string =  context.getString(R.string.question_True_or_False);
        }else if (code.equals("04")){
            string =  context.getString(R.string.question_Connection_problems);
        }else if (code.equals("05")){
            string = context.getString(R.string.question_Short_Answer);
        }else if (code.equals("06")){
            string =  context.getString(R.string.question_Comprehensive);
        }else if (code.equals("02")){
            string =  context.getString(R.string.question_Gap_Filling);
        }
        return string;
    }

    public static String getHWNatureByCode(Context context ,String code){
        String  values = "";
        // Only emptiness after trimming matters: a code of only spaces gives
        // homework_type_preview, and any other text gives homework_type_work. A null code throws
        // on trim.
        if(TextUtils.isEmpty(code.trim())){
            values = context.getString(R.string.homework_type_preview);
        }else{
            values =context.getString(R.string.homework_type_work);
        }
        return values;
    }

}
