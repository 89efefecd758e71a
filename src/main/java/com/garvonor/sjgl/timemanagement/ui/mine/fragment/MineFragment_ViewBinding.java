/*
 * Wires MineFragment's layout to its fields and its click handler, and later undoes that wiring.
 * The constructor looks up six views by id in source and assigns each to the matching field. Five
 * of them also get a debouncing click listener that forwards to onViewClicked. unbind clears the
 * fields, removes those five listeners and refuses to run a second time. Because every lookup is
 * required, the layout must contain all six ids with compatible view types.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.fragment;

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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, which lets a second unbind call be detected.
   */
  private MineFragment target;

  /**
   * The five clickable views are kept here only so that unbind can remove their listeners.
   */
  private View photoView;

  private View scheduleTemplateView;

  private View growUpView;

  private View helpView;

  private View settingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // When the id is missing, findRequiredView throws and includes the quoted description in its
    // message. castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    photoView = view;
    // DebouncingOnClickListener ignores a tap that arrives too soon after the previous one, so a
    // double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next four blocks repeat the photo pattern: find the view, cast it, keep it, then attach
    // the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.scheduleTemplate, "field 'scheduleTemplate' and method 'onViewClicked'");
    target.scheduleTemplate = Utils.castView(view, R.id.scheduleTemplate, "field 'scheduleTemplate'", LinearLayout.class);
    scheduleTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.growUp, "field 'growUp' and method 'onViewClicked'");
    target.growUp = Utils.castView(view, R.id.growUp, "field 'growUp'", LinearLayout.class);
    growUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name view is only read and written, so it is neither kept separately nor given a
    // listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call to unbind throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a call that fails partway still counts as
    // already unbound.
    this.target = null;

    target.photo = null;
    target.scheduleTemplate = null;
    target.growUp = null;
    target.help = null;
    target.setting = null;
    target.name = null;

    // The listeners are removed so that the views no longer hold references back to the fragment.
    photoView.setOnClickListener(null);
    photoView = null;
    scheduleTemplateView.setOnClickListener(null);
    scheduleTemplateView = null;
    growUpView.setOnClickListener(null);
    growUpView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
