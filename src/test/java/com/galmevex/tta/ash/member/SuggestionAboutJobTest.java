/*
 * Covers the suggestion form for logged-in member 2 and the about page. The suggestion test first
 * clicks commit with an empty box and checks that no progress dialog fragment was added. It then
 * enters text and commits again. It checks that the stub stored exactly that one suggestion and
 * that MainActivity was started.
 */
package com.galmevex.tta.ash.member;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.AboutActivity;
import com.galmevex.tta.ash.activities.MainActivity;
import com.galmevex.tta.ash.activities.SuggestionCommitActivity;
import com.galmevex.tta.ash.stub.MemberRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 16: sending a suggestion; the about page. */
public class SuggestionAboutJobTest extends JobTest {
    private static final String PHONE = "13800000002";

    @Test
    public void savesSuggestionButNotAnEmptyOne() {
        logIn(2, PHONE);
        SuggestionCommitActivity a = Robolectric.buildActivity(SuggestionCommitActivity.class).setup().get();
        a.findViewById(R.id.fragment_suggestion_commit_btn).performClick();
        // Idling lets any posted reaction run, so a missing "progress-dialog" fragment shows the
        // empty submit was not sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("progress-dialog"));

        ((EditText) a.findViewById(R.id.fragment_suggestion_commit_content)).setText("多些穴位图片");
        a.findViewById(R.id.fragment_suggestion_commit_btn).performClick();
        // Uses peek instead of get so the started intent stays queued for the class check below.
        waitUntil("suggestion saved", () -> shadowOf(a).peekNextStartedActivity() != null);
        // A singleton list also proves the empty submit stored nothing.
        assertEquals(Collections.singletonList("多些穴位图片"), MemberRoutes.suggestions(PHONE));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsText() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(a.getString(R.string.about_text), ((TextView) a.findViewById(R.id.fragment_about_tv)).getText().toString());
    }
}
