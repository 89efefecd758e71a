/*
 * Assigns the six view fields of MuBiaoParticularsActivity by looking up their ids, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * Each lookup uses Utils.findRequiredViewAsType, which fails when the id is missing or the view
 * has the wrong type.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class MuBiaoParticularsActivity_ViewBinding implements Unbinder {
  private MuBiaoParticularsActivity target;

  @UiThread
  public MuBiaoParticularsActivity_ViewBinding(MuBiaoParticularsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuBiaoParticularsActivity_ViewBinding(MuBiaoParticularsActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.istatus = Utils.findRequiredViewAsType(source, R.id.istatus, "field 'istatus'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MuBiaoParticularsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so that the activity no longer holds its views after unbinding.
    target.rv = null;
    target.istatus = null;
    target.name = null;
    target.time = null;
    target.photo = null;
    target.nickName = null;
  }
}
