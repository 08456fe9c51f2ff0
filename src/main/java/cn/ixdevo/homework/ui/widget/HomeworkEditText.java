/*
 * EditText with only the two-argument constructor, so it is built by inflating a layout.
 */
package cn.ixdevo.homework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The homework name field.
 */
public class HomeworkEditText extends EditText {

    public HomeworkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
