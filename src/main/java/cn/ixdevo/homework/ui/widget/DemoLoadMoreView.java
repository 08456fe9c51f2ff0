/*
 * Load-more footer that adds nothing to BaseLoadMoreView; it only passes on the context and its
 * RecyclerView.
 */
package cn.ixdevo.homework.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

/**
 * Load-more footer of the homework list.
 */
public class DemoLoadMoreView extends BaseLoadMoreView {

    public DemoLoadMoreView(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }
}
