/*
 * Assigns MemberCenterFragment's phone, name and header views to its fields. It also routes taps
 * on the logout button and on the photo container to logout and changePhoto. The constructor fails
 * on any missing or mistyped view id. unbind reverses each assignment and listener, and may run
 * only once per binding.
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

import com.galmevex.tta.ash.R;

public class MemberCenterFragment_ViewBinding<T extends MemberCenterFragment> implements Unbinder {
  protected T target;

  /**
   * The two click views are kept so unbind can remove their listeners. view2131165347 holds the
   * logout button and view2131165346 the photo container.
   */
  private View view2131165347;

  private View view2131165346;

  @UiThread
  public MemberCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.fragment_member_center_phone_tv, "field 'phoneTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.fragment_member_center_name_tv, "field 'nameTV'", TextView.class);
    target.headerIV = Utils.findRequiredViewAsType(source, R.id.fragment_main_me_info_container_iv, "field 'headerIV'", ImageView.class);
    // Only the click handler needs this view, so it is not cast to a widget type.
    view = Utils.findRequiredView(source, R.id.fragment_member_center_logout_btn, "method 'logout'");
    view2131165347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_member_center_container, "method 'changePhoto'");
    view2131165346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, because target is nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneTV = null;
    target.nameTV = null;
    target.headerIV = null;

    // Clearing the listeners stops these views from holding on to the fragment after unbinding.
    view2131165347.setOnClickListener(null);
    view2131165347 = null;
    view2131165346.setOnClickListener(null);
    view2131165346 = null;

    this.target = null;
  }
}
