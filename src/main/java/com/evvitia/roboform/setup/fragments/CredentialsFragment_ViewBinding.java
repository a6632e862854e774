/*
 * Connects a CredentialsFragment's widget fields to the views of its inflated layout, and later
 * detaches them. The constructor looks up each view by id and casts it to the field's type,
 * failing with the quoted field name if an id is missing or the view has another type. unbind
 * nulls every field and the stored target, so it can succeed only once per binding.
 */
package com.evvitia.roboform.setup.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class CredentialsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which marks this binding as
   * cleared.
   */
  private CredentialsFragment target;

  public CredentialsFragment_ViewBinding(CredentialsFragment target, View source) {
    this.target = target;

    target.mLoginEdit = Utils.findRequiredViewAsType(source, R.id.credentials_login, "field 'mLoginEdit'", EditText.class);
    target.mOnlinePasswordEdit = Utils.findRequiredViewAsType(source, R.id.credentials_password, "field 'mOnlinePasswordEdit'", EditText.class);
    target.mEverywhereServerAddressEditText = Utils.findRequiredViewAsType(source, R.id.everywhere_server_address, "field 'mEverywhereServerAddressEditText'", EditText.class);
    target.mEverywhereServerPortEditText = Utils.findRequiredViewAsType(source, R.id.everywhere_server_port, "field 'mEverywhereServerPortEditText'", EditText.class);
    // Found as a plain View with no type check, unlike the other fields, because the field is not
    // declared as a specific widget class.
    target.mCredentialsLayout = Utils.findRequiredView(source, R.id.credentials_layout, "field 'mCredentialsLayout'");
    target.mDoneButton = Utils.findRequiredViewAsType(source, R.id.credentials_done, "field 'mDoneButton'", Button.class);
    target.mVisible = Utils.findRequiredViewAsType(source, R.id.visible, "field 'mVisible'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CredentialsFragment target = this.target;
    // A second unbind call fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginEdit = null;
    target.mOnlinePasswordEdit = null;
    target.mEverywhereServerAddressEditText = null;
    target.mEverywhereServerPortEditText = null;
    target.mCredentialsLayout = null;
    target.mDoneButton = null;
    target.mVisible = null;
  }
}
