/*
 * Wires SettingPhoneActivity's fields and its onViewClicked handler to views found by id under a
 * root view. Three clickable views, imgCode, getCode and ok, are cast and stored on the target,
 * and each gets a debouncing listener that forwards to onViewClicked. They are also kept in their
 * own fields. The four input and display views are only looked up and cast. unbind undoes this: it
 * clears the target's seven fields and removes the three listeners, and a second call throws.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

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
import com.garvonor.sjgl.timemanagement.view.ClearableEditText;

public class SettingPhoneActivity_ViewBinding implements Unbinder {
  private SettingPhoneActivity target;

  private View imgCodeView;

  private View getCodeView;

  private View okView;

  @UiThread
  public SettingPhoneActivity_ViewBinding(SettingPhoneActivity target) {
    // The decor view of the activity window is the root, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPhoneActivity_ViewBinding(final SettingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, naming the field and method in its
    // message, so a layout change shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'imgCode' and method 'onViewClicked'");
    target.imgCode = Utils.castView(view, R.id.imgCode, "field 'imgCode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // castView throws unless the layout's phone and imgCodeEdit views really are
    // ClearableEditText.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearableEditText.class);
    target.imgCodeEdit = Utils.findRequiredViewAsType(source, R.id.imgCodeEdit, "field 'imgCodeEdit'", ClearableEditText.class);
    target.myPhone = Utils.findRequiredViewAsType(source, R.id.myPhone, "field 'myPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCode = null;
    target.getCode = null;
    target.ok = null;
    target.code = null;
    target.phone = null;
    target.imgCodeEdit = null;
    target.myPhone = null;

    // The stored views let the listeners be removed even after the target's own fields are cleared
    // above.
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
