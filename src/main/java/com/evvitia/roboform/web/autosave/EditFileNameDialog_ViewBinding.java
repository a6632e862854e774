/*
 * Butter Knife binding that finds the file-name EditText and the error TextView of an
 * EditFileNameDialog by id and stores them in its fields; unbind sets both back to null.
 */
package com.evvitia.roboform.web.autosave;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EditFileNameDialog_ViewBinding implements Unbinder {
  private EditFileNameDialog target;

  public EditFileNameDialog_ViewBinding(EditFileNameDialog target, View source) {
    this.target = target;

    // If either view is missing from source or has another type, the constructor throws.
    target.mFileNameEditText = Utils.findRequiredViewAsType(source, R.id.file_name_edit_text,
            "field 'mFileNameEditText'", EditText.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'mErrorTextView'",
            TextView.class);
  }

  @Override
  public void unbind() {
    EditFileNameDialog target = this.target;
    // A second unbind throws IllegalStateException because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileNameEditText = null;
    target.mErrorTextView = null;
  }
}
