/*
 * Binds a list of exam questions to a RecyclerView, choosing one of five row layouts from each
 * question's type code. Choice and free-text answers are saved as RequestCommitBean rows in a
 * local GreenDAO table, looked up by question id. Choice rows host a nested HealthItemAdapter
 * list, and a tap there updates the StemBean selection flags, shows or hides dependent questions
 * through their isShow strings, then updates or inserts the answer row. Text rows save when their
 * field loses focus. setHealthAdapter and setContext must run before the first bind, because
 * convert reads the session, this adapter's data list and the context.
 */
package com.teltevex.rrt.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.HealthInfoBean;
import com.teltevex.rrt.bean.RequestCommitBean;
import com.teltevex.rrt.greendao.gen.DaoSession;
import com.teltevex.rrt.greendao.gen.RequestCommitBeanDao;
import com.teltevex.rrt.util.HealthGreenDaoMannager;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;
import com.teltevex.rrt.util.recycleAdapterUtil.util.MultiTypeDelegate;

import java.util.List;

/**
 * Rows take their state from the ExamBean and StemBean objects. A notifyDataSetChanged on this
 * adapter rebinds every row and rebuilds each nested list from those same beans, so selections and
 * show flags survive a refresh.
 */
public class HealthCommitAdapter extends BaseQuickAdapter<HealthInfoBean.ExamBean, BaseViewHolder> {
    /**
     * The nested RecyclerView of the row currently being bound; convert overwrites it just before
     * each call to init, which attaches the nested list to whatever it holds at that moment.
     */
    private RecyclerView examlist;
    private Context context;
    /**
     * Replaced on every bind of a choice row, so it only ever refers to the most recently built
     * nested adapter.
     */
    private HealthItemAdapter healthItemAdapter;
    /**
     * Session used for every read and write of RequestCommitBean rows; it is null until
     * setHealthAdapter runs.
     */
    private DaoSession eventSession;
    /**
     * The outer adapter whose data list the nested click handlers scan and whose
     * notifyDataSetChanged refreshes all rows. It is normally this same instance, passed in
     * through setHealthAdapter.
     */
    private HealthCommitAdapter healthCommitAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Must be called before rows are bound, because convert, init and setCommitBackground all read
     * eventSession and healthCommitAdapter.
     */
    public void setHealthAdapter(HealthCommitAdapter healthAdapter) {
        //实例化数据库
        eventSession = HealthGreenDaoMannager.getInstance().getEventSession();
        healthCommitAdapter=healthAdapter;
    }
    /**
     * Only maps question types to layouts; no session or context is set here, so the setters above
     * are still required before binding.
     */
    public HealthCommitAdapter(@Nullable List<HealthInfoBean.ExamBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<HealthInfoBean.ExamBean>() {
            @Override
            protected int getItemType(HealthInfoBean.ExamBean exam) {
                // Maps question type codes to view types: "01"→0, "02"→4, "05"→1, "04"→2, "03"→3,
                // and any other code falls back to 0. For example, a question with type "04" gets
                // view type 2 and is shown with the date-selection layout registered below.
                return exam.getQuestionType().equals("01") ? 0
                        : exam.getQuestionType().equals("02") ? 4
                        : exam.getQuestionType().equals("05") ? 1
                        : exam.getQuestionType().equals("04") ? 2
                        : exam.getQuestionType().equals("03") ? 3 : 0;
            }
        });
        // Each view type returned by getItemType needs a layout registered here, otherwise its row
        // cannot be inflated.
        getMultiTypeDelegate()
                .registerItemType(0,R.layout.commit_select_exam_item)
                .registerItemType(1,R.layout.commit_select_provice_item)
                .registerItemType(2,R.layout.commit_select_date_item)
                .registerItemType(3,R.layout.commit_write_info_item)
                .registerItemType(4,R.layout.commit_select_exam_list_item);
    }

    /**
     * Every case follows the same order: pick a background, collapse or expand the row from
     * isShow, show the required-answer star when mustAnswer is "1", set the question text, then
     * wire that row type's input.
     */
    @Override
    protected void convert(BaseViewHolder helper, HealthInfoBean.ExamBean item) {
        // The layout position drives setCommitBackground, which treats position 1 and the position
        // equal to the data size as the ends of the list.
        int itemPostion=helper.getLayoutPosition();
        switch (helper.getItemViewType()) {
            case 0:
                //综合类
                RelativeLayout oneParent = helper.getView(R.id.one_parent);
                // The background is set before the visibility check, so hidden rows still get the
                // right background for when they reappear.
                setCommitBackground(oneParent,itemPostion);
                // isShow is a string flag; only the exact text "true" shows the row, and any other
                // value collapses it to zero size.
                if (item.getIsShow().equals("true")){
                    oneParent.setVisibility(View.VISIBLE);
                    setVisibility(true,oneParent);
                }else {
                    oneParent.setVisibility(View.GONE);
                    setVisibility(false,oneParent);
                }
                // Must be assigned before init below, because init reads the examlist field rather
                // than taking the view as a parameter.
                examlist = helper.getView(R.id.exam_list);
                String mustAnswer = item.getMustAnswer();
                TextView textView= helper.getView(R.id.one_star);
                // The star marks a required question; only "1" shows it.
                if (mustAnswer.equals("1")){
                    textView.setVisibility(View.VISIBLE);
                }else {
                    textView.setVisibility(View.GONE);
                }
                helper.setText(R.id.exam_title,item.getStem());

                ImageView imageView = helper.getView(R.id.health_pic);
                List<HealthInfoBean.StemBean> stemBeanList = item.getStemBeanList();
                // An answerType of "0" hides the picture. Otherwise the picture is shown, and an
                // image is loaded only when the URL is non-empty, using the context from
                // setContext.
                if (item.getAnswerType().equals("0")){
                    imageView.setVisibility(View.GONE);
                }else {
                    imageView.setVisibility(View.VISIBLE);
                    if (!item.getPicurl().equals("")){
                        Glide.with(context).load(item.getPicurl()).into(imageView);
                    }
                }
                // Tapping the picture is reported through the base adapter's child-click
                // mechanism, so the handling lives with whoever listens on this adapter.
                helper.addOnClickListener(R.id.health_pic);
                // Builds the nested option list as a single-choice group ("01"). The type string,
                // not the view type, decides the selection rule in init.
                init(stemBeanList,"01", item.getQuestionId(),item.getPicurl(),item.getMustAnswer());
                break;
            // Province rows only display the stored choice; the dialog tap is forwarded as a child
            // click, and whoever handles it is expected to write getStrprovice back before a
            // refresh.
            case 1:
                //选择省
                RelativeLayout twoParent = helper.getView(R.id.two_parent);
                setCommitBackground(twoParent,itemPostion);
                if (item.getIsShow().equals("true")){
                    twoParent.setVisibility(View.VISIBLE);
                    setVisibility(true,twoParent);
                }else {
                    twoParent.setVisibility(View.GONE);
                    setVisibility(false,twoParent);
                }
                TextView twoTextView= helper.getView(R.id.two_star);
                String two_mustAnswer = item.getMustAnswer();
                if (two_mustAnswer.equals("1")){
                    twoTextView.setVisibility(View.VISIBLE);
                }else {
                    twoTextView.setVisibility(View.GONE);
                }
                helper.setText(R.id.select_provice_name,item.getStem());
                helper.addOnClickListener(R.id.select_provice_dialog);
                helper.setText(R.id.provice_text,item.getStrprovice());
                break;
            // Date rows work like province rows: the picker is opened by the external child-click
            // handler, and the displayed date comes from getStrdata.
            case 2:
                //选择时间
                RelativeLayout threeParent = helper.getView(R.id.threeparent);
                setCommitBackground(threeParent,itemPostion);
                if (item.getIsShow().equals("true")){
                    threeParent.setVisibility(View.VISIBLE);
                    setVisibility(true,threeParent);
                }else {
                    threeParent.setVisibility(View.GONE);
                    setVisibility(false,threeParent);
                }
                String three_mustAnswer = item.getMustAnswer();
                TextView three_star= helper.getView(R.id.three_star);
                if (three_mustAnswer.equals("1")){
                    three_star.setVisibility(View.VISIBLE);
                }else {
                    three_star.setVisibility(View.GONE);
                }
                helper.setText(R.id.select_date_name,item.getStem());
                // The date picker opens from the child click forwarded here; this adapter only
                // reads the chosen value back from the bean.
                helper.addOnClickListener(R.id.select_date_dialog);
                helper.setText(R.id.health_date,item.getStrdata());
                break;
            // Free-text rows keep their value in the bean's strdata, so a rebind restores whatever
            // was typed before.
            case 3:
                //填写
                RelativeLayout fourParent = helper.getView(R.id.fourparent);
                setCommitBackground(fourParent,itemPostion);
                if (item.getIsShow().equals("true")){
                    fourParent.setVisibility(View.VISIBLE);
                    setVisibility(true,fourParent);
                }else {
                    fourParent.setVisibility(View.GONE);
                    setVisibility(false,fourParent);
                }
                String four_mustAnswer = item.getMustAnswer();
                TextView four_star= helper.getView(R.id.four_star);
                if (four_mustAnswer.equals("1")){
                    four_star.setVisibility(View.VISIBLE);
                }else {
                    four_star.setVisibility(View.GONE);
                }
                final EditText editText= helper.getView(R.id.write_info_hospital);
                editText.setText(item.getStrdata());
                // A new listener replaces the old one on every bind, so a recycled EditText always
                // saves into the question it currently shows.
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Saves only when focus leaves the field. Text typed while the field still
                        // has focus is not yet in the bean or the table.
                        if (!hasFocus) {
                            String edittext = editText.getText().toString();
                            item.setStrdata(edittext);
                            String questionId = item.getQuestionId();
                            // At most the first matching row is used, so one row per question id
                            // is assumed. An existing row gets the new text; otherwise a fresh row
                            // is inserted.
                            List<RequestCommitBean> requestCommitBeen = eventSession.getRequestCommitBeanDao().queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq(questionId)).list();
                            if (requestCommitBeen.size() > 0) {
                                //修改
                                RequestCommitBean requestCommitBean = requestCommitBeen.get(0);
                                requestCommitBean.setUserAnswers(edittext);
                                requestCommitBean.setIsSelect(true);
                                eventSession.update(requestCommitBean);
                            } else {
                                //添加
                                RequestCommitBean requestCommitBean = new RequestCommitBean(null, item.getQuestionId(), item.getQuestionType(), edittext, "", item.getMustAnswer(), true,true);
                                // The new row is stored with the question's own type code and
                                // mustAnswer flag, and both trailing flags are set to true.
                                eventSession.insert(requestCommitBean);
                            }
                        }
                    }
                });
                // The question text is set after the listener, so it does not depend on the focus
                // handling above.
                helper.setText(R.id.write_info_name,item.getStem());

                // The field is also registered as a clickable child, so outer listeners hear about
                // taps as well as the focus handler above.
                helper.addOnClickListener(R.id.write_info_hospital);
                break;
            // Multi-choice rows share the nested-list layout id with type 0 but use their own
            // title view. init is given "02", so taps toggle options instead of replacing the
            // choice.
            case 4:
                //综合类
                RelativeLayout fiveParent = helper.getView(R.id.fiveparent);
                setCommitBackground(fiveParent,itemPostion);
                if (item.getIsShow().equals("true")){
                    fiveParent.setVisibility(View.VISIBLE);
                    setVisibility(true,fiveParent);
                }else {
                    fiveParent.setVisibility(View.GONE);
                    setVisibility(false,fiveParent);
                }

                String five_mustAnswer = item.getMustAnswer();
                TextView five_star= helper.getView(R.id.five_star);
                if (five_mustAnswer.equals("1")){
                    five_star.setVisibility(View.VISIBLE);
                }else {
                    five_star.setVisibility(View.GONE);
                }
                helper.setText(R.id.exam_list_title,item.getStem());

                List<HealthInfoBean.StemBean> stemBeanList2 = item.getStemBeanList();
                examlist = helper.getView(R.id.exam_list);
                // No picture URL is passed for multi-choice questions.
                init(stemBeanList2,"02", item.getQuestionId(),"",item.getMustAnswer());
                break;
        }
    }

    /**
     * Builds a vertical nested list over the question's StemBean options, then installs a click
     * handler. The handler first updates selection flags in memory, then updates or inserts the
     * answer row in the table. examlist, context and healthCommitAdapter must already be set.
     */
    private void init(final List<HealthInfoBean.StemBean> stemBeanList, final String type, final String questionid, final String picUrl, final String mustAnser) {
        // A fresh layout manager and adapter are made on every bind, because a RecyclerView cannot
        // share one layout manager across several lists.
        linearLayoutManager = new LinearLayoutManager(context);
        healthItemAdapter = new HealthItemAdapter(R.layout.exam_list_item,stemBeanList);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        examlist.setLayoutManager(linearLayoutManager);
        examlist.setAdapter(healthItemAdapter);
        // Holds the outer adapter's live list, so setIsShow calls below change the beans that the
        // next rebind reads.
        final List<HealthInfoBean.ExamBean> data = healthCommitAdapter.getData();
        healthItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the option's select image change answers; other child views in the
                // option row are ignored.
                if (view.getId() == R.id.exam_select_img){
                    // Single choice: every option is cleared, then the tapped one is set to
                    // "true". Tapping B after A leaves only B selected.
                    if (type.equals("01")){
                        for (int i = 0; i < stemBeanList.size(); i++) {
                            HealthInfoBean.StemBean stemBean = stemBeanList.get(i);
                            stemBean.setIsselect("false");
                        }
                        HealthInfoBean.StemBean stemBean1 = stemBeanList.get(position);
                        stemBean1.setIsselect("true");
                        // Refreshes the outer list so the nested list is rebuilt with the new
                        // selection, even when no dependent questions change.
                        healthCommitAdapter.notifyDataSetChanged();
                        String optionKey = stemBeanList.get(position).getOptionKey();
                        // Some answers switch other questions on or off. Option A of wh-q-00000001
                        // shows wh-q-00000002, -00000003 and -00000013, and option B hides them.
                        // The pairs for wh-q-00000004 and wh-q-00000008 follow below.
                        if (questionid.equals("wh-q-00000001") && optionKey.equals("option_a")){
                            for (int j = 0; j < data.size(); j++) {
                                String questionId = data.get(j).getQuestionId();
                                HealthInfoBean.ExamBean examBean = data.get(j);
                                if (questionId.equals("wh-q-00000002")||questionId.equals("wh-q-00000003")||questionId.equals("wh-q-00000013")){
                                    examBean.setIsShow("true");
                                }
                            }
                            healthCommitAdapter.notifyDataSetChanged();
                        }else if (questionid.equals("wh-q-00000001") && optionKey.equals("option_b")) {
                            for (int j = 0; j < data.size(); j++) {
                                String questionId = data.get(j).getQuestionId();
                                HealthInfoBean.ExamBean examBean = data.get(j);
                                if (questionId.equals("wh-q-00000002")||questionId.equals("wh-q-00000003")||questionId.equals("wh-q-00000013")){
                                    examBean.setIsShow("false");
                                }
                            }
                            healthCommitAdapter.notifyDataSetChanged();
                        }else if (questionid.equals("wh-q-00000004") && optionKey.equals("option_b")) {
                            for (int j = 0; j < data.size(); j++) {
                                String questionId = data.get(j).getQuestionId();
                                HealthInfoBean.ExamBean examBean = data.get(j);
                                if (questionId.equals("wh-q-00000005")||questionId.equals("wh-q-00000006")||questionId.equals("wh-q-00000007")){
                                    examBean.setIsShow("true");
                                }
                            }
                            healthCommitAdapter.notifyDataSetChanged();
                        }else if (questionid.equals("wh-q-00000004") && optionKey.equals("option_a")) {
                            for (int j = 0; j < data.size(); j++) {
                                String questionId = data.get(j).getQuestionId();
                                HealthInfoBean.ExamBean examBean = data.get(j);
                                if (questionId.equals("wh-q-00000005")||questionId.equals("wh-q-00000006")||questionId.equals("wh-q-00000007")){
                                    examBean.setIsShow("false");
                                }
                            }
                            healthCommitAdapter.notifyDataSetChanged();
                        }else if (questionid.equals("wh-q-00000008") && optionKey.equals("option_a")){
                            for (int j = 0; j < data.size(); j++) {
                                String questionId = data.get(j).getQuestionId();
                                HealthInfoBean.ExamBean examBean = data.get(j);
                                if (questionId.equals("wh-q-00000009")||questionId.equals("wh-q-00000010")||questionId.equals("wh-q-00000011") || questionId.equals("wh-q-00000012")){
                                    examBean.setIsShow("true");
                                }
                            }
                            healthCommitAdapter.notifyDataSetChanged();
                        }else if (questionid.equals("wh-q-00000008") && optionKey.equals("option_b")){
                            for (int j = 0; j < data.size(); j++) {
                                String questionId = data.get(j).getQuestionId();
                                HealthInfoBean.ExamBean examBean = data.get(j);
                                if (questionId.equals("wh-q-00000009")||questionId.equals("wh-q-00000010")||questionId.equals("wh-q-00000011") || questionId.equals("wh-q-00000012")){
                                    examBean.setIsShow("false");
                                }
                            }
                            healthCommitAdapter.notifyDataSetChanged();
                        }
                    }else {
                        HealthInfoBean.StemBean stemBean = stemBeanList.get(position);
                        if (stemBean.getIsselect().equals("true")){
                            stemBean.setIsselect("false");
                        }else {
                            stemBean.setIsselect("true");
                        }
                        healthCommitAdapter.notifyDataSetChanged();
                    }
                    // Persistence runs after the in-memory update, so the multi-choice answer
                    // below is built from the selection that includes this tap.
                    RequestCommitBeanDao requestCommitBeanDao = eventSession.getRequestCommitBeanDao();
                    List<RequestCommitBean> requestCommitBeen = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq(questionid)).list();
                    // An existing row for the question is updated; otherwise a new row is inserted
                    // in the else branch.
                    if (requestCommitBeen.size()>0){
                        //修改
                        RequestCommitBean requestCommitBean = requestCommitBeen.get(0);
                        // Single choice stores the key of the option just tapped, multi-choice
                        // the keys of all selected options joined with ",".
                        requestCommitBean.setUserAnswers(type.equals("02") ? selectedKeys(stemBeanList) : stemBeanList.get(position).getOptionKey());
                        // These branches mirror the in-memory show/hide rules above in the stored
                        // rows. They use get(0), so they rely on a row already existing for each
                        // dependent question id.
                        if (questionid.equals("wh-q-00000001") && stemBeanList.get(position).getOptionKey().equals("option_a")){
                            List<RequestCommitBean> wh_q_00000002 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000002")).list();
                            List<RequestCommitBean> wh_q_00000003 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000003")).list();
                            List<RequestCommitBean> wh_q_00000013 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000013")).list();
                            RequestCommitBean requestCommitBeann = wh_q_00000002.get(0);
                            requestCommitBeann.setIsShow(true);
                            eventSession.update(requestCommitBeann);

                            RequestCommitBean requestCommitBeans = wh_q_00000003.get(0);
                            requestCommitBeans.setIsShow(true);
                            eventSession.update(requestCommitBeans);

                            RequestCommitBean requestCommitBeanss = wh_q_00000013.get(0);
                            requestCommitBeanss.setIsShow(true);
                            eventSession.update(requestCommitBeanss);
                        }
                        if (questionid.equals("wh-q-00000001") && stemBeanList.get(position).getOptionKey().equals("option_b")){
                            List<RequestCommitBean> wh_q_00000002 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000002")).list();
                            List<RequestCommitBean> wh_q_00000003 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000003")).list();
                            List<RequestCommitBean> wh_q_00000013 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000013")).list();
                            RequestCommitBean requestCommitBeann = wh_q_00000002.get(0);
                            requestCommitBeann.setIsShow(false);
                            eventSession.update(requestCommitBeann);

                            RequestCommitBean requestCommitBeans = wh_q_00000003.get(0);
                            requestCommitBeans.setIsShow(false);
                            eventSession.update(requestCommitBeans);

                            RequestCommitBean requestCommitBeanss = wh_q_00000013.get(0);
                            requestCommitBeanss.setIsShow(false);
                            eventSession.update(requestCommitBeanss);
                        }

                        // Stored flags follow the same reversed rule as in memory: option A hides
                        // wh-q-00000005 to -00000007.
                        if (questionid.equals("wh-q-00000004") && stemBeanList.get(position).getOptionKey().equals("option_a")){
                            List<RequestCommitBean> wh_q_00000005 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000005")).list();
                            List<RequestCommitBean> wh_q_00000006 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000006")).list();
                            List<RequestCommitBean> wh_q_00000007 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000007")).list();
                            RequestCommitBean requestCommitBeann = wh_q_00000005.get(0);
                            requestCommitBeann.setIsShow(false);
                            eventSession.update(requestCommitBeann);

                            RequestCommitBean requestCommitBeans = wh_q_00000006.get(0);
                            requestCommitBeans.setIsShow(false);
                            eventSession.update(requestCommitBeans);

                            RequestCommitBean requestCommitBeanss = wh_q_00000007.get(0);
                            requestCommitBeanss.setIsShow(false);
                            eventSession.update(requestCommitBeanss);
                        }
                        // Option B of wh-q-00000004 marks the same three stored rows as shown
                        // again.
                        if (questionid.equals("wh-q-00000004") && stemBeanList.get(position).getOptionKey().equals("option_b")){
                            List<RequestCommitBean> wh_q_00000005 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000005")).list();
                            List<RequestCommitBean> wh_q_00000006 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000006")).list();
                            List<RequestCommitBean> wh_q_00000007 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000007")).list();
                            RequestCommitBean requestCommitBeann = wh_q_00000005.get(0);
                            requestCommitBeann.setIsShow(true);
                            eventSession.update(requestCommitBeann);

                            RequestCommitBean requestCommitBeans = wh_q_00000006.get(0);
                            requestCommitBeans.setIsShow(true);
                            eventSession.update(requestCommitBeans);

                            RequestCommitBean requestCommitBeanss = wh_q_00000007.get(0);
                            requestCommitBeanss.setIsShow(true);
                            eventSession.update(requestCommitBeanss);
                        }
                        // Four dependent rows are switched for wh-q-00000008, matching the four
                        // ids the in-memory loop changes.
                        if (questionid.equals("wh-q-00000008") && stemBeanList.get(position).getOptionKey().equals("option_a")){
                            List<RequestCommitBean> wh_q_00000009 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000009")).list();
                            List<RequestCommitBean> wh_q_00000010 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000010")).list();
                            List<RequestCommitBean> wh_q_00000011 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000011")).list();
                            List<RequestCommitBean> wh_q_00000012 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000012")).list();
                            RequestCommitBean requestCommitBeana = wh_q_00000009.get(0);
                            requestCommitBeana.setIsShow(true);
                            eventSession.update(requestCommitBeana);

                            RequestCommitBean requestCommitBeanb = wh_q_00000010.get(0);
                            requestCommitBeanb.setIsShow(true);
                            eventSession.update(requestCommitBeanb);

                            RequestCommitBean requestCommitBeanc = wh_q_00000011.get(0);
                            requestCommitBeanc.setIsShow(true);
                            eventSession.update(requestCommitBeanc);

                            RequestCommitBean requestCommitBeand = wh_q_00000012.get(0);
                            requestCommitBeand.setIsShow(true);
                            eventSession.update(requestCommitBeand);
                        }
                        // Option B of wh-q-00000008 marks all four of those stored rows as hidden.
                        if (questionid.equals("wh-q-00000008") && stemBeanList.get(position).getOptionKey().equals("option_b")){
                            List<RequestCommitBean> wh_q_00000009 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000009")).list();
                            List<RequestCommitBean> wh_q_00000010 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000010")).list();
                            List<RequestCommitBean> wh_q_00000011 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000011")).list();
                            List<RequestCommitBean> wh_q_00000012 = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq("wh-q-00000012")).list();
                            RequestCommitBean requestCommitBeana = wh_q_00000009.get(0);
                            requestCommitBeana.setIsShow(false);
                            eventSession.update(requestCommitBeana);

                            RequestCommitBean requestCommitBeanb = wh_q_00000010.get(0);
                            requestCommitBeanb.setIsShow(false);
                            eventSession.update(requestCommitBeanb);

                            RequestCommitBean requestCommitBeanc = wh_q_00000011.get(0);
                            requestCommitBeanc.setIsShow(false);
                            eventSession.update(requestCommitBeanc);

                            RequestCommitBean requestCommitBeand = wh_q_00000012.get(0);
                            requestCommitBeand.setIsShow(false);
                            eventSession.update(requestCommitBeand);
                        }
                        // The question's own row is marked selected and written last, after any
                        // dependent rows have been updated.
                        requestCommitBean.setIsSelect(true);
                        eventSession.update(requestCommitBean);
                    }else {
                        //添加
                        RequestCommitBean requestCommitBean = new RequestCommitBean(null, questionid, type,
                                stemBeanList.get(position).getOptionKey(),"", mustAnser,true,true);
                        // The new row records the tapped option's key, the given type and the
                        // mustAnswer flag. The dependent show flags are changed only on the update
                        // path above.
                        eventSession.insert(requestCommitBean);
                    }
                }
            }
        });
    }
    /**
     * Joins the keys of options whose isselect is "true", in list order, with commas. With A and C
     * selected out of A, B, C the result is "option_a,option_c"; with none selected it is an empty
     * string.
     */
    private static String selectedKeys(List<HealthInfoBean.StemBean> stemBeanList) {
        StringBuilder keys = new StringBuilder();
        for (HealthInfoBean.StemBean stemBean : stemBeanList) {
            if (stemBean.getIsselect().equals("true")) {
                // A comma is added only when earlier keys exist, so there is never a leading or
                // trailing separator.
                keys.append(keys.length() > 0 ? "," : "").append(stemBean.getOptionKey());
            }
        }
        return keys.toString();
    }
    /**
     * Needed before binding: the nested LinearLayoutManager and the Glide image load both use this
     * context.
     */
    public void setContext(Context context) {
        this.context=context;
    }
    /**
     * Replaces the row root's layout params with fresh RecyclerView params rather than editing the
     * existing ones, so any margins set in the layout are lost.
     */
    public void setVisibility(boolean isVisibility, View view) {
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (isVisibility) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = LinearLayout.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            // A hidden row gets zero width and height as well as GONE, so it takes up no space in
            // the list.
            param.height = 0;
            param.width = 0;
            view.setVisibility(View.GONE);
        }
        // Called after setVisibility so the new size and the visibility change apply to the same
        // view.
        view.setLayoutParams(param);
    }
    /**
     * Chooses the head, center or foot background from the bind position and the outer data size.
     * With 5 items, position 1 gets the head, 5 gets the foot, and 2–4 get the center.
     */
    private void setCommitBackground(View view,int itemPostion) {
        int size = healthCommitAdapter.getData().size();
        // The position is compared with 1 and with size, not with 0 and size-1. Position 0 gets
        // the center background, and with a single item position 1 gets the head.
        if (itemPostion == 1) {
            view.setBackgroundResource(R.drawable.bg_talkinfo_head);
        } else if (itemPostion == size) {
            view.setBackgroundResource(R.drawable.bg_talkinfo_foot);
        } else {
            view.setBackgroundResource(R.drawable.bg_talkinfo_center);
        }
    }
}
