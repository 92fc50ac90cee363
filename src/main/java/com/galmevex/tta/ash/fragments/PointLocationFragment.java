/*
 * Location tab of the point detail pager. The Acupoint travels as a Parcelable under
 * PointDetailFragment.ARG_POINT and is read back in onCreate, and onCreateView loads its location
 * into the bound WebView. onDestroyView releases the binding.
 */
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
import com.galmevex.tta.ash.entities.Acupoint;

/**
 * The location tab shows the point's HTML location text in a WebView.
 */
public class PointLocationFragment extends Fragment {
    @BindView(R.id.fragment_point_location_wv) WebView webView;
    private Unbinder unbinder = null;
    /**
     * Set only in onCreate, and only when arguments are present.
     */
    private Acupoint point = null;

    public static PointLocationFragment newInstance(Acupoint point) {
        PointLocationFragment fragment = new PointLocationFragment();
        Bundle args = new Bundle();
        // The key belongs to PointDetailFragment and is the same one PointMethodFragment uses for
        // the point.
        args.putParcelable(PointDetailFragment.ARG_POINT, point);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            point = getArguments().getParcelable(PointDetailFragment.ARG_POINT);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_location, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A null or empty location leaves the WebView showing nothing.
        if (!TextUtils.isEmpty(point.getLocation())) {
            // No base URL is given; the text is rendered as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, point.getLocation(), "text/html", "UTF-8", null);
        }

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls webView, so the fragment no longer references the destroyed view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
