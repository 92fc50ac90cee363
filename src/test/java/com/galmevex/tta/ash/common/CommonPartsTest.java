/*
 * Checks the behaviour shared by many screens rather than any one job. It covers the dialog asking
 * a logged-out user to log in, removal of the progress dialog after failures and late replies,
 * screens closed while their loads are still in flight, single fragments after recreation,
 * reflective field setting in FormHelper, and the image detail screen. Most tests build one
 * activity with Robolectric, act on it, idle the main looper or wait for a condition, and then
 * inspect fragments, toasts, dialogs or the next started intent. A few tests first log in as a
 * member or fetch real records from the REST services to build the intents the screens need.
 */
package com.galmevex.tta.ash.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.AboutActivity;
import com.galmevex.tta.ash.activities.AcupointListActivity;
import com.galmevex.tta.ash.activities.AudioDetailActivity;
import com.galmevex.tta.ash.activities.AudioListActivity;
import com.galmevex.tta.ash.activities.BodyCheckFormActivity;
import com.galmevex.tta.ash.activities.BodyCheckResultActivity;
import com.galmevex.tta.ash.activities.BodyCheckResultListActivity;
import com.galmevex.tta.ash.activities.CategoryActivity;
import com.galmevex.tta.ash.activities.ConsultingOrderDetailActivity;
import com.galmevex.tta.ash.activities.ConsultingOrderFormActivity;
import com.galmevex.tta.ash.activities.ConsultingOrderListActivity;
import com.galmevex.tta.ash.activities.DoctorDetailActivity;
import com.galmevex.tta.ash.activities.FavAcupointListActivity;
import com.galmevex.tta.ash.activities.FavCourseListActivity;
import com.galmevex.tta.ash.activities.FavRecipeListActivity;
import com.galmevex.tta.ash.activities.HomeSearchActivity;
import com.galmevex.tta.ash.activities.ImageDetailActivity;
import com.galmevex.tta.ash.activities.LoginActivity;
import com.galmevex.tta.ash.activities.MainActivity;
import com.galmevex.tta.ash.activities.NetworkActivity;
import com.galmevex.tta.ash.activities.PointDetailActivity;
import com.galmevex.tta.ash.activities.RecipeActivity;
import com.galmevex.tta.ash.activities.RecipeListActivity;
import com.galmevex.tta.ash.activities.SearchActivity;
import com.galmevex.tta.ash.activities.SubCategoryActivity;
import com.galmevex.tta.ash.activities.TypicalRecipeListActivity;
import com.galmevex.tta.ash.dtos.DiagnosisResultListDTO;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.entities.Doctor;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.helpers.FormHelper;
import com.galmevex.tta.ash.rest.AudioService;
import com.galmevex.tta.ash.rest.DoctorService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;
import com.galmevex.tta.ash.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Parts every screen rests on: the confirm-to-login dialog and the progress dialog; job 20, the
 * image detail.
 */
public class CommonPartsTest extends JobTest {

    @Test
    public void saveFavWhenLoggedOutConfirmsToLogin() {
        // No logIn call comes first, so the fav button is pressed in the logged-out state this
        // test needs.
        RecipeActivity a = Robolectric.buildActivity(RecipeActivity.class, RecipeActivity.newIntent(
                RuntimeEnvironment.getApplication(), new Recipe(1, "x"))).setup().get();
        a.findViewById(R.id.activity_base_master_fav).performClick();
        // The dialog fragment is committed asynchronously, so the main looper must run before a
        // lookup by its tag can find it.
        shadowOf(a.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("confirm-to-login")).getDialog();
        assertEquals(a.getString(R.string.confirm_to_login),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The positive button must lead to the login screen; the assertion reads the next started
        // intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void progressDialogGoesAwayAfterAFailedLoad() {
        // The assertions below expect the network-error toast, so the detail load for acupoint 99
        // ends in failure.
        PointDetailActivity a = Robolectric.buildActivity(PointDetailActivity.class, PointDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), new Acupoint(99, "x"))).setup().get();
        waitUntil("failure", () -> a.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast appears, the fragment with the progress tag must also be
        // removed.
        waitUntil("progress dialog removed", () -> a.getSupportFragmentManager().findFragmentByTag("progress-dialog") == null);
        Dialog shown = ShadowDialog.getLatestDialog();
        // This passes when no dialog was ever shown or when the latest one is no longer showing.
        assertFalse(shown == null || shown.isShowing());
    }

