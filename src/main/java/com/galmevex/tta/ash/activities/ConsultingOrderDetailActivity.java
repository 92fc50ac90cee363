/*
 * Shows one consulting order. newIntent stores the order id as an int extra, buildFragment hands
 * it to the detail fragment on first creation, and each resume sets up the toolbar with back
 * navigation and the consulting list title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.ConsultingOrderDetailFragment;

/**
 * Description: the result activity of a consulting order
 * core content will be displayed by ConsultingOrderDetailFragment
 */

public class ConsultingOrderDetailActivity extends BaseMasterActivity {
    @Override
    public Fragment buildFragment() {
        // A missing extra gives order id 0.
        return ConsultingOrderDetailFragment.newInstance(getIntent().getIntExtra(ConsultingOrderDetailFragment.ARG_ORDER_ID, 0));
    }

    public static Intent newIntent(Context context, int orderId) {
        Intent intent = new Intent(context, ConsultingOrderDetailActivity.class);
        intent.putExtra(ConsultingOrderDetailFragment.ARG_ORDER_ID, orderId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        // Uses the same title string as the consulting order list page.
        setToolbarTitle(getString(R.string.my_consulting_list));
    }
}
