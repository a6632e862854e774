/*
 * Binds four views of the shared-folder creation dialog: the name input, the error text, the
 * server-only checkbox and a progress layout. Each lookup searches the root view passed to the
 * constructor. unbind releases them in one step and may run only once.
 */
package com.evvitia.roboform.sharing.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class SharedFolderCreateDialog_ViewBinding implements Unbinder {
  private SharedFolderCreateDialog target;

  public SharedFolderCreateDialog_ViewBinding(SharedFolderCreateDialog target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw, naming the field given
    // here.
    target.mFileNameEditText = Utils.findRequiredViewAsType(source, 2131296876, "field 'mFileNameEditText'", EditText.class);
    target.mError = Utils.findRequiredViewAsType(source, 2131296597, "field 'mError'", TextView.class);
    target.mServerOnly = Utils.findRequiredViewAsType(source, R.id.dialog_create_server_only, "field 'mServerOnly'", CheckBox.class);
    // Looked up as a plain View with no type cast, so any view type with this id is accepted.
    target.mProgressView = Utils.findRequiredView(source, R.id.sharing_folder_progress_layout, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    SharedFolderCreateDialog target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the dialog from holding views after unbinding.
    target.mFileNameEditText = null;
    target.mError = null;
    target.mServerOnly = null;
    target.mProgressView = null;
  }
}
