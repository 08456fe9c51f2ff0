// Stands in for PullToRefreshRecyclerView (com.lhh.ptrrv.library, not served by Maven Central):
// a SwipeRefreshLayout around a RecyclerView that asks its PagingableListener for the next page
// when the last row comes into view while more items are announced, and shows the load-more
// footer meanwhile.
package com.lhh.ptrrv.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    public interface PagingableListener {
        void onLoadMoreItems();
    }

    private final RecyclerView recyclerView;
    private PagingableListener pagingableListener;
    private BaseLoadMoreView loadMoreFooter;
    private boolean hasMoreItems;
    private boolean loading;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        if (loading || !hasMoreItems || pagingableListener == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = lm.getItemCount();
        if (count > 0 && lm.findLastVisibleItemPosition() >= count - 1) {
            loading = true;
            if (loadMoreFooter != null) {
                loadMoreFooter.setLoading(true);
            }
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    pagingableListener.onLoadMoreItems();
                }
            });
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLoadMoreFooter(BaseLoadMoreView footer) {
        if (loadMoreFooter != null) {
            recyclerView.removeItemDecoration(loadMoreFooter);
        }
        loadMoreFooter = footer;
        recyclerView.addItemDecoration(footer);
    }

    public void setLoadmoreString(String text) {
        if (loadMoreFooter != null) {
            loadMoreFooter.setLoadmoreString(text);
        }
    }

    public void setPagingableListener(PagingableListener listener) {
        pagingableListener = listener;
    }

    public void setSwipeEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setOnRefreshComplete() {
        setRefreshing(false);
    }

    public void setOnLoadMoreComplete() {
        loading = false;
        if (loadMoreFooter != null) {
            loadMoreFooter.setLoading(false);
        }
    }

    /** Ends a load: hasMoreItems says whether scrolling to the end asks for another page. */
    public void onFinishLoading(boolean hasMoreItems, boolean needSetSelection) {
        this.hasMoreItems = hasMoreItems;
        setOnLoadMoreComplete();
        if (needSetSelection && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        }
    }
}
