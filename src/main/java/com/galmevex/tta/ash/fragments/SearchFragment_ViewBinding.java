/*
 * Connects SearchFragment's two view fields to the inflated layout and forwards each text change
 * in the keyword field to searchByKeyword. It keeps the field view and its watcher so unbind can
 * later remove exactly the listener it added and clear the fragment's fields.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  private View view2131165373;

  private TextWatcher view2131165373TextWatcher;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the keyword field; the message names both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.fragment_search_keyword_et, "field 'keywordET' and method 'searchByKeyword'");
    target.keywordET = Utils.castView(view, R.id.fragment_search_keyword_et, "field 'keywordET'", EditText.class);
    view2131165373 = view;
    // Only onTextChanged does any work, so the search runs once per edit; the before and after
    // callbacks stay empty.
    view2131165373TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.searchByKeyword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131165373TextWatcher);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_search_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each bind must be followed by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keywordET = null;
    target.recyclerView = null;

    ((TextView) view2131165373).removeTextChangedListener(view2131165373TextWatcher);
    view2131165373TextWatcher = null;
    view2131165373 = null;

    this.target = null;
  }
}
