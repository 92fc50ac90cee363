package com.galmevex.tta.ash.common;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.ImageDetailActivity;
import com.galmevex.tta.ash.activities.LoginActivity;
import com.galmevex.tta.ash.activities.PointDetailActivity;
import com.galmevex.tta.ash.activities.RecipeActivity;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.Recipe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Parts every screen rests on: the confirm-to-login dialog and the progress dialog; job 20, the
 * image detail.
 */
public class CommonPartsTest extends JobTest {

    @Test
    public void saveFavWhenLoggedOutConfirmsToLogin() {
        RecipeActivity a = Robolectric.buildActivity(RecipeActivity.class, RecipeActivity.newIntent(
                RuntimeEnvironment.getApplication(), new Recipe(1, "x"))).setup().get();
        a.findViewById(R.id.activity_base_master_fav).performClick();
        shadowOf(a.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("confirm-to-login")).getDialog();
        assertEquals(a.getString(R.string.confirm_to_login),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void progressDialogGoesAwayAfterAFailedLoad() {
        PointDetailActivity a = Robolectric.buildActivity(PointDetailActivity.class, PointDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), new Acupoint(99, "x"))).setup().get();
        waitUntil("failure", () -> a.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("progress dialog removed", () -> a.getSupportFragmentManager().findFragmentByTag("progress-dialog") == null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shown == null || shown.isShowing());
    }

    /** Job 20: the image at a path on the server. */
    @Test
    public void imageDetailShowsTheServerImage() {
        ImageDetailActivity a = Robolectric.buildActivity(ImageDetailActivity.class, ImageDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), "upload/acupoint/remark.png")).setup().get();
        assertEquals(a.getString(R.string.image_detail),
                ((TextView) a.findViewById(R.id.activity_base_master_title)).getText().toString());
        ImageView iv = a.findViewById(R.id.fragment_image_detail_iv);
        waitUntil("image", () -> iv.getDrawable() != null);
    }
}
