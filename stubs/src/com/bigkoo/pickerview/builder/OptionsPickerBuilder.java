// Stands in for Android-PickerView 4.x's OptionsPickerBuilder (com.bigkoo.pickerview, not served by Maven Central):
// collects the options the callers set and builds the OptionsPickerView. Colours and text size are not drawn.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private boolean cancelable = true;
    private boolean cyclic;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic = cyclic1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, cancelable, cyclic);
    }
}
