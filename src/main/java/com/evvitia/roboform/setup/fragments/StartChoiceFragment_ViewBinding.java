/*
 * Fills StartChoiceFragment's start button, radio group and two radio buttons from its layout,
 * failing with the quoted field name if an id is missing or has another type. unbind nulls them
 * all, and it works only once.
 */
package com.evvitia.roboform.setup.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class StartChoiceFragment_ViewBinding implements Unbinder {
  private StartChoiceFragment target;

  public StartChoiceFragment_ViewBinding(StartChoiceFragment target, View source) {
    this.target = target;

    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.choice_positive, "field 'mBtnStart'", Button.class);
    target.mChoiceRg = Utils.findRequiredViewAsType(source, R.id.radio_check_group, "field 'mChoiceRg'", RadioGroup.class);
    target.mNewUserRadio = Utils.findRequiredViewAsType(source, R.id.radio_new_user, "field 'mNewUserRadio'",
            RadioButton.class);
    target.mExistUserRadio = Utils.findRequiredViewAsType(source, R.id.radio_registered,
            "field 'mExistUserRadio'", RadioButton.class);
  }

  @Override
  public void unbind() {
    StartChoiceFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStart = null;
    target.mChoiceRg = null;
    target.mNewUserRadio = null;
    target.mExistUserRadio = null;
  }
}
