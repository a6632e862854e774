/*
 * Connects CompleteDuplicateFragment's coordinator layout and list fields to views found under a
 * root view, and sets both back to null on unbind. Construction throws if either id is absent or
 * has another type. A second unbind throws IllegalStateException.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public final class CompleteDuplicateFragment_ViewBinding implements Unbinder {
  private CompleteDuplicateFragment target;

  public CompleteDuplicateFragment_ViewBinding(CompleteDuplicateFragment target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The list must be a BaseRecyclerView, not just any RecyclerView, or the lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.complete_duplicates_list, "field 'mRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    CompleteDuplicateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mRecyclerView = null;
  }
}
