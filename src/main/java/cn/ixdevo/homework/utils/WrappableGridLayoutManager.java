package cn.ixdevo.homework.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid of attachments that takes the height of all its rows; it scrolls by itself only when
 * built with canScroll true, else the page around it scrolls.
 */
public class WrappableGridLayoutManager extends GridLayoutManager {

    private final boolean canScroll;

    public WrappableGridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, false);
    }

    public WrappableGridLayoutManager(Context context, int spanCount, boolean canScroll) {
        super(context, spanCount);
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
