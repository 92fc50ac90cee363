/*
 * Wires the views of a DoctorDetailFragment layout into the fragment's fields and clears them
 * again. The constructor looks up five views by id under the given root and casts each to its
 * field's type. unbind nulls the same five fields and then the target, so a second unbind throws.
 */
package com.galmevex.tta.ash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmevex.tta.ash.R;

public class DoctorDetailFragment_ViewBinding<T extends DoctorDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is absent or the view has
    // another type, so a layout that drops one of these views fails here at bind time.
    target.headerIV = Utils.findRequiredViewAsType(source, R.id.fragment_doctor_detail_header, "field 'headerIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.fragment_doctor_detail_name, "field 'nameTV'", TextView.class);
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.fragment_doctor_detail_remark, "field 'remarkTV'", TextView.class);
    target.jobRemarkTV = Utils.findRequiredViewAsType(source, R.id.fragment_doctor_detail_jobRemark, "field 'jobRemarkTV'", TextView.class);
    target.fileRV = Utils.findRequiredViewAsType(source, R.id.fragment_doctor_detail_file_rv, "field 'fileRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared last, this check catches any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerIV = null;
    target.nameTV = null;
    target.remarkTV = null;
    target.jobRemarkTV = null;
    target.fileRV = null;

    this.target = null;
  }
}
