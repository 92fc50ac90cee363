/*
 * Shows a single image in detail. newIntent puts the url in the intent, buildFragment reads it
 * back with the same key, and onCreate sets a fixed toolbar title after the base activity's own
 * setup.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.ImageDetailFragment;

public class ImageDetailActivity extends BaseMasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        setToolbarTitle(getString(R.string.image_detail));
    }

    @Override
    public Fragment buildFragment() {
        // A url absent from the intent comes back as null from getStringExtra and is passed to the
        // fragment as is.
        return ImageDetailFragment.newInstance(getIntent().getStringExtra(ImageDetailFragment.ARG_IMAGE_URL));
    }

    /**
     * The image url is passed on unchanged under the key that the fragment reads.
     */
    public static Intent newIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageDetailActivity.class);

        intent.putExtra(ImageDetailFragment.ARG_IMAGE_URL, imageUrl);

        return intent;
    }
}
