/*
 * Fills a LinearLayout with one inflated health_person_info_item row per bean, showing its name
 * and info. A tap on a row reports the row's position, bean and view to a
 * HealthPersoninfoLayoutListener. setData appends rows without removing earlier children, so
 * calling it twice stacks both lists. The listener is read only when a row is tapped, so it may be
 * set after setData but must be set before any tap.
 */
package com.teltevex.rrt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltevex.rrt.R;

import java.util.List;

public class HealthPersonInfoLayout<T extends HealthPersonInfoLayout.HealthPersonBean>  extends LinearLayout {
    public HealthPersonInfoLayout(Context context) {
        super(context);
    }

    public HealthPersonInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HealthPersonInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list must be non-null; an empty list adds no rows and changes nothing.
     */
    public void setData(List<T> healthPersonBeens) {
        for (int i = 0; i < healthPersonBeens.size(); i++) {
            View moudle_view = View.inflate(getContext(), R.layout.health_person_info_item, null);
            TextView healthinfo_public_name = (TextView) moudle_view.findViewById(R.id.healthinfo_public_name);
            TextView healthinfo_name = (TextView) moudle_view.findViewById(R.id.healthinfo_name);
            final HealthPersonBean healthPersonBean = healthPersonBeens.get(i);
            String public_name = healthPersonBean.getName();
            String info_name = healthPersonBean.getInfo();
            healthinfo_public_name.setText(public_name);
            healthinfo_name.setText(info_name);
            // Only the last row hides its health_infoline view; e.g. with three beans, only the
            // row at index 2 loses it.
            if(i==healthPersonBeens.size()-1){
                moudle_view.findViewById(R.id.health_infoline).setVisibility(GONE);
            }
            this.addView(moudle_view);
            // The loop index is copied into a final local so the anonymous listener can capture
            // it, giving each row its own fixed position.
            final int finalI = i;
            moudle_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    healthPersoninfoLayoutListener.healthClick(finalI, healthPersonBean, v);
                }
            });
        }
    }

    public HealthPersoninfoLayoutListener healthPersoninfoLayoutListener;

    public void setHealthPersoninfoLayoutListener(HealthPersoninfoLayoutListener healthPersoninfoLayoutListener) {
        this.healthPersoninfoLayoutListener = healthPersoninfoLayoutListener;
    }

    public interface HealthPersoninfoLayoutListener {
        void healthClick(int position, HealthPersonBean healthPersonBean, View view);
    }

    /**
     * Getters and setters map null to an empty string, so the TextViews never receive null. The
     * constructor and the public fields can still hold null, which the getters then normalize.
     */
    public static class HealthPersonBean {
        public String name;
        public String info;

        public HealthPersonBean(String name, String info) {
            this.name = name;
            this.info = info;
        }

        public String getName() {
            return (name == null ? "" : name);
        }

        public void setName(String name) {
            this.name = (name == null ? "" : name);
        }

        public String getInfo() {
            return (info == null ? "" : info);
        }

        public void setInfo(String info) {
            this.info = (info == null ? "" : info);
        }
    }

}
