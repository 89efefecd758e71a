/*
 * Binds the eight detail views of a PatriarchParticularsActivity to its fields, looking up each id
 * under a root view, and nulls them again in unbind. A missing id or mismatched view type makes
 * the constructor throw, naming the field from the quoted description. No click listeners are set
 * here, so unbind only clears fields.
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

public class PatriarchParticularsActivity_ViewBinding implements Unbinder {
  private PatriarchParticularsActivity target;

  @UiThread
  public PatriarchParticularsActivity_ViewBinding(PatriarchParticularsActivity target) {
    // The single-argument form roots the lookups at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatriarchParticularsActivity_ViewBinding(PatriarchParticularsActivity target,
      View source) {
    this.target = target;

    // Must run after the activity's layout has been set, otherwise the lookups find nothing and
    // throw.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.workSituate = Utils.findRequiredViewAsType(source, R.id.workSituate, "field 'workSituate'", TextView.class);
    target.healthCondition = Utils.findRequiredViewAsType(source, R.id.healthCondition, "field 'healthCondition'", TextView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.roleName, "field 'roleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatriarchParticularsActivity target = this.target;
    // unbind is one-shot: the target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.sex = null;
    target.birthday = null;
    target.phone = null;
    target.workSituate = null;
    target.healthCondition = null;
    target.roleName = null;
  }
}
