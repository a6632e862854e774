/*
 * Butter Knife binder that fills HomePageFragment's view fields from a source view and clears them
 * again. The grid and its container are looked up as optional, so they become null when absent,
 * while the progress and empty views are required and lookup fails if they are missing. unbind
 * nulls all four fields and throws if called a second time, because the target reference is
 * cleared on the first call.
 */
package com.evvitia.roboform.gridpage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.mGridRecyclerView = Utils.findOptionalViewAsType(source, R.id.grid, "field 'mGridRecyclerView'", BaseRecyclerView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mGridContainerLinearLayout = Utils.findOptionalViewAsType(source, R.id.grid_container, "field 'mGridContainerLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridRecyclerView = null;
    target.mProgressView = null;
    target.mEmptyView = null;
    target.mGridContainerLinearLayout = null;
  }
}
