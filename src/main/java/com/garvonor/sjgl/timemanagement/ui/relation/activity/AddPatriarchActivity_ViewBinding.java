/*
 * Binds AddPatriarchActivity's view fields and click handler to its layout and clears them again
 * in unbind. The two click targets, search and add, both call onViewClicked. Their views are kept
 * in the view fields so unbind can remove the listeners.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

public class AddPatriarchActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind nulls it first so a repeated call is caught.
   */
  private AddPatriarchActivity target;

  private View view2131296715;

  private View view2131296307;

  @UiThread
  public AddPatriarchActivity_ViewBinding(AddPatriarchActivity target) {
    // Looks views up under the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatriarchActivity_ViewBinding(final AddPatriarchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or of another type. A layout lacking
    // phoneEdit, photo, nickName or user therefore fails at bind time rather than later.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131296715 = view;
    // Debounced listener: after one click, others are ignored until the main thread re-enables it.
    // The view goes to onViewClicked unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view2131296307 = view;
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
    AddPatriarchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners releases the activity from its views once unbound.
    target.phoneEdit = null;
    target.photo = null;
    target.nickName = null;
    target.user = null;

    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
