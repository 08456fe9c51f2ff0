/*
 * Builds the More screen. On first creation it restores login info, base info and user type from
 * SPStore into UserManager and loads the service URLs into SystemConstant. It then shows a header
 * with the user's avatar and nickname above a menu list whose entries depend on user type and open
 * the personal info, password change, or children/classes pages. Settings and personal info are
 * opened for a result: onActivityResult either returns to login after settings finishes with OK,
 * or refreshes the header after an info update.
 */
package cn.ixdevo.more.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;
import cn.ixdevo.more.R;
import cn.ixdevo.more.service.SystemConstant;
import cn.ixdevo.more.service.manager.UserManager;
import cn.ixdevo.more.ui.MyChildrenActivity;
import cn.ixdevo.more.ui.PersonalInfoActivity;
import cn.ixdevo.more.ui.SetActivity;
import cn.ixdevo.more.ui.UpdatePwdActivity;
import cn.ixdevo.more.ui.adapter.MoreAdapter;
import cn.ixdevo.uibase.customwidget.widget.CustomTextView;
import cn.ixdevo.myclasses.ui.MyClassesActivity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.CircleImageView;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多界面
 */
public class MoreFragment extends BaseMoreFragment {

    private final String TAG = MoreFragment.class.getSimpleName();

    private Logger logger = Logger.getLogger();

    //根布局
    private View view;

    /**
     * listview
     */
    private ListView lv_More;

    /**
     * 头
     */
    private View headerView;

    /**
     * 设置
     */
    private CustomTextView ctv_MoreSet;

    /**
     * 头像
     */
    private CircleImageView civ_Avatar;

    /**
     * 昵称
     */
    private TextView tv_Nick;

    private MoreAdapter mMoreAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is built only once and kept in the field; later calls skip all setup and
        // just return it. Because view is assigned before the checks below, an early return here
        // is not retried on a later call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_more, container, false);
            String loginInfoJson = SPStore.getString(getActivity(),"loginInfo");
            // Gson returns null for a missing or empty stored string, which the null check below
            // catches.
            LoginInfo loginInfo = new Gson().fromJson(loginInfoJson,LoginInfo.class);
            String infoBaseJson = SPStore.getString(getActivity(),"infoBase");
            InfoBase infoBase = new Gson().fromJson(infoBaseJson,InfoBase.class);
            if (loginInfo == null || infoBase == null){
                AFNotify.Toast(getActivity(), getString(R.string.more_phone_data_load_fail), Toast.LENGTH_SHORT);
                logger.e(TAG + "——loginInfo或者parentInfoBase为空");
                return view;
            }

            String userType = SPStore.getString(getActivity(),"userType");
            if (TextUtils.isEmpty(userType)){
                AFNotify.Toast(getActivity(), getString(R.string.more_phone_data_load_fail), Toast.LENGTH_SHORT);
                logger.e(TAG + "——userType为空");
                return view;
            }
            // User type, login info and base info are stored in the UserManager singleton before
            // personal info is read, and other screens such as UpdatePwdActivity read them from
            // there later.
            UserManager.getInstance().setUserType(userType);

            UserManager.getInstance().setLoginInfo(loginInfo);
            UserManager.getInstance().setInfoBase(infoBase);


            //个人信息
            if (UserManager.getInstance().getPersonalInfo() == null) {
                AFNotify.Toast(getActivity(), getString(R.string.more_phone_teacher_info_load_fail), Toast.LENGTH_SHORT);
                logger.e(TAG + "——personalInfo为空");
                return view;
            }

            //获取url
            SystemConstant.getInstance().setLogin(SPStore.getString(getActivity(),SystemConstant.getInstance().getService_address(),"AUTHORIZE"));
            // Like the login entry above, each service URL is read from SPStore under the current
            // service address and one of four fixed keys, then kept in SystemConstant.
            SystemConstant.getInstance().setBusiness(SPStore.getString(getActivity(),SystemConstant.getInstance().getService_address(),"BUSINESS"));
            SystemConstant.getInstance().setUpload_file(SPStore.getString(getActivity(),SystemConstant.getInstance().getService_address(),"UPLOAD_FILE"));
            SystemConstant.getInstance().setDownload_file(SPStore.getString(getActivity(),SystemConstant.getInstance().getService_address(),"DOWNLOAD_FILE"));

