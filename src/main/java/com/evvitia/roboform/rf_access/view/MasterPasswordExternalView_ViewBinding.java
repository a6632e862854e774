/*
 * Copies five required child views of the master-password overlay's layout into fields of a
 * MasterPasswordExternalView, looked up by resource id from the source view passed to the
 * constructor. ButterKnife's Utils fails when a view is missing or has the wrong type. unbind()
 * later nulls the same fields, and it may run only once.
 */
package com.evvitia.roboform.rf_access.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.evvitia.roboform.R;

public class MasterPasswordExternalView_ViewBinding implements Unbinder {
  private MasterPasswordExternalView target;

  /**
   * All lookups happen here, so the target's fields are usable as soon as the constructor returns.
   */
  public MasterPasswordExternalView_ViewBinding(MasterPasswordExternalView target, View source) {
    this.target = target;

    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", TextInputEditText.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorView'", TextView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mUnlockButton = Utils.findRequiredViewAsType(source, R.id.unlock_btn, "field 'mUnlockButton'", Button.class);
    target.triangleImageView = Utils.findRequiredViewAsType(source, R.id.triangle_image_view, "field 'triangleImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MasterPasswordExternalView target = this.target;
    // A second unbind() call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEditText = null;
    target.mErrorView = null;
    target.mProgressView = null;
    target.mUnlockButton = null;
    target.triangleImageView = null;
  }
}
