/*
 * Binds the remark tab's container layout and web view into PointRemarkFragment's fields, and
 * clears them again on unbind. Each lookup is required and typed, so a missing id or a view of
 * another class fails during binding. unbind nulls both fields and then the target, so a second
 * call throws.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class PointRemarkFragment_ViewBinding<T extends PointRemarkFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PointRemarkFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_main_point_remark_container, "field 'container'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_main_point_remark_wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.webView = null;

    this.target = null;
  }
}
