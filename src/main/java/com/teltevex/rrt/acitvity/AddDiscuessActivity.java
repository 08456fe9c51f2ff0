/*
 * Activity that returns its layout resource id to BaseActivity and leaves the init hook empty.
 */
package com.teltevex.rrt.acitvity;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity;

public class AddDiscuessActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_add_discuess;
    }

    @Override
    protected void init() {
    }
}
