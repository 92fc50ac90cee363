/*
 * Opens the consulting order form in its fragment; the base class's consulting option also leads
 * here. Each resume sets up the toolbar and the form title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.ConsultingOrderFormFragment;

/**
 * Description: the form page and
 * the content will be displayed by ConsultingOrderFormFragment
 */

public class ConsultingOrderFormActivity extends BaseMasterActivity {
    @Override
    public Fragment buildFragment() {
        return ConsultingOrderFormFragment.newInstance();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ConsultingOrderFormActivity.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Toolbar setup runs on every resume, not only once at creation.
        initToolbar();
        setToolbarTitle(getString(R.string.fill_consulting_order));
    }
}
