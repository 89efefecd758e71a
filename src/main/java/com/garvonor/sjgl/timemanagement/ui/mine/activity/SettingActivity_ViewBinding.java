/*
 * Connects SettingActivity's annotated fields and click handler to its views. The constructor
 * finds each required view by id under the given root, casts it to the field's type and stores it
 * on the target. The three clickable rows also get a debouncing listener that forwards to
 * onViewClicked, and are kept here so that unbind can detach them. unbind clears the fields and
 * listeners once and throws if it is called again.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View mineView;

  private View updateView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With only a target, the activity window's decor view is the lookup root, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message uses this
    // description to name the field and method.
    view = Utils.findRequiredView(source, R.id.mine, "field 'mine' and method 'onViewClicked'");
    target.mine = Utils.castView(view, R.id.mine, "field 'mine'", LinearLayout.class);
    mineView = view;
    // The debouncing listener ignores taps that come in before the previous one is handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", LinearLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // version has no click handler, so it gets only the typed lookup and no stored view.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled right away, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine = null;
    target.update = null;
    target.logout = null;
    target.version = null;

    mineView.setOnClickListener(null);
    mineView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
