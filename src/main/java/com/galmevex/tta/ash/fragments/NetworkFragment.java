/*
 * Shows one acupoint network as four swipeable tabs. newInstance stores the network id in the
 * arguments, and onCreate reads it back. onCreateView then binds the tab layout and pager and
 * starts an asynchronous query for the network. A successful reply is kept in a field, and
 * setupViews hands it to each of the four tab fragments through a pager adapter; a failed query
 * only shows a toast. The fetched network is not saved in instance state, so the query runs again
 * each time the view is created.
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
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.adapters.NetworkPagerAdapter;
import com.galmevex.tta.ash.entities.AcupointNetwork;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.AcupointModel;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;

public class NetworkFragment extends Fragment {

    /**
     * Argument key for the network id, stored as an int by newInstance and read back in onCreate.
     */
    public static final String ARG_NETWORK_ID = "com.galmevex.tta.ash.fragments"
            + ".NetworkFragment.networkd.id";
    public static final String ARG_NETWORK = "com.galmevex.tta.ash.fragments"
            + ".NetworkFragment.networkd";

    private Unbinder unbinder = null;
    /**
     * Stays 0 when the fragment has no arguments, and 0 is then the id that gets queried.
     */
    private int networkId = 0;
    /**
     * Set only by a successful query; setupViews passes it to every tab, so it must be assigned
     * before setupViews runs.
     */
    private AcupointNetwork network = null;

    @BindView(R.id.network_tab_layout)
    TabLayout layout;
    @BindView(R.id.network_viewpager)
    ViewPager viewPager;

    /**
     * Use this rather than the constructor: the id travels in the arguments bundle, which the
     * framework keeps when it recreates the fragment, so onCreate can read it again.
     */
    public static NetworkFragment newInstance(int networkId) {
        NetworkFragment networkFragment = new NetworkFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NETWORK_ID, networkId);

        networkFragment.setArguments(bundle);

        return networkFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            networkId = getArguments().getInt(ARG_NETWORK_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_network, container, false);

        // setupViews uses the bound layout and viewPager fields, so binding has to happen before
        // the query is started below.
        unbinder = ButterKnife.bind(this, v);

        loadNetworkInfo();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check covers the case where onCreateView never ran, so there is nothing to
        // unbind.
        if (unbinder != null) { unbinder.unbind(); }
    }

    private void loadNetworkInfo() {
        new AcupointModel().queryNetwork(networkId,
                new DataSingleResponseHandler<AcupointNetwork>() {
                    @Override
                    public void success(AcupointNetwork result) {
                        network = result;
                        // Tabs are built only on success, and only while the view is there. On
                        // failure the pager stays empty and a message says why.
                        if (getView() != null) {
                            setupViews();
                        }
                    }

                    @Override
                    public void complete() {

                    }

                    @Override
                    public void failure(Throwable throwable) {
                        // getString needs the fragment to be attached to an activity, so a failure
                        // that arrives after the user has left shows nothing.
                        if (isAdded()) {
                            ToastHelper.show(getString(R.string.network_error), getContext());
                        }
                    }
                }
        );
    }

    private void setupViews() {
        // The tab order follows the array: cursie, disease, song, then path. The child fragment
        // manager is used because the tab fragments live inside this fragment.
        NetworkPagerAdapter adapter = new NetworkPagerAdapter(getContext(),
                getChildFragmentManager(),
                new Fragment[]{
                        NetworkCursieFragment.newInstance(network),
                        NetworkDiseaseFragment.newInstance(network),
                        NetworkSongFragment.newInstance(network),
                        NetworkPathFragment.newInstance(network)
                });

        viewPager.setAdapter(adapter);

        // Links the tabs to the pager, so tab titles come from the adapter and swiping or picking
        // a tab keeps the two in step.
        layout.setupWithViewPager(viewPager);
    }
}
