package cn.ixdevo.phomework.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists inside a scrolling page: unless told it may scroll, it leaves
 * scrolling to the page.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    private final boolean canScroll;

    public SyLinearLayoutManager(Context context) {
        this(context, false);
    }

    public SyLinearLayoutManager(Context context, boolean canScroll) {
        super(context);
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
