package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.galmevex.tta.ash.R;

/**
 * Pager of the three main tabs: home, search and me, titled in that order.
 */
public class MainFragmentPagerAdapter extends TitledFragmentPagerAdapter {
    public MainFragmentPagerAdapter(Context context, FragmentManager fm, Fragment[] fragments) {
        super(fm, fragments, context.getString(R.string.main_tab_home),
                context.getString(R.string.search),
                context.getString(R.string.main_tab_me));
    }

    /**
     * Gives each tab that setupWithViewPager made the title of its page.
     */
    public void initTabLayout(TabLayout tabLayout, ViewPager viewPager) {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }
}
