/*
 * Checks the member centre for logged-in member 1. It shows the stub member's phone and name,
 * uploads a header photo picked through the photo selector dialog, and logs out back to
 * MainActivity. The steps run in order on one activity. The container click opens the dialog, and
 * the gallery option starts an activity for result. The test answers with a file URI, and the
 * logout button then clears both stored preferences.
 */
package com.galmevex.tta.ash.member;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.MainActivity;
import com.galmevex.tta.ash.activities.MemberCenterActivity;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.stub.MemberRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: member centre shows the member, uploads a header photo, logs out. */
public class MemberCenterJobTest extends JobTest {
    private static final String PHONE = "13800000001";

    @Test
    public void showsMemberUploadsHeaderAndLogsOut() throws IOException {
        logIn(1, PHONE);
        // The activity gets the stub's member object for the phone, which the phone and name text
        // views are then checked against.
        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class,
                MemberCenterActivity.newIntent(RuntimeEnvironment.getApplication(), MemberRoutes.member(PHONE))).setup().get();
        assertEquals(PHONE, ((TextView) a.findViewById(R.id.fragment_member_center_phone_tv)).getText().toString());
        assertEquals("养生达人", ((TextView) a.findViewById(R.id.fragment_member_center_name_tv)).getText().toString());

        a.findViewById(R.id.fragment_member_center_container).performClick();
        waitUntil("photo selector", () -> a.getSupportFragmentManager().findFragmentByTag("photo-selector-dialog") != null);
        Fragment selector = a.getSupportFragmentManager().findFragmentByTag("photo-selector-dialog");
        selector.getView().findViewById(R.id.fragment_photo_selector_dialog_choose_from_gallery).performClick();
        // The gallery choice is read as the next activity started for result, so its request
        // intent can be answered below.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        File photo = new File(a.getCacheDir(), "me.png");
        // Writes a three-byte file to the cache directory; only the file's name is checked later,
        // not its contents.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        // Delivers RESULT_OK with the file URI as data, as a gallery pick would return it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The wait needs both the stub member's header set and the selector fragment removed, so
        // the dialog has closed before logout is clicked.
        waitUntil("header uploaded", () -> MemberRoutes.member(PHONE).getHeader() != null && !selector.isAdded());
        assertTrue(MemberRoutes.member(PHONE).getHeader().endsWith("me.png"));

        a.findViewById(R.id.fragment_member_center_logout_btn).performClick();
        // Idles the looper so the logout's posted work runs before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PreferenceHelper.readMemberIdFromPreference(a));
        assertEquals("", PreferenceHelper.readMemberPhoneFromPreference(a));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
