/*
 * Disease tab of the network pager: hands the network's disease HTML to NetworkPageFragment, which
 * inflates the page and loads the WebView.
 */
package com.galmevex.tta.ash.fragments;

import com.galmevex.tta.ash.entities.AcupointNetwork;

/**
 * Shows the diseases a network treats.
 */
public class NetworkDiseaseFragment extends NetworkPageFragment {
    public static NetworkDiseaseFragment newInstance(AcupointNetwork network) {
        return withNetwork(new NetworkDiseaseFragment(), network);
    }

    @Override String text(AcupointNetwork network) {
        return network.getDisease();
    }
}
