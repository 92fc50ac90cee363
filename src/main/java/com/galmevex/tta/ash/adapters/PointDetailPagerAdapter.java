package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galmevex.tta.ash.R;

/**
 * Pager of the acupoint detail: remark, location and method pages, titled in that order.
 */
public class PointDetailPagerAdapter extends TitledFragmentPagerAdapter {
    public PointDetailPagerAdapter(Context context, FragmentManager fm, Fragment[] fragments) {
        super(fm, fragments, context.getString(R.string.point_page_title_remark),
                context.getString(R.string.point_page_title_location),
                context.getString(R.string.point_page_title_method));
    }
}
