// Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by Maven Central): a vertical
// container that keeps the refreshing / loading state, calls the refresh listener on autoRefresh(), and the
// load-more listener when its list is scrolled to the end while load-more is enabled and not finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Load-more fires only on a downward scroll that reaches the list's end, so a
                    // list too short to scroll never loads more; SmartRefreshLayout also loads on
                    // a pull-up drag.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadmore();
                    }
                }
            });
        }
    }

    private void loadmore() {
        if (enableLoadmore && !loadmoreFinished && !loading && !refreshing && loadmoreListener != null) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshing) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            // The listener runs at once, inside this call, rather than after the library's refresh
            // animation.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        return this;
    }
}
