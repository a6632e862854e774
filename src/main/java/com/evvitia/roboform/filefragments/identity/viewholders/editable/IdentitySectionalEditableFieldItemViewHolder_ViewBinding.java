/*
 * Binds the edit box and input layout of the masked field row and clears them on unbind, so the
 * holder no longer refers to its views.
 */
package com.evvitia.roboform.filefragments.identity.viewholders.editable;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.roboform.R;

public class IdentitySectionalEditableFieldItemViewHolder_ViewBinding implements Unbinder {
  private IdentitySectionalEditableFieldItemViewHolder target;

  public IdentitySectionalEditableFieldItemViewHolder_ViewBinding(
      IdentitySectionalEditableFieldItemViewHolder target, View source) {
    this.target = target;

    target.valueEditText = Utils.findRequiredViewAsType(source, R.id.value_edit_text, "field 'valueEditText'",
            TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'",
            TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling the field first makes a repeated unbind throw
    // instead of running again.
    IdentitySectionalEditableFieldItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueEditText = null;
    target.textInputLayout = null;
  }
}
