/*
 * Binds HomeSearchFragment's keyword grid to its field and routes clicks on the search container
 * to toSearch, then undoes both in unbind. The clicked view is kept in view2131165313 so unbind
 * can detach its listener. The target is cleared last, which makes a second unbind throw.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class HomeSearchFragment_ViewBinding<T extends HomeSearchFragment> implements Unbinder {
  protected T target;

  private View view2131165313;

  @UiThread
  public HomeSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_search_keyword_container, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_home_search_container, "method 'toSearch'");
    view2131165313 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a fast double tap calls toSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Removing the listener stops the view from holding the fragment once it is unbound.
    view2131165313.setOnClickListener(null);
    view2131165313 = null;

    this.target = null;
  }
}
