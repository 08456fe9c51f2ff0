/*
 * An AppCompatTextView subclass with only the two-argument constructor used for XML inflation, so
 * it adds no behaviour of its own.
 */
package com.teltevex.rrt.widget.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 显示圈子话题引文的TextView
 */
public class QuoteTextView extends AppCompatTextView {

    public QuoteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
