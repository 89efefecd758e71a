/*
 * Binds the six profile views of a ChildPatriarchActivity to its fields and clears them again in
 * unbind. Every lookup is required, so a layout that lacks any of these ids, or holds a different
 * view type under one, makes construction throw.
 */
package com.garvonor.sjgl.timemanagement.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class ChildPatriarchActivity_ViewBinding implements Unbinder {
  private ChildPatriarchActivity target;

  @UiThread
  public ChildPatriarchActivity_ViewBinding(ChildPatriarchActivity target) {
    // Searches from the window's decor view, which covers the activity's entire layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildPatriarchActivity_ViewBinding(ChildPatriarchActivity target, View source) {
    this.target = target;

    // Must run after the activity's content view is set, or the lookups find nothing and throw.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildPatriarchActivity target = this.target;
    // Guards against a second unbind: the target reference is dropped first, so any repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.sex = null;
    target.birthday = null;
    target.school = null;
    target.city = null;
  }
}
