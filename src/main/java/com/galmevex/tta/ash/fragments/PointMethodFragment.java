/*
 * Method tab of the point detail pager. It receives the point and its full picture list through
 * arguments. onCreateView keeps only the method pictures, loads each with Picasso into a new
 * ImageView inserted into the container, and then fills the WebView with the method HTML.
 * onDestroyView releases the binding.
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
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.AcupointPicture;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.ArrayList;

/**
 * The method tab shows the point's method pictures (type 3) above its HTML method text.
 */
public class PointMethodFragment extends Fragment {
    @BindView(R.id.fragment_point_method_wv) WebView webView;
    @BindView(R.id.fragment_point_method_container) LinearLayout container;
    private Unbinder unbinder = null;
    private Acupoint point = null;
    /**
     * Holds all of the point's pictures, of every type. Filtering happens each time the view is
     * built.
     */
    private ArrayList<AcupointPicture> pictures = null;

    public static PointMethodFragment newInstance(Acupoint point,
                                                  ArrayList<AcupointPicture> pictures) {
        PointMethodFragment fragment = new PointMethodFragment();
        Bundle args = new Bundle();
        args.putParcelable(PointDetailFragment.ARG_POINT, point);
        // Bundle stores parcelable lists only as ArrayList, which is why the parameter has that
        // type.
        args.putParcelableArrayList(PointDetailFragment.ARG_PICTURES, pictures);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            point = getArguments().getParcelable(PointDetailFragment.ARG_POINT);
            // Read under the same keys newInstance used, so the point and the list always arrive
            // together.
            pictures = getArguments().getParcelableArrayList(PointDetailFragment.ARG_PICTURES);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_method, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Runs on every onCreateView, so a recreated view gets new ImageViews and does not reuse
        // old ones.
        for (AcupointPicture picture : pictures) {
            // Pictures of any other type are skipped here.
            if (picture.getType() == AcupointPicture.PICTURE_TYPE_OF_METHOD) {
                ImageView iv = new ImageView(getContext());
                // Picasso fetches asynchronously, and each image fills in as it arrives. The URL
                // is the server base and the stored path joined as plain strings.
                Picasso.with(getContext())
                        .load(RestfulServiceFactory.SERVER_URL + picture.getPath())
                        .into(iv);
                // Inserting at childCount - 1 keeps the container's last child at the end and the
                // pictures in list order. For example, with children [X], the first picture goes
                // to index 0, giving [P1, X]. The second goes to index 1, giving [P1, P2, X].
                this.container.addView(iv, this.container.getChildCount() - 1);
            }
        }

        // A null or empty method text skips loading, and the WebView stays blank.
        if (!TextUtils.isEmpty(point.getMethod())) {
            webView.loadDataWithBaseURL(null, point.getMethod(), "text/html", "UTF-8", null);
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
