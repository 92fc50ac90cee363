/*
 * Drives the consulting jobs through Robolectric: filling the order form, saving it as a draft and
 * reopening it, adding a photo from the gallery, committing the order, refusing a second commit,
 * listing orders, showing an order's details and thread and sending a message, and showing a
 * doctor's files. The form's question categories are found by position, and questions within each
 * are reached as RecyclerView rows, so helpers address a checkbox by category and index. Every
 * test that writes orders logs in with its own member id. Drafts and orders are read back either
 * through a fresh form or straight from ConsultingService.
 */
package com.galmevex.tta.ash.consulting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.JobTest;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.ConsultingOrderDetailActivity;
import com.galmevex.tta.ash.activities.ConsultingOrderFormActivity;
import com.galmevex.tta.ash.activities.ConsultingOrderListActivity;
import com.galmevex.tta.ash.activities.DoctorDetailActivity;
import com.galmevex.tta.ash.activities.ImageDetailActivity;
import com.galmevex.tta.ash.dtos.ConsultingOrderDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderQueryParam;
import com.galmevex.tta.ash.entities.Doctor;
import com.galmevex.tta.ash.rest.ConsultingService;
import com.galmevex.tta.ash.rest.DoctorService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 18 and 19: the consulting order form, list and detail with its messages; the doctor detail.
 */
