// Stands in for Android-PickerView 4.x's OptionsPickerView (com.bigkoo.pickerview, not served by Maven Central):
// a dialog with one wheel (NumberPicker) of the items' texts and a confirm button that reports the index.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Only one wheel exists, so the confirm button always reports 0 for options2 and options3; the
 * real view can show two more linked wheels and report their positions.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker wheel;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, boolean cancelable, boolean cyclic) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(cyclic);
        final Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onOptionsSelect(wheel.getValue(), 0, 0, confirm);
            }
        });
        root.addView(wheel);
        root.addView(confirm);
        dialog.setContentView(root);
    }

    public void setPicker(List<T> optionsItems) {
        String[] texts = new String[optionsItems.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = optionsItems.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(texts.length - 1, 0));
        if (texts.length > 0) {
            wheel.setDisplayedValues(texts);
        }
        wheel.setValue(0);
    }

    public void show() {
        dialog.show();
    }
}
