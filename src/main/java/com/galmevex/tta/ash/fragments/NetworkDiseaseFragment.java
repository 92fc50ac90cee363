package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.AcupointNetwork;

/**
 * Shows the diseases a network treats, as HTML in a WebView.
 */
public class NetworkDiseaseFragment extends Fragment {
    @BindView(R.id.fragment_network_disease_wv) WebView webView;
    private Unbinder unbinder = null;
    private AcupointNetwork network = null;

    public static NetworkDiseaseFragment newInstance(AcupointNetwork network) {
        NetworkDiseaseFragment fragment = new NetworkDiseaseFragment();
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
        View view = inflater.inflate(R.layout.fragment_network_disease, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (!TextUtils.isEmpty(network.getDisease())) {
            webView.loadData(network.getDisease(), "text/html; charset=UTF-8", null);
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
