/*
 * Binds the activity's list view by id on construction and clears it again in unbind.
 */
package com.evvitia.roboform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public class ChoiceSaveFolderActivity_ViewBinding implements Unbinder {
  private ChoiceSaveFolderActivity target;

  public ChoiceSaveFolderActivity_ViewBinding(ChoiceSaveFolderActivity target, View source) {
    this.target = target;

    // Fails when the layout has no view with this id or the view is not a BaseRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_folder_recycler, "field 'mRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoiceSaveFolderActivity target = this.target;
    // Nulling target makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
