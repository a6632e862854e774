/*
 * Binds and unbinds the dialog's RecyclerView field. The constructor looks up the view by id in
 * the given source view and assigns it to the target, and unbind clears both the target and that
 * field.
 */
package com.evvitia.roboform.sync.confirmationrequest.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class ConfirmationRequestDialogFragment_ViewBinding implements Unbinder {
  private ConfirmationRequestDialogFragment target;

  public ConfirmationRequestDialogFragment_ViewBinding(
      ConfirmationRequestDialogFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
            RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfirmationRequestDialogFragment target = this.target;
    // A second unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
