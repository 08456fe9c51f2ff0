/*
 * Shows one person's details and survey answers as a list of label/value rows. init reads the
 * person id and census filters passed by HealthInfoActivity, sets up the list, and requests that
 * person's report for the filters' report date. The success callback turns each non-empty profile
 * field, then each analysis answer, into a row in a fixed order and hands the whole list to the
 * adapter. Region codes in the address and in the travel-place answer become names through a code
 * table that is loaded once through HealthNetUtil.getJson and then kept in memory.
 */
package com.teltevex.rrt.acitvity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.HealthPersonInfoAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.CityCodeSuccessBean;
import com.teltevex.rrt.bean.HealthPersonInfo;
import com.teltevex.rrt.bean.request.CensusBean;
import com.teltevex.rrt.bean.request.RequestPersonBean;
import com.teltevex.rrt.util.HealthNetUtil;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.widget.HealthPersonInfoLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class HealthPersonInfoActivity extends BaseActivity {
    @BindView(R.id.health_pulic_click)
    RelativeLayout healthPulicClick;
    @BindView(R.id.health_public_text)
    TextView healthPublicText;
    @BindView(R.id.rv_Personinfo)
    RecyclerView HealthInfoLayout;
    private HealthPersonInfoAdapter healthPersonInfoAdapter;
    /**
     * Rows shown in the list, in the order the success callback appends them.
     */
    private List<HealthPersonInfoLayout.HealthPersonBean> healthPersonBeans;
    /**
     * Holds the most recently built sex row before it is appended.
     */
    private HealthPersonInfoLayout.HealthPersonBean sexPersonBean;
    /**
     * Holds the most recently built answer row; it is replaced on each loop pass before being
     * appended.
     */
    private HealthPersonInfoLayout.HealthPersonBean analyticPersonBean;
    private String reportDate;
    /**
     * Table from region code to name. It is built on the first lookup of a non-empty code and
     * reused afterwards.
     */
    private HashMap<String, String> provicemap;

    @Override
    protected void init() {
        Intent intent = getIntent();
        String userId = intent.getStringExtra("userId");
        CensusBean userinfo = (CensusBean) intent.getSerializableExtra("userinfo");
        // The report date decides which of the user's reports the request fetches.
        reportDate = userinfo.getReportDate();
        initDataAdapter();
        getPersonInfoData(userId);
        healthPublicText.setText("个人信息");
        healthPersonBeans = new ArrayList<>();

    }

    private void initDataAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        healthPersonInfoAdapter = new HealthPersonInfoAdapter(R.layout.health_person_info_item);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HealthInfoLayout.setLayoutManager(linearLayoutManager);
        HealthInfoLayout.setAdapter(healthPersonInfoAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_health_person_info;
    }

    @OnClick(R.id.health_pulic_click)
    public void onViewClicked() {
        finish();
    }

    private void getPersonInfoData(String userId) {

        // The request pairs the user id from the list screen with the report date from its census
        // filters.
        NetUtils.HealthgetParamer("https://survey.example/api/questionnaire/collection/get_report_detail/wh-ncov2019-0001", new RequestPersonBean(userId, reportDate), new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String result) {

                HealthPersonInfo healthPersonInfo = new Gson().fromJson(result, HealthPersonInfo.class);
                HealthPersonInfo.DetailBean detail = healthPersonInfo.getResult();
                HealthPersonInfo.DetailPersonBean detailPerson = detail.getDetailPersonBean();
                String sex = detailPerson.getSex();
                String addressProvince = detailPerson.getAddressProvince();
                String addressCity = detailPerson.getAddressCity();
                String addressDistrict = detailPerson.getAddressDistrict();
                // Each profile field below becomes a row only when it is a non-empty string.
                if(!detailPerson.getRealName().equals("")){
                    HealthPersonInfoLayout.HealthPersonBean healthRealPersonBean = new HealthPersonInfoLayout.HealthPersonBean("姓名:", detailPerson.getRealName());
                    healthPersonBeans.add(healthRealPersonBean);
                }

                if (!sex.equals("")) {
                    // Sex code "1" maps to the male label; any other non-empty value maps to the
                    // female label.
                    if (sex.equals("1")) {
                        sexPersonBean = new HealthPersonInfoLayout.HealthPersonBean("性别:", "男");
                    } else {
                        sexPersonBean = new HealthPersonInfoLayout.HealthPersonBean("性别:", "女");
                    }
                    healthPersonBeans.add(sexPersonBean);
                }
                if (!addressProvince.equals("")) {
                    // The province, city and district codes are each turned into names and joined
                    // with no separator; an empty code adds nothing.
                    HealthPersonInfoLayout.HealthPersonBean healthAddressBean = new HealthPersonInfoLayout.HealthPersonBean("城市:",
                            getProviceName(addressProvince) + getProviceName(addressCity) + getProviceName(addressDistrict));
                    healthPersonBeans.add(healthAddressBean);
                }
                if (!detailPerson.getAddress().equals("")) {
                    HealthPersonInfoLayout.HealthPersonBean healthPersonBean = new HealthPersonInfoLayout.HealthPersonBean("地址:", detailPerson.getAddress());
                    healthPersonBeans.add(healthPersonBean);
                }
                if (!detailPerson.getContact().equals("")) {
                    HealthPersonInfoLayout.HealthPersonBean healthPersonBean = new HealthPersonInfoLayout.HealthPersonBean("联系方式:", detailPerson.getContact());
                    healthPersonBeans.add(healthPersonBean);
                }
                if (!detailPerson.getParentsName().equals("")) {
                    HealthPersonInfoLayout.HealthPersonBean healthPersoniantBean = new HealthPersonInfoLayout.HealthPersonBean("家长姓名:", detailPerson.getParentsName());
                    healthPersonBeans.add(healthPersoniantBean);
                }
                List<HealthPersonInfo.HealthAnalyInfoBean> analysisInfo = detail.getAnalysisInfo();
                // Each answer becomes one row, labelled with its question stem plus a colon,
                // placed after all the profile rows.
                if (analysisInfo.size() > 0) {
                    for (int i = 0; i < analysisInfo.size(); i++) {
                        String areaAddress;
                        if ((analysisInfo.get(i).getStem()).equals("外出地点")) {
                            // the answer holds comma-separated region codes: province, city, district
                            String[] split = (analysisInfo.get(i).getUserAnswers()).split(",");
                            // Example: an answer with two codes gives the province name followed
                            // by the city name. Four or more parts give an empty value.
                            if (split.length == 1) {
                                String provice = split[0];
                                areaAddress = getProviceName(provice);
                            } else if (split.length == 2) {
                                String provice = split[0];
                                String city = split[1];
                                areaAddress = getProviceName(provice) + getProviceName(city);
                            } else if (split.length == 3) {
                                String provice = split[0];
                                String city = split[1];
                                String district = split[2];
                                areaAddress = getProviceName(provice) + getProviceName(city) + getProviceName(district);
                            } else {
                                areaAddress = "";
                            }
                            analyticPersonBean = new HealthPersonInfoLayout.HealthPersonBean(analysisInfo.get(i).
                                    getStem() + ":", areaAddress);
                        } else {
                            analyticPersonBean = new HealthPersonInfoLayout.HealthPersonBean(analysisInfo.get(i).
                                    getStem() + ":", analysisInfo.get(i).getUserAnswers());
                        }
                        healthPersonBeans.add(analyticPersonBean);
                    }
                }
                // The complete list replaces whatever the adapter held.
                healthPersonInfoAdapter.setNewData(healthPersonBeans);
            }

            // On failure no rows are set and no message is shown.
            @Override
            public void failed(Response response, String message) {
            }
        });
    }

    private String getProviceName(String Probean) {
        // An empty code returns an empty string without loading the table, so blank address parts
        // add nothing to a joined name.
        if (!Probean.equals("")) {
            if (provicemap == null) {
                provicemap = new HashMap<>();
                // Only the first code group in the parsed text is used. Each entry maps a code to
                // its description, and a later entry with the same code replaces an earlier one.
                String json = HealthNetUtil.getJson("HealthAdress.txt", this);
                CityCodeSuccessBean cityCodeSuccessBean = new Gson().fromJson(json, CityCodeSuccessBean.class);
                CityCodeSuccessBean.CodeBean codeBean = cityCodeSuccessBean.getCodeBean().get(0);
                List<CityCodeSuccessBean.CodeDataBean> data = codeBean.getData();
                for (int i=0;i<data.size();i++){
                    provicemap.put(data.get(i).getCode(),data.get(i).getCodedesc());
                }
            }
            // A code that is not in the table returns null.
            return provicemap.get(Probean);
        }else {
            return "";
        }
    }
}
