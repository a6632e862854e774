/*
 * Binds the eight view fields of an UnlockRoboFormByFragment from an inflated layout and later
 * clears them. The constructor looks up each id with findRequiredViewAsType, which throws when the
 * id is missing or the view has another type, so binding fails as soon as the layout lacks one of
 * them. unbind sets the same fields to null and may run only once. No click listeners are set
 * here; the fragment sets its own.
 */
package com.evvitia.roboform.securewizard;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class UnlockRoboFormByFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here means the bindings are already cleared.
   */
  private UnlockRoboFormByFragment target;

  public UnlockRoboFormByFragment_ViewBinding(UnlockRoboFormByFragment target, View source) {
    this.target = target;

    target.mRadioPin = Utils.findRequiredViewAsType(source, R.id.r_unlock_pin, "field 'mRadioPin'", CheckedTextView.class);
    target.mRadioTouch = Utils.findRequiredViewAsType(source, R.id.r_unlock_touch, "field 'mRadioTouch'", CheckedTextView.class);
    target.mRadioPassword = Utils.findRequiredViewAsType(source, R.id.r_unlock_password, "field 'mRadioPassword'", CheckedTextView.class);
    target.mTouchDescription = Utils.findRequiredViewAsType(source, R.id.r_unlock_touch_description, "field 'mTouchDescription'", TextView.class);
    target.mPinDescription = Utils.findRequiredViewAsType(source, R.id.r_unlock_pin_description, "field 'mPinDescription'", TextView.class);
    target.mUnlockPinLayout = Utils.findRequiredViewAsType(source, R.id.unlock_pin_layout, "field 'mUnlockPinLayout'", LinearLayout.class);
    target.mUnlockTouchLayout = Utils.findRequiredViewAsType(source, R.id.unlock_touch_layout, "field 'mUnlockTouchLayout'", LinearLayout.class);
    target.mUnlockPasswordLayout = Utils.findRequiredViewAsType(source, R.id.unlock_password_layout, "field 'mUnlockPasswordLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnlockRoboFormByFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mRadioPin = null;
    target.mRadioTouch = null;
    target.mRadioPassword = null;
    target.mTouchDescription = null;
    target.mPinDescription = null;
    target.mUnlockPinLayout = null;
    target.mUnlockTouchLayout = null;
    target.mUnlockPasswordLayout = null;
  }
}