    /** Every screen that loads on opening, closed before its replies come. */
    @Test
    public void screensLeftBeforeTheirRepliesDoNotCrash() throws ClassNotFoundException {
        // Several screens below load member data, so a logged-in member 1 is needed for them to
        // start their requests.
        logIn(1, "13800000001");
        Context app = RuntimeEnvironment.getApplication();
        // Real records fetched from the server give the audio and doctor screens valid arguments
        // to open with.
        Audio audio = RestfulServiceFactory.createRetrofitService(AudioService.class).audios().toBlocking().single().get(0);
        Doctor doctor = RestfulServiceFactory.createRetrofitService(DoctorService.class).doctors("李明").toBlocking().single().get(0);
        // Only the main type id is set, which is enough for the result screen to begin loading.
        DiagnosisResultListDTO result = new DiagnosisResultListDTO();
        result.setMainTypeId(1);
        // The intents cover the screens that start a load when opened, including MainActivity with
        // two different first arguments. The test passes if closing each one early throws nothing.
        leaveBeforeReplies(AudioListActivity.newIntent(app), AudioDetailActivity.newIntent(app, audio),
                CategoryActivity.newIntent(app, 0, "按科室"),
                SubCategoryActivity.newIntent(app, new Category(1, "内科", 0, 0L, 1, "", true)),
                RecipeListActivity.newIntent(app, new Category(12, "胃痛", 0, 1L, 5, "", false)),
                MainActivity.newIntent(app, 0, null), MainActivity.newIntent(app, 2, null),
                HomeSearchActivity.newIntent(app), SearchActivity.newIntent(app, "合谷"),
                AcupointListActivity.newIntent(app), PointDetailActivity.newIntent(app, new Acupoint(5, "合谷")),
                NetworkActivity.newIntent(app, 1, "手太阴肺经"),
                BodyCheckFormActivity.newIntent(app), BodyCheckResultActivity.newIntent(app, result),
                BodyCheckResultListActivity.newIntent(app, 1),
                FavRecipeListActivity.newIntent(app, 1), FavAcupointListActivity.newIntent(app, 1),
                FavCourseListActivity.newIntent(app, 1),
                ConsultingOrderFormActivity.newIntent(app), ConsultingOrderListActivity.newIntent(app, 0),
                DoctorDetailActivity.newIntent(app, doctor), RecipeActivity.newIntent(app, new Recipe(3, "山药小米粥")),
                TypicalRecipeListActivity.newIntent(app), ConsultingOrderDetailActivity.newIntent(app, 1),
                ImageDetailActivity.newIntent(app, "upload/acupoint/remark.png"));
    }

    /** A reply that comes while the screen is in the background hides the dialog on return. */
    @Test
    public void replyWhileStoppedHidesTheProgressDialogOnReturn() {
        // Replies are held so that the list's request is still pending while the screen goes to
        // the background.
        StubServer.holdReplies();
        ActivityController<AudioListActivity> controller;
        try {
            controller = Robolectric.buildActivity(AudioListActivity.class,
                    AudioListActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
            // This follows the order Android uses when a screen is left: pause, save state, then
            // stop. The activity is fully stopped before any reply can arrive.
            controller.pause().saveInstanceState(new Bundle()).stop();
        } finally {
            // The release is in the finally block so that held replies are freed even if building
            // the activity throws, which leaves other tests unaffected.
            StubServer.releaseReplies();
        }
        // The released reply is handled here while the activity is still stopped, which is the
        // case under test.
        runForAMoment();
        AudioListActivity a = controller.start().resume().get();
        RecyclerView rv = a.findViewById(R.id.fragment_audio_list_recyclerview);
        // Four rows come from the seed's audio courses, which shows the reply that arrived in the
        // background was still applied.
        waitUntil("courses listed", () -> rv.getChildCount() == 4);
        // On return, the progress-dialog fragment must be gone as well.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("progress-dialog"));
    }

    /** A recreated screen keeps the one fragment that it restores. */
    @Test
    public void recreatedScreenHasOneFragment() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class,
                AboutActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        // Recreation restores the saved fragment, and a second add on onCreate would give the
        // container two children.
        AboutActivity a = controller.recreate().get();
        ViewGroup container = a.findViewById(R.id.fragment_container);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void formHelperSetsPrivateFieldsOfAModel() {
        Category category = new Category();
        // The call returns true on success, and the getter then reads back the value written into
        // the private field.
        assertTrue(FormHelper.setPropertyValue(category, "name", "内科"));
        assertEquals("内科", category.getName());
    }

    /** Job 20: the image at a path on the server. */
    @Test
    public void imageDetailShowsTheServerImage() {
        // The image is given as a path relative to the server, not as a full address.
        ImageDetailActivity a = Robolectric.buildActivity(ImageDetailActivity.class, ImageDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), "upload/acupoint/remark.png")).setup().get();
        assertEquals(a.getString(R.string.image_detail),
                ((TextView) a.findViewById(R.id.activity_base_master_title)).getText().toString());
        ImageView iv = a.findViewById(R.id.fragment_image_detail_iv);
        // The drawable stays null until the image has loaded, so a non-null drawable shows the
        // download reached the view.
        waitUntil("image", () -> iv.getDrawable() != null);
    }
}
