/*
 * Looks up the fragment's list, empty and progress views by id in source and assigns them to its
 * fields; unbind clears those fields and drops the target, and works only once.
 */
package com.evvitia.roboform.emergency.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EmergencyTestatorsFragment_ViewBinding implements Unbinder {
  private EmergencyTestatorsFragment target;

  public EmergencyTestatorsFragment_ViewBinding(EmergencyTestatorsFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and the quoted field name appears
    // in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
    target.mProgressView = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    EmergencyTestatorsFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mProgressView = null;
  }
}
