/*
 * Supplies a FragmentPagerAdapter with prebuilt fragments and their tab titles; the two lists are
 * matched by index.
 */
package com.synenex.jn_worker.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager with a TabLayout: page i is fragments.get(i), titled tabs.get(i).getName().
 */
public class TabAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private ArrayList<TabItem> tabs;

    public TabAdapter(FragmentManager fm, List<BaseFragment> fragments, ArrayList<TabItem> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance each time; FragmentPagerAdapter asks for it only when
        // that page is not already attached.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments; tabs needs at least as many entries, or
        // getPageTitle throws for the extra pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }
}
