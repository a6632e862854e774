/*
 * Connects a PinCodeExternalView's fields to views in an inflated layout and later releases them,
 * using ButterKnife's Unbinder contract. The constructor finds six views by resource id and throws
 * if one is missing or has the wrong type. It keeps the target so that unbind can null every
 * field.
 */
package com.evvitia.roboform.rf_access.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.ui.PinCodeCellsLayout;

public class PinCodeExternalView_ViewBinding implements Unbinder {
  private PinCodeExternalView view;

  public PinCodeExternalView_ViewBinding(PinCodeExternalView target, View source) {
    this.view = target;

    // The progress view is stored as a plain View, so no type check is made on it.
    target.mProgressView = Utils.findRequiredView(source, R.id.pb_circular, "field 'mProgressView'");
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mInfoText'", TextView.class);
    target.cellContainer = Utils.findRequiredViewAsType(source, R.id.cell_container, "field 'cellContainer'", PinCodeCellsLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.ll_pin_code_keyboard, "field 'keyboardLayout'", ConstraintLayout.class);
    target.masterPasswordButton = Utils.findRequiredViewAsType(source, R.id.btn_pin_code_master_password, "field 'masterPasswordButton'", Button.class);
    target.triangleImageView = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'triangleImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PinCodeExternalView target = this.view;
    // The target reference is cleared before the fields, so each binding releases its views only
    // once. A second unbind call throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.view = null;

    target.mProgressView = null;
    target.mInfoText = null;
    target.cellContainer = null;
    target.keyboardLayout = null;
    target.masterPasswordButton = null;
    target.triangleImageView = null;
  }
}
