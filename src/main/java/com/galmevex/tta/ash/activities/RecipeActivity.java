/*
 * Shows one recipe and lets a logged-in member save it as a favourite. newIntent stores the Recipe
 * parcelable; onCreate reads its title for the toolbar and enables the save option, and
 * buildFragment hands the same object to the recipe fragment. When the save option is clicked,
 * clickSaveFav reads the member id from preferences and either opens a login confirmation dialog
 * or posts a recipe favourite through MemberModel, with a toast for the result.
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
import com.galmevex.tta.ash.entities.MemberFav;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.fragments.ConfirmDialogFragment;
import com.galmevex.tta.ash.fragments.RecipeFragment;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.MemberModel;

public class RecipeActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        return RecipeFragment.newInstance((Recipe) getIntent().getParcelableExtra(RecipeFragment.ARG_RECIPE));
    }

    public static Intent newIntent(Context context, Recipe recipe) {
        Intent intent = new Intent(context, RecipeActivity.class);

        intent.putExtra(RecipeFragment.ARG_RECIPE, recipe);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        // An intent built without a recipe crashes here, since getTitle is called on the cast
        // result without a null check.
        setToolbarTitle(((Recipe)getIntent().getParcelableExtra(RecipeFragment.ARG_RECIPE)).getTitle());
        showOrHideSaveFavOption(true);
    }

    @Override
    protected void clickSaveFav() {
        String userId = PreferenceHelper.readMemberIdFromPreference(this);

        // A null or empty id is treated as no member logged in, so no request is made.
        if (TextUtils.isEmpty(userId))
        {
            ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance("");
            confirmDialogFragment.show(getSupportFragmentManager(), "confirm-to-login");
        }
        else {
            // The favourite record joins the member id, the recipe id and the recipe favourite
            // type; repeated taps each send a separate request.
            MemberModel model = new MemberModel();

            // parseInt throws NumberFormatException on a non-numeric stored id.
            model.saveMemberFav(new MemberFav(Integer.parseInt(userId), ((Recipe) getIntent().getParcelableExtra(RecipeFragment.ARG_RECIPE)).getRecipeId(), MemberFav.FAV_TYPE_RECIPE), new DataSingleResponseHandler<ServerRespEntity>() {
                @Override
                public void success(ServerRespEntity resp) {
                    // Feedback comes only from success and failure; complete is left empty.
                    Toast.makeText(getBaseContext(), getString(R.string.save_fav_success), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void complete() {

                }

                @Override
                public void failure(Throwable error) {
                    // Every failure is reported as a network error, whatever caused it.
                    Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
