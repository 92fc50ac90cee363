/*
 * Walks the login screen through phone validation, the code request and the code check, reading
 * the code the stub issued. It then asserts which member id and phone end up in preferences. The
 * clicks depend on their order: a code request with an empty phone, then with a valid one, then a
 * login with a wrong code, then with the issued one.
 */
package com.galmevex.tta.ash.member;

import android.os.Looper;
import android.widget.EditText;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.LoginActivity;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.stub.MemberRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: log in with phone and SMS code. */
public class LoginJobTest extends JobTest {
    private static final String PHONE = "13900000011";

    @Test
    public void logsInWithTheIssuedCodeOnly() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.fragment_login_phone_et);
        EditText code = a.findViewById(R.id.fragment_login_code_et);

        // With the phone box still empty, asking for a code shows the invalid-phone toast and the
        // stub records no code for the empty phone.
        a.findViewById(R.id.fragment_login_quest_code_btn).performClick();
        assertEquals(a.getString(R.string.input_valid_phone), ShadowToast.getTextOfLatestToast());
        assertNull(MemberRoutes.issuedCode(""));

        phone.setText(PHONE);
        // Idles the main looper so work posted after the text change runs before the button is
        // clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.fragment_login_quest_code_btn).performClick();
        waitUntil("code sent", () -> a.getString(R.string.code_sent).equals(ShadowToast.getTextOfLatestToast()));
        String issued = MemberRoutes.issuedCode(PHONE);

        // Prefixing "1" always gives a string that differs from the issued code, whatever its
        // digits.
        code.setText("1" + issued);
        // The toast count before the click lets the wait notice any new toast, since the refusal's
        // text is not asserted.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.fragment_login_btn).performClick();
        waitUntil("wrong code refused", () -> ShadowToast.shownToastCount() > toasts);
        // A refused login leaves the stored member id empty and the screen open.
        assertEquals("", PreferenceHelper.readMemberIdFromPreference(a));
        assertFalse(a.isFinishing());

        code.setText(issued);
        a.findViewById(R.id.fragment_login_btn).performClick();
        waitUntil("login closes the screen", a::isFinishing);
        // The stored member id is the stub member's id as text.
        assertEquals(MemberRoutes.member(PHONE).getMemberId().toString(), PreferenceHelper.readMemberIdFromPreference(a));
        assertEquals(PHONE, PreferenceHelper.readMemberPhoneFromPreference(a));
    }
}
