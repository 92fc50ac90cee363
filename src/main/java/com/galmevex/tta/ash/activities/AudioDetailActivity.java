/*
 * Shows one audio item passed in through the launch intent and lets a signed-in member save it as
 * a favourite. The same parcelable extra feeds the fragment, the toolbar title and the favourite
 * request, so the activity is meant to be started through newIntent. With no stored member id, a
 * confirm dialog appears and nothing is sent. Otherwise a MemberModel request reports success or a
 * network error as a toast.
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
import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.entities.MemberFav;
import com.galmevex.tta.ash.fragments.AudioDetailFragment;
import com.galmevex.tta.ash.fragments.ConfirmDialogFragment;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.MemberModel;

/**
 * Description: the entry activity of audio content page,
 * the content of audio page will be displayed by AudioDetailFragment
 */

public class AudioDetailActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        // Reads the audio under the key that newIntent writes, the same object the title and the
        // favourite request read later.
        return AudioDetailFragment.newInstance((Audio) getIntent().getParcelableExtra(AudioDetailFragment.ARG_AUDIO));
    }

    public static Intent newIntent(Context context, Audio audio) {
        Intent intent = new Intent(context, AudioDetailActivity.class);
        intent.putExtra(AudioDetailFragment.ARG_AUDIO, audio);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        // Requires the audio extra to be present, since getTitle is called on it directly.
        setToolbarTitle(((Audio) getIntent().getParcelableExtra(AudioDetailFragment.ARG_AUDIO)).getTitle());
        // This page is the one shown here that turns on the favourite option.
        showOrHideSaveFavOption(true);
    }

    @Override
    protected void clickSaveFav() {
        // An empty or missing id means no member is signed in, so the dialog is shown and the
        // request is skipped.
        String memberId = PreferenceHelper.readMemberIdFromPreference(this);
        if (TextUtils.isEmpty(memberId)) {
            ConfirmDialogFragment.newInstance("").show(getSupportFragmentManager(), "confirm-to-login");
            return;
        }

        MemberModel memberModel = new MemberModel();

        // The stored id must be a decimal integer string, as parseInt requires; the favourite
        // pairs it with the audio id and the course type.
        memberModel.saveMemberFav(new MemberFav(Integer.parseInt(memberId),
                        ((Audio) getIntent().getParcelableExtra(AudioDetailFragment.ARG_AUDIO)).getAudioId(),
                        MemberFav.FAV_TYPE_COURSE),
                new DataSingleResponseHandler<ServerRespEntity>() {
                    @Override
                    public void success(ServerRespEntity serverRespEntity) {
                        Toast.makeText(AudioDetailActivity.this.getBaseContext(), getString(R.string.save_fav_success), Toast.LENGTH_SHORT).show();
                    }

                    // Left empty, so feedback comes only from success and failure.
                    @Override
                    public void complete() {

                    }

                    @Override
                    public void failure(Throwable throwable) {
                        Toast.makeText(AudioDetailActivity.this.getBaseContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
