/*
 * Connects a ChooseIdentityForSaveDialog to its inflated layout with ButterKnife. The constructor
 * looks up the list view and stores it in the dialog, and unbind clears it so the dialog stops
 * holding views.
 */
package com.evvitia.roboform.autofillservice.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseIdentityForSaveDialog_ViewBinding implements Unbinder {
  private ChooseIdentityForSaveDialog target;
  
  public ChooseIdentityForSaveDialog_ViewBinding(ChooseIdentityForSaveDialog target, View view) {
    this.target = target;
    // A missing id or a view that is not a RecyclerView fails here at bind time, so the field is
    // never left null.
    target.mRecyclerView = Utils.findRequiredViewAsType(view, 2131296997, "field 'mRecyclerView'", RecyclerView.class);
  }
  
  @Override
  public void unbind() {
    ChooseIdentityForSaveDialog chooseIdentityForSaveDialog = this.target;
    if (chooseIdentityForSaveDialog != null) {
      this.target = null;
      chooseIdentityForSaveDialog.mRecyclerView = null;
      return;
    } 
    // A second unbind call reaches this point because the first call already set target to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
