/*
 * ImageDetailFragment's ButterKnife.bind call creates this binder and keeps it as its Unbinder.
 * The fragment's onDestroyView calls unbind().
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

/**
 * Binds the image view to the fragment; unbind clears it.
 */
public class ImageDetailFragment_ViewBinding<T extends ImageDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ImageDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_image_detail_iv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
