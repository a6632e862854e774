/*
 * Binds mSpinner of IdentitySelectEditableFieldItemViewHolder by id and nulls it on unbind; a
 * second unbind throws because the target has already been cleared.
 */
package com.evvitia.roboform.filefragments.identity.viewholders.editable;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class IdentitySelectEditableFieldItemViewHolder_ViewBinding implements Unbinder {
  private IdentitySelectEditableFieldItemViewHolder target;

  public IdentitySelectEditableFieldItemViewHolder_ViewBinding(
      IdentitySelectEditableFieldItemViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the view with this id is missing or is not an AppCompatSpinner.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    IdentitySelectEditableFieldItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
  }
}
