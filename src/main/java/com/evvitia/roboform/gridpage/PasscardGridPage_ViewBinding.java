/*
 * Looks up the grid container, the recycler grid and the progress layout by id in the source view
 * and stores them in the fragment's fields. findRequiredViewAsType throws if a view is missing or
 * has the wrong type. unbind sets the fields back to null and can succeed only once.
 */
package com.evvitia.roboform.gridpage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class PasscardGridPage_ViewBinding implements Unbinder {
  private PasscardGridPage target;

  public PasscardGridPage_ViewBinding(PasscardGridPage target, View source) {
    this.target = target;

    target.mGridContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'mGridContainerLinearLayout'", LinearLayout.class);
    target.mPasscardRecyclerGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mPasscardRecyclerGrid'", BaseRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.gridProgressLayout, "field 'mProgressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PasscardGridPage target = this.target;
    // Clearing target before the fields makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridContainerLinearLayout = null;
    target.mPasscardRecyclerGrid = null;
    target.mProgressLayout = null;
  }
}