            //初始化控件
            initView();
        }

        //一定要有下面三行代码
        ViewGroup parent = (ViewGroup) view.getParent();
        // A cached view may still be attached to the container from an earlier creation, and a
        // view that has a parent cannot be added again, so it is detached first.
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }


    /**
     * Builds the menu labels in display order: personal info, password change, then one
     * type-specific entry, where "03" adds my children and "01" adds my classes; any other type
     * gets just two entries. This order must match the position cases in itemClickListener.
     */
    private void initMoreData() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.more_personal_info_t));
        list.add(getString(R.string.more_update_pwd));
        if (UserManager.getInstance().getUserType().equals("03")) {
            list.add(getString(R.string.more_my_children));
        } else if (UserManager.getInstance().getUserType().equals("01")) {
            list.add(getString(R.string.more_my_classes));
        }
        mMoreAdapter = new MoreAdapter(getActivity(), list);


        lv_More.setAdapter(mMoreAdapter);
    }

    /**
     * 初始化控件
     */
    private void initView() {


        lv_More = (ListView) view.findViewById(R.id.more_lv);
        headerView = View.inflate(getActivity(), R.layout.header_more_lv, null);
        ctv_MoreSet = (CustomTextView) headerView.findViewById(R.id.header_more_set);
        civ_Avatar = (CircleImageView) headerView.findViewById(R.id.header_more_avatar);
        tv_Nick = (TextView) headerView.findViewById(R.id.header_more_nick);

        // initView only runs after getPersonalInfo was checked non-null in onCreateView.
        if(!TextUtils.isEmpty(UserManager.getInstance().getPersonalInfo().getAvatar())){
            ImageUtil.loadImageSmall(getActivity(),UserManager.getInstance().getPersonalInfo().getAvatar(),R.drawable.default_touxiang,civ_Avatar);
        }

        tv_Nick.setText(UserManager.getInstance().getPersonalInfo().getNick());
        // The header is added before the adapter is set and takes list position 0, which shifts
        // the menu entries to positions 1 to 3.
        lv_More.addHeaderView(headerView);
        initMoreData();
        lv_More.setOnItemClickListener(itemClickListener);
        ctv_MoreSet.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.header_more_set) {
                // Request code 101 marks the settings page in onActivityResult.
                startActivityForResult(new Intent(getActivity(), SetActivity.class), 101);
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Positions count the header as 0, so 1 is personal info, 2 is password change and 3
            // is the type-specific entry; tapping the header lands in default and does nothing.
            switch (position) {
                case 1:
                    startActivityForResult(new Intent(getActivity(), PersonalInfoActivity.class), 102);
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
                    break;
                case 3:
                    // 我的班级||我的孩子
                    if (UserManager.getInstance().getUserType().equals("03")) {
                        startActivity(new Intent(getActivity(), MyChildrenActivity.class));
                    } else if (UserManager.getInstance().getUserType().equals("01")) {

                        Intent intent = new Intent(getActivity(), MyClassesActivity.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled or failed child page leaves the screen as it is.
        switch (resultCode) {
            // 注销完毕, 页面关闭,注销login
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 101:
                        try {
                            // Settings finishing with OK sends the user to the login page, which
                            // is looked up by class name at run time; if that class is missing
                            // only the stack trace is printed, and the host activity is finished
                            // either way.
                            startActivity(new Intent(getActivity(),Class.forName("com.teltevex.rrt.acitvity.LoginActivity")));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        getActivity().finish();
                        break;
                    case 102:
                        // The personal info page reports through the isUpdate extra, and when it
                        // is set the header is refreshed from UserManager. A new empty avatar
                        // leaves the old image in place, since only non-empty avatars are loaded.
                        boolean isUpdate = data.getBooleanExtra("isUpdate", false);
                        if (isUpdate) {
                            if (!TextUtils.isEmpty(UserManager.getInstance().getPersonalInfo().getAvatar())) {
                                ImageUtil.loadImageSmall(getActivity(), UserManager.getInstance().getPersonalInfo().getAvatar(),R.drawable.default_touxiang, civ_Avatar);
                            }

                            tv_Nick.setText(UserManager.getInstance().getPersonalInfo().getNick());
                        }
                        break;

                }
                break;
        }
    }
}
