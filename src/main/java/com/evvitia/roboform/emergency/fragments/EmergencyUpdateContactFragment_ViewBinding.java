/*
 * Binds the fragment's three view fields by looking up their ids in the given root view at
 * construction; unbind clears them again.
 */
package com.evvitia.roboform.emergency.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EmergencyUpdateContactFragment_ViewBinding implements Unbinder {
  private EmergencyUpdateContactFragment target;

  public EmergencyUpdateContactFragment_ViewBinding(EmergencyUpdateContactFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so binding stops at the first bad field.
    target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNoteEditText'", EditText.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    EmergencyUpdateContactFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteEditText = null;
    target.mNameTextView = null;
    target.mSpinner = null;
  }
}
