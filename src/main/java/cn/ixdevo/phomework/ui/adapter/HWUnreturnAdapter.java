/*
 * Shows one row per TopicListEntity, with a heading made from its pxbh and the type name that
 * MaBiaoUtils gives for its type code. Codes "0101", "0102" and "03" show a nested flow-laid list
 * of option chips, and other codes show tv_zw_text instead. Each bind builds the chips with
 * creatMultChoice from the entity's option count and stored answer xsdaan. It then attaches a new
 * OptionRVAdatper and FlowLayoutManager to that row's nested list. setData copies the given items
 * into the adapter's own list.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.TopicListEntity;
import cn.ixdevo.phomework.ui.widget.FlowLayoutManager;
import cn.ixdevo.phomework.utils.MaBiaoUtils;
import cn.ixdevo.phomework_pz.R;

import java.util.ArrayList;
import java.util.List;

public class HWUnreturnAdapter extends BaseRecyclerViewAdapter {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    public static final int OPTION_OF_LIST = 0X1;
    private Context mContext;
    private View mOptionView;
    private OptionRVAdatper rvAdatper;
    /**
     * Replaced on every bind, so it holds the chips of the most recently bound row.
     */
    List<OptionBean> optionBeen = new ArrayList<>();
    private List<TopicListEntity> stList = new ArrayList<>();

    public HWUnreturnAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public HWUnreturnAdapter(Context context, BaseRecyclerViewAdapter.ICallBack callBack) {
        super(context, callBack);
        mContext = context;
    }

    public List<TopicListEntity> getList() {
        return stList;
    }

    /**
     * Clears and refills the adapter's own list, so later changes to the caller's list do not show
     * here; a null argument throws from addAll.
     */
    public void setData(List<TopicListEntity> strs) {
        stList.clear();
        stList.addAll(strs);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // mOptionView keeps only the most recently inflated row view.
        mOptionView = layoutInflater.inflate(R.layout.item_unreturn_ans_list_p_pz, parent, false);
        HWUnreturnViewHolder optionViewHolder = new HWUnreturnViewHolder(mOptionView);

        return optionViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        HWUnreturnViewHolder optionViewHolder = (HWUnreturnViewHolder) holder;

        TopicListEntity topicListEntity = stList.get(position);

        String pxbh = topicListEntity.getPxbh();
        String tmlx = topicListEntity.getTmlxdm();
        String stId = topicListEntity.getStID();
        // For "03" the option count on the entity is set to 2, which changes the entity held in
        // stList and returned by getList.
        if (tmlx.equals("03")) {
            topicListEntity.setXuxgs(2);
        }
        int xuxgs = topicListEntity.getXuxgs();


        optionViewHolder.tv_option_que_name.setText(pxbh + " " + MaBiaoUtils.getHWTypeBycode(mContext, tmlx));

        String xsdaan = topicListEntity.getXsdaan();

        if (tmlx.equals("0102") || tmlx.equals("0101") || tmlx.equals("03")) {
            optionViewHolder.rv_xx.setVisibility(View.VISIBLE);
            optionViewHolder.tv_zw_text.setVisibility(View.GONE);
        } else {
            optionViewHolder.rv_xx.setVisibility(View.GONE);
            optionViewHolder.tv_zw_text.setVisibility(View.VISIBLE);
        }
        // The nested adapter receives the whole stList and this row's stId along with the code.
        optionBeen = creatMultChoice(xuxgs, xsdaan, tmlx);
        rvAdatper = new OptionRVAdatper(mContext, tmlx, stList, stId);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        optionViewHolder.rv_xx.setLayoutManager(flowLayoutManager);
        optionViewHolder.rv_xx.setAdapter(rvAdatper);
        rvAdatper.setData(optionBeen);

    }

    @Override
    public int getItemCount() {
        return stList.size();
    }

    /**
     * Builds one OptionBean per option with its text, an ID and a "true"/"false" selected flag.
     * Selection is a substring test on select, so separators in it do not matter; a null or empty
     * select marks every option "false". For "03" there are exactly two beans: the
     * jump_option_right string with ID "1" and the jump_option_wrong string with ID "0". Each is
     * selected when select contains its ID, so "1" selects only the first. For other codes n = 4
     * with select "AC" gives A and C "true" and B and D "false", with IDs "0" to "3"; n = 0 gives
     * an empty list.
     */
    private List<OptionBean> creatMultChoice(int n, String select, String tmlx) {
        List<OptionBean> list = new ArrayList<>();
        if (tmlx.equals("03")) {
            OptionBean rightBean = new OptionBean();

            rightBean.setText(mContext.getResources().getString(R.string.jump_option_right));
            rightBean.setTextID("1");

            if (!TextUtils.isEmpty(select)) {
                if (select.contains("1")) {
                    rightBean.setIsSelect("true");
                } else {
                    rightBean.setIsSelect("false");
                }
            } else {
                rightBean.setIsSelect("false");
            }

            list.add(rightBean);

            OptionBean wrongBean = new OptionBean();

            wrongBean.setText(mContext.getResources().getString(R.string.jump_option_wrong));
            wrongBean.setTextID("0");

            if (!TextUtils.isEmpty(select)) {
                if (select.contains("0")) {
                    wrongBean.setIsSelect("true");
                } else {
                    wrongBean.setIsSelect("false");
                }
            } else {
                wrongBean.setIsSelect("false");
            }

            list.add(wrongBean);


        } else {
            for (int i = 0; i < n; i++) {
                OptionBean optionBean = new OptionBean();
                // 选项字母 A, B, C ...
                String letter = String.valueOf((char) ((i) + 65));

                optionBean.setText(letter);
                optionBean.setTextID("" + i);

                if (!TextUtils.isEmpty(select)) {
                    if (select.contains(letter)) {
                        optionBean.setIsSelect("true");
                    } else {
                        optionBean.setIsSelect("false");
                    }
                } else {
                    optionBean.setIsSelect("false");
                }

                list.add(optionBean);
            }

        }


        return list;

    }

    /**
     * Every row uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {

        return OPTION_OF_LIST;
    }

    /**
     * 客观题类型
     */
    public class HWUnreturnViewHolder extends BaseViewHolder {
        TextView tv_option_que_name;
        TextView tv_zw_text;
        RecyclerView rv_xx;

        public HWUnreturnViewHolder(View itemView) {
            super(itemView);
            tv_option_que_name = (TextView) itemView.findViewById(R.id.tv_option_que_name);
            tv_zw_text = (TextView) itemView.findViewById(R.id.tv_zw_text);
            rv_xx = (RecyclerView) itemView.findViewById(R.id.rv_xx);

        }
    }

}
