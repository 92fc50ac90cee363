package com.galmevex.tta.ash.fragments;

import com.galmevex.tta.ash.entities.AcupointNetwork;

/**
 * Shows a network's song, the verse to remember it by.
 */
public class NetworkSongFragment extends NetworkPageFragment {
    public static NetworkSongFragment newInstance(AcupointNetwork network) {
        return withNetwork(new NetworkSongFragment(), network);
    }

    @Override String text(AcupointNetwork network) {
        return network.getSong();
    }
}
