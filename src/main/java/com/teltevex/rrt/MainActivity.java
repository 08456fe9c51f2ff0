/*
 * Hosts three tab fragments under a bottom navigation bar and does the app's startup work. That
 * work covers storage permissions via MainActivityPermissionsDispatcher, a connectivity receiver,
 * copying login tokens from SPStore into SharedPreferencesHelper, copying native libraries from
 * assets when absent, and an UpgradeManager call. init builds the fragment list once in
 * setTabPager, then the bar in initBottomNavigation. Tab taps arrive in onTabSelected, which maps
 * the tab title to a fragment index and calls selectTabFragment to hide every added fragment and
 * show or add the chosen one in a single transaction. Fragments reach back into the activity
 * through the listener setters.
 */
package com.teltevex.rrt;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import cn.ixdevo.more.ui.fragment.BaseMoreFragment;
import cn.ixdevo.homework.utils.CopyOs;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.hzw.doodle.util.DeleteUtil;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.scrat.app.selectorlibrary.ImageSelector;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.fragment.HomeFragment;
import com.teltevex.rrt.fragment.MineFragment;
import com.teltevex.rrt.fragment.MyCircleFragment;
import com.teltevex.rrt.util.dowload.UpgradeManager;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.wdanalytics.util.NetWorkStateReciver;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 主页面容器
 */


@RuntimePermissions
public class MainActivity extends BaseActivity implements AHBottomNavigation.OnTabSelectedListener {

    private String TAG = "*--*";
    /**
     * Index 0 is home, 1 is circle and 2 is mine, and onTabSelected depends on this order. The
     * list is null until setTabPager runs.
     */
    public List<BaseMoreFragment> fragments;

    /**
     * Holds the tab items in the same order as fragments; onTabSelected reads the tapped item's
     * title from this list.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private RefreshUserNameListener refreshUserNameListener;
    /**
     * onActivityResult compares against this code, so an image picker started with any other code
     * is not forwarded to the picture listener.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 1;
    @BindView(R.id.Bottom_navigation)
    AHBottomNavigation bottomNavigation;
    private OnPicActivityResultListener onPicActivityResultListener;
    private RefreshUserTypeListener refreshUserTypeListener;
    /**
     * Registered in init and unregistered in onDestroy, so both calls see this same instance.
     */
    private NetWorkStateReciver netWorkStateReciver; //网络监听
    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // If both storage permissions are already held, DeleteUtil.deleteDoodlePic runs
        // immediately. Otherwise the permissions are requested, and it runs later from
        // onRequestPermissionsResult once they are granted.
        MainActivityPermissionsDispatcher.NeedsPermissionWithCheck(this);
        Log.e("手机cpu型号*-**-*---",Build.CPU_ABI);

