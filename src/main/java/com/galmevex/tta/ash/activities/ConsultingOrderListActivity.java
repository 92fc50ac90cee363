/*
 * Lists consulting orders, passing an int flag from newIntent to the list fragment. Each resume
 * also shows the consulting option, which opens a new order form.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.ConsultingOrderListFragment;

/**
 * Description: the result activity of consulting page,
 * the content will be displayed by ConsultingOrderListFragment
 */

public class ConsultingOrderListActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        // The key is a literal string that must match the one newIntent writes; a missing extra
        // gives 0.
        return ConsultingOrderListFragment.newInstance(getIntent().getIntExtra("com.galmevex.tta.ash.fragments.ConsultingOrderListFragment.ARG_FROM_DOCTOR", 0));
    }

    public static Intent newIntent(Context context, int fromDoctor) {
        Intent intent = new Intent(context, ConsultingOrderListActivity.class);
        intent.putExtra("com.galmevex.tta.ash.fragments.ConsultingOrderListFragment.ARG_FROM_DOCTOR", fromDoctor);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        showOrHideConsultingOption(true);
        setToolbarTitle(getString(R.string.my_consulting_list));
    }
}
