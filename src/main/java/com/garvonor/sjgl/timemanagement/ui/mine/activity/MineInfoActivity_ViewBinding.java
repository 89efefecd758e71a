/*
 * Wires MineInfoActivity's annotated views and clicks. The constructor finds the nine clickable
 * views, casts each into its field and gives it a debouncing listener that forwards to
 * onViewClicked. It keeps each of those views so unbind can detach it, then fills the seven text
 * views. A missing view or a wrong type makes the lookup throw. unbind nulls every field and
 * listener, and a second call throws IllegalStateException.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null means unbind has already run.
   */
  private MineInfoActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener, which holds a
   * reference to target.
   */
  private View photoClickView;
  private View nameClickView;
  private View homeRoleClickView;
  private View sexClickView;
  private View birthdayClickView;
  private View workClickView;
  private View bodyStateClickView;
  private View phoneNumberClickView;
  private View updatePswClickView;

  /**
   * Uses the whole window as the search root.
   */
  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate here, unlike for the text views, because the raw view is also
    // needed for the listener and the click field. The message names both the field and the method
    // for the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    photoClickView = view;
    // Debouncing ignores further clicks on any bound view until the main thread runs the re-enable
    // step posted after a click. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", LinearLayout.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeRole, "field 'homeRole' and method 'onViewClicked'");
    target.homeRole = Utils.castView(view, R.id.homeRole, "field 'homeRole'", LinearLayout.class);
    homeRoleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", LinearLayout.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", LinearLayout.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work, "field 'work' and method 'onViewClicked'");
    target.work = Utils.castView(view, R.id.work, "field 'work'", LinearLayout.class);
    workClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bodyState, "field 'bodyState' and method 'onViewClicked'");
    target.bodyState = Utils.castView(view, R.id.bodyState, "field 'bodyState'", LinearLayout.class);
    bodyStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber' and method 'onViewClicked'");
    target.phoneNumber = Utils.castView(view, R.id.phoneNumber, "field 'phoneNumber'", LinearLayout.class);
    phoneNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Adding a clickable view means a field for it, a block like this one, and two matching lines
    // in unbind.
    view = Utils.findRequiredView(source, R.id.updatePsw, "field 'updatePsw' and method 'onViewClicked'");
    target.updatePsw = Utils.castView(view, R.id.updatePsw, "field 'updatePsw'", LinearLayout.class);
    updatePswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views take no clicks, so one call finds and casts each. A view of another type throws
    // instead of being assigned.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.homeRoleText = Utils.findRequiredViewAsType(source, R.id.homeRoleText, "field 'homeRoleText'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sexText, "field 'sexText'", TextView.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.birthdayText, "field 'birthdayText'", TextView.class);
    target.workText = Utils.findRequiredViewAsType(source, R.id.workText, "field 'workText'", TextView.class);
    target.bodyStateText = Utils.findRequiredViewAsType(source, R.id.bodyStateText, "field 'bodyStateText'", TextView.class);
  }

  /**
   * CallSuper: an override in a subclass has to call this so the activity's fields and listeners
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable while its fields are cleared after this.target
    // is nulled.
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.photo = null;
    target.name = null;
    target.homeRole = null;
    target.sex = null;
    target.birthday = null;
    target.work = null;
    target.bodyState = null;
    target.phoneNumber = null;
    target.updatePsw = null;
    target.phone = null;
    target.nameText = null;
    target.homeRoleText = null;
    target.sexText = null;
    target.birthdayText = null;
    target.workText = null;
    target.bodyStateText = null;

    // Each listener is removed before the view is dropped. The listener still refers to target and
    // would otherwise keep it reachable from the view.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    homeRoleClickView.setOnClickListener(null);
    homeRoleClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    workClickView.setOnClickListener(null);
    workClickView = null;
    bodyStateClickView.setOnClickListener(null);
    bodyStateClickView = null;
    phoneNumberClickView.setOnClickListener(null);
    phoneNumberClickView = null;
    updatePswClickView.setOnClickListener(null);
    updatePswClickView = null;
  }
}
