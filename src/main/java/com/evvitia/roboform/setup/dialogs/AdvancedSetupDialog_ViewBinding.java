/*
 * Connects an AdvancedSetupDialog to its layout. The constructor finds the server address and port
 * inputs in the given view and stores them in the dialog's fields, and unbind clears them again.
 */
package com.evvitia.roboform.setup.dialogs;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class AdvancedSetupDialog_ViewBinding implements Unbinder {
  private AdvancedSetupDialog target;

  public AdvancedSetupDialog_ViewBinding(AdvancedSetupDialog target, View view) {
    this.target = target;

    target.serverAdressEditText = Utils.findRequiredViewAsType(view, R.id.server_address_edit_text, "field 'serverAdressEditText'", TextInputEditText.class);
    target.serverPortEditText = Utils.findRequiredViewAsType(view, R.id.server_port_edit_text, "field 'serverPortEditText'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    AdvancedSetupDialog target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serverAdressEditText = null;
    target.serverPortEditText = null;
  }
}
