/*
 * Shows the logged-in user's student list from UserManager's InfoBase in a ListView through
 * MyChildrenAdapter. The list is read once in onCreate, so later changes to InfoBase show only
 * when the activity is created again.
 */
package cn.ixdevo.more.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import cn.ixdevo.more.R;
import cn.ixdevo.more.service.manager.UserManager;
import cn.ixdevo.more.ui.adapter.MyChildrenAdapter;

/**
 * 家长的“我的孩子”列表
 */
public class MyChildrenActivity extends MoreBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_my_children);
        ListView lvMyChildren = (ListView) findViewById(R.id.lv_my_children);
        lvMyChildren.setAdapter(new MyChildrenAdapter(this, UserManager.getInstance().getInfoBase().getStudentList()));
    }
}
