/*
 * Builds a vertical or horizontal list of person rows inside this LinearLayout, filled from
 * Personinfo items. addItem inflates one row per item, sets the image resource, name and text, and
 * hides the divider on the last row of the batch. Each row reports its index, item and view to the
 * listener that is set when it is clicked. Because the listener is read at click time,
 * setOnItemClickListener can be called before or after addItem.
 */
package com.teltevex.rrt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltevex.rrt.R;

import java.util.List;

/**
 * 小组长头像布局:
 */

public class PersonLayout<T extends PersonLayout.Personinfo> extends LinearLayout {


    private PersonLayoutListener  personLayoutListener;


    public PersonLayout(Context context) {
        super(context);
    }

    public PersonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Holds one row's data: a drawable resource id for the head image and two strings shown as the
     * name and the second text line.
     */
    public static class Personinfo{
        private int info_img;

        private String info_name;
        private String info_mation;

        public Personinfo(int img,String name,String mation){
            this.info_img=img;
            this.info_name=name;
            this.info_mation=mation;
        }

        public int getInfo_img() {
            return info_img;
        }

        public void setInfo_img(int info_img) {
            this.info_img = info_img;
        }

        public String getInfo_name() {
            return info_name;
        }

        public void setInfo_name(String info_name) {
            this.info_name = info_name;
        }

        public String getInfo_mation() {
            return info_mation;
        }

        public void setInfo_mation(String info_mation) {
            this.info_mation = info_mation;
        }
    }

    /**
     * Rows are appended without removing existing children, so a second call adds more rows.
     * Indices restart at 0 for each call, and the divider is hidden only on the last row of each
     * batch. An empty list adds nothing.
     */
    public void addItem(List<T> personlists){
        for(int i=0;i<personlists.size();i++){
            // A copy of the loop index, because the click listener below can capture only a
            // variable that never changes, and i changes on each pass.
            final int finalI = i;
            T personinfo=personlists.get(i);
            View convertView=View.inflate(getContext(),R.layout.person_layout,null);
            final ImageView infoheadimg=(ImageView) convertView.findViewById(R.id.info_head);
            TextView infoName=(TextView)convertView.findViewById(R.id.info_name);
            TextView infoMation=(TextView)convertView.findViewById(R.id.info_mation);

            infoheadimg.setImageResource(personinfo.getInfo_img());
            infoName.setText(personinfo.getInfo_name());
            infoMation.setText(personinfo.getInfo_mation());
            // Hides the divider under the final row so that no separator is left trailing after
            // the list.
            if(i==personlists.size()-1){
               convertView.findViewById(R.id.info_line).setVisibility(GONE);
            }
            addView(convertView);

            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(personLayoutListener!=null){
                        personLayoutListener.OnClickItem(finalI,personinfo,v);
                    }
                }
            });

        }
    }

    public void setOnItemClickListener(PersonLayoutListener listener){
        this.personLayoutListener=listener;
    }

    public interface PersonLayoutListener{
        void OnClickItem(int index, Personinfo info, View view);
    }
}
