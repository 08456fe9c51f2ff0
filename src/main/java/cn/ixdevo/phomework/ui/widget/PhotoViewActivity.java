/*
 * Full-screen pager for up to three images whose paths arrive as Intent extras. onCreate gathers
 * the non-empty zyfjUrl, xsfjUrl and skethUrl values into urlList, in that order. It opens the
 * page given by the position extra and shows a one-based counter over the list size. Each page
 * prefixes its path with the download location stored under Environment/DOWNLOAD_FILE before
 * handing it to a SketchImageView.
 */
package cn.ixdevo.phomework.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.phomework_pz.R;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.photoview.HackyViewPager;
import cn.ixdevo.uibase.customwidget.sketchimg.SketchImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends AppCompatActivity {

    private List<String> urlList;
    private Context mContext;
    private TextView tvCurrentPosition;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is the context for the pages; SPStore is given its application
        // context.
        mContext = PhotoViewActivity.this;
        urlList = new ArrayList<>();
        Intent intent = getIntent();
        String zyfjUrl = intent.getStringExtra("zyfjUrl");
        String zyfjUrl1 = intent.getStringExtra("xsfjUrl");
        String skethUrl = intent.getStringExtra("skethUrl");

        // position indexes the filtered list, so if zyfjUrl is empty and the other two are set,
        // position 0 shows xsfjUrl.
        int position = intent.getIntExtra("position", 0);
        if (!TextUtils.isEmpty(zyfjUrl)) {
            urlList.add(zyfjUrl);
        }
        if (!TextUtils.isEmpty(zyfjUrl1)) {
            urlList.add(zyfjUrl1);
        }
        if (!TextUtils.isEmpty(skethUrl)) {
            urlList.add(skethUrl);
        }

        setContentView(R.layout.activity_photo_view_p_pz);
        HackyViewPager mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        tvCurrentPosition = (TextView) findViewById(R.id.tv_current_position);
        TextView tvTotalSize = (TextView) findViewById(R.id.tv_total_size);
        // With two images and position 0, the counter reads "1" followed by "/2".
        tvTotalSize.setText("/" + urlList.size());
        tvCurrentPosition.setText("" + (position + 1));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViewActivity.this.finish();
            }
        });

        mViewPager.setAdapter(new SamplePagerAdapter());

        // 显示默认位置
        mViewPager.setCurrentItem(position);
        // 设置页面变化监听
        mViewPager.setOnPageChangeListener(onPageChangeListener);


    }

    // 页面监听器, 可以使上方的文本显示正确的页面位置.
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The listener field is created with the activity, but this only runs after onCreate
            // has assigned tvCurrentPosition.
            tvCurrentPosition.setText("" + (position + 1));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    class SamplePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // The page count follows urlList, which does not change after onCreate has filled it.
            return urlList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The stored prefix is read again for each page and joined to the list entry by plain
            // concatenation, with no separator added.
            String downLoadPath = SPStore.getString(mContext.getApplicationContext(), "Environment", "DOWNLOAD_FILE");
            String fileUrl = urlList.get(position);
            SketchImageView photoView = new SketchImageView(mContext, null);
            photoView.changeDrag();
            photoView.setImagePath(downLoadPath + fileUrl);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view itself is the page key, which isViewFromObject compares by identity and
            // destroyItem removes.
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

    }
}
