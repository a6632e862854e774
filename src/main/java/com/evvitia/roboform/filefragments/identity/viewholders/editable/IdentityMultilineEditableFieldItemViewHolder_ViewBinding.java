/*
 * Binds the edit box and its surrounding input layout for the multiline field row and clears both
 * on unbind, which can run only once.
 */
package com.evvitia.roboform.filefragments.identity.viewholders.editable;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.roboform.R;

public class IdentityMultilineEditableFieldItemViewHolder_ViewBinding implements Unbinder {
  private IdentityMultilineEditableFieldItemViewHolder target;

  public IdentityMultilineEditableFieldItemViewHolder_ViewBinding(
      IdentityMultilineEditableFieldItemViewHolder target, View source) {
    this.target = target;

    // Both lookups fail at construction if the view is missing or has another type, so the layout
    // must provide these ids with these widget classes.
    target.valueEditText = Utils.findRequiredViewAsType(source, R.id.value_edit_text, "field 'valueEditText'",
            TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'",
            TextInputLayout.class);
  }

  @Override
  public void unbind() {
    IdentityMultilineEditableFieldItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueEditText = null;
    target.textInputLayout = null;
  }
}
