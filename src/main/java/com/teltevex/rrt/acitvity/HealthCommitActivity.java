/*
 * Drives a questionnaire screen: it downloads the question list, the reporter's stored details and
 * region levels, lets the user answer questions through a three-level region dialog, a date picker
 * and a single image upload, and posts everything as one HealthCommitBean. Answers are staged in a
 * local greenDAO table of RequestCommitBean rows, one per question and found by question id; init
 * empties the table first and a successful submit empties it again. The row click handler copies
 * the clicked question's id, type and required flag into fields that the date picker, the dialog's
 * dismiss listener and the image result read later, so those callbacks act on the last clicked
 * question. The one TabDialog serves both question answers and the reporter's own region. A
 * "selecttype" preference of "1" or "2", written just before the dialog is shown, tells the
 * dismiss listener which of the two to fill.
 */
package com.teltevex.rrt.acitvity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixdevo.storage.sharepreference.SPStore;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.HealthCommitAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.BaseHealthBean;
import com.teltevex.rrt.bean.CityCodeSuccessBean;
import com.teltevex.rrt.bean.HealthInfoBean;
import com.teltevex.rrt.bean.RequestCommitBean;
import com.teltevex.rrt.bean.SelectPerosoninfoBean;
import com.teltevex.rrt.bean.SelectProviceBean;
import com.teltevex.rrt.bean.TabBean;
import com.teltevex.rrt.bean.UpLoadFileBean;
import com.teltevex.rrt.bean.request.HealthCensusQuestBean;
import com.teltevex.rrt.bean.request.HealthCommitBean;
import com.teltevex.rrt.greendao.gen.DaoSession;
import com.teltevex.rrt.greendao.gen.RequestCommitBeanDao;
import com.teltevex.rrt.util.HealthGreenDaoMannager;
import com.teltevex.rrt.util.HealthNetUtil;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.ProgressRequestBody;
import com.teltevex.rrt.util.RegexUtil;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.rrt.widget.TabDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class HealthCommitActivity extends BaseActivity {
    /**
     * Request code given to the picture selector and matched in onActivityResult to recognise the
     * image pick.
     */
    private static final int HEALTH_PIC_RESULT = 2350;
    @BindView(R.id.health_public_text)
    TextView healthPublicText;
    @BindView(R.id.rv_commitlist)
    RecyclerView rvCommitlist;
    @BindView(R.id.health_pulic_click)
    RelativeLayout healthPulicClick;
    @BindView(R.id.commit_success)
    RelativeLayout commit_success;
    private HealthCommitAdapter healthCommitAdapter;
    private List<HealthInfoBean.ExamBean> selectprovicelist;
    private TabDialog tabDialog;
    private EditText et_name;
    private EditText person_sex;
    private EditText person_tel;
    private EditText person_adress;
    private EditText et_person_parent;
    private TextView person_provice;
    private RelativeLayout select;
    private SharedPreferencesHelper spinstance;
    private TextView provice_text;
    private String userType;
    private DaoSession eventSession;
    /**
     * Question list from the server, shared by the adapter, the date picker, the dismiss listener
     * and the image result, each of which finds a question by comparing question ids. It stays
     * null until the question request succeeds.
     */
    private List<HealthInfoBean.ExamBean> list;
    /**
     * Id, answer type, question type and required flag of the last clicked question. The row click
     * handler sets them and later callbacks read them.
     */
    private String questionId;
    private String answerType;
    private String questionType;
    private String mustAnswer;
    /**
     * Names chosen at each dialog level (XD top, XK middle, Nj bottom). Allselect is their
     * concatenation shown to the user, and each higher-level choice clears the lower ones.
     */
    String XDs = "";
    String XKs = "";
    String Njs = "";
    String Allselect = "";
    /**
     * Codes chosen at each level. Allselectid joins the non-empty ones with commas to form a
     * question answer.
     */
    String XDid = "";
    String XKid = "";
    String Njid = "";
    String Allselectid = "";
    /**
     * Reporter region codes sent in the ReporUserBean. They are seeded from the server profile and
     * replaced when the user picks a region in mode 2.
     */
    String personXDid = "";
    String personXKid = "";
    String personNjid = "";
    private String examBeanQuestionId;
    /**
     * Question whose image button was tapped; onActivityResult uses its id after the picker
     * returns.
     */
    private HealthInfoBean.ExamBean picexamBean;
    /**
     * Holds at most one entry, file name to local path. It is rebuilt for each picked image and
     * sent by picUpload.
     */
    private Map<String, String> file = new HashMap<>();
    /**
     * Lazy cache of region code to name, built by the first getProviceName call that gets a
     * non-empty code.
     */
    private HashMap<String, String> provicemap;

    @Override
    public int getContentViewId() {
        return R.layout.activity_health_commit;
    }

    @Override
    protected void init() {
        spinstance = SharedPreferencesHelper.getInstance();
        eventSession = HealthGreenDaoMannager.getInstance().getEventSession();
        // Clears any staged answers so that submission only sees rows seeded by this screen's
        // question download or written by its dialogs.
        eventSession.deleteAll(RequestCommitBean.class);
        userType = SPStore.getString(this, "userType");
        // The person-info callback writes into footer views that getPersonView creates below, and
        // the region callback uses the tabDialog that initSelectProvice creates. Both depend on
        // those objects existing by the time the responses arrive.
        initPersoninfo();
        // Level 0 appends to xdlist without clearing it, so this should stay the only level-0
        // load.
        getProviceData("100000", 0);//初始化县区数据
        initSelectProvice();//初始化选择省市区窗口
        // The adapter must exist before initHealthListData's callback calls setNewData, and before
        // the header and footers are added below.
        initAdatper();//初始化列表
        initHealthListData();//初始化填报列表
        healthPublicText.setText("信息申报");
        healthCommitAdapter.addHeaderView(getHeadView());
        // Footers are added in order: reporter details first, then the submit button.
        healthCommitAdapter.addFooterView(getPersonView());
        healthCommitAdapter.addFooterView(getCommitView());


    }

    @OnClick({R.id.health_back_img})
    public void onViewClicked() {
        finish();
    }


    /**
     * Builds the vertical list and routes child clicks inside question rows. Region answers open
     * the shared dialog in mode 1, date answers open the picker, and the image button opens the
     * gallery only once the question's staged row is marked selected.
     */
    private void initAdatper() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        healthCommitAdapter = new HealthCommitAdapter(null);
        healthCommitAdapter.setHealthAdapter(healthCommitAdapter);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommitlist.setLayoutManager(manager);
        rvCommitlist.setAdapter(healthCommitAdapter);
        healthCommitAdapter.setContext(this);//设置所有控件的父布局
        healthCommitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The values read here are stored in fields so the dismiss listener, date picker
                // and image result can later find this question's staged row.
                int id = view.getId();
                selectprovicelist = adapter.getData();
                HealthInfoBean.ExamBean item = (HealthInfoBean.ExamBean) adapter.getData().get(position);
                questionId = item.getQuestionId();
                answerType = item.getAnswerType();
                questionType = item.getQuestionType();
                mustAnswer = item.getMustAnswer();
                switch (id) {
                    case R.id.select_provice_dialog:
                        // Mode 1 makes the dismiss listener write the chosen region into this
                        // question's answer rather than into the reporter's region.
                        spinstance.saveData("selecttype", "1");
                        tabDialog.show();
                        break;
                    case R.id.select_date_dialog:
                        showDateDialog(questionId, answerType, mustAnswer);
                        break;
                    case R.id.health_pic:
                        List<HealthInfoBean.ExamBean> data = adapter.getData();
                        picexamBean = data.get(position);
                        // An image upload is only allowed when a row with IsSelect true already
                        // exists for this question id, so another control in the row must have
                        // marked it first.
                        List<RequestCommitBean> list = eventSession.getRequestCommitBeanDao().queryBuilder().
                                where(RequestCommitBeanDao.Properties.QuestionId.eq(questionId), RequestCommitBeanDao.Properties.IsSelect.eq(true)).list();
                        if (list.size() > 0) {
                            showSelectPic();
                        } else {
                            showToastMessage("请先选择确认病情选项");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows a year-month-day picker. On confirm it writes the formatted date onto every matching
     * question in list for display, then stores it as the staged answer: it updates the first
     * matching row, or inserts a new selected, shown row if none exists.
     */
    private void showDateDialog(final String questionid, final String answerType, final String mustAnser) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                for (int i = 0; i < list.size(); i++) {
                    HealthInfoBean.ExamBean examBean = list.get(i);
                    String questionId = examBean.getQuestionId();
                    if (questionId.equals(questionid)) {
                        String time = getTime(date);
                        examBean.setStrdata(time);
                    }
                }
                healthCommitAdapter.notifyDataSetChanged();
                // This query filters on the questionId field, which the click handler set to the
                // same question that questionid names.
                List<RequestCommitBean> list = eventSession.getRequestCommitBeanDao().queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq(questionId)).list();
                if (list.size() > 0) {
                    RequestCommitBean requestCommitBean = list.get(0);
                    requestCommitBean.setUserAnswers(getTime(date));
                    requestCommitBean.setIsSelect(true);
                    eventSession.update(requestCommitBean);
                } else {
                    // A fresh row carries the date as its answer, an empty file string and the
                    // required flag captured at click time.
                    eventSession.insert(new RequestCommitBean(null, questionid, questionType, getTime(date), "", mustAnser, true,true));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isDialog(true)
                .build();
        pvTime.show();
    }

    /**
     * Formats with the pattern yyyy-MM-dd in the default time zone, giving a four-digit year, a
     * two-digit month and a two-digit day joined by hyphens. The log line only records the epoch
     * millis.
     */
    private String getTime(Date date) {

        Log.d("getTime()", "choice date millis: " + date.getTime());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);

    }

    private View getHeadView() {
        // Inflates against the list's parent to get layout params, without attaching; the adapter
        // takes the view when it is added as a header.
        View view = getLayoutInflater().inflate(R.layout.commit_select_headtype, (ViewGroup) rvCommitlist.getParent(), false);
        return view;
    }

    /**
     * Inflates the reporter form and keeps its fields in activity fields, which the person-info
     * callback fills and the submit handler reads.
     */
    private View getPersonView() {
        View view = getLayoutInflater().inflate(R.layout.commit_personinfo_view, (ViewGroup) rvCommitlist.getParent(), false);
        /*
         *学生信息初始化
         */
        et_name = view.findViewById(R.id.et_person_name);
        person_sex = view.findViewById(R.id.et_person_sex);
        person_tel = view.findViewById(R.id.et_person_tel);
        person_adress = view.findViewById(R.id.health_adress);
        select = view.findViewById(R.id.select_person_provice);
        person_provice = view.findViewById(R.id.provice_text);
        RelativeLayout person_parent_name = view.findViewById(R.id.person_parent_name);
        et_person_parent = view.findViewById(R.id.et_person_parent);
        //判断是否为家长账号，显示家长姓名编辑框
        if (userType.contains("02")) {
            person_parent_name.setVisibility(View.VISIBLE);
        }
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 sends the dismiss listener's result to the reporter's region label and
                // codes instead of to a question.
                spinstance.saveData("selecttype", "2");
                tabDialog.show();
            }
        });
        // This looks up the same id as person_provice, so both fields refer to one view.
        provice_text = view.findViewById(R.id.provice_text);

        return view;
    }


    /**
     * Validates the form and builds the submission on tap. The phone check runs first for every
     * account. Accounts whose type contains "02" also need a parent name, and every account needs
     * a region and an address; each failed check shows a toast and stops.
     */
    private View getCommitView() {
        View view = getLayoutInflater().inflate(R.layout.conmmit_bt_commitview_bt, (ViewGroup) rvCommitlist.getParent(), false);
        Button bt = view.findViewById(R.id.bt_commit_health);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = person_tel.getText().toString();
                String adress = person_adress.getText().toString();
                String strprovice = person_provice.getText().toString();
                String parent = et_person_parent.getText().toString();
                boolean checkPhoneNumber = RegexUtil.checkPhoneNumberLegality(tel);
                if (!checkPhoneNumber) {
                    showToastMessage("请检查电话格式");
                    return;
                }

                if (userType.contains("02")) {
                    if (parent.equals("")) {
                        showToastMessage("请检查家长名字");
                        return;
                    }
                    if (strprovice.equals("")) {
                        showToastMessage("请检查地区");
                        return;
                    }
                    if (adress.equals("")) {
                        showToastMessage("请检查地址");
                        return;
                    } else {
                        HealthCommitBean healthCommitBean = new HealthCommitBean();
                        List<HealthCommitBean.AnswerResultBean> answerResultBeans = new ArrayList<>();
                        RequestCommitBeanDao requestCommitBeanDao = eventSession.getRequestCommitBeanDao();
                        // This path sends only rows that are both selected and shown, so
                        // unanswered optional questions are left out.
                        List<RequestCommitBean> list = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.IsSelect.eq(true),RequestCommitBeanDao.Properties.IsShow.eq(true)).list();
                        // Any shown, required row that is still unselected blocks submission, on
                        // both paths.
                        List<RequestCommitBean> unansweredRequired = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.IsSelect.eq(false), RequestCommitBeanDao.Properties.MustAnswer.eq("1"),RequestCommitBeanDao.Properties.IsShow.eq(true)).list();
                        if (unansweredRequired.size() > 0) {
                            showToastMessage("必填项未填写");
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            RequestCommitBean requestCommitBean = list.get(i);
                            String questionId = requestCommitBean.getQuestionId();
                            String answersFile = requestCommitBean.getAnswersFile();//图片或者文件(拼接后)
                            String questionType = requestCommitBean.getQuestionType();
                            String userAnswers = requestCommitBean.getUserAnswers();
                            HealthCommitBean.AnswerResultBean answerResultBean = new HealthCommitBean.AnswerResultBean(questionId, questionType, userAnswers, answersFile);
                            answerResultBeans.add(answerResultBean);
                        }
                        healthCommitBean.setAnswerResult(answerResultBeans);//答案信息接口
                        String sexTxT = person_sex.getText().toString();
                        // "男" maps to "1" and "女" to "0". Any other text, including the blank set
                        // for an unknown profile value, falls back to "1".
                        String sex = "1";
                        if (sexTxT.equals("男")) {
                            sex = "1";
                        } else if (sexTxT.equals("女")) {
                            sex = "0";
                        }

                        // The address sent is the region label text followed directly by the typed
                        // address, with no separator. The region codes come from personXDid,
                        // personXKid and personNjid.
                        HealthCommitBean.ReporUserBean ReporUserBean = new HealthCommitBean.ReporUserBean(et_name.getText().toString(), sex, personXDid, personXKid, personNjid, strprovice + person_adress.getText().toString(), person_tel.getText().toString());
                        healthCommitBean.setClientType("01");//默认01
                        healthCommitBean.setReporUserBean(ReporUserBean);//申报人账号
                        CommitHealth(healthCommitBean);


                    }
                } else {
                    if (strprovice.equals("")) {
                        showToastMessage("请检查地区");
                        return;
                    }
                    if (adress.equals("")) {
                        showToastMessage("请检查地址");
                        return;
                    } else {
                        HealthCommitBean healthCommitBean = new HealthCommitBean();
                        List<HealthCommitBean.AnswerResultBean> answerResultBeans = new ArrayList<>();
                        // This path sends every staged row, selected or not, so unanswered rows go
                        // out with the empty strings they were seeded with.
                        List<RequestCommitBean> requestCommitBeans = eventSession.loadAll(RequestCommitBean.class);
                        RequestCommitBeanDao requestCommitBeanDao = eventSession.getRequestCommitBeanDao();
                        List<RequestCommitBean> unansweredRequired = requestCommitBeanDao.queryBuilder().where(RequestCommitBeanDao.Properties.IsSelect.eq(false), RequestCommitBeanDao.Properties.MustAnswer.eq("1"),RequestCommitBeanDao.Properties.IsShow.eq(true)).list();
                        if (unansweredRequired.size()>0){
                            showToastMessage("必填项未填写");
                            return;
                        }
                        for (int i = 0; i < requestCommitBeans.size(); i++) {
                            RequestCommitBean requestCommitBean = requestCommitBeans.get(i);
                            String questionId = requestCommitBean.getQuestionId();
                            String answersFile = requestCommitBean.getAnswersFile();
                            String questionType = requestCommitBean.getQuestionType();
                            String userAnswers = requestCommitBean.getUserAnswers();
                            HealthCommitBean.AnswerResultBean answerResultBean = new HealthCommitBean.AnswerResultBean(questionId, questionType, userAnswers, answersFile);
                            answerResultBeans.add(answerResultBean);
                        }
                        healthCommitBean.setAnswerResult(answerResultBeans);//答案信息接口
                        String sexTxT = person_sex.getText().toString();
                        String sex = "1";
                        if (sexTxT.equals("男")) {
                            sex = "1";
                        } else if (sexTxT.equals("女")) {
                            sex = "0";
                        }

                        HealthCommitBean.ReporUserBean ReporUserBean = new HealthCommitBean.ReporUserBean(
                                et_name.getText().toString(), sex,
                                personXDid, personXKid, personNjid,
                                strprovice + person_adress.getText().toString(),
                                person_tel.getText().toString());
                        healthCommitBean.setClientType("01");//默认01
                        healthCommitBean.setReporUserBean(ReporUserBean);//申报人账号
                        CommitHealth(healthCommitBean);
                    }

                }
            }
        });
        return view;
    }


    /**
     * Handles only the picker's OK result. It takes the first selected media and stores its
     * compressed path, if compression ran, or else its original path on the question matching
     * picexamBean; it then uploads that one file and redraws the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HEALTH_PIC_RESULT && resultCode == RESULT_OK) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // Because showSelectPic sets maxSelectNum(1), a normal pick returns a one-item list.
            LocalMedia localMedia = localMediaList.get(0);
            // 是否压缩
            boolean isCompressed = localMedia.isCompressed();
            //accid=question表示一个获取唯一的问题id值
            String accid = picexamBean.getQuestionId();
            for (int i = 0; i < list.size(); i++) {
                HealthInfoBean.ExamBean examBean = list.get(i);
                examBeanQuestionId = examBean.getQuestionId();
                // questionType is overwritten with the tapped question's type on every pass, so it
                // ends as that question's type.
                questionType = picexamBean.getQuestionType();
                if (accid.equals(examBeanQuestionId)) {
                    //可以使用本地选择图片的压缩路径或者本地路径
                    if (isCompressed) {
                        String compressPath = localMedia.getCompressPath();
                        examBean.setPicurl(compressPath);
                    } else {
                        String path = localMedia.getPath();
                        examBean.setPicurl(path);
                    }
                    //从单条数据中获取url作为文件名
                    String picurl = examBean.getPicurl();
                    //过滤图片名
                    String substring = picurl.substring(picurl.lastIndexOf("/") + 1, picurl.length());
                    // Clearing first keeps exactly one file in the map, so picUpload sends only
                    // the latest image.
                    file.clear();
                    file.put(substring, picurl);
                }
            }
            // The upload starts after the loop, so it runs even if no question in list matched the
            // id, using whatever the map last held.
            picUpload(accid);
            healthCommitAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Opens an image-only gallery with a camera entry, compression on and at most one image; the
     * result returns through onActivityResult under HEALTH_PIC_RESULT.
     */
    private void showSelectPic() {
        PictureSelector.create(HealthCommitActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewVideo(true)
                .compress(true)
                .isCamera(true)
                .maxSelectNum(1)
                .forResult(HEALTH_PIC_RESULT);
    }

    /**
     * Option lists for the three dialog levels, filled by getProviceData and handed to tabDialog.
     */
    private List<TabBean> xdlist = new ArrayList<>();
    private List<TabBean> xklist = new ArrayList<>();
    private List<TabBean> njlist = new ArrayList<>();

    /**
     * Wires the three dialog levels. Each confirm loads the next level's options for the chosen
     * code, clears the choices below it and keeps Allselect as the running name path. For example,
     * picking names P, then C, then D gives Allselect "PCD", with XDid, XKid and Njid set to their
     * codes.
     */
    private void initSelectProvice() {
        tabDialog = new TabDialog(this, R.style.bottom_dialog);
        tabDialog.setOnXDSureListener(new TabDialog.OnXDSureListener() {
            @Override
            public void onXDSureClick(String name, String xid) {
                getProviceData(xid, 1);//赋值学科
                XDid = xid;
                XKid = "";
                XKs = "";
                Njid = "";
                Njs = "";
                XDs = "";
                XDs = XDs + name;
                Allselect = name;
            }
        });
        tabDialog.setOnXKSureListener(new TabDialog.OnXKSureListener() {
            @Override
            public void onXKSureClick(String name, String xid) {
                getProviceData(xid, 2);//赋值年级
                XKid = xid;
                Njid = "";
                Njs = "";
                XKs = "";
                XKs = XKs + name;
                Allselect = XDs + name;
            }
        });
        tabDialog.setOnNJSureListener(new TabDialog.OnNJSureListener() {
            @Override
            public void onNJSureClick(String name, String id) {
                Njid = id;
                Njs = name;
                Allselect = XDs + XKs + name;

            }
        });
        // Allselect is never cleared after use, so a later dismiss without a new choice reuses the
        // previous path for whichever mode is current.
        tabDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dlg) {
                String selecttype = (String) spinstance.getData("selecttype", "");
                if (selecttype.equals("1")) {
                    if (!Allselect.equals("")) {
                        List<RequestCommitBean> list = eventSession.getRequestCommitBeanDao().queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq(questionId)).list();
                        // Allselectid joins only the levels actually chosen: codes a and b with an
                        // empty Njid give "a,b", and a code a alone gives "a".
                        if (XKid.equals("")) {
                            Allselectid = XDid;
                        } else if (Njid.equals("")) {
                            Allselectid = XDid + "," + XKid;
                        } else {
                            Allselectid = XDid + "," + XKid + "," + Njid;
                        }
                        // Updates the first staged row for the question, or inserts a selected,
                        // shown row carrying the required flag captured at click time.
                        if (list.size() > 0) {
                            RequestCommitBean requestCommitBean = list.get(0);
                            requestCommitBean.setUserAnswers(Allselectid);
                            requestCommitBean.setIsSelect(true);
                            eventSession.update(requestCommitBean);
                        } else {
                            RequestCommitBean requestCommitBean = new RequestCommitBean(null, questionId, questionType, Allselectid, "", mustAnswer, true,true);
                            eventSession.insert(requestCommitBean);
                        }
                        // Copies the name path onto each matching question so the adapter can
                        // display it.
                        for (int i = 0; i < HealthCommitActivity.this.list.size(); i++) {
                            String questionId1 = HealthCommitActivity.this.list.get(i).getQuestionId();
                            if (questionId1.equals(questionId))
                                HealthCommitActivity.this.list.get(i).setStrprovice(Allselect);
                        }
                        healthCommitAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any selecttype other than "1" fills the reporter's region label and its
                    // three codes.
                    if (!Allselect.equals("")) {
                        person_provice.setText(Allselect);
                        personXDid = XDid;
                        personXKid = XKid;
                        personNjid = Njid;
                    }
                }
            }
        });
    }

    /**
     * Fetches the child regions of code xadm and fills the list for level pd: 0 top, 1 middle, 2
     * bottom. Choosing level 1 empties levels 1 and 2, and choosing level 2 empties level 2,
     * before new items are appended, so deeper options from an earlier choice do not remain. An
     * empty child list dismisses the dialog, which ends the choice at the current level and runs
     * the dismiss listener if the dialog is showing. Request failures are ignored.
     */
    private void getProviceData(String xadm, final int pd) {
        NetUtils.HealthgetProvice("http://region.example/C001/XZQHJBDM/" + xadm, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String s) {


            }

            @Override
            public void successed(Response response, String s) {
                SelectProviceBean selectProviceBean = new Gson().fromJson(s, SelectProviceBean.class);
                List<SelectProviceBean.ProviceBean> list = selectProviceBean.getList();
                if (pd == 1) {
                    xklist.clear();
                    njlist.clear();
                } else if (pd == 2) {
                    njlist.clear();
                }
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        SelectProviceBean.ProviceBean item = list.get(i);
                        if (pd == 0) {
                            TabBean tabBean = new TabBean(item.getCode(), item.getCodedesc());
                            xdlist.add(tabBean);
                        } else if (pd == 1) {
                            TabBean tabBean = new TabBean(item.getCode(), item.getCodedesc());
                            xklist.add(tabBean);
                        } else if (pd == 2) {
                            TabBean tabBean = new TabBean(item.getCode(), item.getCodedesc());
                            njlist.add(tabBean);
                        }

                    }
                    if (pd == 0) {
                        tabDialog.setXDList(xdlist);//赋值学段
                    } else if (pd == 1) {
                        tabDialog.setXKList(xklist);//赋值学科

                    } else if (pd == 2) {
                        tabDialog.setNJList(njlist);//赋值年级
                    }
                } else {
                    tabDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the question list and marks each question shown. It seeds one staged row per question
     * with an empty answer and file, not selected, then hands the list to the adapter. These rows
     * are what the required-answer check and the submission later read.
     */
    private void initHealthListData() {
        NetUtils.Healthget("api/questionnaire/collection/get_questions_info/", new NetUtils.NetCallBack() {

            @Override
            public void failed(Response response, String s) {
            }

            @Override
            public void successed(Response response, String s) {
                HealthInfoBean healthInfoBean = new Gson().fromJson(s, HealthInfoBean.class);
                list = healthInfoBean.getList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsShow("true");

                    RequestCommitBean requestCommitBean = new RequestCommitBean(null, list.get(i).getQuestionId(), list.get(i).getQuestionType(), "", "", list.get(i).getMustAnswer(), false,true);
                    eventSession.insert(requestCommitBean);
                }
                healthCommitAdapter.setNewData(list);
            }
        });
    }

    /**
     * Requests the reporter profile for the current userType and fills the footer form: phone,
     * name, sex ("男", "女" or a blank for other codes), address, and region names resolved from
     * three codes. Those codes also become the reporter region codes sent on submit.
     */
    private void initPersoninfo() {
        NetUtils.HealthgetParamer("http://survey.example/api/questionnaire/collection/get_report_user_info/", new HealthCensusQuestBean(userType), new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String s) {


            }

            @Override
            public void successed(Response response, String s) {
                SelectPerosoninfoBean selectPerosoninfoBean = new Gson().fromJson(s, SelectPerosoninfoBean.class);
                SelectPerosoninfoBean.PersoninfoResultBean personinfoResultBean = selectPerosoninfoBean.getPersoninfoResultBean();
                String address = personinfoResultBean.getAddress();
                String realName = personinfoResultBean.getRealName();
                String sex = personinfoResultBean.getSex();
                String contact = personinfoResultBean.getContact();
                String addressCity = personinfoResultBean.getAddressCity();
                String addressDistrict = personinfoResultBean.getAddressDistrict();
                String addressProvince = personinfoResultBean.getAddressProvince();
                String parentsName = personinfoResultBean.getParentsName();
                person_tel.setText(contact);
                et_name.setText(realName);
                if (sex.equals("1")) {
                    person_sex.setText("男");

                } else if (sex.equals("0")) {
                    person_sex.setText("女");
                } else {
                    person_sex.setText(" ");
                }
                //设置家长姓名
                if (userType.contains("02")) {
                    et_person_parent.setText(parentsName);
                    List<SelectPerosoninfoBean.PersoninfoResultBean.ParentBean> parentsList = personinfoResultBean.getParentsList();
                    if (parentsList.size() > 0) {
                        et_person_parent.setText(parentsList.get(0).getParentsName());
                    }
                }

                person_adress.setText(address);
                // An unknown or empty code resolves to an empty name, so the label may show only
                // part of the region path.
                person_provice.setText(getProviceName(addressProvince) + getProviceName(addressCity) + getProviceName(addressDistrict));
                personXDid = addressProvince;
                personXKid = addressCity;
                personNjid = addressDistrict;


            }
        });
    }

    /**
     * Uploads the single file in the map and ignores progress. On success it builds a URL from the
     * first returned file id, writes it as the answer file of the first staged row for accid and
     * marks that row selected. On failure it only shows a toast and leaves the row unchanged.
     */
    private void picUpload(String accid) {


        NetUtils.upLoadFile("", file, new ProgressRequestBody.UploadListener() {
            @Override
            public void onProgress(Long currentBytesCount, Long totalBytesCount, Boolean done) {

            }
        }, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String s) {
                showToastMessage("上传图片和文件失败，请重试");

            }

            @Override
            public void successed(Response response, String s) {
                UpLoadFileBean upLoadFileBean = new Gson().fromJson(s, UpLoadFileBean.class);
                List<UpLoadFileBean.MsgObjBean> msgObj = upLoadFileBean.getMsgObj();
                String fileID = msgObj.get(0).getFileId();
                String fileUrl = "http://files.example/" + fileID;
                //当进行图片文件上传后需要获取到accid=question来区分数据

                List<RequestCommitBean> list = eventSession.getRequestCommitBeanDao().queryBuilder().where(RequestCommitBeanDao.Properties.QuestionId.eq(accid)).list();
                RequestCommitBean commitBean = list.get(0);
                commitBean.setAnswersFile(fileUrl);
                commitBean.setIsSelect(true);
                eventSession.update(commitBean);
            }
        });
    }

    /**
     * Posts the assembled answers as JSON. Only a success value of exactly "true" counts: the
     * staged rows are then deleted and the success overlay is shown. Any other value, or a
     * transport failure, keeps the rows so the user can retry.
     */
    private void CommitHealth(HealthCommitBean healthCommitBean) {
        NetUtils.HealthpostJson("http://survey.example/api/questionnaire/collection/save_questionnaire/wh-ncov2019-0001", healthCommitBean, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String s) {
                showToastMessage("上传失败，请重试");
            }

            @Override
            public void successed(Response response, String s) {
                BaseHealthBean baseHealthBean = new Gson().fromJson(s, BaseHealthBean.class);
                String success = baseHealthBean.getSuccess();
                if (success.equals("true")) {
                    showToastMessage("上传成功！");
                    eventSession.deleteAll(RequestCommitBean.class);//上传成功，删除数据库上次填报数据
                    commit_success.setVisibility(View.VISIBLE);
                } else {
                    showToastMessage("上传失败，请重试");
                }
            }
        });
    }

    /**
     * Returns the name for a region code, or an empty string for an empty or unknown code. The
     * lookup map is built once from the JSON text that HealthNetUtil.getJson returns for
     * HealthAdress.txt and is reused after that.
     */
    private String getProviceName(String code) {
        String codedesc = "";
        if (!code.equals("")) {
            if (provicemap == null) {
                provicemap = new HashMap<>();
                String json = HealthNetUtil.getJson("HealthAdress.txt", HealthCommitActivity.this);
                Gson gson = new Gson();
                CityCodeSuccessBean cityCodeSuccessBean = gson.fromJson(json, CityCodeSuccessBean.class);
                List<CityCodeSuccessBean.CodeBean> codeBeanlist = cityCodeSuccessBean.getCodeBean();
                // Only the first CodeBean's entries enter the map, and a duplicate code keeps the
                // last description put for it.
                List<CityCodeSuccessBean.CodeDataBean> dataBeanList = codeBeanlist.get(0).getData();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    CityCodeSuccessBean.CodeDataBean dataBean = dataBeanList.get(i);
                    provicemap.put(dataBean.getCode(), dataBean.getCodedesc());
                }
            }
            String desc = provicemap.get(code);
            if (desc != null) {
                codedesc = desc;
            }
        }

        return codedesc;
    }
}
