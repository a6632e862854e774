/*
 * Looks up the activity's content layout and sort grid RecyclerView by id in the given root view
 * and stores them in the activity's fields. The lookup throws if a view is missing or has the
 * wrong type. unbind clears both fields and the target reference.
 */
package com.evvitia.roboform.gridpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class ReorderHomeIconsActivity_ViewBinding implements Unbinder {
  private ReorderHomeIconsActivity target;

  public ReorderHomeIconsActivity_ViewBinding(ReorderHomeIconsActivity target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mSortGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.sort_grid_recyclerview, "field 'mSortGridRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReorderHomeIconsActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mSortGridRecyclerView = null;
  }
}
