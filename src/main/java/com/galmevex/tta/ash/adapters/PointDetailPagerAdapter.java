package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galmevex.tta.ash.R;

/**
 * Pager of the acupoint detail: remark, location and method pages, titled in that order.
 */
public class PointDetailPagerAdapter extends FragmentPagerAdapter {
    Fragment[] fragments=null;
    String[] titles=null;

    public PointDetailPagerAdapter(Context context, FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments=fragments;
        titles=new String[]{context.getString(R.string.point_page_title_remark),
                context.getString(R.string.point_page_title_location),
                context.getString(R.string.point_page_title_method)};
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
