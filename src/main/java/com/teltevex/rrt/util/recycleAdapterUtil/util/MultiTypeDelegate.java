/*
 * Maps each item to a view type through getItemType, and each type to a layout registered with
 * registerItemType. BaseQuickAdapter asks for the type per row, then for the layout when it
 * inflates that type.
 */
package com.teltevex.rrt.util.recycleAdapterUtil.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

/**
 * 多布局：由数据项得到类型，由类型得到布局
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    protected abstract int getItemType(T t);

    public final int getLayoutId(int viewType) {
        // A type that was never registered returns 0.
        return layouts.get(viewType);
    }

    public MultiTypeDelegate registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
