/*
 * Binds seven views of an EncryptCredentialsFragment through ButterKnife: a password container, a
 * done button, three TextViews and two password EditTexts. The constructor looks each one up by id
 * under source and assigns it to the fragment, and unbind clears all seven fields. Construction
 * and unbind must pair one to one, because unbind refuses to run twice.
 */
package com.evvitia.roboform.setup.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EncryptCredentialsFragment_ViewBinding implements Unbinder {
  private EncryptCredentialsFragment target;

  public EncryptCredentialsFragment_ViewBinding(EncryptCredentialsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change that
    // drops or retypes a view fails at bind time rather than later.
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", LinearLayout.class);
    target.mDoneButton = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mDoneButton'", Button.class);
    target.mAdditionalTextView = Utils.findRequiredViewAsType(source, R.id.additional_text_view, "field 'mAdditionalTextView'", TextView.class);
    // Two separate TextViews are bound, one for a general error and one for mismatched passwords,
    // so the fragment can show either one on its own.
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_alert, "field 'mError'", TextView.class);
    target.mPasswordsDoNotMatch = Utils.findRequiredViewAsType(source, R.id.pass_doesnt_match_error, "field 'mPasswordsDoNotMatch'", TextView.class);
    // The two EditTexts are bound separately so their contents can be compared.
    target.mMasterPasswordEdit = Utils.findRequiredViewAsType(source, R.id.master_password_edit, "field 'mMasterPasswordEdit'", EditText.class);
    target.mMasterPasswordConfirmationEdit = Utils.findRequiredViewAsType(source, R.id.master_password_confirmation_edit, "field 'mMasterPasswordConfirmationEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    EncryptCredentialsFragment target = this.target;
    // A null target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view references the fragment held, so the views can be
    // collected once the layout is gone.
    target.mPasswordLayout = null;
    target.mDoneButton = null;
    target.mAdditionalTextView = null;
    target.mError = null;
    target.mPasswordsDoNotMatch = null;
    target.mMasterPasswordEdit = null;
    target.mMasterPasswordConfirmationEdit = null;
  }
}
