/*
 * Connects ProgressDialogFragment's progressBar field to the NumberProgressBar in the dialog's
 * inflated view, then drops that link again. The constructor fills the field and unbind clears it.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.galmevex.tta.ash.R;

/**
 * Binds the progress bar to the dialog; unbind clears it.
 */
public class ProgressDialogFragment_ViewBinding<T extends ProgressDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProgressDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view has no view with this id, or if that view is not a
    // NumberProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_progress_dialog_bar, "field 'progressBar'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;

    this.target = null;
  }
}
