/*
 * Wires the three buttons of the photo selector layout to the dialog's click methods and removes
 * that wiring on unbind. The constructor looks up each required view, keeps it in a field and
 * attaches a debouncing listener that calls takePhoto, fromGallery or cancel on the target. unbind
 * removes those listeners and drops the references, clearing the target last so that a second
 * unbind throws.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class PhotoSelectorDialogFragment_ViewBinding<T extends PhotoSelectorDialogFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  private View view2131165360;

  private View view2131165359;

  private View view2131165358;

  @UiThread
  public PhotoSelectorDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id and names the method in its message, so
    // a missing button fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.fragment_photo_selector_dialog_take_photo, "method 'takePhoto'");
    view2131165360 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls takePhoto
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_photo_selector_dialog_choose_from_gallery, "method 'fromGallery'");
    view2131165359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_photo_selector_dialog_cancel, "method 'cancel'");
    view2131165358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listeners are removed before the view fields are nulled, because the views themselves
    // may outlive this binding.
    view2131165360.setOnClickListener(null);
    view2131165360 = null;
    view2131165359.setOnClickListener(null);
    view2131165359 = null;
    view2131165358.setOnClickListener(null);
    view2131165358 = null;

    this.target = null;
  }
}
