/*
 * Callbacks for swiping RecyclerView items: swipe start, completed swipe and view cleanup, each
 * with the holder's position, plus per-frame movement with a canvas, x and y offsets and an active
 * flag.
 */
package com.teltevex.rrt.util.recycleAdapterUtil.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
