/*
 * Shows health-report statistics: counts of people who reported and did not, plus a per-question
 * answer list, filtered by audience (parent or teacher), date, school, grade and class. All
 * filters live in one CensusBean. Each filter change edits that bean and calls initCensusData,
 * which requests the analysis and refreshes the header counts and the adapter. School, grade and
 * class choices come from three OptionsPickerView instances, whose option lists are filled by
 * separate network requests; picking a school or grade also reloads the class list through
 * getBjData. The same bean is passed to HealthInfoActivity and CommitPersonActivity, so those
 * screens open with the current filters.
 */
package com.teltevex.rrt.acitvity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixdevo.storage.sharepreference.SPStore;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.HealthCensusAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.CodeListBean;
import com.teltevex.rrt.bean.GradeListBean;
import com.teltevex.rrt.bean.HealthCensusBean;
import com.teltevex.rrt.bean.PickerBean;
import com.teltevex.rrt.bean.SchoolListBean;
import com.teltevex.rrt.bean.request.CensusBean;
import com.teltevex.rrt.bean.request.CodeBean;
import com.teltevex.rrt.bean.request.RequestNjBean;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.date.LongDate;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class HealthCensusActivity extends BaseActivity {
    @BindView(R.id.rv_census_list)
    RecyclerView rv_census_list;  // 列表
    @BindView(R.id.census_pulic_click)
    RelativeLayout healthPulicClick;
    @BindView(R.id.rv_select_date)
    RelativeLayout rvSelectDate; // 选择时间
    @BindView(R.id.census_date_text)
    TextView census_dateText;  // 选择的时间提示
    @BindView(R.id.census_public_text)
    TextView public_text;
    private String userType;
    private HealthCensusAdapter healthCensusAdapter;
    private List<HealthCensusBean.AnalysisiInfo> analysisInfo;
    /**
     * Request filters shared by every statistics call and passed to the detail screens. It is
     * created in init and changed in place by each selector, so it must exist before any header
     * button or picker can fire.
     */
    private CensusBean censusBean;
    /**
     * Picker labels and ids. The picker callbacks read them back by the selected index, so each
     * list must keep the order handed to setPicker. SchoolList and NjList are filled from their
     * requests in init; GradeList is rebuilt on each school or grade choice.
     */
    private List<PickerBean> SchoolList = new ArrayList<>();
    private List<PickerBean> NjList = new ArrayList<>();
    private List<PickerBean> GradeList = new ArrayList<>();
    /**
     * An empty string means no school or grade has been chosen yet, and the class row will not
     * open its picker until both are set. selectSchoolCode is preset to the stored orgCode when
     * userType is "01".
     */
    private String selectSchoolCode = "";
    private String selectNjCode = "";
    /**
     * Audience code copied into the bean's search type: "01" from the parent button and at start,
     * "02" from the teacher button.
     */
    private String isTeacher;
    // 学校、年级、班级选择器
    private OptionsPickerView provicePvOptions,njPvOptions,bjPvOptions;
    /**
     * Header widgets, assigned in getCensusHeadView. The request callbacks and picker listeners
     * write to them, so the header must be inflated before initCensusData runs.
     */
    private TextView select_num_text, no_select_num_text,school_text,grade_text,nj_text;
    private RelativeLayout rv_select_date;
    @Override
    protected void init() {
        // Both calls build their pickers before sending their requests, so the picker objects
        // exist when a response arrives. selectNj also builds the class picker.
        getNjData();
        getSchoolData();
        public_text.setText("申报结果");
        // Read before getCensusHeadView, which uses it to decide whether the school row is shown.
        userType = SPStore.getString(this, "userType");
        String orgCode = SPStore.getString(this, "orgCode");
        String currentDate = LongDate.getCensusCurrentDate();
        census_dateText.setText(currentDate);
        initCensusAdapter();
        isTeacher = "01";
        // A "01" user is pinned to the stored organisation: the school code comes from storage,
        // and the header hides the school row.
        if (userType.equals("01")) {
            selectSchoolCode = orgCode;
        }

        // Adding the header assigns the count TextViews that initCensusData's callbacks write to,
        // so this must come before the first request.
        healthCensusAdapter.addHeaderView(getCensusHeadView());
        String censusDate = LongDate.censusDate();
        // The starting filter is parent audience, the stored or empty school, no grade or class,
        // and the date from LongDate.censusDate. The visible label instead shows
        // LongDate.getCensusCurrentDate.
        censusBean = new CensusBean(isTeacher, selectSchoolCode,
                "", "", censusDate);
        initCensusData();

    }

    /**
     * Sets up a vertical list whose rows are AnalysisiInfo questions, and routes taps on a row's
     * yes or no cell to HealthInfoActivity.
     */
    private void initCensusAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        healthCensusAdapter = new HealthCensusAdapter(R.layout.health_census_list_item, null);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_census_list.setLayoutManager(linearLayoutManager);
        rv_census_list.setAdapter(healthCensusAdapter);
        // Both cells open HealthInfoActivity with the question id, the question text as title, the
        // chosen option's key and value, and the current filters. The yes cell uses option 0 and
        // the no cell uses option 1, so each question's option list needs at least two entries.
        healthCensusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HealthCensusBean.AnalysisiInfo item = (HealthCensusBean.AnalysisiInfo) adapter.getData().get(position);
                String questionId = item.getQuestionId();
                String stem = item.getStem();
                List<HealthCensusBean.OptionBean> optionBeanList = item.getOptionBeanList();
                String optionKey;
                String optionValue;
                Intent intent;
                switch (view.getId()) {
                    case R.id.census_yes_text:
                        HealthCensusBean.OptionBean optionBean = optionBeanList.get(0);
                        optionKey = optionBean.getOptionKey();
                        optionValue = optionBean.getOptionValue();
                          intent = new Intent(HealthCensusActivity.this, HealthInfoActivity.class);
                        intent.putExtra("questionId", questionId);
                        intent.putExtra("optionKey", optionKey);
                        intent.putExtra("selectvalue", optionValue);
                        intent.putExtra("healthCensusBean", censusBean);
                        intent.putExtra("Title", stem);
                        HealthCensusActivity.this.startActivity(intent);
                        break;
                    case R.id.census_no_text:
                        HealthCensusBean.OptionBean optionBean1 = optionBeanList.get(1);
                        optionKey = optionBean1.getOptionKey();
                        optionValue = optionBean1.getOptionValue();
                          intent = new Intent(HealthCensusActivity.this, HealthInfoActivity.class);
                        intent.putExtra("questionId", questionId);
                        intent.putExtra("optionKey", optionKey);
                        intent.putExtra("selectvalue", optionValue);
                        intent.putExtra("healthCensusBean", censusBean);
                        intent.putExtra("Title", stem);
                        HealthCensusActivity.this.startActivity(intent);
                        break;
                }
            }
        });
    }

    /*
     * 请求问卷的数据
     * */
    private void initCensusData() {
        String url = "http://survey.example/api/questionnaire/analysis/get_analysis_by_type/wh-ncov2019-0001";
        // Sends the current filter bean to the analysis endpoint. On success, each count gets a 人
        // suffix and the question list is handed to the adapter with setNewData. On failure, both
        // counts are blanked and the adapter is given null.
        NetUtils.HealthgetParamer(url, censusBean, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String json) {
                HealthCensusBean healthCommitBean = new Gson().fromJson(json, HealthCensusBean.class);
                HealthCensusBean.HealthRowBean result = healthCommitBean.getResult();
                String reportNum = result.getReportNum();
                String notReportNum = result.getNotReportNum();
                select_num_text.setText(reportNum + "人");
                no_select_num_text.setText(notReportNum + "人");
                analysisInfo = result.getAnalysisInfo();
                healthCensusAdapter.setNewData(analysisInfo);
            }

            @Override
            public void failed(Response response, String json) {
                select_num_text.setText("");
                no_select_num_text.setText("");
                healthCensusAdapter.setNewData(null);
            }
        });
    }

    /*
     * 头部数据
     */
    private View getCensusHeadView() {
        // Inflated against the RecyclerView's parent only for layout parameters and left
        // unattached, because the adapter adds it as the header. Besides returning the view, this
        // stores the count, label and date widgets in fields and wires every header control.
        View inflate = getLayoutInflater().inflate(R.layout.census_head_layout, (ViewGroup) rv_census_list.getParent(), false);
        Button parent_button = inflate.findViewById(R.id.bt_parent_select);
        Button teacher_button = inflate.findViewById(R.id.bt_teacher_select);
        select_num_text = inflate.findViewById(R.id.select_num);
        no_select_num_text = inflate.findViewById(R.id.no_select_num);
        rv_select_date = inflate.findViewById(R.id.rv_select_date);
        RelativeLayout schoolList = inflate.findViewById(R.id.select_schoollist);
        RelativeLayout njList = inflate.findViewById(R.id.select_njlist);
        RelativeLayout gradeList = inflate.findViewById(R.id.select_gradelist);
        school_text = inflate.findViewById(R.id.school_text);
        nj_text = inflate.findViewById(R.id.nj_text);
        grade_text = inflate.findViewById(R.id.grade_text);
        RelativeLayout isCommitperson = inflate.findViewById(R.id.isCommitperson);
        RelativeLayout isNoCommitperson = inflate.findViewById(R.id.isNoCommitperson);
        // Hidden for "01" users because init has already fixed their school.
        if (userType.equals("01")) {
            schoolList.setVisibility(View.GONE);
        } else {
            schoolList.setVisibility(View.VISIBLE);
        }

        /*
        * 查看名单
        * */

        isCommitperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two rows open the same screen and differ only by CommitType: "1" for the
                // isCommitperson row and "0" for isNoCommitperson. Both pass the current filters.
                Intent intent = new Intent(HealthCensusActivity.this, CommitPersonActivity.class);
                intent.putExtra("CommitType","1");
                intent.putExtra("CommitParm",censusBean);
                startActivity(intent);
            }
        });
        isNoCommitperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthCensusActivity.this, CommitPersonActivity.class);
                intent.putExtra("CommitType","0");
                intent.putExtra("CommitParm",censusBean);
                startActivity(intent);
            }
        });
        /*
        * 选择学校
        * */
        schoolList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //条件选择器
                if (schoolList != null) {
                    // Its options are set only when getSchoolData's request succeeds.
                    provicePvOptions.show();
                }
            }
        });

        /*
        * 选择年级
        * */
        njList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //条件选择器
                if (njList != null) {
                    njPvOptions.show();
                }
            }
        });

         /*
        * 选择班级
        * */

        gradeList.setOnClickListener(new View.OnClickListener() {
            // getBjData queries by both school and grade codes, so the class picker opens only
            // after both are chosen. Otherwise a toast names the missing one, checking school
            // first.
            @Override
            public void onClick(View v) {
                //条件选择器
                if (selectSchoolCode.equals("")) {
                    showToastMessage("请先选择学校");
                } else if (selectNjCode.equals("")) {
                    showToastMessage("请先选择年级");
                } else {
                    bjPvOptions.show();
                }

            }
        });

        /*
         * 家长选择
         * */
        parent_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectStyle(parent_button);
                setNoSelectStyle(teacher_button);
                // Switching audience changes only the search type; the other filters in censusBean
                // are kept.
                isTeacher = "01";
                censusBean.setSearchType(isTeacher);
                initCensusData();
            }
        });
        /*
         * 老师选择
         * */
        teacher_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectStyle(teacher_button);
                setNoSelectStyle(parent_button);
                isTeacher = "02";
                censusBean.setSearchType(isTeacher);
                initCensusData();
            }
        });
        return inflate;
    }

    /**
     * Selected style is white text on blue, and unselected is blue text on light grey. Each
     * audience button applies the selected style to itself and the unselected style to its
     * partner, so only one looks active.
     */
    private void setSelectStyle(Button bt) {
        bt.setTextColor(Color.parseColor("#ffffff"));
        bt.setBackgroundColor(Color.parseColor("#2373F8"));
    }

    private void setNoSelectStyle(Button bt) {
        bt.setTextColor(Color.parseColor("#2373F8"));
        bt.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_health_census;
    }

    /**
     * Bound through the view binding: the back row closes the screen and the date row opens the
     * date picker.
     */
    @OnClick({R.id.census_pulic_click, R.id.rv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.census_pulic_click:
                finish();
                break;
            case R.id.rv_select_date:
                showDateDialog();
                break;
        }
    }

    /*
     * 时间选择
     * */
    private void showDateDialog() {
        // On confirm, the label gets the LongDate.getDateMothDay form and the bean gets the
        // LongDate.censusToDate form of the same date, then the statistics reload.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateMothDay = LongDate.getDateMothDay(date);
                String censusDate = LongDate.censusToDate(date);
                census_dateText.setText(dateMothDay);
                censusBean.setReportDate(censusDate);
                initCensusData();
            }
        });
        // Shows only year, month and day wheels. Tapping outside does not dismiss the dialog, and
        // the wheels wrap around.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isDialog(true)
                .build().show();
    }
    /*
     * 获取学校信息
     * */
    private void getSchoolData() {
        // Builds the school picker first so the response can fill it. The org-list response is
        // parsed as a JSON array, and each entry is appended to SchoolList as a name/code pair. On
        // failure the picker gets no options.
        selectProvice();
        String url = "http://survey.example/jyx-xtgl/rest/v1/jyxxtgl/fetchAllOrgByOrgcode?orgCode=510100010000";
        NetUtils.get(url, null, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String json) {
                List<SchoolListBean> schoolListBeans = new Gson().fromJson(json, new TypeToken<List<SchoolListBean>>() {
                }.getType());
                for (int i = 0; i < schoolListBeans.size(); i++) {
                    SchoolListBean schoolListBean = schoolListBeans.get(i);
                    String orgName = schoolListBean.getOrgName();
                    String orgCode = schoolListBean.getOrgCode();
                    SchoolList.add(new PickerBean(orgName, orgCode));
                }
                provicePvOptions.setPicker(SchoolList);
            }

            @Override
            public void failed(Response response, String json) {

            }
        });
    }

    /*
     * 获取年级信息
     * */
    public void getNjData() {
        // Grade codes come from a form POST whose single field, clv, holds CodeBean("-1") as JSON.
        // Only the first info group is read; each code's description becomes the label and the
        // code becomes the id.
        selectNj();
        String url = "http://codes.example/C001/codeclass";
        Map<String, String> params = new HashMap<>();
        CodeBean codeBean = new CodeBean("-1");
        String codeString = new Gson().toJson(codeBean);
        params.put("clv", codeString);
        NetUtils.postFormRequest(url, params, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String json) {
                CodeListBean codeListBean = new Gson().fromJson(json, CodeListBean.class);
                List<CodeListBean.InfoBean> info = codeListBean.getInfo();
                CodeListBean.InfoBean codeBean = info.get(0);
                List<CodeListBean.DataBean> data = codeBean.getData();
                for (int i = 0; i < data.size(); i++) {
                    NjList.add(new PickerBean(data.get(i).getCodedesc(), data.get(i).getCode()));
                }
                njPvOptions.setPicker(NjList);
            }

            @Override
            public void failed(Response response, String json) {

            }
        });
    }
    /*
     * 获取班级的信息
     * */
    private void getBjData() {
        // Fetches classes for the chosen school and grade. GradeList is cleared on both success
        // and failure, so the class picker never offers classes from an earlier school or grade;
        // after a failure it is left empty.
        String url = "http://survey.example/api/k12/query_class_list";
        RequestNjBean requestNjBean = new RequestNjBean(selectSchoolCode, selectNjCode);
        NetUtils.HealthgetParamer(url, requestNjBean, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String json) {
                GradeList.clear();
                GradeListBean gradeListBean = new Gson().fromJson(json, GradeListBean.class);
                List<GradeListBean.GradeResultBean> result = gradeListBean.getResult();
                for (int i = 0; i < result.size(); i++) {
                    GradeListBean.GradeResultBean gradeResultBean = result.get(i);
                    String className = gradeResultBean.getClassName();
                    String id = gradeResultBean.getId();
                    GradeList.add(new PickerBean(className, id));
                }
                bjPvOptions.setPicker(GradeList);
            }

            @Override
            public void failed(Response response, String json) {
                GradeList.clear();
                bjPvOptions.setPicker(GradeList);
            }
        });
    }

    /*
     * 选择学校
     * */
    public void selectProvice() {
        // Choosing a school updates its label and both school codes and drops any chosen class,
        // since that class belonged to the old school. It then reloads the class list and the
        // statistics.
        provicePvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                school_text.setText(SchoolList.get(options1).getName());
                censusBean.setSearchOrgCode(SchoolList.get(options1).getSelectid());
                selectSchoolCode = SchoolList.get(options1).getSelectid();
                censusBean.setSearchClassesId("");
                grade_text.setText("");
                getBjData();
                initCensusData();
            }
        }).build();
    }
    /*
     * 选择年级
     * */
    public void selectNj() {
        // The class picker is built here so it exists before a grade choice can call getBjData,
        // which fills it.
        selectBj();
        njPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Same steps as the school picker: set the grade, clear the class id and label,
                // then reload classes and statistics.
                PickerBean pickerBean = NjList.get(options1);
                 String name = pickerBean.getName();
                nj_text.setText(name);
                censusBean.setSearchGrade(NjList.get(options1).getSelectid());
                selectNjCode = NjList.get(options1).getSelectid();
                censusBean.setSearchClassesId("");
                grade_text.setText("");
                getBjData();
                initCensusData();
            }
        }).build();
    }
    /*
     * 选择班级
     * */
    public void selectBj() {
        // Choosing a class only narrows the statistics; school and grade are left as they are.
        bjPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                PickerBean pickerBean = GradeList.get(options1);
                String name = pickerBean.getName();
                grade_text.setText(name);
                censusBean.setSearchClassesId(GradeList.get(options1).getSelectid());
                initCensusData();
            }
        }).build();
    }
}
