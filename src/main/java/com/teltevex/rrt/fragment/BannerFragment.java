/*
 * Fills a banner view with a fixed list of four image addresses and starts it. Images are loaded
 * through GlideImageLoader, each is shown for 2000 before the next, and auto play is switched on.
 */
package com.teltevex.rrt.fragment;

import butterknife.BindView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseFragment;
import com.teltevex.rrt.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseFragment {

    /**
     * Bound by id from the layout returned by getContentView, so that layout must contain a Banner
     * with id banner.
     */
    @BindView(R.id.banner)
    Banner banner;
    @Override
    protected void init() {
        // A raw List that holds four identical entries, so the banner cycles through the same
        // picture four times.
        List list = new ArrayList<>();
        list.add("https://f12.baidu.com/it/u=558962771,1988279287&fm=76");
        list.add("https://f12.baidu.com/it/u=558962771,1988279287&fm=76");
        list.add("https://f12.baidu.com/it/u=558962771,1988279287&fm=76");
        list.add("https://f12.baidu.com/it/u=558962771,1988279287&fm=76");
        banner.setImages(list)
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(2000)
                .setIndicatorGravity(7)
                .start()
                .isAutoPlay(true);
    }

    @Override
    protected int getContentView() {
        // Supplies the layout that must contain the view with id banner.
        return R.layout.bannerfragment_layout;
    }
}
