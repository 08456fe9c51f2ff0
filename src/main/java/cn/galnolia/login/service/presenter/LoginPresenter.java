/*
 * Drives sign-in for a LoginView in three stages: a login request, a region lookup that picks
 * which view entry point to call, and a teacher or parent info fetch that opens the per-user
 * database and reloads the code tables. Each request runs on the io scheduler and reports on the
 * main thread. Responses are stored in fields (mLoginInfo, mInfoBase) in onNext and acted on in
 * onCompleted, which RxJava calls after onNext. onCreate must run before any request, because it
 * builds the data managers, and attachView must run before any result arrives. Results are
 * persisted to SPStore keys and to LoginManager.
 */
package cn.galnolia.login.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.db.DBInterface;
import cn.ixdevo.appsupport.db.entity.MaBiao;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;
import cn.ixdevo.appsupport.interfaces.entity.login.MaBiaoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.MbContent;
import cn.ixdevo.appsupport.interfaces.entity.login.MbDetail;
import cn.ixdevo.network.core.AFCompositeSubscription;
import cn.ixdevo.storage.sharepreference.AppInfoManager;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.galnolia.login.R;
import cn.galnolia.login.service.G;
import cn.galnolia.login.service.InfoDataManager;
import cn.galnolia.login.service.LoginDataManager;
import cn.galnolia.login.service.Presenter;
import cn.galnolia.login.service.View;
import cn.galnolia.login.service.manager.LoginManager;
import cn.galnolia.login.service.manager.RegionDataManager;
import cn.galnolia.login.service.view.LoginView;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  登录 presenter
 */
public class LoginPresenter implements Presenter {
    /**
     * 状态码
     */
    public final int LOGIN = 1;                     //登录
    /**
     * Sent to the view by getTeacherInfo when the stream completes without having delivered an
     * InfoBase.
     */
    public final int GET_TEACHER_INFO = 2;          //教师信息
    /**
     * Sent by insertMaBiao when parsing or writing the code tables fails.
     */
    public final int INSERT_MABIAO = 3;         //码表数据入库
    /**
     * Sent whenever a request stream errors, and by login when the response itself is null.
     */
    public final int NetErro = 4;             //网络错误

    /**
     * Set only by attachView; every callback below dereferences it, so a result arriving before
     * attachView would throw.
     */
    private LoginView mLoginView;
    /**
     * Last InfoBase received by either getTeacherInfo or getParentInfo; both fetches write and
     * read this one field.
     */
    private InfoBase mInfoBase;
    /**
     * Last login response. It is kept across calls, so onCompleted and the nested region callback
     * read whatever the most recent onNext stored.
     */
    private LoginInfo mLoginInfo;
    /**
     * This manager and the two below stay null until onCreate builds them.
     */
    private LoginDataManager mLoginDataManager;
    private InfoDataManager mInfoDataManager;
    private RegionDataManager regionDataManager;
    /**
     * Used for SPStore writes, string resources and the database; it may be null only as far as
     * getString guards it.
     */
    private Context mContext;
    private final String TAG = LoginPresenter.class.getSimpleName();
    private Logger logger = Logger.getLogger();

    /**
     * Only stores the context; the managers wait for onCreate.
     */
    public LoginPresenter(Context context) {

        mContext = context;
    }

    @Override
    public void onCreate() {
        // All three managers are built from the same context, so onCreate has to run again if the
        // presenter is given a different one.
        mLoginDataManager = new LoginDataManager(mContext);
        mInfoDataManager = new InfoDataManager(mContext);
        regionDataManager = new RegionDataManager(mContext);
    }

    @Override
    public void attachView(View v) {
        // Unchecked cast: the view passed in must implement LoginView or this throws
        // ClassCastException.
        mLoginView = (LoginView) v;
    }

