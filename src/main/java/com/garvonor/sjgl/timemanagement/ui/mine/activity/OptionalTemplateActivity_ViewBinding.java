/*
 * Assigns the four view fields of OptionalTemplateActivity (back icon, title, tab strip and pager)
 * by looking up their ids, and nulls them again on unbind. The one-argument constructor searches
 * the window's decor view. A missing view or one of the wrong type makes findRequiredViewAsType
 * fail.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvonor.sjgl.timemanagement.R;

public class OptionalTemplateActivity_ViewBinding implements Unbinder {
  private OptionalTemplateActivity target;

  @UiThread
  public OptionalTemplateActivity_ViewBinding(OptionalTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionalTemplateActivity_ViewBinding(OptionalTemplateActivity target, View source) {
    this.target = target;

    target.goBackId = Utils.findRequiredViewAsType(source, R.id.goBack_id, "field 'goBackId'", ImageView.class);
    target.topTitleId = Utils.findRequiredViewAsType(source, R.id.top_title_id, "field 'topTitleId'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalTemplateActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackId = null;
    target.topTitleId = null;
    target.tab = null;
    target.vp = null;
  }
}
