/*
 * Shows one acupoint and lets a logged-in member save it as a favourite. The Acupoint travels as a
 * parcelable extra: newIntent puts it in, onCreate reads its name for the toolbar and turns on the
 * save option, and buildFragment passes it to the detail fragment. clickSaveFav, overriding the
 * base activity's save handler, reads the stored member id: with none it shows a login
 * confirmation dialog, otherwise it sends a favourite record through MemberModel and reports the
 * outcome with a toast.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.MemberFav;
import com.galmevex.tta.ash.fragments.ConfirmDialogFragment;
import com.galmevex.tta.ash.fragments.PointDetailFragment;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.MemberModel;

public class PointDetailActivity extends BaseMasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        // There is no null check, so an intent without an acupoint makes getName throw here.
        setToolbarTitle(((Acupoint)getIntent().getParcelableExtra(PointDetailFragment.ARG_POINT)).getName());
        showOrHideSaveFavOption(true);
    }

    @Override
    public Fragment buildFragment() {
        return PointDetailFragment.newInstance((Acupoint)getIntent().getParcelableExtra(PointDetailFragment.ARG_POINT));
    }

    public static Intent newIntent(Context context, Acupoint acupoint) {
        Intent intent = new Intent(context, PointDetailActivity.class);

        intent.putExtra(PointDetailFragment.ARG_POINT, acupoint);

        return intent;
    }

    @Override
    protected void clickSaveFav() {
        String userId = PreferenceHelper.readMemberIdFromPreference(this);

        // TextUtils.isEmpty is true for both null and empty, so a missing id counts as not logged
        // in and nothing is sent.
        if (TextUtils.isEmpty(userId))
        {
            ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance("");
            confirmDialogFragment.show(getSupportFragmentManager(), "confirm-to-login");
        }
        else {
            // The record pairs the member id with the acupoint's point id and the acupoint
            // favourite type; each tap sends its own request.
            MemberModel model = new MemberModel();

            // parseInt throws on a non-numeric stored id.
            model.saveMemberFav(new MemberFav(Integer.parseInt(userId), ((Acupoint) getIntent().getParcelableExtra(PointDetailFragment.ARG_POINT)).getPointId(), MemberFav.FAV_TYPE_ACUPOINT), new DataSingleResponseHandler<ServerRespEntity>() {
                @Override
                public void success(ServerRespEntity resp) {
                    // Only success and failure give feedback; complete does nothing.
                    Toast.makeText(getBaseContext(), getString(R.string.save_fav_success), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void complete() {

                }

                @Override
                public void failure(Throwable error) {
                    // Any failure, whatever its cause, is shown as a network error.
                    Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
