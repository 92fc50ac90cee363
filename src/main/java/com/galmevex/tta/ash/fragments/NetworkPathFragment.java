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

/**
 * Shows a network's path: its path picture above the HTML path description.
 */
public class NetworkPathFragment extends Fragment {
    @BindView(R.id.fragment_network_path_wv) WebView webView;
    @BindView(R.id.fragment_network_path_container) LinearLayout container;
    private Unbinder unbinder = null;
    private AcupointNetwork network = null;

    public static NetworkPathFragment newInstance(AcupointNetwork network) {
        NetworkPathFragment fragment = new NetworkPathFragment();
        Bundle args = new Bundle();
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

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_path, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (!TextUtils.isEmpty(network.getJjPic())) {
            ImageView iv = new ImageView(getContext());
            Picasso.with(getContext())
                    .load(RestfulServiceFactory.SERVER_URL + network.getJjPic())
                    .into(iv);
            this.container.addView(iv, 0);
        }

        if (!TextUtils.isEmpty(network.getJjDesc())) {
            webView.loadData(network.getJjDesc(), "text/html; charset=UTF-8", null);
        }

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
