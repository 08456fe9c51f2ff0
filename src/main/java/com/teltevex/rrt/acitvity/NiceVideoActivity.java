/*
 * Activity that only sets the activity_nice_video layout; its init does nothing.
 */
package com.teltevex.rrt.acitvity;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity;

public class NiceVideoActivity extends BaseActivity {


    @Override
    public int getContentViewId() {
        return R.layout.activity_nice_video;
    }

    @Override
    protected void init() {

    }

}
