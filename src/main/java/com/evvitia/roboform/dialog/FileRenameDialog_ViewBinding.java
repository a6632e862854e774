/*
 * Butter Knife binding for FileRenameDialog. The constructor finds the name field, the error text
 * and the progress view, then assigns them to the dialog. unbind clears all three fields once.
 */
package com.evvitia.roboform.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class FileRenameDialog_ViewBinding implements Unbinder {
  private FileRenameDialog target;

  public FileRenameDialog_ViewBinding(FileRenameDialog target, View source) {
    this.target = target;

    target.mFileNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mFileNameEditText'", EditText.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.error, "field 'mErrorTextView'", TextView.class);
    // The progress view is looked up as a plain View, with no type cast.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    FileRenameDialog target = this.target;
    // A repeated unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileNameEditText = null;
    target.mErrorTextView = null;
    target.mProgressView = null;
  }
}
