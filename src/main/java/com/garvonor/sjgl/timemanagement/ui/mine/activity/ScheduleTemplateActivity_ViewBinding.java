/*
 * Assigns the two view fields of ScheduleTemplateActivity (tab strip and pager) by looking up
 * their ids, and nulls them again on unbind. The one-argument constructor searches the window's
 * decor view. A missing view or one of the wrong type makes findRequiredViewAsType fail.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvonor.sjgl.timemanagement.R;

public class ScheduleTemplateActivity_ViewBinding implements Unbinder {
  private ScheduleTemplateActivity target;

  @UiThread
  public ScheduleTemplateActivity_ViewBinding(ScheduleTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleTemplateActivity_ViewBinding(ScheduleTemplateActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTemplateActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
