/*
 * Drives the constitution check end to end through Robolectric: a member fills the six-question
 * form, the server diagnoses it, the result screen shows the main and secondary types with
 * descriptions, and the past-results list shows each stored result. Helpers open the form and tick
 * options by position, and every test logs in with its own member id. That keeps results from one
 * test out of another's list. The second test checks that a half-filled form only shows a tip and
 * that nothing reaches the server.
 */
package com.galmevex.tta.ash.bodycheck;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BodyCheckFormActivity;
import com.galmevex.tta.ash.activities.BodyCheckResultActivity;
import com.galmevex.tta.ash.activities.BodyCheckResultListActivity;
import com.galmevex.tta.ash.dtos.DiagnosisInputDTO;
import com.galmevex.tta.ash.entities.diagnosis.DiagnosisInput;
import com.galmevex.tta.ash.rest.DiagnosisService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17: questionnaire, diagnosis by the server, result with descriptions, past results.
 */
public class BodyCheckJobTest extends JobTest {

    /** Opens the form and waits for the seed's six questions. */
    private static ViewGroup openForm(Activity[] form) {
        // The activity goes back through the one-element array so that the caller gets both the
        // form and its question container from one call.
        form[0] = Robolectric.buildActivity(BodyCheckFormActivity.class,
                BodyCheckFormActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The container is held in a final local because the lambda passed to waitUntil below must
        // capture an effectively final value.
        final ViewGroup questions = (ViewGroup) form[0].findViewById(R.id.fragment_check_form_question_container);
        waitUntil("questions", () -> questions.getChildCount() == 6);
        return questions;
    }

    /** Ticks option `choice` of question `index` (0-based). */
    private static void answer(ViewGroup questions, int index, int choice) {
        // Each child of the container is one question row. Its radio group holds the options in
        // order, so choice 0 is the first option.
        RadioGroup group = (RadioGroup) questions.getChildAt(index)
                .findViewById(R.id.recyclerview_item_fragment_body_check_question_button_container);
        group.getChildAt(choice).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void answeredFormIsDiagnosedShownAndListed() {
        logIn(1701, "13800001701");
        Activity[] form = new Activity[1];
        ViewGroup questions = openForm(form);
        View first = questions.getChildAt(0);
        assertEquals("1/6", text(first, R.id.recyclerview_item_fragment_body_check_question_seqno));
        assertEquals("您精力充沛吗？", text(first, R.id.recyclerview_item_fragment_body_check_question_name));
        RadioGroup options = (RadioGroup) first.findViewById(R.id.recyclerview_item_fragment_body_check_question_button_container);
        assertEquals("经常", ((TextView) options.getChildAt(2)).getText().toString());

        // Scores 1 and 5 of (1, 3, 5): 平和质 2, 气虚质 10, 阳虚质 6 (the threshold).
        int[] choices = {0, 0, 2, 2, 2, 0};
        // Question i gets choices[i], so the six answers follow the form's order from top to
        // bottom.
        for (int i = 0; i < choices.length; i++) {
            answer(questions, i, choices[i]);
        }
        form[0].findViewById(R.id.fragment_check_body_form_commit_btn).performClick();
        // The result screen is only started after the server replies, so the test waits for the
        // form to finish before it asks which activity came next.
        waitUntil("form closed", form[0]::isFinishing);
        Intent resultIntent = shadowOf(form[0]).getNextStartedActivity();
        assertEquals(BodyCheckResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        // The result screen is built from the exact intent the form started, so it sees whatever
        // the form put into it.
        Activity result = Robolectric.buildActivity(BodyCheckResultActivity.class, resultIntent).setup().get();
        final RecyclerView descriptions = (RecyclerView) result.findViewById(R.id.fragment_check_result_item_recyclerview);
        waitUntil("descriptions", () -> descriptions.getChildCount() == 2);
        assertEquals("气虚质", text(result.getWindow().getDecorView(), R.id.fragment_body_check_result_main_type));
        // The trailing space and the colon are part of the text this screen produces. The list row
        // below formats the same data without them.
        assertEquals("兼有:阳虚质 ", text(result.getWindow().getDecorView(), R.id.fragment_body_check_result_alternative_types));
        View item = descriptions.getChildAt(0);
        assertEquals("总体特征", text(item, R.id.recyclerview_item_fragment_body_check_result_description_category));
        assertTrue(text(item, R.id.recyclerview_item_fragment_body_check_result_description_remark).contains("气短"));

        // A second result without alternatives, sent as the form sends it.
        DiagnosisInput plain = new DiagnosisInput();
        plain.setMemberId(1701);
        plain.setInputs(Arrays.asList(new DiagnosisInputDTO(1, 1), new DiagnosisInputDTO(3, 1)));
        // This posts a second diagnosis straight through the REST service for the same member, so
        // the list below has two entries to show.
        RestfulServiceFactory.createRetrofitService(DiagnosisService.class).diagnose(plain).toBlocking().single();

        Activity list = Robolectric.buildActivity(BodyCheckResultListActivity.class,
                BodyCheckResultListActivity.newIntent(RuntimeEnvironment.getApplication(), 1701)).setup().get();
        final RecyclerView results = (RecyclerView) list.findViewById(R.id.fragment_check_result_recyclerview);
        waitUntil("results", () -> results.getChildCount() == 2);
        // The form's result, the one with a secondary type, is expected in the first row.
        View row = results.getChildAt(0);
        assertEquals("气虚质", text(row, R.id.recyclerview_item_fragment_body_check_result_list_main_type));
        assertEquals("兼有阳虚质", text(row, R.id.recyclerview_item_fragment_body_check_result_list_alternative_types));
        row.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(BodyCheckResultActivity.class.getName(), opened.getComponent().getClassName());

        // The row recycled for the result without alternatives keeps none of the first one's.
        results.getAdapter().bindViewHolder(results.getChildViewHolder(row), 1);
        // An empty string proves the adapter clears the field when a result has none, instead of
        // leaving the earlier row's text.
        assertEquals("", text(row, R.id.recyclerview_item_fragment_body_check_result_list_alternative_types));
    }

    @Test
    public void incompleteFormShowsTipAndSendsNothing() throws InterruptedException {
        logIn(1702, "13800001702");
        Activity[] form = new Activity[1];
        ViewGroup questions = openForm(form);
        // Only the first of six questions is answered, which leaves the form incomplete.
        answer(questions, 0, 1);
        form[0].findViewById(R.id.fragment_check_body_form_commit_btn).performClick();
        assertEquals(form[0].getString(R.string.body_check_complete_tips), ShadowToast.getTextOfLatestToast());
        // This gives any asynchronous send time to happen, so that the two checks below prove
        // nothing was sent rather than merely not yet sent.
        Thread.sleep(300);
        assertNull(shadowOf(form[0]).getNextStartedActivity());
        // Asking the server directly for member 1702's results shows that no diagnosis was stored.
        assertTrue(RestfulServiceFactory.createRetrofitService(DiagnosisService.class)
                .resultList(1702).toBlocking().single().isEmpty());
    }
}
