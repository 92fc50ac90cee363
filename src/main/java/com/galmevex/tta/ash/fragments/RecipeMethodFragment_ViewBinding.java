/*
 * Binds the recipe method layout's recycler view and remark text view into RecipeMethodFragment's
 * fields, and clears them on unbind. Both lookups are required and typed, so a missing id or wrong
 * view class fails during binding. unbind nulls both fields and then the target, so a second call
 * throws.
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

public class RecipeMethodFragment_ViewBinding<T extends RecipeMethodFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecipeMethodFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_recipe_method_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.fragment_recipe_method_remark, "field 'remarkTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.remarkTV = null;

    this.target = null;
  }
}
