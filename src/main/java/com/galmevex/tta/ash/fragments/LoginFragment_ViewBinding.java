/*
 * Wires LoginFragment's views: the constructor looks up the phone field, the code field and the
 * request button in the inflated layout, assigns them to the fragment's fields, and attaches click
 * listeners that call requestCode and login. unbind reverses this by nulling the fields and
 * detaching both listeners, and that null button is what the fragment's countdown checks for
 * before it stops.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listeners set in the constructor.
   */
  private View requestCodeView;

  private View loginView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_et, "field 'phoneET'", EditText.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.fragment_login_code_et, "field 'codeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_login_quest_code_btn, "field 'questCodeBtn' and method 'requestCode'");
    target.questCodeBtn = Utils.castView(view, R.id.fragment_login_quest_code_btn, "field 'questCodeBtn'", Button.class);
    requestCodeView = view;
    // The debouncing listener ignores clicks that follow in quick succession, so a double tap does
    // not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_btn, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneET = null;
    target.codeET = null;
    target.questCodeBtn = null;

    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
