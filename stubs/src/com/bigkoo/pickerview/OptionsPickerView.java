// Stands in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview, not served by Maven Central):
// the 3.x names (nested Builder and listener) over the 4.x stand-in's one-wheel dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

/**
 * Of the Builder's settings only outside-cancel and the first wheel's cycling reach the dialog;
 * the real Builder also applies divider colour, centre text colour, text size and the other two
 * wheels' cycling.
 */
public class OptionsPickerView<T> extends com.bigkoo.pickerview.view.OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    OptionsPickerView(Context context, final OnOptionsSelectListener listener, boolean cancelable, boolean cyclic) {
        super(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                listener.onOptionsSelect(options1, options2, options3, v);
            }
        }, cancelable, cyclic);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private boolean cancelable = true;
        private boolean cyclic;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setContentTextSize(int textSizeContent) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = cyclic1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener, cancelable, cyclic);
        }
    }
}
