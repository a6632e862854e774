/*
 * Butter Knife binding that sets the fragment's RecyclerView field to the view with id
 * recycler_view under the source view, and clears it again on unbind.
 */
package com.evvitia.roboform.sync.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class ConfirmationFragment_ViewBinding implements Unbinder {
  private ConfirmationFragment target;

  public ConfirmationFragment_ViewBinding(ConfirmationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type; the string names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfirmationFragment target = this.target;
    // Because target is set to null just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
