/*
 * Path tab. It reuses the base page for the path description, then, when the network has a path
 * picture, loads that picture with Picasso into a new ImageView and places it above the text.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.galmevex.tta.ash.entities.AcupointNetwork;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

/**
 * Shows a network's path: its path picture above the path description.
 */
public class NetworkPathFragment extends NetworkPageFragment {
    public static NetworkPathFragment newInstance(AcupointNetwork network) {
        return withNetwork(new NetworkPathFragment(), network);
    }

    @Override String text(AcupointNetwork network) {
        // The path description is the HTML the base class loads into the WebView.
        return network.getJjDesc();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base call inflates the page and binds container, which the picture code below needs.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (!TextUtils.isEmpty(network.getJjPic())) {
            ImageView iv = new ImageView(getContext());
            // Picasso loads asynchronously, so the image appears once downloaded. The URL is the
            // server base and the stored path joined as plain strings.
            Picasso.with(getContext())
                    .load(RestfulServiceFactory.SERVER_URL + network.getJjPic())
                    .into(iv);
            // Index 0 puts the picture ahead of every existing child of the container.
            this.container.addView(iv, 0);
        }

        return view;
    }
}
