/*
 * Connects HomeRoleActivity's name field to the EditText with id name. It searches under the
 * window's decor view unless another root is passed, and a missing view or one of another type
 * makes the lookup throw.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class HomeRoleActivity_ViewBinding implements Unbinder {
  private HomeRoleActivity target;

  @UiThread
  public HomeRoleActivity_ViewBinding(HomeRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRoleActivity_ViewBinding(HomeRoleActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRoleActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
