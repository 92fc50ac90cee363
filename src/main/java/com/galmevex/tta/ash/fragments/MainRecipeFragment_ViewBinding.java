/*
 * Connects MainRecipeFragment's recyclerView and moreButton fields to views in its layout, and
 * sends clicks on the button to the fragment's more method. The constructor looks up each view by
 * id and fails if a view is missing or of the wrong type. unbind clears the fields and the
 * listener, and can run only once per binding.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class MainRecipeFragment_ViewBinding<T extends MainRecipeFragment> implements Unbinder {
  protected T target;

  private View view2131165345;

  @UiThread
  public MainRecipeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_fragment_icon_container, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler. The view is kept in view2131165345
    // so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.fragment_main_recipe_more, "field 'moreButton' and method 'more'");
    target.moreButton = Utils.castView(view, R.id.fragment_main_recipe_more, "field 'moreButton'", Button.class);
    view2131165345 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // starts TypicalRecipeListActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.moreButton = null;

    view2131165345.setOnClickListener(null);
    view2131165345 = null;

    this.target = null;
  }
}
