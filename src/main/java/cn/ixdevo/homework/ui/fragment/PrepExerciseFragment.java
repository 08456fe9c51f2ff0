/*
 * Shows a preview exercise as a ViewPager with one PrepDetailFragment page per question, plus a
 * grid of attachments that are downloaded and then opened. The host activity first hands over the
 * exercise, submit status and student ID through getDataCallBack, and the counter views and number
 * adapter through the setters. Once onCreateView has built the views and the presenter,
 * getDataForNet asks the presenter for the questions, and the answer comes back through
 * mPrepDetailView, which builds the pages. Paging, the drawer's number grid and the activity's
 * ShowCurrentItem callback all act on the shared mStList, whose isSelect flags mark the current
 * question.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.LxListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PrepMessageEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PreviewTestEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZlListEntity;
import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.PrepMessagePresenter;
import cn.ixdevo.homework.service.view.PrepDetailView;
import cn.ixdevo.homework.ui.activity.CheckPreviewHWActivity;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.PrepDataAdapter;
import cn.ixdevo.homework.ui.adapter.TopicNumAdapter;
import cn.ixdevo.homework.ui.adapter.ViewPagerAdapter;
import cn.ixdevo.homework.utils.EntityUtil;
import cn.ixdevo.homework.utils.OpenAttachmentUtils;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PrepExerciseFragment extends BaseFragment {

    /**
     * Supplied by the host through setmNumAdapter; opened by the title-bar icon, so it must be set
     * before that icon is tapped.
     */
    private DrawerLayout drawer_layout;
    private PrepDataAdapter mAdapter;
    private PrepMessagePresenter mPrepMessagePresenter;
    //TODO:从上个页面保存的依次获取的数据
    private String xsID, tjzt;
    /**
     * Question list from the last successful load; paging and the number adapter both change its
     * isSelect flags in place.
     */
    private List<StListEntity> mStList;
    private FragmentManager mChildFragmentManager;
    private List<Fragment> fragments;
    /**
     * Question count cached at load time and used to detect when the last page is reached.
     */
    private int mDataSize;
    private LinearLayout ll_second_title;
    private RecyclerView rv_mark_detail_addition;
    private Context mContext;
    /**
     * Folder name under external storage where attachments are saved; getSimpleName gives
     * "Environment", so files land in <external storage>/Environment.
     */
    public static String LOCAL_FILE_NAME = Environment.class.getSimpleName();

    public PrepExerciseFragment() {

    }

    /**
     * The views, toasts and presenter all use mContext; when the fragment is recreated without it,
     * the host activity is used instead.
     */
    public PrepExerciseFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Host-owned counter that mirrors the current question number, written on every page change.
     */
    public void setmSubmitNum(TextView mSubmitNum) {
        mSubmitNumView = mSubmitNum;
    }

    public void setmCountNum(TextView mCountNum) {
        mCountNumView = mCountNum;
    }

    /**
     * Both values must be set before data loads or a page changes, because mNumAdapter is
     * refreshed in both places.
     */
    public void setmNumAdapter(TopicNumAdapter mNumAdapter, DrawerLayout drawer_layout) {
        this.mNumAdapter = mNumAdapter;
        this.drawer_layout = drawer_layout;
    }

    private TopicNumAdapter mNumAdapter;
    private ImageView iv_title_right;
    private LxListEntity mLxListEntity;
    private TextView mCountNumView;
    private TextView tv_count_num;
    private TextView tv_current_que;
    private ViewPager vp_prep;
    private String mXqID;
    private TextView mSubmitNumView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Presenter callbacks; only the question-detail result is handled, and errors and message
     * results are ignored.
     */
    protected PrepDetailView mPrepDetailView = new PrepDetailView() {
        @Override
        public void onError(String err) {

        }

        @Override
        public void onGetMessageSuccess(PrepMessageEntity entity) {

        }

        // Rebuilds all pages from the returned questions, replacing any previous fragment list.
        @Override
        public void onGetPrepDetailSuccess(PreviewTestEntity entity) {
            fragments = new ArrayList<>();

            // The list is normalised through EntityUtil before use, and the normalised list is
            // what gets counted and paged.
            entity.setStList(EntityUtil.tranStList(entity.getStList()));
            mStList = entity.getStList();
            // Both the fragment's own total and the host's total show the count, so an empty
            // result shows 0 before the early return.
            mDataSize = mStList.size();
            //设置题目总数
            tv_count_num.setText("" + mStList.size());
            mCountNumView.setText("" + mStList.size());

            // With no questions, the header is hidden and no pages or adapter are built.
            if (entity.getStList().size() == 0) {
                AFNotify.Toast(mContext, mContext.getResources().getString(R.string.nullDataInEntity), Toast.LENGTH_SHORT);
                ll_second_title.setVisibility(View.GONE);
                return;
            } else {
                ll_second_title.setVisibility(View.VISIBLE);
            }
            //设置默认选中项目
            mStList.get(0).setIsSelect(true);
            // Selecting the first question before handing the list over makes the drawer highlight
            // question 1, matching setCurrentItem(0) below.
            mNumAdapter.setDatas(mStList);

            //建立Fragment数组
            for (int i = 0; i < mStList.size(); i++) {
                // Each page gets the shared context and the submit status passed in by the host
                // activity.
                PrepDetailFragment fragment = new PrepDetailFragment(mContext, tjzt);
                // Sub-questions are numbered as parent dot child, for example pxbh 3 and stxtpxbh
                // 2 give "3.2、", while other questions give "3、".
                if (mStList.get(i).getFromZht().equals("ture")) {//判断是否是主题干目
                    //题号设置为----- 例如: 1.1
                    fragment.setQueNum(mStList.get(i).getPxbh() + "." + mStList.get(i).getStxtpxbh() + "、");
                } else {
                    //题号设置为----- 例如: 1
                    fragment.setQueNum(mStList.get(i).getPxbh() + "、");
                }
                fragment.setmStListEntity(mStList.get(i));
                fragments.add(fragment);
            }
            // Child fragment manager, taken in initView, because these pages are nested inside
            // this fragment.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mChildFragmentManager, fragments);
            vp_prep.setAdapter(viewPagerAdapter);
            vp_prep.setCurrentItem(0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the activity when the no-argument constructor was used, so every later use
        // of mContext has a value.
        if (mContext == null) {
            mContext = getActivity();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_prep_exercise, null);
        initView(view);
        initPersenter();

        return view;
    }

    /**
     * Must run after the views exist, since the attached view's callback writes to them.
     */
    private void initPersenter() {
        mPrepMessagePresenter = new PrepMessagePresenter(mContext);
        mPrepMessagePresenter.onCreate();
        mPrepMessagePresenter.attachView(mPrepDetailView);
    }

    /**
     * Requires getDataCallBack to have delivered the exercise first; with no exercise, the
     * activity's empty state is shown and no request is made.
     */
    public void getDataForNet() {
        // The stored login JSON is parsed with Gson; when no login is stored, loginInfo is null
        // and id stays empty.
        String user = SPStore.getString(mContext, "loginInfo");
        LoginInfo loginInfo = new Gson().fromJson(user, LoginInfo.class);
        String id = "";
        if (loginInfo != null){
            id = loginInfo.getId();
        }
        if (!TextUtils.isEmpty(id)) {

        }

        // The host is cast to CheckPreviewHWActivity, so this fragment only works inside that
        // activity.
        if (mLxListEntity == null) {
            AFNotify.Toast(mContext, getString(R.string.noMoreData), Toast.LENGTH_SHORT);
            ll_second_title.setVisibility(View.GONE);
            ((CheckPreviewHWActivity) getActivity()).showEmpty();
            return;
        } else {
            ll_second_title.setVisibility(View.VISIBLE);
            ((CheckPreviewHWActivity) getActivity()).hideEmpty();
        }
        mXqID = mLxListEntity.getXqID();
        // The result arrives asynchronously in onGetPrepDetailSuccess.
        mPrepMessagePresenter.getSTXX(xsID, mXqID);
    }

    private void initView(View view) {
        ll_second_title = (LinearLayout) view.findViewById(R.id.ll_second_title);
        tv_current_que = (TextView) view.findViewById(R.id.tv_current_que);
        tv_count_num = (TextView) view.findViewById(R.id.tv_count_num);
        iv_title_right = (ImageView) view.findViewById(R.id.iv_title_right);
        vp_prep = (ViewPager) view.findViewById(R.id.vp_prep);
        // The listener reads mStList, so a page change before data has loaded would fail.
        vp_prep.addOnPageChangeListener(mPageChangeListener);
        mChildFragmentManager = getChildFragmentManager();
        //打开抽屉布局
        iv_title_right.setOnClickListener(mOpenListener);
        rv_mark_detail_addition = (RecyclerView) view.findViewById(R.id.rv_mark_detail_addition);
        // Attachments are shown three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rv_mark_detail_addition.setLayoutManager(layoutManager);
        // The adapter is created here but only attached to the RecyclerView once filesCallBack
        // delivers the attachment list.
        mAdapter = new PrepDataAdapter(mContext, callBack);
    }

    private View.OnClickListener mOpenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawer_layout.openDrawer(Gravity.END);
        }
    };

    /**
     * Positions are zero-based, so page 0 is shown as question 1.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            //填充当前正在做第几题
            tv_current_que.setText("" + (position + 1));
            mSubmitNumView.setText("" + (position + 1));
            //刷新数字标签样式
            for (int i = 0; i < mStList.size(); i++) {
                // All flags are cleared first so that exactly one number stays highlighted in the
                // drawer grid.
                mStList.get(i).setIsSelect(false);
            }
            mStList.get(position).setIsSelect(true);
            mNumAdapter.setDatas(mStList);

            // With 5 questions, reaching position 4 shows the "no more data" toast.
            if (position == mDataSize - 1) {
                AFNotify.Toast(mContext, getResources().getString(R.string.noMoreData), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The host pushes the selected exercise, submit status and student ID here, and getDataForNet
     * reads them later.
     */
    public CheckPreviewHWActivity.GetDataCallBack getDataCallBack = new CheckPreviewHWActivity.GetDataCallBack() {
        @Override
        public void getData(LxListEntity lxListEntity, String tjzt, String xsID) {
            mLxListEntity = lxListEntity;
            PrepExerciseFragment.this.tjzt = tjzt;
            PrepExerciseFragment.this.xsID = xsID;
        }
    };

    /**
     * Fills the attachment grid each time the host supplies a file list.
     */
    public CheckPreviewHWActivity.GetFilesCallBack filesCallBack = new CheckPreviewHWActivity.GetFilesCallBack() {
        @Override
        public void getFiles(List<ZlListEntity> zlList) {
            mAdapter.setData(zlList);
            rv_mark_detail_addition.setAdapter(mAdapter);

        }
    };

    /**
     * Lets the host jump to a question, for example when a drawer number is tapped; the page
     * listener then updates the counters.
     */
    public CheckPreviewHWActivity.ShowCurrentItem showCurrentItem = new CheckPreviewHWActivity.ShowCurrentItem() {
        @Override
        public void setPosition(int position) {
            vp_prep.setCurrentItem(position);
        }
    };

    /**
     * Tapping an attachment downloads it to external storage and opens it on success.
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View v, Object data, int position) {
            List<ZlListEntity> lists = mAdapter.getData();
            final String onLineFilePath = lists.get(position).getZldz();
            final String onLineNewFilePath = lists.get(position).getZldznew();
            final String onLimeFileName = lists.get(position).getZlmc();

            // A malformed address leaves url null, so the download is skipped after logging.
            URL url = null;
            try {
                url = new URL(lists.get(position).getZldz());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url == null) {
                Logger.getLogger().i(getResources().getString(R.string.hw_index_download_error));
                return;
            }
            // The saved file name is the attachment name, so it has to pass the folder check below
            // before anything is written.
            String localFolderPath = Environment.getExternalStorageDirectory().getPath() + File.separator + LOCAL_FILE_NAME;
            String localFileName = String.valueOf(lists.get(position).getZlmc());
            // Names such as "../x" that resolve outside the folder are rejected before
            // downloading.
            if (!isInsideFolder(new File(localFolderPath), new File(localFolderPath, localFileName))) {
                Logger.getLogger().i(getResources().getString(R.string.hw_index_download_error));
                return;
            }
            String localPath = localFolderPath + File.separator + localFileName;
            Logger.getLogger().i(localPath);
            // Only success is handled: progress, start and failure callbacks do nothing.
            DownloadManager.getInstance().download(mContext, url, localPath, new AFCallback<String>() {
                @Override
                public void onProcess(int current) {

                }

                // Opening uses the online paths and name captured above rather than the local path
                // passed to this callback.
                @Override
                public void onSuccess(String localPath) {
                    AFNotify.Toast(mContext, getString(R.string.downloaderSuccess), Toast.LENGTH_SHORT);
                    OpenAttachmentUtils.getInstance()
                            .openFile(onLineFilePath, onLineNewFilePath, onLimeFileName, mContext);
                }

                @Override
                public void onFailed(String errorMsg) {

                }

                @Override
                public void onStart(String msg) {

                }
            });
        }
    };

    /**
     * Both paths are made canonical so that ".." segments and links are resolved before the prefix
     * test, and an IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops a sibling such as ".../EnvironmentX/a" from matching
            // the folder ".../Environment".
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
