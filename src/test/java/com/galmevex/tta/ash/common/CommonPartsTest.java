package com.galmevex.tta.ash.common;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.AcupointListActivity;
import com.galmevex.tta.ash.activities.ImageDetailActivity;
import com.galmevex.tta.ash.activities.LoginActivity;
import com.galmevex.tta.ash.activities.NetworkActivity;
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
 * Parts every screen rests on: the confirm-to-login dialog, the sectioned acupoint grid and the
 * progress dialog.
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

    /** Sections: 中府 尺泽 列缺 | 商阳 合谷 曲池 | 百会 大椎, so headers sit at 0, 4 and 8. */
    @Test
    public void acupointGridHeadersSpanTheRowAndPositionsMapToTheirEntries() {
        AcupointListActivity a = Robolectric.buildActivity(AcupointListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.fragment_main_point_recyclerview);
        waitUntil("grid", () -> rv.getChildCount() == 11);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        StringBuilder sizes = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            sizes.append(spans.getSpanSize(i));
        }
        assertEquals("31113111311", sizes.toString());

        rv.findViewHolderForAdapterPosition(8).itemView.performClick();
        Intent network = shadowOf(a).getNextStartedActivity();
        assertEquals(201, network.getIntExtra("com.galmevex.tta.ash.fragments.NetworkFragment.networkd.id", 0));
        assertEquals("督脉", network.getStringExtra(NetworkActivity.ARG_NETWORK_NAME));
        rv.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals("合谷", ((Acupoint) shadowOf(a).getNextStartedActivity()
                .getParcelableExtra("com.galmevex.tta.ash.fragments.PointDetailFragment.pictures")).getName());

        assertProgressDialogShownAndGone(a);
    }

    @Test
    public void progressDialogGoesAwayAfterAFailedLoad() {
        PointDetailActivity a = Robolectric.buildActivity(PointDetailActivity.class, PointDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), new Acupoint(99, "x"))).setup().get();
        waitUntil("failure", () -> a.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertProgressDialogShownAndGone(a);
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

    private static void assertProgressDialogShownAndGone(AppCompatActivity a) {
        waitUntil("progress dialog removed", () -> a.getSupportFragmentManager().findFragmentByTag("progress-dialog") == null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shown == null || shown.isShowing());
    }
}
