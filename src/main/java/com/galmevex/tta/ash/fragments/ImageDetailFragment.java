/*
 * The relative path travels in the argument bundle. onCreateView binds the ImageView with
 * ButterKnife and passes the full URL to Universal Image Loader, and onDestroyView releases the
 * binding.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

/**
 * Shows one image from the server, given by its path relative to the server.
 */
public class ImageDetailFragment extends Fragment {
    /**
     * The class-qualified key keeps this entry apart from other bundle keys.
     */
    public static final String ARG_IMAGE_URL = "com.galmevex.tta.ash.fragments.ImageDetailFragment.imageUrl";

    /**
     * Holds the binder from onCreateView until onDestroyView; it stays null until the first view
     * is created.
     */
    Unbinder unbinder = null;
    @BindView(R.id.fragment_image_detail_iv)
    ImageView imageView;

    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();

        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_detail, container, false);

        // Must run before displayImage, because imageView is null until it is bound.
        unbinder = ButterKnife.bind(this, v);

        // The URL is the server base and the stored path joined as plain strings, with no
        // separator added. Loading runs asynchronously into the view.
        ImageLoader.getInstance().displayImage(
                RestfulServiceFactory.SERVER_URL + getArguments().getString(ARG_IMAGE_URL), imageView);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls imageView, so the fragment no longer references the destroyed view.
        if (unbinder != null) { unbinder.unbind(); }
    }
}
