/*
 * Binds the congratulations fragment's login and password text views, OK button and visibility
 * checkbox from an inflated layout, and attaches no click handlers. unbind clears those four
 * fields once and throws on a second call.
 */
package com.evvitia.roboform.setup.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class CongratulationsFragment_ViewBinding implements Unbinder {
  private CongratulationsFragment target;

  public CongratulationsFragment_ViewBinding(CongratulationsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the requested class, so a
    // layout missing any of these four views fails at bind time.
    target.mLoginText = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLoginText'", TextView.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordText'", TextView.class);
    target.mButtonOk = Utils.findRequiredViewAsType(source, R.id.congrat_positive, "field 'mButtonOk'", Button.class);
    target.mVisible = Utils.findRequiredViewAsType(source, R.id.visible, "field 'mVisible'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CongratulationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.mLoginText = null;
    target.mPasswordText = null;
    target.mButtonOk = null;
    target.mVisible = null;
  }
}
