/*
 * Pages a fixed fragment array through FragmentPagerAdapter, which asks getItem for each page's
 * fragment and getPageTitle for the title at the same index.
 */
package com.welrorix.alerts.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed array of fragments, each titled by the title at its index.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private List<String> titles;

    public BaseViewPagerAdapter(FragmentManager fm, Fragment[] fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment array, not from the titles list.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as there are fragments; a shorter list throws
        // IndexOutOfBoundsException when a later page's title is asked for.
        return titles.get(position);
    }
}
