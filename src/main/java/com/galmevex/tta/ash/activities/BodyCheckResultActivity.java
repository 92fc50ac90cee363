package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.dtos.DiagnosisResultListDTO;
import com.galmevex.tta.ash.fragments.BodyCheckResultFragment;

/**
 * Description: the result activity of body check page and
 * the core content will be displayed by BodyCheckResultFragment
 */

public class BodyCheckResultActivity extends BaseMasterActivity {
    @Override
    public Fragment buildFragment() {
        // getParcelableExtra returns null when the intent lacks the result, so start this activity
        // through newIntent.
        return BodyCheckResultFragment.newInstance((DiagnosisResultListDTO) getIntent().getParcelableExtra(BodyCheckResultFragment.ARG_DIAGNOSIS_RESULT));
    }

    /**
     * The key matches the one read in buildFragment.
     */
    public static Intent newIntent(Context context, DiagnosisResultListDTO diagnosisResultListDTO) {
        Intent intent = new Intent(context, BodyCheckResultActivity.class);
        intent.putExtra(BodyCheckResultFragment.ARG_DIAGNOSIS_RESULT, diagnosisResultListDTO);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        setToolbarTitle(getString(R.string.string_health_tips));
    }
}
