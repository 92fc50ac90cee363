/*
 * ButterKnife.bind returns this binder for a ConsultingOrderListFragment and its inflated layout.
 * The fragment must call unbind() once, when its view is destroyed, so that it no longer holds the
 * list.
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
 * Looks up the order list's RecyclerView in the given root and assigns it to the fragment.
 */
public class ConsultingOrderListFragment_ViewBinding<T extends ConsultingOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultingOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a RecyclerView; the quoted field name appears in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_order_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
