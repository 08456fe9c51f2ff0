/*
 * Callbacks for one RecyclerView drag: a start at a position, then moves from one holder and
 * position to another, then an end at a position.
 */
package com.teltevex.rrt.util.recycleAdapterUtil.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener{

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);

}
