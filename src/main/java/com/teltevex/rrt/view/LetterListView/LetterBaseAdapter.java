/*
 * Abstract list adapter whose subclasses return an int index for a letter and say whether
 * non-matching letters are hidden, with '+' and '#' as HEADER and FOOTER constants.
 */
package com.teltevex.rrt.view.LetterListView;

import android.widget.BaseAdapter;

public abstract class LetterBaseAdapter extends BaseAdapter {

    protected static final char HEADER = '+';
    protected static final char FOOTER = '#';

    public abstract int getIndex(char letter);

    public abstract boolean hideLetterNotMatch();
}
