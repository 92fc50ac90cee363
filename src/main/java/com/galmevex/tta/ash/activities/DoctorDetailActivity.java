/*
 * Shows one doctor passed in as a parcelable extra. newIntent stores it and buildFragment hands it
 * to the detail fragment on first creation. Each resume sets the toolbar, a fixed title and the
 * consulting option that leads to the order form.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Doctor;
import com.galmevex.tta.ash.fragments.DoctorDetailFragment;

/**
 * Description: the entry activity of doctor page,
 * the core content will be displayed by DoctorDetailFragment
 */

public class DoctorDetailActivity extends BaseMasterActivity {
    @Override
    public Fragment buildFragment() {
        // Read only when there is no saved state, because a restored activity gets its fragment
        // back from that state.
        return DoctorDetailFragment.newInstance((Doctor) getIntent().getParcelableExtra(DoctorDetailFragment.ARG_DOCTOR));
    }

    public static Intent newIntent(Context context, Doctor doctor) {
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        intent.putExtra(DoctorDetailFragment.ARG_DOCTOR, doctor);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        setToolbarTitle(getString(R.string.doctor_detail));
        showOrHideConsultingOption(true);
    }
}
