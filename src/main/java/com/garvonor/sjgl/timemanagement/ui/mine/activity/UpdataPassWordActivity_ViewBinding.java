/*
 * Binding class for UpdataPassWordActivity: the constructor looks up the two text fields and the
 * button in a root view, stores them on the activity, and routes button clicks to onViewClicked
 * through a debouncing listener. unbind reverses this by nulling the activity's fields and
 * removing the click listener.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.view.ClearableEditText;

public class UpdataPassWordActivity_ViewBinding implements Unbinder {
  private UpdataPassWordActivity target;

  private View view2131296611;

  @UiThread
  public UpdataPassWordActivity_ViewBinding(UpdataPassWordActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPassWordActivity_ViewBinding(UpdataPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearableEditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    // The button view is kept here so unbind can detach its listener later.
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPassWordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.newPassword = null;
    target.ok = null;

    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
