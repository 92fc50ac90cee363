/*
 * Wires BaseMasterActivity's views and clicks. The constructor finds each required view in the
 * given root, casts it into the target's field and gives the four clickable views a debouncing
 * listener that calls the matching target method. It keeps those four views so that unbind can
 * detach their listeners, clear every field and drop the target. A second unbind throws. A
 * required view that is missing from the layout fails at once.
 */
package com.galmevex.tta.ash.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class BaseMasterActivity_ViewBinding<T extends BaseMasterActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the search button's click listener.
   */
  private View view2131165206;

  private View view2131165205;

  private View view2131165204;

  private View view2131165203;

  @UiThread
  public BaseMasterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.activity_base_master_title, "field 'titleTV'", TextView.class);
    // The lookup and the cast are split here, unlike for the toolbar, because the raw view is also
    // needed for the listener.
    view = Utils.findRequiredView(source, R.id.activity_base_master_search, "field 'searchButton' and method 'goSearch'");
    target.searchButton = Utils.castView(view, R.id.activity_base_master_search, "field 'searchButton'", ImageView.class);
    view2131165206 = view;
    // Debouncing keeps rapid repeated taps from each starting an activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_base_master_fav, "field 'saveFavTV' and method 'clickToSaveFav'");
    target.saveFavTV = Utils.castView(view, R.id.activity_base_master_fav, "field 'saveFavTV'", TextView.class);
    view2131165205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToSaveFav();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_base_master_consulting, "field 'consultingNowTV' and method 'consultNow'");
    target.consultingNowTV = Utils.castView(view, R.id.activity_base_master_consulting, "field 'consultingNowTV'", TextView.class);
    view2131165204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_base_master_body_check, "field 'bodyCheckTV' and method 'bodyCheck'");
    target.bodyCheckTV = Utils.castView(view, R.id.activity_base_master_body_check, "field 'bodyCheckTV'", TextView.class);
    view2131165203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bodyCheck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.titleTV = null;
    target.searchButton = null;
    target.saveFavTV = null;
    target.consultingNowTV = null;
    target.bodyCheckTV = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view2131165206.setOnClickListener(null);
    view2131165206 = null;
    view2131165205.setOnClickListener(null);
    view2131165205 = null;
    view2131165204.setOnClickListener(null);
    view2131165204 = null;
    view2131165203.setOnClickListener(null);
    view2131165203 = null;

    this.target = null;
  }
}
