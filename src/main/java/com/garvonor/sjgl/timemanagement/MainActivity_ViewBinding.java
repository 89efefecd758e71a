/*
 * Wires MainActivity's view fields and the add button's click handler to views found under a root
 * view, and undoes that on unbind. The one-argument constructor searches the activity window's
 * decor view. unbind works once; a second call throws IllegalStateException because target has
 * already been cleared.
 */
package com.garvonor.sjgl.timemanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yinglan.alphatabs.AlphaTabsIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131296307;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.alphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'alphaIndicator'", AlphaTabsIndicator.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    view2131296307 = view;
    // Forwards clicks to onViewClicked; ButterKnife's debouncing drops clicks that follow too
    // closely on one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alphaIndicator = null;
    target.frameLayout = null;
    target.add = null;

    // Removing the listener drops its reference to the target activity.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
