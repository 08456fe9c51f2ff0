// Stands in for PullToRefreshRecyclerView's BaseLoadMoreView (com.lhh.ptrrv.library, not served by
// Maven Central): while a page loads it draws the load-more text below the last row.
package com.lhh.ptrrv.library.footer.loadmore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseLoadMoreView extends RecyclerView.ItemDecoration {

    protected final RecyclerView recyclerView;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String loadmoreString = "";
    protected int loadMorePadding;
    protected boolean loading;

    public BaseLoadMoreView(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        paint.setColor(Color.GRAY);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLoadmoreString(String text) {
        loadmoreString = text;
    }

    public void setLoadMorePadding(int padding) {
        loadMorePadding = padding;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        recyclerView.invalidateItemDecorations();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int last = parent.getAdapter() == null ? -1 : parent.getAdapter().getItemCount() - 1;
        if (loading && parent.getChildAdapterPosition(view) == last) {
            outRect.bottom = loadMorePadding;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (loading && parent.getChildCount() > 0) {
            View last = parent.getChildAt(parent.getChildCount() - 1);
            c.drawText(loadmoreString, parent.getWidth() / 2f, last.getBottom() + loadMorePadding / 2f, paint);
        }
    }
}
