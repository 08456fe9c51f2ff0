/*
 * Shows the answer options for one question and writes the student's choice back into the question
 * list. tmlx sets the behaviour: "03" draws options as right/wrong icons, and other types draw
 * them as text buttons. On "0101" and "03" a button tap selects only the tapped option, and on
 * "0102" it toggles that option. After each tap, getUserAnswer turns the selections into an answer
 * string. That string is stored with setXsdaan on each TopicListEntity in stList whose ID equals
 * stid, PZHWConfig.isShowDialog is set and the list redraws. Selection is kept as the strings
 * "true" and "false" on each OptionBean.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.TopicListEntity;
import cn.ixdevo.phomework.app.PZHWConfig;
import cn.ixdevo.phomework_pz.R;

import java.util.ArrayList;
import java.util.List;

public class OptionRVAdatper extends RecyclerView.Adapter<OptionRVAdatper.OptionHold>{
    private Context mContext;
    private String tmlx;
    private List<OptionBean> optionBeanList;
    /**
     * Empty by default, so with the two-argument constructor taps update no question.
     */
    private List<TopicListEntity> stList = new ArrayList<>();
    /**
     * ID of the question these options answer. It is matched against getStID when a tap stores the
     * answer.
     */
    private String stid;


    public OptionRVAdatper(Context context, String tmlx){
        this.mContext = context;
        this.tmlx = tmlx;
        this.optionBeanList = new ArrayList<>();
    }

    public OptionRVAdatper(Context context, String tmlx, List<TopicListEntity> stList, String stid) {
        this.mContext = context;
        this.tmlx = tmlx;
        this.stid = stid;
        this.stList = stList;
        this.optionBeanList = new ArrayList<>();
    }

    public List<OptionBean> getData(){
     return optionBeanList;
    }

    /**
     * Taps change the isSelect values on these same beans, so the caller's list shows the current
     * selection.
     */
    public void setData(List<OptionBean> data){
        this.optionBeanList = data;
        notifyDataSetChanged();
    }

    /**
     * 获取当前的用户答案
     * @return
     */
    public String getUserAnswer(){
        String useanser="";
        // For 0101 and 0102, the texts of the selected options are joined with commas: A and C
        // selected gives "A,C", and none gives "". Every other type gives "1" if the first option
        // is selected, else "0", so the list must not be empty.
        if(tmlx.equals("0101")||tmlx.equals("0102")){
            //选择题 可能有多个答案
            for(OptionBean ob : optionBeanList){
                // isSelect must be non-null, since equals is called on it.
                if(ob.getIsSelect().equals("true")){
                    useanser+=ob.getText()+",";
                }
            }

            if(TextUtils.isEmpty(useanser)){
                return "";
            }else{
                //逗号分隔的多选
                return useanser.substring(0,useanser.length()-1);
            }

        }else {
            //其他题型 以第一个选项是否选中为答案
            if(optionBeanList.get(0).getIsSelect().equals("true")){
                useanser="1";
            }else{
                useanser="0";
            }
        }
        return useanser;
    }

    public class OptionHold extends RecyclerView.ViewHolder{
        private TextView btnOption;
        private TextView tv_option;
        private ImageView iv_option;

        public OptionHold(View itemView) {
            super(itemView);
            btnOption = (TextView)itemView.findViewById(R.id.btn_option);
            tv_option = (TextView)itemView.findViewById(R.id.tv_option);
            iv_option = (ImageView)itemView.findViewById(R.id.iv_option);
        }
    }

    @Override
    public OptionHold onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionHold holder = new OptionHold(LayoutInflater.from(mContext).inflate(R.layout.item_answer_option_p_pz,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final OptionHold holder, int position) {
        final OptionBean optionBean = optionBeanList.get(position);
        // For type 03 the option text picks the right or wrong icon. Only the text "对" gets the
        // right icon.
        if(tmlx.equals("03")){
            holder.tv_option.setVisibility(View.VISIBLE);
            holder.btnOption.setVisibility(View.GONE);
            holder.iv_option.setVisibility(View.VISIBLE);
            if(optionBean.getText().equals("对")){
                holder.iv_option.setImageResource(R.drawable.small_right_black);
            }else{
                holder.iv_option.setImageResource(R.drawable.small_false_black);
            }
        }else{
            holder.tv_option.setVisibility(View.GONE);
            holder.btnOption.setVisibility(View.VISIBLE);
            holder.iv_option.setVisibility(View.GONE);
            holder.btnOption.setText(optionBean.getText());
        }

        // Set for every type, but the view is visible only for type 03.
        holder.tv_option.setText(optionBean.getText());
        // Selected options get a white tint and the selected state. Others get a dark gray tint of
        // 64,64,64.
        if(optionBean.getIsSelect().equals("true")){
            holder.iv_option.setColorFilter(Color.WHITE);
            holder.btnOption.setSelected(true);
            holder.iv_option.setSelected(true);
        }else{
            holder.iv_option.setColorFilter(Color.rgb(64,64,64));
            holder.btnOption.setSelected(false);
            holder.iv_option.setSelected(false);
        }

        holder.btnOption.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                 // Any type other than 0101, 03 or 0102 leaves the selection unchanged. The answer
                 // is still worked out again and stored.
                 if(tmlx.equals("0101")||tmlx.equals("03")){
                    //选择题 对 错 单选
                    for(OptionBean ob : optionBeanList){
                        ob.setIsSelect("false");
                    }
                     optionBean.setIsSelect("true");
                }else if (tmlx.equals("0102")){
                    //多选
                     if(optionBean.getIsSelect().equals("true")){
                         optionBean.setIsSelect("false");
                     }else{
                         optionBean.setIsSelect("true");
                     }
                }
                //获取选择的答案
                String useanser=getUserAnswer();
                // Every entry with a matching ID gets the answer, not just the first.
                for(TopicListEntity st : stList){
                    if(st.getStID().equals(stid)){
                        st.setXsdaan(useanser);
                    }
                }
                // Static flag shared through PZHWConfig. It is set on every tap, even when the
                // answer stays the same.
                PZHWConfig.isShowDialog  = true;
                notifyDataSetChanged();
            }
        });


        // An icon tap always works as single choice, whatever tmlx is. The icon is visible only
        // for type 03.
        holder.iv_option.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //选择题 对 错 单选
                for(OptionBean ob : optionBeanList){
                    ob.setIsSelect("false");
                }
                optionBean.setIsSelect("true");

                //获取选择的答案
                String useanser=getUserAnswer();
                for(TopicListEntity st : stList){
                    if(st.getStID().equals(stid)){
                        st.setXsdaan(useanser);
                    }
                }
                PZHWConfig.isShowDialog  = true;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return optionBeanList.size();
    }

}
