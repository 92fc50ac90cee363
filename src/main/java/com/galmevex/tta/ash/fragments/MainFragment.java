/*
 * Hosts the app's three main tabs in a ViewPager linked to a TabLayout: recipes, search and the
 * member page, in that order. The starting tab and the member come from the arguments set by
 * newInstance. They are read in onCreateView before initViews builds the pager.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.adapters.MainFragmentPagerAdapter;
import com.galmevex.tta.ash.entities.Member;

public class MainFragment extends Fragment {


    public static final String ARG_SELECTED_INDEX = "com.galmevex.tta.ash.fragments.MainFragment.selectedIndex";
    public static final String ARG_MEMBER = "com.galmevex.tta.ash.fragments.LoginFragment.member";
    /**
     * Position of MainMeFragment in the array built by initViews; reordering that array changes
     * what this index selects.
     */
    public static final int MEMBER_SELECTED_INDEX = 2;

    @BindView(R.id.main_viewpager)
    ViewPager viewPager;
    @BindView(R.id.main_tab_layout)
    TabLayout tabLayout;

    /**
     * selectedIndex is unboxed into the bundle, so it must not be null; the member may be null.
     */
    public static MainFragment newInstance(Integer selectedIndex, Member member) {
        MainFragment frag = new MainFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_INDEX, selectedIndex);
        args.putParcelable(ARG_MEMBER, member);

        frag.setArguments(args);
        return frag;
    }

    int selectedIndex = 0;
    Member member;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_main, container, false);

        ButterKnife.bind(this, mainView);

        if (getArguments() != null) {
            selectedIndex = getArguments().getInt(ARG_SELECTED_INDEX);
            member = getArguments().getParcelable(ARG_MEMBER);
        }

        initViews();

        return mainView;
    }

    private void initViews() {
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getContext(), getChildFragmentManager(),
                new Fragment[]{
                        MainRecipeFragment.newInstance(),
                        HomeSearchFragment.newInstance(),
                        MainMeFragment.newInstance(member)
                });
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        adapter.initTabLayout(tabLayout, viewPager);
        // The page is selected last, after setupWithViewPager has linked the tabs, so the
        // TabLayout follows the chosen page; an index of 2 opens the member page.
        viewPager.setCurrentItem(selectedIndex);
    }

}
