/*
 * Single-method callback that receives the view tied to a search click.
 */
package com.teltevex.rrt.util.pagestatus;

import android.view.View;

public interface OnSearchClick {
    void onSearchClick(View view);
}
