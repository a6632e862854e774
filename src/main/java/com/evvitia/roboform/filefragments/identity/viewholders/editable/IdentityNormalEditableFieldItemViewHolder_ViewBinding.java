/*
 * Finds the edit box and input layout of the single-line field row by id and drops both references
 * on unbind.
 */
package com.evvitia.roboform.filefragments.identity.viewholders.editable;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.roboform.R;

public class IdentityNormalEditableFieldItemViewHolder_ViewBinding implements Unbinder {
  private IdentityNormalEditableFieldItemViewHolder target;

  public IdentityNormalEditableFieldItemViewHolder_ViewBinding(
      IdentityNormalEditableFieldItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes construction fail.
    target.valueEditText = Utils.findRequiredViewAsType(source, R.id.value_edit_text, "field 'valueEditText'",
            TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'",
            TextInputLayout.class);
  }

  @Override
  public void unbind() {
    IdentityNormalEditableFieldItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target before nulling the view
    // fields, which releases the views held by the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueEditText = null;
    target.textInputLayout = null;
  }
}
