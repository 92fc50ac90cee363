/*
 * Binds the three text views of the recipe info layout, for digest, symptom and analysis, into
 * RecipeInfoFragment's fields, and nulls them on unbind. Every lookup is required and checked
 * against TextView, so a layout that lacks one of these ids, or uses another view class, fails at
 * bind time. The target is cleared last, so a repeated unbind throws instead of running twice.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class RecipeInfoFragment_ViewBinding<T extends RecipeInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecipeInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.digestTV = Utils.findRequiredViewAsType(source, R.id.fragment_recipe_info_digest_text, "field 'digestTV'", TextView.class);
    target.symptomTV = Utils.findRequiredViewAsType(source, R.id.fragment_recipe_info_symptom_text, "field 'symptomTV'", TextView.class);
    target.analysisTV = Utils.findRequiredViewAsType(source, R.id.fragment_recipe_info_analysis_text, "field 'analysisTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.digestTV = null;
    target.symptomTV = null;
    target.analysisTV = null;

    this.target = null;
  }
}