    /**
     * onStart, onStop, onPause and attachIncomingIntent are empty; onCreate is the only lifecycle
     * hook this presenter uses.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
    }


    /**
     * 登录
     */
    public void login(String loginId, String pwd) {
        // Sets a shared flag on G before the request; its meaning is not defined here.
        G.loginTag = 1;
        // The outer login subscription is tracked in the shared composite, so a later
        // getParentInfo clear() cancels it if it is still running. The nested region subscription
        // is not added and stays outside that clear().
        AFCompositeSubscription.getCompositeSubscription().add(
                mLoginDataManager.login(loginId, pwd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<LoginInfo>() {
                            @Override
                            public void onCompleted() {
                                // onNext has already handled a null response or a result other
                                // than "1" by reporting an error, so this branch only continues a
                                // successful login.
                                if (mLoginInfo == null || !"1".equals(mLoginInfo.getResult())) {
                                    return;
                                }
                                //获取区域，再按区域和用户类型进入对应界面
                                String usertype = mLoginInfo.getUsertype();
                                // Only the first comma-separated user type is sent for the region
                                // lookup. For example, "03,01" gives utype "03". A null usertype
                                // sends an empty string.
                                String utype = "";
                                if (usertype != null) {
                                    String[] split = usertype.split(",");
                                    if (split.length > 0) {
                                        utype = split[0];
                                    }
                                }
                                // Runs only after the login response is saved to SPStore and
                                // LoginManager, so screens opened from the branches below can read
                                // it.
                                regionDataManager.getlocation(mLoginInfo.getLoginid(), utype)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<LoginBean>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed region lookup is reported the same way as
                                                // a failed login, with NetErro.
                                                mLoginView.onError(NetErro);
                                                logger.e(TAG + "-" + e.toString());
                                            }

                                            @Override
                                            public void onNext(LoginBean loginBean) {
                                                // Unlike the lookup above, routing uses the full
                                                // comma-separated usertype, not just its first
                                                // entry.
                                                String user_location = loginBean.getLocation();
                                                String userType = mLoginInfo.getUsertype();

                                                // Organisation code and name are stored before the
                                                // location check, so they are saved even when access
                                                // is then refused.
                                                SPStore.putString(mContext, "orgCode", loginBean.getOrgCode());
                                                SPStore.putString(mContext, "org_name", loginBean.getOrgName());

                                                // Only this exact location string lets the user in;
                                                // any other value ends at locationError.
                                                if (user_location.equals("510107")) {
                                                    SPStore.putString(mContext, "Select_type_list", userType);
                                                    // Exact single types are checked first. For example,
                                                    // "01" opens the teacher screen here, before the
                                                    // contains() tests below could match it.
                                                    if (userType.equals("01")) {
                                                        mLoginView.loginTeaceher(mLoginInfo.getLoginid(), mLoginInfo.getUsertype(), mLoginInfo.getMsg());
                                                    } else if (userType.equals("02")) {
                                                        mLoginView.loginStudent(mLoginInfo.getLoginid(), mLoginInfo.getUsertype(), "");
                                                    } else if (userType.equals("03")) {
                                                        mLoginView.loginParent(mLoginInfo.getLoginid(), mLoginInfo.getUsertype(), mLoginInfo.getMsg());
                                                    } else if (userType.contains("03") && userType.contains("05") && userType.contains("01")) {
                                                        mLoginView.login(mLoginInfo.getLoginid(), mLoginInfo.getMsg(), userType);
                                                    } else if (userType.contains("03") && userType.contains("05")) {
                                                        mLoginView.login(mLoginInfo.getLoginid(), mLoginInfo.getMsg(), userType);
                                                    } else if (userType.contains("01") && userType.contains("05")) {
                                                        mLoginView.login(mLoginInfo.getLoginid(), mLoginInfo.getMsg(), userType);
                                                    } else if (userType.contains("03") && !userType.contains("01")) {
                                                        mLoginView.loginParent(mLoginInfo.getLoginid(), mLoginInfo.getUsertype(), mLoginInfo.getMsg());
                                                    } else if (userType.contains("01") && !userType.contains("03")) {
                                                        mLoginView.loginTeaceher(mLoginInfo.getLoginid(), mLoginInfo.getUsertype(), mLoginInfo.getMsg());
                                                    } else {
                                                        mLoginView.login(mLoginInfo.getLoginid(), mLoginInfo.getMsg(), userType);
                                                    }
                                                } else {
                                                    // Access refused for every other location; the
                                                    // message is shown as given.
                                                    mLoginView.locationError("对不起，您当前账号无权限访问！");
                                                }
                                            }
                                        });

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Covers transport or parsing failures of the login call itself;
                                // onCompleted is not called after this.
                                mLoginView.onError(NetErro);
                                logger.e(TAG + "-" + e.toString());
                            }

                            @Override
                            public void onNext(LoginInfo loginInfo) {
                                // Stored before the checks so that onCompleted, which runs next,
                                // can decide from the same object.
                                mLoginInfo = loginInfo;
                                if (mLoginInfo != null) {
                                    // result "1" means success in this protocol. Any other value,
                                    // including a null that would throw here, is not treated as
                                    // success.
                                    if (mLoginInfo.getResult().equals("1")) {
                                        //保存 请求头
                                        for (int i = 0; i < G.respHeaders.size(); i++) {
                                            // Header names are compared case-sensitively, and each
                                            // match overwrites the stored value, so if a name
                                            // appears twice the later header wins.
                                            if (G.respHeaders.name(i).equals("X-Auth-Ticket")) {
                                                SPStore.putString(mContext, "X-Auth-Ticket", G.respHeaders.value(i));
                                            }
                                            if (G.respHeaders.name(i).equals("X-Auth-Token")) {
                                                SPStore.putString(mContext, "X-Auth-Token", G.respHeaders.value(i));
                                            }
                                        }
                                        // The whole response is kept as JSON under "loginInfo",
                                        // alongside the in-memory copy in LoginManager.
                                        SPStore.putString(mContext, "loginInfo", new Gson().toJson(mLoginInfo));
                                        LoginManager.getInstance().setLoginInfo(mLoginInfo);
                                        String usertype = mLoginInfo.getUsertype();
                                        // The raw comma-separated type list is stored, for example
                                        // "01,05".
                                        SPStore.putString(mContext, "userType", usertype);
                                    } else {
                                        //登录失败
                                        mLoginView.onError(LOGIN);
                                    }
                                } else {
                                    //网络错误
                                    mLoginView.onError(NetErro);
                                }
                            }
                        })
        );
    }


    /* ******************************* 获取信息 ******************************/
    public void getTeacherInfo(String TeacherID) {
        // Unlike getParentInfo, this does not clear the shared composite first, so earlier tracked
        // requests keep running.
        AFCompositeSubscription.getCompositeSubscription().add(
                mInfoDataManager.getTeacherInfo(TeacherID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<InfoBase>() {
                            @Override
                            public void onCompleted() {
                                // A stream that completes without onNext leaves mInfoBase at its
                                // previous value, which may come from an earlier fetch.
                                if (mInfoBase != null) {
                                    LoginManager.getInstance().setInfoBase(mInfoBase);
                                    // initDBHelper closes the open database and reopens it
                                    // under the teacher ID from the response, so the tables
                                    // written next belong to this user.
                                    SPStore.putString(mContext, "infoBase", new Gson().toJson(mInfoBase));
                                    //初始化DBHelper
                                    DBInterface.getInstance().initDBHelper(mContext,
                                            mInfoBase.getTeacherInfo().getPersonalInfo().getTeacherID());
                                    // The login id saved is the argument passed in, while the
                                    // database above is keyed by the teacher ID from the response.
                                    AppInfoManager.setLoginId(mContext, TeacherID);
                                    // 插入码表数据
                                    insertMaBiao();
                                    // insertMaBiao only starts a background job, so the view is
                                    // told of success before the code-table rows are written.
                                    mLoginView.msgSuccess(mInfoBase, "1", "请求成功");      //得到信息
                                } else {
                                    //获取教师信息失败
                                    mLoginView.onError(GET_TEACHER_INFO);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                //网络错误
                                mLoginView.onError(NetErro);
                                // No GET_TEACHER_INFO here: stream errors always map to NetErro.
                                logger.e(TAG + "-" + e.toString());
                            }

                            @Override
                            public void onNext(InfoBase infoBase) {
                                // Only stored here; all handling waits for onCompleted.
                                mInfoBase = infoBase;
                            }
                        })
        );
    }

    /**
     * 获取家长信息
     */
    public void getParentInfo(final String parentLoginId) {
        // Cancels every subscription in the shared composite before this request is added,
        // including a login or teacher fetch still in flight.
        AFCompositeSubscription.getCompositeSubscription().clear();
        AFCompositeSubscription.getCompositeSubscription().add(
                mInfoDataManager.getParentInfo(parentLoginId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<InfoBase>() {
                            @Override
                            public void onCompleted() {
                                if (mInfoBase != null) {
                                    LoginManager.getInstance().setInfoBase(mInfoBase);
                                    //初始化DBHelper
                                    DBInterface.getInstance().initDBHelper(mContext, mInfoBase.getParentInfo().getPersonalInfo().getParentID());
                                    SPStore.putString(mContext, "infoBase", new Gson().toJson(mInfoBase));
                                    // As in getTeacherInfo, the stored login id is the argument,
                                    // not the ID read from the response.
                                    AppInfoManager.setLoginId(mContext, parentLoginId);
                                    // 插入码表数据
                                    insertMaBiao();

                                    // As with teachers, success is reported while the code-table
                                    // reload may still be running.
                                    mLoginView.msgSuccess(mInfoBase, "1", "请求成功");      //得到信息
                                } else {
                                    //获取家长信息失败
                                    mLoginView.onError(1);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                //网络出错
                                mLoginView.onError(NetErro);
                                logger.e(TAG + "-" + e.toString());
                            }

                            @Override
                            public void onNext(InfoBase infoBase) {
                                mInfoBase = infoBase;
                            }
                        })
        );
    }


    /**
     * 码表入库
     */
    public void insertMaBiao() {
        // Each mbxx entry names a table in dczd and lists code/label pairs in dcnr; sjbb is a
        // top-level field. Labels are pasted in unescaped, so the JSON stays valid only while no
        // label holds a double quote or backslash. Entries in km from 70 onward use literal
        // Chinese labels, so they are the same in every locale.
        String data = "{\"mbxx\":[{\"dcnr\":[{\"dcdm\":\"1\",\"dcsy\":\"" + getString(R.string.Male) + "\"},{\"dcdm\":\"2\",\"dcsy\":\"" + getString(R.string.Female) + "\"}],\"dczd\":\"xb\"},{\"dcnr\":[{\"dcdm\":\"1\",\"dcsy\":\"" + getString(R.string.Offline_homework) + "\"},{\"dcdm\":\"2\",\"dcsy\":\"" + getString(R.string.Online_homework) + "\"}],\"dczd\":\"zylx\"},{\"dcnr\":[{\"dcdm\":\"1\",\"dcsy\":\"" + getString(R.string.Homework) + "\"},{\"dcdm\":\"2\",\"dcsy\":\"" + getString(R.string.Preview) + "\"},{\"dcdm\":\"3\",\"dcsy\":\"" + getString(R.string.Review) + "\"}],\"dczd\":\"zyxz\"},{\"dcnr\":[{\"dcdm\":\"1\",\"dcsy\":\"" + getString(R.string.Normal) + "\"},{\"dcdm\":\"9\",\"dcsy\":\"" + getString(R.string.Other_type) + "\"}],\"dczd\":\"zyfl\"},{\"dcnr\":[{\"dcdm\":\"11\",\"dcsy\":\"" + getString(R.string.Moral_and_life_Society) + "\"},{\"dcdm\":\"12\",\"dcsy\":\"" + getString(R.string.Moral_education_Politics) + "\"},{\"dcdm\":\"13\",\"dcsy\":\"" + getString(R.string.Chinese) + "\"},{\"dcdm\":\"14\",\"dcsy\":\"" + getString(R.string.Mathematics) + "\"},{\"dcdm\":\"15\",\"dcsy\":\"" + getString(R.string.Science) + "\"},{\"dcdm\":\"16\",\"dcsy\":\"" + getString(R.string.Physics) + "\"},{\"dcdm\":\"17\",\"dcsy\":\"" + getString(R.string.Chemistry) + "\"},{\"dcdm\":\"18\",\"dcsy\":\"" + getString(R.string.Biology) + "\"},{\"dcdm\":\"19\",\"dcsy\":\"" + getString(R.string.History_and_society) + "\"},{\"dcdm\":\"20\",\"dcsy\":\"" + getString(R.string.Geography) + "\"},{\"dcdm\":\"21\",\"dcsy\":\"" + getString(R.string.History) + "\"},{\"dcdm\":\"22\",\"dcsy\":\"" + getString(R.string.Sports_and_health) + "\"},{\"dcdm\":\"23\",\"dcsy\":\"" + getString(R.string.Art) + "\"},{\"dcdm\":\"24\",\"dcsy\":\"" + getString(R.string.Music) + "\"},{\"dcdm\":\"25\",\"dcsy\":\"" + getString(R.string.Fine_Arts) + "\"},{\"dcdm\":\"26\",\"dcsy\":\"" + getString(R.string.Information_technology) + "\"},{\"dcdm\":\"27\",\"dcsy\":\"" + getString(R.string.General_technology) + "\"},{\"dcdm\":\"41\",\"dcsy\":\"" + getString(R.string.English) + "\"},{\"dcdm\":\"42\",\"dcsy\":\"" + getString(R.string.Japanese) + "\"},{\"dcdm\":\"43\",\"dcsy\":\"" + getString(R.string.Russian) + "\"},{\"dcdm\":\"49\",\"dcsy\":\"" + getString(R.string.Other_foreign_languages) + "\"},{\"dcdm\":\"61\",\"dcsy\":\"" + getString(R.string.Information_technology) + "\"},{\"dcdm\":\"62\",\"dcsy\":\"" + getString(R.string.Labor_and_technology) + "\"},{\"dcdm\":\"28\",\"dcsy\":\"" + getString(R.string.Safety_education) + "\"},{\"dcdm\":\"29\",\"dcsy\":\"" + getString(R.string.Mental_health) + "\"},{\"dcdm\":\"30\",\"dcsy\":\"" + getString(R.string.Science_comprehensive_course) + "\"},{\"dcdm\":\"31\",\"dcsy\":\"" + getString(R.string.Art_comprehensive_course) + "\"},{\"dcdm\":\"99\",\"dcsy\":\"" + getString(R.string.Unlimited) + "\"},{\"dcdm\":\"60\",\"dcsy\":\"" + getString(R.string.Comprehensive_practical_activities) + "\"},{\"dcdm\":\"98\",\"dcsy\":\"" + getString(R.string.School_based_course) + "\"},{\"dcdm\":\"other\",\"dcsy\":\"" + getString(R.string.others) + "\"},{\"dcdm\":\"70\",\"dcsy\":\"生活语文\"},{\"dcdm\":\"71\",\"dcsy\":\"生活数学\"},{\"dcdm\":\"72\",\"dcsy\":\"唱游与律动\"},{\"dcdm\":\"73\",\"dcsy\":\"运动与保健\"},{\"dcdm\":\"74\",\"dcsy\":\"绘画与手工\"},{\"dcdm\":\"75\",\"dcsy\":\"感觉统合\"},{\"dcdm\":\"76\",\"dcsy\":\"语言康复\"},{\"dcdm\":\"77\",\"dcsy\":\"生活适应\"},{\"dcdm\":\"78\",\"dcsy\":\"劳动技能\"},{\"dcdm\":\"80\",\"dcsy\":\"幼儿语言\"},{\"dcdm\":\"81\",\"dcsy\":\"幼儿数学\"},{\"dcdm\":\"82\",\"dcsy\":\"幼儿英语\"},{\"dcdm\":\"83\",\"dcsy\":\"幼儿科学\"},{\"dcdm\":\"84\",\"dcsy\":\"幼儿音乐\"},{\"dcdm\":\"85\",\"dcsy\":\"幼儿游戏\"},{\"dcdm\":\"86\",\"dcsy\":\"幼儿手工\"},{\"dcdm\":\"87\",\"dcsy\":\"幼儿舞蹈\"},{\"dcdm\":\"33\",\"dcsy\":\"生涯规划\"},{\"dcdm\":\"44\",\"dcsy\":\"德语\"},{\"dcdm\":\"32\",\"dcsy\":\"家庭教育\"},{\"dcdm\":\"88\",\"dcsy\":\"幼儿美术\"},{\"dcdm\":\"89\",\"dcsy\":\"幼儿常识\"},{\"dcdm\":\"90\",\"dcsy\":\"幼儿社会\"},{\"dcdm\":\"91\",\"dcsy\":\"幼儿体育\"},{\"dcdm\":\"92\",\"dcsy\":\"幼儿健康\"}],\"dczd\":\"km\"},{\"dcnr\":[{\"dcdm\":\"1\",\"dcsy\":\"" + getString(R.string.Attachment) + "\"},{\"dcdm\":\"2\",\"dcsy\":\"" + getString(R.string.Question) + "\"},{\"dcdm\":\"3\",\"dcsy\":\"" + getString(R.string.Paper) + "\"}],\"dczd\":\"zynrlx\"},{\"dcnr\":[{\"dcdm\":\"0\",\"dcsy\":\"" + getString(R.string.Unsubmitted) + "\"},{\"dcdm\":\"1\",\"dcsy\":\"" + getString(R.string.Submitted) + "\"},{\"dcdm\":\"2\",\"dcsy\":\"" + getString(R.string.Relied) + "\"}],\"dczd\":\"zytjzt\"},{\"dcnr\":[{\"dcdm\":\"01\",\"dcsy\":\"" + getString(R.string.Head_teacher) + "\"},{\"dcdm\":\"02\",\"dcsy\":\"" + getString(R.string.Teacher) + "\"}],\"dczd\":\"jsjs\"},{\"dcnr\":[{\"dcdm\":\"01\",\"dcsy\":\"" + getString(R.string.Normal_class) + "\"},{\"dcdm\":\"02\",\"dcsy\":\"" + getString(R.string.Curricula_variable_class) + "\"}],\"dczd\":\"bjlx\"},{\"dcnr\":[{\"dcdm\":\"01\",\"dcsy\":\"" + getString(R.string.Grade_1) + "\"},{\"dcdm\":\"02\",\"dcsy\":\"" + getString(R.string.Grade_2) + "\"},{\"dcdm\":\"03\",\"dcsy\":\"" + getString(R.string.Grade_3) + "\"},{\"dcdm\":\"04\",\"dcsy\":\"" + getString(R.string.Grade_4) + "\"},{\"dcdm\":\"05\",\"dcsy\":\"" + getString(R.string.Grade_5) + "\"},{\"dcdm\":\"06\",\"dcsy\":\"" + getString(R.string.Grade_6_6_year_primary_school) + "\"},{\"dcdm\":\"07\",\"dcsy\":\"" + getString(R.string.Grade_6_5_year_primary_school) + "\"},{\"dcdm\":\"08\",\"dcsy\":\"" + getString(R.string.Grade_7) + "\"},{\"dcdm\":\"09\",\"dcsy\":\"" + getString(R.string.Grade_8) + "\"},{\"dcdm\":\"10\",\"dcsy\":\"" + getString(R.string.Grade_9) + "\"},{\"dcdm\":\"11\",\"dcsy\":\"" + getString(R.string.Grade_1_Senior_high_school) + "\"},{\"dcdm\":\"12\",\"dcsy\":\"" + getString(R.string.Grade_2_Senior_high_school) + "\"},{\"dcdm\":\"13\",\"dcsy\":\"" + getString(R.string.Grade_3_Senior_high_school) + "\"}],\"dczd\":\"nj\"},{\"dcnr\":[{\"dcdm\":\"0101\",\"dcsy\":\"" + getString(R.string.Single_choice) + "\"},{\"dcdm\":\"0102\",\"dcsy\":\"" + getString(R.string.Multiple_choice) + "\"},{\"dcdm\":\"02\",\"dcsy\":\"" + getString(R.string.Fill_in_the_blank) + "\"},{\"dcdm\":\"03\",\"dcsy\":\"" + getString(R.string.True_or_false) + "\"},{\"dcdm\":\"04\",\"dcsy\":\"" + getString(R.string.Matching) + "\"},{\"dcdm\":\"05\",\"dcsy\":\"" + getString(R.string.Short_answer) + "\"},{\"dcdm\":\"06\",\"dcsy\":\"" + getString(R.string.Comprehensive) + "\"}],\"dczd\":\"tmlx\"},{\"dcnr\":[{\"dcdm\":\"01\",\"dcsy\":\"" + getString(R.string.Objective_question) + "\"},{\"dcdm\":\"02\",\"dcsy\":\"" + getString(R.string.Subjective_question) + "\"}],\"dczd\":\"zkg\"},{\"dcnr\":[{\"dcdm\":\"01\",\"dcsy\":\"" + getString(R.string.Flash) + "\"},{\"dcdm\":\"02\",\"dcsy\":\"" + getString(R.string.Video) + "\"},{\"dcdm\":\"03\",\"dcsy\":\"" + getString(R.string.Audio) + "\"},{\"dcdm\":\"04\",\"dcsy\":\"" + getString(R.string.Document) + "\"},{\"dcdm\":\"05\",\"dcsy\":\"" + getString(R.string.Picture) + "\"},{\"dcdm\":\"06\",\"dcsy\":\"" + getString(R.string.others) + "\"}],\"dczd\":\"mtlx\"},{\"dcnr\":[{\"dcdm\":\"01\",\"dcsy\":\"" + getString(R.string.Teacher) + "\"},{\"dcdm\":\"02\",\"dcsy\":\"" + getString(R.string.Student) + "\"},{\"dcdm\":\"03\",\"dcsy\":\"" + getString(R.string.Parent) + "\"},{\"dcdm\":\"04\",\"dcsy\":\"" + getString(R.string.Teaching_assistant) + "\"},{\"dcdm\":\"05\",\"dcsy\":\"" + getString(R.string.Teaching_researcher) + "\"},{\"dcdm\":\"06\",\"dcsy\":\"" + getString(R.string.Male) + "\"}],\"dczd\":\"yhlb\"}],\"sjbb\":\"3\"}";
        // Not added to the shared composite, so getParentInfo's clear() does not stop a reload
        // that has already started.
        Observable.create(new Observable.OnSubscribe<MaBiaoBase>() {
            @Override
            public void call(Subscriber<? super MaBiaoBase> subscriber) {
                Gson gson = new Gson();
                // Runs on the io thread. A parse error thrown here is routed by RxJava to onError
                // below.
                MaBiaoBase maBiaoBase = gson.fromJson(data, MaBiaoBase.class);
                // One code-table write at a time, and no close or reopen of the database while it
                // runs: initDBHelper, closeDB and the code lookup of DBInterface take this lock too.
                synchronized (DBInterface.getInstance()) {
                    try {
                        // A failed delete is only logged, so the inserts still run over whatever
                        // rows remain; the rows carry no id, so those would then stand twice.
                        DBInterface.getInstance().deleteAllMaBiao();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Flattens the tables into one row per code. For example, the dczd "xb" table
                    // yields two rows: (xb, 1, male label) and (xb, 2, female label).
                    for (MbDetail mbDetail : maBiaoBase.getMbxx()) {
                        String dczd = mbDetail.getDczd();
                        for (MbContent content : mbDetail.getDcnr()) {
                            // A new entity per row, with no id set; the insert call decides
                            // whether it adds or updates.
                            MaBiao maBiao = new MaBiao();
                            maBiao.setDcsy(content.getDcsy());
                            maBiao.setDcdm(content.getDcdm());
                            maBiao.setDczd(dczd);
                            // Exceptions from an insert are not caught here; they leave the loop,
                            // skip onNext, and reach onError, with the rows inserted so far left
                            // in place.
                            DBInterface.getInstance().insertOrUpdateMaBiao(maBiao);
                        }
                    }
                }
                // Emitted only after the lock is released and every row has been written.
                subscriber.onNext(maBiaoBase);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaBiaoBase>() {
                    @Override
                    public void onCompleted() {
                        // Only logs; the view hears nothing on success.
                        logger.d(TAG + "——码表数据插入数据库成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        //关闭等待框
                        WaitingViewManager.getInstance().dismiss();
                        // Reported after the waiting dialog is closed, so an error screen is not
                        // left behind it.
                        mLoginView.onError(INSERT_MABIAO);
                        logger.d(TAG + "——码表数据插入数据库失败：" + e.toString());
                    }

                    @Override
                    public void onNext(MaBiaoBase maBiaoBase) {

                    }
                });
    }

    /**
     * Falls back to an empty label instead of throwing when there is no context, so the code table
     * is still built.
     */
    private String getString(int resId) {
        if (mContext != null) {
            return mContext.getString(resId);
        }
        return "";
    }
}
