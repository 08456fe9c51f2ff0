/*
 * Single-method callback that receives the view on which a retry was requested.
 */
package com.teltevex.rrt.util.pagestatus;

import android.view.View;

public interface OnRetryListener {
    void retry(View view);
}
