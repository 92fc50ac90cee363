/*
 * Binds ConsultingOrderFormFragment's views. The constructor looks up the four annotated views in
 * the inflated layout, assigns them to the fragment's fields, and attaches click listeners to the
 * two buttons that call saveDraft and commit. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class ConsultingOrderFormFragment_ViewBinding<T extends ConsultingOrderFormFragment> implements Unbinder {
  protected T target;

  private View view2131165288;

  private View view2131165287;

  @UiThread
  public ConsultingOrderFormFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or has another view
    // type; the quoted text names the field in that error.
    target.ageET = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_form_age_et, "field 'ageET'", EditText.class);
    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_form_question_container, "field 'questionContainer'", LinearLayout.class);
    target.photoRV = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_form_photo_rv, "field 'photoRV'", RecyclerView.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_form_remark_et, "field 'remarkET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_consulting_order_form_draft_btn, "method 'saveDraft'");
    view2131165288 = view;
    // DebouncingOnClickListener ignores a second click that arrives while the first is still being
    // dispatched, so a quick double tap calls saveDraft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDraft();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_consulting_order_form_commit_btn, "method 'commit'");
    view2131165287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ageET = null;
    target.questionContainer = null;
    target.photoRV = null;
    target.remarkET = null;

    // Removing the listeners stops the buttons from holding on to the fragment.
    view2131165288.setOnClickListener(null);
    view2131165288 = null;
    view2131165287.setOnClickListener(null);
    view2131165287 = null;

    this.target = null;
  }
}
