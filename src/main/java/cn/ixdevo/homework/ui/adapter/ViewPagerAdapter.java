/*
 * FragmentStatePagerAdapter over a replaceable list of fragments: setData swaps in a new list and
 * notifies the pager. Because getItemPosition always answers POSITION_NONE, every page is
 * destroyed and rebuilt from the new list.
 */
package cn.ixdevo.homework.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments for the homework ViewPagers; setData replaces the pages and refreshes.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public ViewPagerAdapter(FragmentManager fm) {
        this(fm, new ArrayList<Fragment>());
    }

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    /**
     * Returns the adapter's own list, so changes made to it take effect only after
     * notifyDataSetChanged or setData.
     */
    public List<Fragment> getData() {
        return mFragments;
    }

    public void setData(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /** Pages are rebuilt after setData. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list, such as setData(null) leaves, counts as zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
