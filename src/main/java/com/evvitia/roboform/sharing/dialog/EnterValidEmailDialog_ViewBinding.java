/*
 * Finds the dialog's edit text and error text view in the given root view and stores them on the
 * dialog; unbind clears them again.
 */
package com.evvitia.roboform.sharing.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class EnterValidEmailDialog_ViewBinding implements Unbinder {
  private EnterValidEmailDialog target;

  public EnterValidEmailDialog_ViewBinding(EnterValidEmailDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or not of the requested type; the quoted field name appears in
    // that error message.
    target.editText = Utils.findRequiredViewAsType(source, 2131296562, "field 'editText'", EditText.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, 2131296594, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterValidEmailDialog target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.errorTextView = null;
  }
}
