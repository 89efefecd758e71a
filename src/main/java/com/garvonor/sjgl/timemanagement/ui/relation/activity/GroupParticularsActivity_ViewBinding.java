/*
 * Assigns the group screen's listView from the layout and clears it on unbind. The one-argument
 * constructor looks the view up in the window's decor view. A missing or wrongly typed view makes
 * the lookup fail.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvonor.sjgl.timemanagement.R;

/**
 * Binds the owner's group screen's member list; unbind() may run only once.
 */
public class GroupParticularsActivity_ViewBinding implements Unbinder {
  private GroupParticularsActivity target;

  @UiThread
  public GroupParticularsActivity_ViewBinding(GroupParticularsActivity target) {
    // The decor view holds the whole layout, so the lookup covers the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupParticularsActivity_ViewBinding(GroupParticularsActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupParticularsActivity target = this.target;
    // target is nulled just below, so this check stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
