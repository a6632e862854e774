/*
 * Binds RegistrationFragment's error view, server address and port fields, create button, and
 * strength icon and title to views of its layout, and releases them in unbind. Each lookup fails
 * with the quoted field name if the id is missing or, for typed lookups, the view has another
 * type.
 */
package com.evvitia.roboform.setup.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  public RegistrationFragment_ViewBinding(RegistrationFragment target, View source) {
    this.target = target;

    // Kept as a plain View, because only visibility, measuring and animation are used on it.
    target.mErrorView = Utils.findRequiredView(source, R.id.confirm_error, "field 'mErrorView'");
    target.mEverywhereServerAddressEditText = Utils.findRequiredViewAsType(source, R.id.address, "field 'mEverywhereServerAddressEditText'", EditText.class);
    target.mEverywhereServerPortEditText = Utils.findRequiredViewAsType(source, R.id.port, "field 'mEverywhereServerPortEditText'", EditText.class);
    target.mCreateButton = Utils.findRequiredViewAsType(source, R.id.create_btn, "field 'mCreateButton'", Button.class);
    target.mStrengthImageView = Utils.findRequiredViewAsType(source, R.id.strength_icon, "field 'mStrengthImageView'", ImageView.class);
    target.mStrengthTitleTextView = Utils.findRequiredViewAsType(source, R.id.strength_title, "field 'mStrengthTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.mErrorView = null;
    target.mEverywhereServerAddressEditText = null;
    target.mEverywhereServerPortEditText = null;
    target.mCreateButton = null;
    target.mStrengthImageView = null;
    target.mStrengthTitleTextView = null;
  }
}
