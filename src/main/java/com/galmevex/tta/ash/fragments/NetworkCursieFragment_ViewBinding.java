/*
 * Looks up the container and WebView of NetworkCursieFragment's layout by id and stores them in
 * its fields, failing if either is missing or of the wrong type. unbind nulls both fields and the
 * target, and throws if called a second time. No click listeners are set.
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

public class NetworkCursieFragment_ViewBinding<T extends NetworkCursieFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NetworkCursieFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are assigned directly, so the fragment must keep them visible to this class.
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_network_crusie_container, "field 'container'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_network_crusie_wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.webView = null;

    this.target = null;
  }
}
