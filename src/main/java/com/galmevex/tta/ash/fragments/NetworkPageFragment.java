/*
 * Base for the network tabs. A subclass supplies the HTML through text(), and this class stores
 * the network in the argument bundle, reads it back in onCreate, binds the views and loads the
 * text in onCreateView, and releases the binding in onDestroyView. Subclasses may add views to
 * container after super.onCreateView returns, because the bindings exist by then.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.AcupointNetwork;

/**
 * A page of NetworkFragment that shows one HTML text of the network under NetworkFragment.ARG_NETWORK
 * in a WebView.
 */
public abstract class NetworkPageFragment extends Fragment {
    @BindView(R.id.fragment_network_page_wv) WebView webView;
    @BindView(R.id.fragment_network_page_container) LinearLayout container;
    private Unbinder unbinder = null;
    /**
     * Package-visible so subclasses can read it. It is null until onCreate runs with arguments.
     */
    AcupointNetwork network = null;

    /**
     * The generic return type lets each subclass's newInstance return its own type without a cast.
     */
    static <F extends NetworkPageFragment> F withNetwork(F fragment, AcupointNetwork network) {
        Bundle args = new Bundle();
        args.putParcelable(NetworkFragment.ARG_NETWORK, network);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page's HTML text of the network.
     */
    abstract String text(AcupointNetwork network);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The network comes back as a Parcelable under the key NetworkFragment defines.
            network = getArguments().getParcelable(NetworkFragment.ARG_NETWORK);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        // text() is called twice. A null or empty result leaves the WebView blank.
        if (!TextUtils.isEmpty(text(network))) {
            // No base URL or history URL is given; the string is shown as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, text(network), "text/html", "UTF-8", null);
        }

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls webView and container, so the fragment no longer references the
        // destroyed view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
