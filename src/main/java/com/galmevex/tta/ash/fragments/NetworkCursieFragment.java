/*
 * Shows one acupoint network's picture and HTML description, taken from the AcupointNetwork that
 * newInstance puts in the arguments. onCreate reads the network. onCreateView binds the views and
 * calls setupViews, which inserts the picture ahead of the container's other children and loads
 * the description into the WebView. Empty fields are skipped, leaving that part of the layout as
 * inflated.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.AcupointNetwork;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

public class NetworkCursieFragment extends Fragment {
    @BindView(R.id.fragment_network_crusie_wv) WebView webView;
    @BindView(R.id.fragment_network_crusie_container) LinearLayout container;
    /**
     * Null until the first onCreateView binds the views, so onDestroyView checks it before
     * unbinding.
     */
    private Unbinder unbinder = null;
    /**
     * Read once in onCreate. setupViews dereferences it, so the fragment must be created through
     * newInstance with a non-null network.
     */
    private AcupointNetwork network = null;

    public static NetworkCursieFragment newInstance(AcupointNetwork network) {
        NetworkCursieFragment fragment = new NetworkCursieFragment();
        Bundle args = new Bundle();
        // Stored under NetworkFragment's key, and onCreate reads it back with that same key.
        args.putParcelable(NetworkFragment.ARG_NETWORK, network);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            network = getArguments().getParcelable(NetworkFragment.ARG_NETWORK);
        }
    }

    // Inflate the layout for this fragment
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_cursie, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setupViews() {
        // The ImageView is built in code and inserted at index 0, so it appears before the WebView
        // and any other child. The image is resized to 500 by 300 pixels and center-cropped.
        if (!TextUtils.isEmpty(network.getCrusiePic())) {
            ImageView iv = new ImageView(getContext());
            Picasso.with(getContext())
                    .load(RestfulServiceFactory.SERVER_URL + network.getCrusiePic())
                    .resize(500, 300)
                    .centerCrop()
                    .into(iv);
            container.addView(iv, 0);
        }

        if (!TextUtils.isEmpty(network.getCrusieDesc())) {
            // The description is loaded as HTML in UTF-8, as it is, so '%' and '#' stay text.
            webView.loadDataWithBaseURL(null, network.getCrusieDesc(), "text/html", "UTF-8", null);
        }
    }
}
