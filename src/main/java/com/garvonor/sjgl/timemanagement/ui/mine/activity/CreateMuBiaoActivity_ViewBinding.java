/*
 * Connects CreateMuBiaoActivity to its layout. The constructor looks up the four display fields
 * and the three clickable rows under a root view and routes each row's click to onViewClicked.
 * unbind reverses all of this. The three row views are kept in fields so that unbind can remove
 * their listeners.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class CreateMuBiaoActivity_ViewBinding implements Unbinder {
  private CreateMuBiaoActivity target;

  private View view2131296798;

  private View view2131296779;

  private View view2131296456;

  @UiThread
  public CreateMuBiaoActivity_ViewBinding(CreateMuBiaoActivity target) {
    // With only the activity given, the window's decor view is the root, so the ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMuBiaoActivity_ViewBinding(final CreateMuBiaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or its view has another type, so a layout
    // that drops one of these views fails here at bind time.
    target.targetPersonText = Utils.findRequiredViewAsType(source, R.id.targetPersonText, "field 'targetPersonText'", TextView.class);
    target.startDataText = Utils.findRequiredViewAsType(source, R.id.startDataText, "field 'startDataText'", TextView.class);
    target.endDateText = Utils.findRequiredViewAsType(source, R.id.endDateText, "field 'endDateText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.targetPerson, "method 'onViewClicked'");
    view2131296798 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled on the main thread, so a fast double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startData, "method 'onViewClicked'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endDate, "method 'onViewClicked'");
    view2131296456 = view;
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
    CreateMuBiaoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.targetPersonText = null;
    target.startDataText = null;
    target.endDateText = null;
    target.title = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
