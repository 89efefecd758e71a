/*
 * Connects InviteActivity's layout to its fields. The constructor finds each required view by id,
 * casts it and stores it in the activity. It also routes the close and ok buttons through
 * debouncing listeners to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once.
 */
package com.garvonor.sjgl.timemanagement.ui.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View closeView;
  private View okView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws with this description when the id is missing from the
    // layout, so a renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", Button.class);
    // Kept so that unbind can detach the listener later.
    closeView = view;
    // The debouncing listener ignores clicks that arrive while the previous one is still being
    // handled. This guards against a double tap sending the accept or refuse request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.ok = null;
    target.photo = null;
    target.name = null;
    target.content = null;
    target.time = null;

    // The listeners are removed so the buttons no longer hold the activity after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
