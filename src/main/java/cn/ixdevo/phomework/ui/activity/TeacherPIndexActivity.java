/*
 * Sets up the teacher home screen as a ViewPager holding four separate HomeworkFragment pages,
 * each built with this activity as its argument. onCreate binds the views before initData attaches
 * the adapter, since initData uses the pager found in initView. The radio group is only looked up
 * and its third child made clickable; no code here ties tab selection to pager position.
 */
package cn.ixdevo.phomework.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.ui.adapter.ViewPagerAdapter;
import cn.ixdevo.phomework.ui.fragment.HomeworkFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherPIndexActivity extends BaseActivity {
    private List<Fragment> fragments;
    private ViewPager vp_homework_fragment;
    private RadioGroup rg_index_tab;
    private FragmentManager supportFragmentManager;
    private String jsID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_pindex_p);

        initView();
        initData();
    }

    private void initData() {
        fragments = new ArrayList<>();
        // The page count is fixed at four, whatever the radio group holds.
        for (int j = 0; j < 4; j++) {
            HomeworkFragment homeworkFragment = new HomeworkFragment(this);
            fragments.add(homeworkFragment);
        }
        supportFragmentManager = getSupportFragmentManager();
        ViewPagerAdapter adapter = new ViewPagerAdapter(supportFragmentManager, fragments);
        vp_homework_fragment.setAdapter(adapter);
    }


    private void initView() {
        vp_homework_fragment = (ViewPager) findViewById(R.id.vp_homework_fragment);
        rg_index_tab = (RadioGroup) findViewById(R.id.rg_index_tab);
        // getChildAt(2) is the third child; the layout must provide at least three or this call
        // fails on null.
        rg_index_tab.getChildAt(2).setClickable(true);
    }
}
