/*
 * Backs a view pager with a fixed array of fragments and a parallel array of titles. getItem and
 * getCount read the fragments, and getPageTitle reads the title at the same index.
 */
package com.galmevex.tta.ash.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager of fixed pages, each titled by the title at its position.
 */
public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    Fragment[] fragments=null;
    String[] titles=null;

    /**
     * There must be at least as many titles as fragments; otherwise getPageTitle throws
     * ArrayIndexOutOfBoundsException for the later pages.
     */
    public TitledFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments, String... titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
