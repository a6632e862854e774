/*
 * Fills the three widget fields of a FingerprintExternalView from source, each required and
 * type-checked, and clears them again in unbind. No click listeners are set here; the master
 * password button gets its handler in FingerprintExternalView.createView.
 */
package com.evvitia.roboform.rf_access.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class FingerprintExternalView_ViewBinding implements Unbinder {
  private FingerprintExternalView target;

  public FingerprintExternalView_ViewBinding(FingerprintExternalView target, View source) {
    this.target = target;

    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", TextView.class);
    target.masterPasswordButton = Utils.findRequiredViewAsType(source, R.id.master_password,
            "field 'masterPasswordButton'", Button.class);
    target.triangleImageView = Utils.findRequiredViewAsType(source, R.id.img_triangle, "field 'triangleImageView'",
            ImageView.class);
  }

  @Override
  public void unbind() {
    FingerprintExternalView target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoTextView = null;
    target.masterPasswordButton = null;
    target.triangleImageView = null;
  }
}
