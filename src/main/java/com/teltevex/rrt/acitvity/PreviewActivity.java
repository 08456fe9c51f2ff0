/*
 * Shows a full-screen, swipeable gallery of images whose URLs arrive as a string list extra. It
 * opens at the page index passed in the intent. The adapter creates each page as a PhotoView on
 * demand and loads it through Glide, and removes pages that leave the pager's range from the
 * container.
 */
package com.teltevex.rrt.acitvity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.ixdevo.uibase.customwidget.photoview.HackyViewPager;
import cn.ixdevo.uibase.customwidget.photoview.PhotoView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片大图预览：左右滑动，从点击的那张开始
 */
public class PreviewActivity extends AppCompatActivity {

    private List<String> urlList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlList = getIntent().getStringArrayListExtra("PreviewActivity");
        // A missing extra becomes an empty list, so getCount returns 0 and the pager shows nothing
        // instead of failing.
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        ViewPager viewPager = new HackyViewPager(this, null);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urlList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(PreviewActivity.this, null);
                Glide.with(PreviewActivity.this).load(urlList.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The page view itself is the key object, which is why isViewFromObject compares
                // by identity.
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The index defaults to page 0 when the extra is absent, and it is set after the adapter
        // so the pager has pages to move to.
        viewPager.setCurrentItem(getIntent().getIntExtra("pageIndex", 0));
    }
}
