/*
 * Wires BodyCheckFormFragment's views: the constructor looks up the question container and the
 * commit button in the inflated layout and routes commit clicks to diagnose. The fragment gets
 * this object from ButterKnife.bind and calls unbind from onDestroyView.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class BodyCheckFormFragment_ViewBinding<T extends BodyCheckFormFragment> implements Unbinder {
  protected T target;

  private View commitBtnView;

  @UiThread
  public BodyCheckFormFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.fragment_check_form_question_container, "field 'questionContainer'", LinearLayout.class);
    // Kept in a field so unbind can remove the listener; a missing view makes the lookup throw
    // with a message naming the diagnose method.
    commitBtnView = Utils.findRequiredView(source, R.id.fragment_check_body_form_commit_btn, "method 'diagnose'");
    // The debouncing listener ignores a repeat tap that arrives before the first click has been
    // processed, so a quick double tap starts one diagnosis.
    commitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.diagnose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionContainer = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    this.target = null;
  }
}
