package cn.ixdevo.homework.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists inside a scrolling page: it measures to all its rows and leaves
 * scrolling to the page.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
