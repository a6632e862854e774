/*
 * Butter Knife binding for ConvertDialog. The constructor finds the convert button in the source
 * view and stores it in the dialog's field. unbind clears that field and the link back to the
 * dialog.
 */
package com.evvitia.roboform.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class ConvertDialog_ViewBinding implements Unbinder {
  private ConvertDialog target;

  public ConvertDialog_ViewBinding(ConvertDialog target, View source) {
    this.target = target;

    target.convertButton = Utils.findRequiredViewAsType(source, R.id.convert_button, "field 'convertButton'", Button.class);
  }

  @Override
  public void unbind() {
    ConvertDialog target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convertButton = null;
  }
}
