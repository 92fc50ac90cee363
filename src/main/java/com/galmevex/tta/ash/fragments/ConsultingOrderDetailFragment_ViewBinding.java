/*
 * Connects the fragment's view fields to the views of an inflated layout, and disconnects them
 * again. The constructor finds each view by resource id in source, checks its type and assigns it
 * to the matching target field. unbind sets those fields back to null and drops the target.
 * ButterKnife.bind in onCreateView constructs it, and onDestroyView calls unbind through the
 * returned Unbinder.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class ConsultingOrderDetailFragment_ViewBinding<T extends ConsultingOrderDetailFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ConsultingOrderDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to be of the given class. The
    // quoted field name goes into the error when either check fails.
    target.sv = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_sv, "field 'sv'", ScrollView.class);
    target.draftStatusIV = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_draft_iv, "field 'draftStatusIV'", ImageView.class);
    target.leftStatusIV = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_left_iv, "field 'leftStatusIV'", ImageView.class);
    target.middleStatusIV = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_middle_iv, "field 'middleStatusIV'", ImageView.class);
    target.rightStatusIV = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_right_iv, "field 'rightStatusIV'", ImageView.class);
    target.ageTV = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_age_tv, "field 'ageTV'", TextView.class);
    target.symptomTV = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_symptom_tv, "field 'symptomTV'", TextView.class);
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_symptom2_tv, "field 'remarkTV'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_image_rv, "field 'imageContainer'", RecyclerView.class);
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_msg_container, "field 'messageContainer'", LinearLayout.class);
    target.msgContentET = Utils.findRequiredViewAsType(source, R.id.fragment_consulting_order_detail_msg_et, "field 'msgContentET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to the destroyed view hierarchy after
    // onDestroyView.
    target.sv = null;
    target.draftStatusIV = null;
    target.leftStatusIV = null;
    target.middleStatusIV = null;
    target.rightStatusIV = null;
    target.ageTV = null;
    target.symptomTV = null;
    target.remarkTV = null;
    target.imageContainer = null;
    target.messageContainer = null;
    target.msgContentET = null;

    this.target = null;
  }
}
