/*
 * Opens MainActivity at tab index 2 through meTab and checks the me tab's login status text. It
 * also checks what a tap on the favourites entry does, once with no one logged in and once after
 * logIn for member 1. meTab grants read-storage permission on the application before building the
 * activity.
 */
package com.galmevex.tta.ash.member;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.FavRecipeListActivity;
import com.galmevex.tta.ash.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the me tab's login state and its member-only entries. */
public class MeTabJobTest extends JobTest {

    private static MainActivity meTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), 2, null)).setup().get();
    }

    @Test
    public void loggedOutTapAsksToLogIn() {
        MainActivity a = meTab();
        assertEquals(a.getString(R.string.login_hint),
                ((TextView) a.findViewById(R.id.fragment_main_me_info_container_login_status_tv)).getText().toString());
        // With no member logged in, the tap adds a fragment tagged "confirm-to-login" instead of
        // starting an activity.
        a.findViewById(R.id.fragment_main_me_fav_container).performClick();
        waitUntil("confirm-to-login", () -> a.getSupportFragmentManager().findFragmentByTag("confirm-to-login") != null);
    }

    @Test
    public void loggedInMemberOpensEntries() {
        logIn(1, "13800000001");
        MainActivity a = meTab();
        TextView status = a.findViewById(R.id.fragment_main_me_info_container_login_status_tv);
        // The status text switches to the member-centre string once member state is shown.
        waitUntil("member state", () -> a.getString(R.string.member_center).equals(status.getText().toString()));

        a.findViewById(R.id.fragment_main_me_fav_container).performClick();
        // Idling the main looper runs the posted start, so the next started activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FavRecipeListActivity.class.getName(), next.getComponent().getClassName());
        // The member id 1 is read from the extra keyed with the FavAcupointListFragment name; if
        // that extra is absent, the default 0 comes back.
        assertEquals(1, next.getIntExtra("com.galmevex.tta.ash.fragments.FavAcupointListFragment.ARG_MEMBER_ID", 0));
    }
}
