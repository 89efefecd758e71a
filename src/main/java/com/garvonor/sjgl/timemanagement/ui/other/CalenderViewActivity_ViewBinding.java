/*
 * Wires the views of a CalenderViewActivity to its fields and sends clicks on its previous-month
 * and next-month arrows to the activity's onViewClicked. The constructor looks up each view by id
 * under a root view, casts it and stores it on the target. unbind later clears those fields and
 * detaches the two click listeners. Construction must run on the UI thread after the activity's
 * layout is set, and unbind may run only once.
 */
package com.garvonor.sjgl.timemanagement.ui.other;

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
import com.haibin.calendarview.CalendarView;

public class CalenderViewActivity_ViewBinding implements Unbinder {
  private CalenderViewActivity target;

  /**
   * Holds the upMonth view so unbind can remove its click listener, because the target's own field
   * is nulled before that happens.
   */
  private View view2131296882;

  private View view2131296599;

  @UiThread
  public CalenderViewActivity_ViewBinding(CalenderViewActivity target) {
    // Roots the lookups at the window's decor view, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalenderViewActivity_ViewBinding(final CalenderViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // quoted text names the field in that error.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.months = Utils.findRequiredViewAsType(source, R.id.month, "field 'months'", TextView.class);
    target.years = Utils.findRequiredViewAsType(source, R.id.year, "field 'years'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upMonth, "field 'upMonth' and method 'onViewClicked'");
    target.upMonth = Utils.castView(view, R.id.upMonth, "field 'upMonth'", ImageView.class);
    view2131296882 = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both arrows share this handler, and the activity tells them apart by the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextMonth, "field 'nextMonth' and method 'onViewClicked'");
    target.nextMonth = Utils.castView(view, R.id.nextMonth, "field 'nextMonth'", ImageView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nongli = Utils.findRequiredViewAsType(source, R.id.nongli, "field 'nongli'", TextView.class);
    target.shengxiao = Utils.findRequiredViewAsType(source, R.id.shengxiao, "field 'shengxiao'", TextView.class);
    target.birthdayName = Utils.findRequiredViewAsType(source, R.id.birthdayName, "field 'birthdayName'", TextView.class);
    target.birthdayLinear = Utils.findRequiredViewAsType(source, R.id.birthdayLinear, "field 'birthdayLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderViewActivity target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.months = null;
    target.years = null;
    target.upMonth = null;
    target.nextMonth = null;
    target.nongli = null;
    target.shengxiao = null;
    target.birthdayName = null;
    target.birthdayLinear = null;

    // Listeners are cleared so the views stop holding the anonymous listeners, which reference the
    // activity.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
  }
}
