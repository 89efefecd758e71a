/*
 * Wires AddChildActivity's annotated fields and its onViewClicked handler to the views in its
 * layout, and undoes that wiring in unbind. The constructor looks up each required view and
 * assigns the seven view fields. It also attaches a DebouncingOnClickListener to ok, selectPhoto,
 * sex, birthday and address, which forwards the clicked view to onViewClicked. The clickable views
 * are kept in the view2131296739-style fields so unbind can detach their listeners later.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class AddChildActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private AddChildActivity target;

  private View view2131296739;

  private View view2131296746;

  private View view2131296333;

  private View view2131296318;

  private View view2131296611;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  @UiThread
  public AddChildActivity_ViewBinding(AddChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddChildActivity_ViewBinding(final AddChildActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method from the description string. Views that are both fields and click targets
    // are cast to their field type and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    view2131296611 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it after the
    // current one. It then forwards the view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPhoto, "field 'selectPhoto' and method 'onViewClicked'");
    target.selectPhoto = Utils.castView(view, R.id.selectPhoto, "field 'selectPhoto'", ImageView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so only the typed lookup is needed.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", EditText.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sexText, "field 'sexText'", TextView.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.birthdayText, "field 'birthdayText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    // sex, birthday and address are click targets only, with no field in the activity, so they are
    // kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.sex, "method 'onViewClicked'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "method 'onViewClicked'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onViewClicked'");
    view2131296318 = view;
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
    AddChildActivity target = this.target;
    // A second unbind throws instead of failing on the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the stored views' listeners removes the references
    // between the views and the activity once it is unbound.
    target.ok = null;
    target.selectPhoto = null;
    target.name = null;
    target.school = null;
    target.sexText = null;
    target.birthdayText = null;
    target.addressText = null;

    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
