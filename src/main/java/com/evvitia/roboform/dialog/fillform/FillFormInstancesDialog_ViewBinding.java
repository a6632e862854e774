/*
 * Sets FillFormInstancesDialog's recycler view from the given view when constructed and clears it
 * on unbind.
 */
package com.evvitia.roboform.dialog.fillform;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FillFormInstancesDialog_ViewBinding implements Unbinder {
  private FillFormInstancesDialog target;

  public FillFormInstancesDialog_ViewBinding(FillFormInstancesDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296997, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FillFormInstancesDialog target = this.target;
    // The target is nulled before the field is cleared, so any later unbind hits this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
