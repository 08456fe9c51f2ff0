// Stands in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview, not served by Maven Central):
// a dialog with a date picker limited to the given range, opened on the given date, with cancel and submit
// buttons; submit reports the date. Hour, minute and second wheels, colours, labels and sizes are not shown.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * The Builder keeps only the listener, outside-cancel, button texts and date range; setType,
 * isCyclic, isCenterLabel and the colour, size and label setters return without changing anything,
 * unlike the real Builder.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Dialog dialog;
    private final DatePicker datePicker;

    TimePickerView(final Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(builder.context);
        if (builder.start != null) {
            datePicker.setMinDate(builder.start.getTimeInMillis());
        }
        if (builder.end != null) {
            datePicker.setMaxDate(builder.end.getTimeInMillis());
        }
        Button cancel = new Button(builder.context);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button submit = new Button(builder.context);
        submit.setText(builder.submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // clear() zeroes the time fields, so the reported Date is midnight of the chosen
                // day in the default time zone, where the real view reads hour, minute and second
                // from its time wheels when they are shown.
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dialog.dismiss();
                builder.listener.onTimeSelect(calendar.getTime(), submit);
            }
        });
        root.addView(datePicker);
        root.addView(cancel);
        root.addView(submit);
        dialog.setContentView(root);
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean cancelable = true;
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean center) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
