/*
 * Fills one survey row per AnalysisiInfo with the question stem, a two-sided MyProgressBar and
 * yes/no count labels that are registered for child clicks. convert treats the first two options
 * as yes and no and hands their percent strings to the bar. It then sets the bar position from the
 * counts and from the percents parsed by convertToFloat.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.HealthCensusBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;
import com.teltevex.rrt.widget.MyProgressBar;

import java.util.List;

public class HealthCensusAdapter extends BaseQuickAdapter<HealthCensusBean.AnalysisiInfo,BaseViewHolder> {

    public HealthCensusAdapter(int layoutResId, @Nullable List<HealthCensusBean.AnalysisiInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthCensusBean.AnalysisiInfo item) {
      helper.setText(R.id.census_text_name,item.getStem());
      MyProgressBar myProgressBar=helper.getView(R.id.census_progress);

      //设置最大值
      myProgressBar.setMaxCount(100);
      List<HealthCensusBean.OptionBean> optionBeanList=item.getOptionBeanList();
      // Needs at least two options; a shorter list throws IndexOutOfBoundsException.
      HealthCensusBean.OptionBean optionBeanYes=optionBeanList.get(0);
      HealthCensusBean.OptionBean optionBeanNo=optionBeanList.get(1);
      //进度条显示数据
        String yesPer=optionBeanYes.getOptionPercent();
        String noPer=optionBeanNo.getOptionPercent();
        String yesSum=optionBeanYes.getOptionSum();
        String noSum=optionBeanNo.getOptionSum();
        myProgressBar.setYesStr(yesPer);
        myProgressBar.setNoStr(noPer);
        // Sums must be integer strings; an empty or non-numeric sum throws NumberFormatException,
        // unlike the percents, which fall back to 50.
        int yst=Integer.parseInt(yesSum);
        int nOt=Integer.parseInt(noSum);
        String yes=yesPer.replace("%","");
        String no=noPer.replace("%","");
        float yes2=convertToFloat(yes,50);
        float no2=convertToFloat(no,50);
//设置当前进度
      if(yst==0&&nOt==0){
          //无人回答
          myProgressBar.setCurrentCount(50);
      }else if(yes2==0){
          myProgressBar.setCurrentCount(0);
      }else if(yes2>0&&yes2<=10){
          myProgressBar.setCurrentCount(20);
      }
      else if(no2>0&&no2<=10){
          // When no is small, the bar sits 20 below yes, e.g. yes 95% and no 5% gives 75.
          myProgressBar.setCurrentCount(yes2-20);
      }
      else if(yes2>=100){
          myProgressBar.setCurrentCount(100);
      }
      else{

          myProgressBar.setCurrentCount(yes2);
      }
        helper.setText(R.id.census_yes_text, optionBeanYes.getOptionValue()+":"+optionBeanYes.getOptionSum() + "人");
        helper.setText(R.id.census_no_text, optionBeanNo.getOptionValue()+":"+optionBeanNo.getOptionSum() + "人");
        helper.addOnClickListener(R.id.census_yes_text);
        helper.addOnClickListener(R.id.census_no_text);
    }
    /**
     * For example, "42.5" returns 42.5, while an empty or unparsable string such as "abc" returns
     * defNum.
     */
    public float convertToFloat(String num, float defNum) {
        if (TextUtils.isEmpty(num)) {
            return defNum;
        }
        try {
            return Float.parseFloat(num);
        } catch (Exception e) {
            return defNum;
        }
    }
}
