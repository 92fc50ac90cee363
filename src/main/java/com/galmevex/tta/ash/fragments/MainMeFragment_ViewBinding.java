/*
 * Connects MainMeFragment to its layout. The constructor finds the status text, the resource
 * container and the header image by id and assigns them to the fragment. It then attaches a
 * debouncing click listener to each of seven containers, each calling the matching fragment
 * method, for example the info container calling toLogin. unbind, reached from the fragment's
 * onDestroyView, nulls the three fields, removes all seven listeners and clears target, so a
 * second call throws IllegalStateException.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class MainMeFragment_ViewBinding<T extends MainMeFragment> implements Unbinder {
  protected T target;

  /**
   * Each listener-bearing view is kept in its own field because unbind must reach it again to
   * detach the listener.
   */
  private View consultingView;

  private View favRecipesView;

  private View acupointView;

  private View courseView;

  private View aboutView;

  private View suggestionView;

  private View infoView;

  @UiThread
  public MainMeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, so a layout without these three views fails at bind time rather than at first use.
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.fragment_main_me_info_container_login_status_tv, "field 'statusTV'", TextView.class);
    target.resourceContainer = Utils.findRequiredViewAsType(source, R.id.fragment_main_me_member_resource_container, "field 'resourceContainer'", LinearLayout.class);
    target.headerIV = Utils.findRequiredViewAsType(source, R.id.fragment_main_me_info_container_iv, "field 'headerIV'", ImageView.class);
    // Only a click listener is needed on these containers, so the plain View is kept and no
    // fragment field holds them.
    view = Utils.findRequiredView(source, R.id.fragment_main_me_consulting_container, "method 'toMyConsultingOrders'");
    consultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyConsultingOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_me_fav_container, "method 'toFavRecipes'");
    favRecipesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFavRecipes();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_me_acupoint_container, "method 'toFavAcupoints'");
    acupointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFavAcupoints();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_me_course_container, "method 'toFavCourses'");
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFavCourses();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_me_about_container, "method 'toAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_me_suggestion_container, "method 'toSuggestion'");
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSuggestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_me_info_container, "method 'toLogin'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, which is why its network callbacks check
    // getView or isAdded before touching views.
    target.statusTV = null;
    target.resourceContainer = null;
    target.headerIV = null;

    consultingView.setOnClickListener(null);
    consultingView = null;
    favRecipesView.setOnClickListener(null);
    favRecipesView = null;
    acupointView.setOnClickListener(null);
    acupointView = null;
    courseView.setOnClickListener(null);
    courseView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
    infoView.setOnClickListener(null);
    infoView = null;

    this.target = null;
  }
}
