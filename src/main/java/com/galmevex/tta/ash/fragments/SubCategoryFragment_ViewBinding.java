/*
 * Links SubCategoryFragment's recyclerView field to the RecyclerView with id
 * fragment_sub_category_recyclerview in the given view, and sets it back to null on unbind. target
 * is cleared too, so calling unbind twice throws IllegalStateException.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

/**
 * Binds the sub-category list of SubCategoryFragment.
 */
public class SubCategoryFragment_ViewBinding<T extends SubCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SubCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view has no view with this id, or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_sub_category_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
