/*
 * Entry screen for photo homework: it reads the stored login JSON and walks from the teacher info
 * to the teacher ID. If any step is missing, it shows a "no login data" toast and stops. Once an
 * ID is found, it runs the parent's setup chain in order and requests the teacher's subjects, and
 * that reply triggers the first homework page. Row taps open the photo submission screen with the
 * same extras the parent sends to its own detail screen.
 */
package cn.ixdevo.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.login.Info;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.PersonalInfo;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;

import com.google.gson.Gson;

/**
 * @description  拍照作业首页Activity
 */
public class HomeworkPZActivity extends HomeworkActivity implements View.OnClickListener, BaseRecyclerViewAdapter.ICallBack {
    //true时显示右上角“+”按钮，反之不显示
    private boolean sffb = true;


    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_homework_index);
        Bundle bundle = getIntent().getExtras();
        if (null!=bundle){
            // If the extra is missing, the add button stays visible.
            sffb = bundle.getBoolean("sffb",true);
        }
        // The activity becomes the context only if none was set, and this happens before any
        // SPStore or toast call uses it.
        if (context == null)
            context = this;
        //读取登录信息
        String mInfoBaseStr = SPStore.getString(context, "infoBase");
        // A stored literal "null" is treated the same as an empty value. After this return, and
        // after any of the later returns, no presenter, popup or list exists, and onDestroy allows
        // for that.
        if (TextUtils.isEmpty(mInfoBaseStr) || mInfoBaseStr.equals("null")){
            AFNotify.Toast(context,getString(R.string.no_login_data),Toast.LENGTH_SHORT);
            return;
        }
        InfoBase mInfoBase = new Gson().fromJson(mInfoBaseStr,InfoBase.class);
        Info mInfo = mInfoBase.getTeacherInfo();
        if (mInfo == null){
            AFNotify.Toast(context,getString(R.string.no_login_data),Toast.LENGTH_SHORT);
            return;
        }
        PersonalInfo mPersonalInfo = mInfo.getPersonalInfo();
        if (mPersonalInfo == null){
            AFNotify.Toast(context,getString(R.string.no_login_data),Toast.LENGTH_SHORT);
            return;
        }
        String teacherID = mPersonalInfo.getTeacherID();
        if (TextUtils.isEmpty(teacherID)){
            AFNotify.Toast(context,getString(R.string.no_login_data),Toast.LENGTH_SHORT);
            return;
        }
        // The parent's requests and extras all use this teacher ID.
        jsID = teacherID;
        //作业初始化Presenter
        initHomeworkPresenter();
        //初始化弹出框
        initPop();
        //界面初始化
        initView(sffb);
        //初始化列表项
        setRecyclerView();
        //设置监听
        setListener();

        //获取老师科目列表
        mHomeworkIndexPresenter.getJSKM(jsID);
    }

    /**
     * This replaces the parent's row handler and differs only in the target activity. As in the
     * parent, the position indexes data directly.
     */
    @Override
    public void OnItemClickListener(View view, Object data, int position) {
        String zylx = this.data.get(position).getZylx();//作业类型
        String zyxz = this.data.get(position).getZyxz();
        String zyID = this.data.get(position).getZyID();
        String fbdxlx = this.data.get(position).getFbdxlx();
        String fbdxID = this.data.get(position).getFbdxID();
        String zymc = this.data.get(position).getZymc();//作业名称
        String zyfl = this.data.get(position).getZyfl();//布置状态
        String fbdxmc = this.data.get(position).getFbdxmc();//发布对象名称

        //封装好数据，跳转至拍照作业页面
        Intent intent = new Intent(context, SubmissionPZActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Zylx",zylx );
        bundle.putString("Zyxz", zyxz);
        bundle.putString("zyID",zyID);
        bundle.putString("fbdxlx", fbdxlx);
        bundle.putString("fbdxID", fbdxID);

        bundle.putString("jsID", jsID);
        bundle.putString("fbdxmc", fbdxmc);

        //判断是线上还是线下的。
        if (TextUtils.isEmpty(zylx)){
            bundle.putString("zymc",this.data.get(position).getKsms());
        }else {
            bundle.putString("zymc", zymc);
        }

        bundle.putString("tjzt", zyfl);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
