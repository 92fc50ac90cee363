/*
 * Supplies a fixed array of fragments to a paging host through FragmentPagerAdapter. The page
 * count comes from the array length, and the tab titles come from four string resources loaded
 * once in the constructor.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galmevex.tta.ash.R;

public class NetworkPagerAdapter extends FragmentPagerAdapter {
    Fragment[] fragments=null;
    Context context;
    String[] titles=null;

    public NetworkPagerAdapter(Context context, FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments=fragments;
        this.context=context;
        // Titles match fragments by index, so position i uses titles[i], and only positions 0 to 3
        // have a title.
        titles=new String[]{context.getString(R.string.network_page_title_cursie),
                context.getString(R.string.network_page_title_disease),
                context.getString(R.string.network_page_title_song),
                context.getString(R.string.network_page_title_path)};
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
