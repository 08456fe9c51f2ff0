// Stands in for Banner 1.4.x (com.youth.banner, not served by Maven Central): one ImageView a picture, the
// current one shown, auto play moves to the next after the delay, a click reports the shown position.
// The indicator is not drawn.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int current;
    private OnBannerListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1 && autoPlay) {
                show((current + 1) % getChildCount());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner start() {
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), images.get(i), imageView);
        }
        show(0);
        startAutoPlay();
        return this;
    }

    /**
     * Pictures change only by auto play: this stub has no swiping, unlike Banner, whose pictures
     * sit in a ViewPager the user can drag.
     */
    private void show(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }
}
