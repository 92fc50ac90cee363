/*
 * ButterKnife.bind creates this binder for a NetworkFragment and its root view. The tab strip and
 * the pager are assigned together and cleared together, and unbind() is called once, as the view
 * is destroyed.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

/**
 * Binds the tab strip and the pager of NetworkFragment.
 */
public class NetworkFragment_ViewBinding<T extends NetworkFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NetworkFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order, so if the pager lookup below throws, layout is already assigned.
    target.layout = Utils.findRequiredViewAsType(source, R.id.network_tab_layout, "field 'layout'", TabLayout.class);
    // Throws with the quoted field name if the id is absent or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.network_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice fails here because target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.viewPager = null;

    this.target = null;
  }
}
