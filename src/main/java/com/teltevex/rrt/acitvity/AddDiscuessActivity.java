package com.teltevex.rrt.acitvity;

import com.teltevex.rrt.base.BaseActivity;

public class AddDiscuessActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    protected void init() {
    }
}
