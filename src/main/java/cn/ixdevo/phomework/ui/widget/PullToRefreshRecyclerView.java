package cn.ixdevo.phomework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The homework list's pull-to-refresh list with paging: the PullToRefreshRecyclerView of
 * com.lhh.ptrrv that the teacher module uses.
 */
public class PullToRefreshRecyclerView extends com.lhh.ptrrv.library.PullToRefreshRecyclerView {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
