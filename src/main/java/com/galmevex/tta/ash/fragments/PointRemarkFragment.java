/*
 * Fills the remark tab of a point. Each remark-type picture is loaded from the server and added to
 * a container as a tappable image, and the point's digest is shown as HTML in a web view. The
 * point and the picture list arrive through arguments under PointDetailFragment's keys. A counter
 * shared by all the load callbacks keeps one progress dialog on screen until every requested
 * picture has finished, and tapping an image opens ImageDetailActivity with that picture's path.
 */
package com.galmevex.tta.ash.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.ImageDetailActivity;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.AcupointPicture;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.ArrayList;

public class PointRemarkFragment extends Fragment {

    Unbinder unbinder = null;
    Acupoint point = null;
    ArrayList<AcupointPicture> pictures = null;
    /**
     * The number of remark pictures still loading. It rises once per request and falls in the
     * complete, failed or cancelled callback. With three remark pictures it goes 1, 2, 3 as
     * requests start, the dialog appearing at the first, then back down to 0, where the dialog is
     * hidden.
     */
    int picturesLoading = 0;

    @BindView(R.id.fragment_main_point_remark_wv)
    WebView webView = null;
    @BindView(R.id.fragment_main_point_remark_container)
    LinearLayout container;

    public static PointRemarkFragment newInstance(Acupoint point,
                                                  ArrayList<AcupointPicture> pictures) {
        PointRemarkFragment fragment = new PointRemarkFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(PointDetailFragment.ARG_POINT, point);
        bundle.putParcelableArrayList(PointDetailFragment.ARG_PICTURES, pictures);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            point = getArguments().getParcelable(PointDetailFragment.ARG_POINT);
            // setupViews iterates over pictures, so the arguments must carry a non-null list.
            pictures = getArguments().getParcelableArrayList(PointDetailFragment.ARG_PICTURES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_point_remark, container, false);

        unbinder = ButterKnife.bind(this, v);

        setupViews();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) { unbinder.unbind(); }
    }

    private void setupViews() {
        for (AcupointPicture picture : pictures) {
            // Only remark pictures appear in this tab.
            if (picture.getType() == AcupointPicture.PICTURE_TYPE_OF_REMARK) {
                // The host activity must be a BaseMasterActivity; the final local lets the
                // callbacks reach it after the loop has moved on.
                final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
                // One progress dialog is shown while the remark pictures load and hidden when the
                // last of them has loaded, failed or been cancelled.
                if (picturesLoading++ == 0) { ma.showProgressDialog(); }

                // The URL is formed by appending the picture's path to
                // RestfulServiceFactory.SERVER_URL.
                ImageLoader.getInstance().loadImage(RestfulServiceFactory.SERVER_URL + picture.getPath(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
                        // The counter drops before the view check, so the dialog is still hidden
                        // even when the fragment's view is already gone.
                        if (--picturesLoading == 0) { ma.hideProgressDialog(); }
                        // The view is gone when the user left before the picture came.
                        if (getView() == null) {
                            return;
                        }
                        ImageView imageView = new ImageView(getContext());
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // picture is the loop variable captured by this listener, and only
                                // its path is passed to the detail screen.
                                PointRemarkFragment.this.startActivity(
                                        ImageDetailActivity.newIntent(
                                                PointRemarkFragment.this.getContext(), picture.getPath()
                                        )
                                );
                            }
                        });
                        imageView.setImageBitmap(loadedImage);
                        // Each image is inserted at index 0, above those added before it, so the
                        // order on screen follows the order in which the loads finish, not the
                        // list order.
                        PointRemarkFragment.this.container.addView(imageView, 0);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (--picturesLoading == 0) { ma.hideProgressDialog(); }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        if (--picturesLoading == 0) { ma.hideProgressDialog(); }
                    }
                });
            }
        }

        // When the point is missing or its digest is empty, the web view is left blank.
        if (point != null && !TextUtils.isEmpty(point.getDigest())) {
            // Loaded as HTML in UTF-8, as it is, so non-ASCII text, '%' and '#' stay readable.
            webView.loadDataWithBaseURL(null, point.getDigest(), "text/html", "UTF-8", null);
        }
    }
}
