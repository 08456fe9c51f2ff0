/*
 * Loads the activity_main_p layout on creation, and otherwise only calls through to BaseActivity
 * in onCreate and onDestroy.
 */
package cn.ixdevo.phomework.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;

import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.ui.fragment.HomeworkFragment;
import cn.ixdevo.phomework.ui.fragment.TempFragment;
import cn.ixdevo.utils.Logger;

public class MainActivity extends BaseActivity {
    private final String TAG = MainActivity.class.getSimpleName();
    private FragmentTabHost mTabHost;
    private Logger logger = Logger.getLogger();

    /**
     * Four fragment classes in order: TempFragment, then HomeworkFragment, then TempFragment
     * twice.
     */
    private Class mFragmentArray[] = {TempFragment.class, HomeworkFragment.class, TempFragment.class, TempFragment.class};

    private String[] mTabIconArray = null;
    private String[] mTabTextArray = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_p);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
