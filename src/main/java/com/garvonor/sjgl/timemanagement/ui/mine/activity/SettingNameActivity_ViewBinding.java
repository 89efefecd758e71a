/*
 * Binds SettingNameActivity's single name field to its EditText, using the window's decor view as
 * the root when only the target is given. With no click bindings, unbind only has to clear the
 * target and that one field.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class SettingNameActivity_ViewBinding implements Unbinder {
  private SettingNameActivity target;

  @UiThread
  public SettingNameActivity_ViewBinding(SettingNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNameActivity_ViewBinding(SettingNameActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNameActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
