/*
 * Grid decoration that reads the theme's listDivider once and draws a bar under and a bar to the
 * right of each visible child, both as thick as the drawable's intrinsic height. getItemOffsets
 * reserves that amount at the right and bottom of every cell. With no divider in the theme,
 * nothing is drawn or reserved.
 */
package cn.ixdevo.homework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The theme's list divider below and right of every cell of a grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int h = mDivider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom bar runs h past the right edge to fill the corner. For h = 2 and a child
            // spanning x 0 to 100 and y 0 to 50, it covers x 0 to 102 and y 50 to 52, and the
            // right bar covers x 100 to 102 and y 0 to 50.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + h, child.getBottom() + h);
            mDivider.draw(c);
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + h, child.getBottom());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int h = mDivider == null ? 0 : mDivider.getIntrinsicHeight();
        outRect.set(0, 0, h, h);
    }
}
