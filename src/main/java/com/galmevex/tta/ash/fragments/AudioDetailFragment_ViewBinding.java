/*
 * Fills AudioDetailFragment's view fields with the views that have the matching ids in the
 * inflated layout. It also sends clicks on the control image to controlAudio. ButterKnife.bind
 * creates this binding, and the fragment keeps it as its Unbinder. unbind nulls every field and
 * detaches the click listener, so the fragment holds no views after onDestroyView.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.galmevex.tta.ash.R;

public class AudioDetailFragment_ViewBinding<T extends AudioDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view2131165252;

  @UiThread
  public AudioDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The text passed in names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_audio_detail_control_image, "field 'ctrlIV' and method 'controlAudio'");
    target.ctrlIV = Utils.castView(view, R.id.fragment_audio_detail_control_image, "field 'ctrlIV'", ImageView.class);
    view2131165252 = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post from the
    // previous click has run. This stops a double tap from calling controlAudio twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlAudio();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_audio_detail_iv, "field 'imageView'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.fragment_audio_detail_title_tv, "field 'titleTV'", TextView.class);
    target.subtitleTV = Utils.findRequiredViewAsType(source, R.id.fragment_audio_detail_subtitle_tv, "field 'subtitleTV'", TextView.class);
    target.outlineTV = Utils.findRequiredViewAsType(source, R.id.fragment_audio_detail_outline_tv, "field 'outlineTV'", TextView.class);
    target.audioBar = Utils.findRequiredViewAsType(source, R.id.fragment_audio_detail_seekbar, "field 'audioBar'", NumberProgressBar.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.fragment_audio_detail_time_tv, "field 'timeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctrlIV = null;
    target.imageView = null;
    target.titleTV = null;
    target.subtitleTV = null;
    target.outlineTV = null;
    target.audioBar = null;
    target.timeTV = null;

    // Removing the listener drops the view's reference to the fragment through the click callback.
    view2131165252.setOnClickListener(null);
    view2131165252 = null;

    this.target = null;
  }
}
