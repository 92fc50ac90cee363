/*
 * Binds BodyCheckResultFragment's two text views and its description list from the inflated layout
 * in the constructor, and clears them in unbind, which the fragment calls from onDestroyView. The
 * fragment's bound fields must stay package-private, since this class assigns them directly.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class BodyCheckResultFragment_ViewBinding<T extends BodyCheckResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BodyCheckResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time rather than at first use.
    target.mainTypeTV = Utils.findRequiredViewAsType(source, R.id.fragment_body_check_result_main_type, "field 'mainTypeTV'", TextView.class);
    target.alternativeTypesTV = Utils.findRequiredViewAsType(source, R.id.fragment_body_check_result_alternative_types, "field 'alternativeTypesTV'", TextView.class);
    target.descriptionsRV = Utils.findRequiredViewAsType(source, R.id.fragment_check_result_item_recyclerview, "field 'descriptionsRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTypeTV = null;
    target.alternativeTypesTV = null;
    target.descriptionsRV = null;

    // Clearing the target is what lets a later unbind detect the repeat.
    this.target = null;
  }
}