        netWorkStateReciver=new NetWorkStateReciver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReciver,intentFilter);

        String ticket = SPStore.getString(this, "X-Auth-Token");
        String refreshTicket=SPStore.getString(this,"X-Auth-Ticket");
        SharedPreferencesHelper helper=SharedPreferencesHelper.getInstance();
        // A missing token is saved as an empty string rather than null, so readers of the helper
        // get "" when no token exists. IsLogin is set to true whatever the tokens hold.
        helper.saveData("rrt_login_session",TextUtils.isEmpty(ticket)?"":ticket);
        helper.saveData("X-Auth-Ticket",TextUtils.isEmpty(refreshTicket)?"":refreshTicket);
        helper.saveData("IsLogin",true);
        // Only this one library file is checked; if it exists, the copy of the whole so folder is
        // skipped.
        if(!CopyOs.fileIsExists("/data/data/" + getPackageName() + "/files/so/libijkffmpeg.so")){//文件不存在时将so文件复制到应用目录中
            CopyOs.copyAssets(this,"so","/data/data/" + getPackageName() + "/files/so");
        }
        upgradeApk();

        // setTabPager must run first so that fragments is non-null before any tab selection
        // reaches onTabSelected.
        setTabPager();
        initBottomNavigation(0);
    }


    /**
     * Clears both the list and the bar before adding, so calling this again rebuilds exactly three
     * items instead of appending duplicates. This matters because onTabSelected indexes
     * bottomNavigationItems by position.
     */
    public void initBottomNavigation(int position) {
        bottomNavigationItems.clear();
        bottomNavigation.removeAllItems();
        // Below API 21, this lets vector drawable resources be loaded for the tab icons.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        AHBottomNavigationItem item1 = new AHBottomNavigationItem("首页", R.drawable.home);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("圈子", R.drawable.circle);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem("我的", R.drawable.mine);
        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        bottomNavigationItems.add(item3);
        // 设置显示模式
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.addItems(bottomNavigationItems);
        // The listener is attached before setCurrentItem, so the default selection can be
        // delivered to onTabSelected.
        bottomNavigation.setOnTabSelectedListener(this);
        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.head_color));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.c1));
        // The active tab title uses 14sp and inactive titles use 12sp.
        bottomNavigation.setTitleTextSizeInSp(14, 12);
        // 设置默认选中项
        bottomNavigation.setCurrentItem(position);
    }

    /**
     * 初始化Fragment
     */
    private void setTabPager() {
    // Fragments are built only once, reusing any the fragment manager restored. Later calls
    // leave the existing instances and their state alone.
    if(fragments==null){
        fragments = new ArrayList<>();
        // findRestoredFragment returns the first restored instance of each class, or null, in
        // which case a new instance is created below.
        BaseMoreFragment home = findRestoredFragment(HomeFragment.class);
        BaseMoreFragment circle = findRestoredFragment(MyCircleFragment.class);
        BaseMoreFragment mine = findRestoredFragment(MineFragment.class);
        fragments.add(home != null ? home : new HomeFragment());
        fragments.add(circle != null ? circle : new MyCircleFragment());
        fragments.add(mine != null ? mine : new MineFragment());
        // 默认 显示第一页
        selectTabFragment(fragments, 0);
    }
    }

    /**
     * 选择指定的Fragment
     */
    public void selectTabFragment(List<BaseMoreFragment> fragment, int position) {
        // Each switch opens a fresh transaction, which is committed at the end of this method.
        FragmentTransaction transaction = getFragmentTransaction();
        // The name listener is refreshed on every tab switch, before any fragment is shown.
        if (refreshUserNameListener != null)
            refreshUserNameListener.setName();
        // 隐藏所有Fragment
        hideAllFragment(transaction, fragment);
        // A fragment is added only on its first visit and is only shown and hidden afterward, so
        // its view and state persist across tab switches.
        if (fragment.get(position).isAdded()) {
            transaction.show(fragment.get(position));
        } else {
            transaction.add(R.id.omniselector_activity_framelayout, fragment.get(position));
        }
        // commit throws IllegalStateException if the activity has already saved its state, so this
        // must run while the activity is active.
        transaction.commit();
    }

    /**
     * The dispatcher calls this only once both storage permissions are held.
     */
    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void NeedsPermission() {
        DeleteUtil.deleteDoodlePic(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher choose between NeedsPermission and the denial
        // callbacks.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void setRefreshUserNameListener(RefreshUserNameListener refreshUserNameListener) {
        this.refreshUserNameListener = refreshUserNameListener;
    }

    /**
     * 隐藏所有已添加的Fragment
     */
    private void hideAllFragment(FragmentTransaction transaction, List<BaseMoreFragment> fragment) {
        // Only fragments already added are hidden; one that has never been added has nothing to
        // hide in this transaction.
        for (int i = 0; i < fragment.size(); i++) {
            if (fragment.get(i).isAdded()) {
                transaction.hide(fragment.get(i));
            }
        }
    }

    private FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    private BaseMoreFragment findRestoredFragment(Class<? extends BaseMoreFragment> cls) {
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        // The null check covers a fragment manager that returns no list.
        if (restored != null) {
            for (Fragment f : restored) {
                // isInstance also matches subclasses, and the first match in the manager's list
                // wins.
                if (cls.isInstance(f)) {
                    return (BaseMoreFragment) f;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init; the receiver must still be registered at this
        // point.
        unregisterReceiver(netWorkStateReciver);
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // Tapping the tab that is already selected changes nothing and returns false.
        if (wasSelected) return false;
        // The index is chosen by the tab's title text, so these cases must match the titles in
        // initBottomNavigation. An unmatched title switches nothing but still returns true.
        String title = bottomNavigationItems.get(position).getTitle(this);
        switch (title) {
            case "首页":
                selectTabFragment(fragments, 0);
                break;
            case "圈子":
                selectTabFragment(fragments, 1);
                break;
            case "我的":
                selectTabFragment(fragments, 2);
                break;
        }
        return true;
    }

    private void upgradeApk() {
                UpgradeManager.getInstance(this).upgradeApp(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked before the paths are read from the returned Intent.
        if (requestCode == REQUEST_CODE_SELECT_IMG) {
            final List<String> imagePaths = ImageSelector.getImagePaths(data);
            // A listener must already have been registered through setOnPicActivityResultListener
            // when this result arrives.
            onPicActivityResultListener.setPicList(imagePaths);
        }
    }

    /**
     * Receives the image paths chosen in the picker that the activity forwards from
     * onActivityResult.
     */
    public interface OnPicActivityResultListener {
        void setPicList(List<String> pics);
    }

    public void setOnPicActivityResultListener(OnPicActivityResultListener onPicActivityResultListener) {
        this.onPicActivityResultListener = onPicActivityResultListener;
    }

    /**
     * Lets a fragment be told the user type.
     */
    public interface RefreshUserTypeListener {//用户类型监听
        void setType(String userType);
    }

    /**
     * Called at the start of every selectTabFragment.
     */
    public interface RefreshUserNameListener {//刷新用户名监听
        void setName();
    }


    /**
     * Stores the user type listener that a fragment passes in.
     */
    public void setRefreshUserTypeListener(RefreshUserTypeListener refreshUserTypeListener) {
        this.refreshUserTypeListener = refreshUserTypeListener;
    }

    /**
     * The request is given neither proceed nor cancel here, so when a rationale is due, no
     * permission dialog follows from this path.
     */
    @OnShowRationale(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void OnShowRationale(PermissionRequest request) {
    }


    /**
     * Leaves the doodle pictures in place when the permissions are refused.
     */
    @OnPermissionDenied(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void OnPermissionDenied() {

    }

    /**
     * Called when the user has refused and asked not to be prompted again; no action is taken.
     */
    @OnNeverAskAgain(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void OnNeverAskAgain() {
    }
}