public class ConsultingJobTest extends JobTest {
    /**
     * Taken once when the class initialises and shared by all tests and helpers here.
     */
    private static final Context APP = RuntimeEnvironment.getApplication();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity page, int id) {
        // Searching from the decor view finds ids anywhere in the window, including inside
        // fragments.
        return text(page.getWindow().getDecorView(), id);
    }

    /** Opens the form and waits for the seed's two question categories. */
    private static Activity openForm() {
        Activity form = Robolectric.buildActivity(ConsultingOrderFormActivity.class,
                ConsultingOrderFormActivity.newIntent(APP)).setup().get();
        ViewGroup categories = form.findViewById(R.id.fragment_consulting_order_form_question_container);
        // Two children means both seed categories are inflated, so the category and index lookups
        // below have rows to address.
        waitUntil("question categories", () -> categories.getChildCount() == 2);
        return form;
    }

    /** The row of question `index` in category `category`. */
    private static View question(Activity form, int category, int index) {
        ViewGroup categories = form.findViewById(R.id.fragment_consulting_order_form_question_container);
        // Each category row has its own RecyclerView of questions, and the question index counts
        // within that category only.
        RecyclerView rv = categories.getChildAt(category).findViewById(R.id.fragment_consulting_order_form_question_selector_question_rv);
        // Rows are bound asynchronously, so the lookup waits until at least index + 1 rows exist.
        waitUntil("questions", () -> rv.getChildCount() > index);
        return rv.getChildAt(index);
    }

    private static CheckBox box(Activity form, int category, int index) {
        return question(form, category, index).findViewById(R.id.fragment_consulting_order_form_question_item);
    }

    /** Idles so that ButterKnife's posted re-enable of clicks is not lost when the test ends. */
    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText changes the field directly, with no key events, and the form reads the field's
     * current text when it saves.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void click(Activity form, int buttonId) {
        click(form.findViewById(buttonId));
    }

    @Test
    public void draftComesBackFilledAndCommitCloses() throws Exception {
        logIn(1801, "13800001801");
        Activity form = openForm();
        // The title of the first category.
        assertEquals("全身症状", text(form, R.id.fragment_consulting_order_form_question_selector_title));
        assertEquals("怕冷", text(question(form, 0, 1), R.id.fragment_consulting_order_form_question_name));
        // The second question of the first category and the first question of the second are
        // ticked. These are the boxes checked after the draft reopens.
        box(form, 0, 1).performClick();
        box(form, 1, 0).performClick();
        type(form, R.id.fragment_consulting_order_form_age_et, "35");
        type(form, R.id.fragment_consulting_order_form_remark_et, "手脚冰凉");

        // A photo from the gallery: the add cell opens the selector, whose gallery result is uploaded.
        RecyclerView photos = form.findViewById(R.id.fragment_consulting_order_form_photo_rv);
        // Before any upload, the photo list holds only the add cell.
        waitUntil("add-photo cell", () -> photos.getChildCount() == 1);
        // The click helper idles the looper, so the selector dialog fragment is attached by the
        // time it is looked up by tag.
        click(photos.getChildAt(0).findViewById(R.id.recyclerview_item_fragment_consulting_order_imageview));
        DialogFragment selector = (DialogFragment) ((AppCompatActivity) form).getSupportFragmentManager()
                .findFragmentByTag("photo-selector-dialog");
        // Choosing the gallery starts an activity for a result, which is read back below.
        click(selector.getDialog().findViewById(R.id.fragment_photo_selector_dialog_choose_from_gallery));
        // A small temporary file stands in for the picked gallery image; the form uploads whatever
        // the returned Uri points to.
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The result goes back with the original request intent and a data Uri, as the gallery
        // would return it.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // A second cell next to the add cell means the upload finished and the photo was added.
        waitUntil("photo uploaded", () -> photos.getChildCount() == 2);

        // The draft button saves the form and finishes it.
        click(form, R.id.fragment_consulting_order_form_draft_btn);
        waitUntil("draft saved", form::isFinishing);

        // A fresh form for the same member must come back filled from the saved draft.
        Activity again = openForm();
        assertEquals("35", text(again, R.id.fragment_consulting_order_form_age_et));
        assertEquals("手脚冰凉", text(again, R.id.fragment_consulting_order_form_remark_et));
        assertFalse(box(again, 0, 0).isChecked());
        assertTrue(box(again, 0, 1).isChecked());
        assertTrue(box(again, 1, 0).isChecked());
        RecyclerView againPhotos = again.findViewById(R.id.fragment_consulting_order_form_photo_rv);
        // Two cells again: the saved photo together with the add cell.
        waitUntil("saved photo", () -> againPhotos.getChildCount() == 2);

        // Committing the reopened draft must finish the form once the server accepts it.
        click(again, R.id.fragment_consulting_order_form_commit_btn);
        waitUntil("order committed", again::isFinishing);
        List<ConsultingOrderDTO> orders = RestfulServiceFactory.createRetrofitService(ConsultingService.class)
                .listOrders(new ConsultingOrderQueryParam(1801, 0)).toBlocking().single();
        // The draft and the commit together leave exactly one order for the member, and its status
        // reads 1.
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).getStatus());
    }

    /** A recycled question row shows, and records, only the answer of the question it now shows. */
    @Test
    public void recycledQuestionRowsKeepEachAnswerToItsQuestion() {
        logIn(1803, "13800001803");
        Activity form = openForm();
        box(form, 0, 1).performClick();
        // The question row's parent is the category's RecyclerView, whose adapter is driven
        // directly below.
        RecyclerView rv = (RecyclerView) question(form, 0, 0).getParent();
        View first = rv.getChildAt(0);
        View second = rv.getChildAt(1);
        // Rebinding the second row to position 0 mimics recycling. It must show question 0's own
        // state, which is unanswered, not the tick left in the row.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(second), 0);
        assertFalse(((CheckBox) second.findViewById(R.id.fragment_consulting_order_form_question_item)).isChecked());
        // The first row now shows question 1. If a rebind copied a row's checkbox into the
        // answers, the saved draft would differ.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(first), 1);

        click(form, R.id.fragment_consulting_order_form_draft_btn);
        waitUntil("draft saved", form::isFinishing);
        Activity again = openForm();
        // After saving, only the question that was really ticked, question 1, comes back checked.
        assertFalse(box(again, 0, 0).isChecked());
        assertTrue(box(again, 0, 1).isChecked());
    }

    /** A gallery pick survives the recreation of the form while the gallery is open. */
    @Test
    public void galleryPickSurvivesRecreationOfTheForm() throws IOException {
        logIn(1804, "13800001804");
        ActivityController<ConsultingOrderFormActivity> controller = Robolectric.buildActivity(
                ConsultingOrderFormActivity.class, ConsultingOrderFormActivity.newIntent(APP)).setup();
        RecyclerView photos = controller.get().findViewById(R.id.fragment_consulting_order_form_photo_rv);
        waitUntil("add-photo cell", () -> photos.getChildCount() == 1);
        click(photos.getChildAt(0).findViewById(R.id.recyclerview_item_fragment_consulting_order_imageview));
        DialogFragment selector = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("photo-selector-dialog");
        click(selector.getDialog().findViewById(R.id.fragment_photo_selector_dialog_choose_from_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();

        // The file is written before recreation, so it exists when the result is delivered to the
        // new activity.
        File png = new File(APP.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // The form is recreated while the gallery pick is still outstanding, as when the system
        // destroys it in the background.
        ConsultingOrderFormActivity recreated = controller.recreate().get();
        RecyclerView recreatedPhotos = recreated.findViewById(R.id.fragment_consulting_order_form_photo_rv);
        waitUntil("form again", () -> recreatedPhotos.getChildCount() == 1);
        // The result is delivered to the recreated activity with the original request code. The
        // form must still route it to the upload.
        shadowOf(recreated).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitUntil("photo uploaded", () -> recreatedPhotos.getChildCount() == 2);
        // The selector dialog must not come back with the recreated form.
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("photo-selector-dialog"));
    }

    @Test
    public void refusedCommitHidesProgressAndKeepsForm() {
        logIn(1802, "13800001802");
        Activity first = openForm();
        // Saving a draft first gives the two forms below the same order to commit.
        type(first, R.id.fragment_consulting_order_form_age_et, "50");
        click(first, R.id.fragment_consulting_order_form_draft_btn);
        waitUntil("draft saved", first::isFinishing);

        // Two forms hold the same draft; once one commits it, the server refuses the other.
        Activity one = openForm();
        // Both forms are opened before either commits, so both hold the draft.
        Activity other = openForm();
        click(one, R.id.fragment_consulting_order_form_commit_btn);
        waitUntil("first commit", one::isFinishing);
        click(other, R.id.fragment_consulting_order_form_commit_btn);
        // String.valueOf turns a null, before any toast exists, into text that fails the check
        // instead of throwing. startsWith allows detail after the commit_fail text.
        waitUntil("refusal shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(APP.getString(R.string.commit_fail)));
        // Idling lets any posted removal of the progress dialog run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((AppCompatActivity) other).getSupportFragmentManager().findFragmentByTag("progress-dialog"));
        // The refused form stays open, so the user keeps what was entered.
        assertFalse(other.isFinishing());
    }

    @Test
    public void listOpensOrdersAndThreadTakesMessages() {
        // Member 2 has seed orders: an in-progress one first and a draft second.
        logIn(2, "13800000002");
        Activity list = Robolectric.buildActivity(ConsultingOrderListActivity.class,
                ConsultingOrderListActivity.newIntent(APP, 0)).setup().get();
        RecyclerView rv = list.findViewById(R.id.fragment_order_list_recyclerview);
        waitUntil("orders listed", () -> rv.getChildCount() == 2);
        assertEquals("咨询ID:1", text(rv.getChildAt(0), R.id.recyclerview_item_fragment_order_list_id));
        assertEquals("进行中", text(rv.getChildAt(0), R.id.recyclerview_item_fragment_order_list_status));
        assertEquals("草稿", text(rv.getChildAt(1), R.id.recyclerview_item_fragment_order_list_status));
        // A draft row reopens the form, while an in-progress row opens the detail screen.
        rv.getChildAt(1).performClick();
        assertEquals(ConsultingOrderFormActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        rv.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ConsultingOrderDetailActivity.class.getName(), opened.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(ConsultingOrderDetailActivity.class, opened).setup().get();
        ViewGroup thread = detail.findViewById(R.id.fragment_consulting_order_detail_msg_container);
        waitUntil("thread shown", () -> thread.getChildCount() == 2);
        assertEquals("45", text(detail, R.id.fragment_consulting_order_detail_age_tv));
        // The leading space is part of the symptom text the screen builds.
        assertEquals(" 乏力 失眠", text(detail, R.id.fragment_consulting_order_detail_symptom_tv));
        assertEquals("肩颈酸痛半年", text(detail, R.id.fragment_consulting_order_detail_symptom2_tv));
        ImageView step = detail.findViewById(R.id.fragment_consulting_order_detail_middle_iv);
        // The middle step's icon is identified by the resource id its bitmap was created from.
        assertEquals(R.drawable.icon_circle_pink,
                shadowOf(((BitmapDrawable) step.getDrawable()).getBitmap()).getCreatedFromResId());
        RecyclerView images = detail.findViewById(R.id.fragment_consulting_order_detail_image_rv);
        waitUntil("order photo", () -> images.getChildCount() == 1);
        assertEquals("睡前可按揉神门穴，每次三分钟。", text(thread.getChildAt(1), R.id.fragment_consulting_order_chat_left_content));

        EditText msg = detail.findViewById(R.id.fragment_consulting_order_detail_msg_et);
        // Sending with an empty field only shows the input tip; the thread keeps its two messages.
        msg.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(APP.getString(R.string.input_msg_content), ShadowToast.getTextOfLatestToast());
        msg.setText("好的，谢谢医生");
        msg.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A third child means the sent message was added to the thread.
        waitUntil("message added", () -> thread.getChildCount() == 3);
        assertEquals("好的，谢谢医生", text(thread.getChildAt(2), R.id.fragment_consulting_order_chat_right_content));
        // The input is cleared after a successful send.
        assertEquals("", msg.getText().toString());
    }

    @Test
    public void doctorDetailShowsFilesThatOpenTheImage() {
        // The doctor is fetched from the server so that the intent carries a complete record.
        Doctor doctor = RestfulServiceFactory.createRetrofitService(DoctorService.class)
                .doctors("李明").toBlocking().single().get(0);
        Activity page = Robolectric.buildActivity(DoctorDetailActivity.class,
                DoctorDetailActivity.newIntent(APP, doctor)).setup().get();
        RecyclerView files = page.findViewById(R.id.fragment_doctor_detail_file_rv);
        waitUntil("doctor's files", () -> files.getChildCount() == 2);
        assertEquals("李明", text(page, R.id.fragment_doctor_detail_name));
        // After the view is rebuilt, the files must load again into the new RecyclerView.
        rebuildView(page);
        RecyclerView rebuilt = page.findViewById(R.id.fragment_doctor_detail_file_rv);
        waitUntil("doctor's files again", () -> rebuilt.getChildCount() == 2);

        files.getChildAt(1).findViewById(R.id.recyclerview_item_fragment_consulting_order_imageview).performClick();
        Intent image = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), image.getComponent().getClassName());
        // The second file's path comes through under the image detail's extra key, unchanged as a
        // path relative to the server.
        assertEquals("upload/doctor/file-2.png",
                image.getStringExtra("com.galmevex.tta.ash.fragments.ImageDetailFragment.imageUrl"));

        // The consulting button opens a new order form.
        click(page, R.id.activity_base_master_consulting);
        assertEquals(ConsultingOrderFormActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
