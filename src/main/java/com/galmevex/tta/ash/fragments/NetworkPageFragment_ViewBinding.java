/*
 * ButterKnife.bind creates this binder for a NetworkPageFragment, and the generic bound also
 * accepts any of its subclasses. unbind() is called once, from the page's onDestroyView, and
 * clears both views together.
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

/**
 * Binds the picture container and the web view of NetworkPageFragment.
 */
public class NetworkPageFragment_ViewBinding<T extends NetworkPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NetworkPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the field name if the id is missing or is not a LinearLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_network_page_container, "field 'container'", LinearLayout.class);
    // If this lookup throws, container is already assigned and no binder is returned.
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_network_page_wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() fails here because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.webView = null;

    this.target = null;
  }
}
