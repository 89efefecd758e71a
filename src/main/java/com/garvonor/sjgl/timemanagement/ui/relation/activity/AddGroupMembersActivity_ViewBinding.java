/*
 * Connects AddGroupMembersActivity's four view fields and its onViewClicked handler to the layout
 * found under the given root, and reverses the wiring in unbind. search and add are click targets
 * with no activity field, so their views are held here only so their listeners can be detached
 * later.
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

public class AddGroupMembersActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, null after unbind.
   */
  private AddGroupMembersActivity target;

  private View view2131296715;

  private View view2131296307;

  @UiThread
  public AddGroupMembersActivity_ViewBinding(AddGroupMembersActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupMembersActivity_ViewBinding(final AddGroupMembersActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131296715 = view;
    // Debounced: repeat clicks are dropped until the main thread re-enables the listener. The view
    // is then handed to onViewClicked, which tells search from add by its id.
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
    AddGroupMembersActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.photo = null;
    target.nickName = null;
    target.user = null;

    // Removing the listeners stops them from holding on to the activity after unbind.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
