/*
 * Binds the content field and routes taps on the commit button to commitSuggestion, keeping the
 * button so unbind can remove its listener. After unbind the fragment's field is null, and a
 * second unbind throws.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class SuggestionCommitFragment_ViewBinding<T extends SuggestionCommitFragment> implements Unbinder {
  protected T target;

  private View view2131165376;

  @UiThread
  public SuggestionCommitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentET = Utils.findRequiredViewAsType(source, R.id.fragment_suggestion_commit_content, "field 'contentET'", EditText.class);
    // The button is required by the layout but is not kept on the fragment; only its click is
    // bound.
    view = Utils.findRequiredView(source, R.id.fragment_suggestion_commit_btn, "method 'commitSuggestion'");
    view2131165376 = view;
    // DebouncingOnClickListener drops clicks that follow each other too closely, so a quick double
    // tap runs commitSuggestion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitSuggestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentET = null;

    // Clearing the listener stops taps from reaching a fragment whose content field is already
    // null.
    view2131165376.setOnClickListener(null);
    view2131165376 = null;

    this.target = null;
  }
}
