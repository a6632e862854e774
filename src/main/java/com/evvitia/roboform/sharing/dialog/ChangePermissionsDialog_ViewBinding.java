/*
 * Butter Knife view binding for ChangePermissionsDialog. The constructor finds each view in the
 * source view by its resource id and stores it in the matching dialog field. Every lookup is
 * optional, so a view that is missing from the layout leaves its field null instead of throwing.
 * unbind clears those fields and the stored dialog reference, and it can be called only once per
 * binding.
 */
package com.evvitia.roboform.sharing.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class ChangePermissionsDialog_ViewBinding implements Unbinder {
  private ChangePermissionsDialog target;

  public ChangePermissionsDialog_ViewBinding(ChangePermissionsDialog target, View source) {
    this.target = target;

    // The string argument names the field, and Butter Knife uses it in the error message if the
    // view found has the wrong type.
    target.mUserEmail = Utils.findOptionalViewAsType(source, R.id.user_email, "field 'mUserEmail'", TextView.class);
    target.mErrorView = Utils.findOptionalViewAsType(source, R.id.error_msg, "field 'mErrorView'", TextView.class);
    target.mManagerPermission = Utils.findOptionalViewAsType(source, R.id.permission_manager,
            "field 'mManagerPermission'", RadioButton.class);
    target.mRegularPermission = Utils.findOptionalViewAsType(source, R.id.permission_regular,
            "field 'mRegularPermission'", RadioButton.class);
    target.mLimitedPermission = Utils.findOptionalViewAsType(source, R.id.permission_limited,
            "field 'mLimitedPermission'", RadioButton.class);
    target.mRevokePermission = Utils.findOptionalViewAsType(source, R.id.permission_revoke, "field 'mRevokePermission'",
            RadioButton.class);
    target.mRejectShare = Utils.findOptionalViewAsType(source, R.id.permission_reject, "field 'mRejectShare'",
            RadioButton.class);
  }

  @Override
  public void unbind() {
    ChangePermissionsDialog target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to the views once it is unbound.
    target.mUserEmail = null;
    target.mErrorView = null;
    target.mManagerPermission = null;
    target.mRegularPermission = null;
    target.mLimitedPermission = null;
    target.mRevokePermission = null;
    target.mRejectShare = null;
  }
}
