/*
 * Binds the message text view and progress layout of the stop-sharing dialog from a root view, and
 * unbind releases both references once.
 */
package com.evvitia.roboform.sharing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class StopSharedFolderDialog_ViewBinding implements Unbinder {
  private StopSharedFolderDialog target;

  public StopSharedFolderDialog_ViewBinding(StopSharedFolderDialog target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a TextView, naming messageTextView in the error.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.dialog_message_text_view, "field 'messageTextView'", TextView.class);
    // No type check is made here; any view with this id is stored as the progress view.
    target.progressView = Utils.findRequiredView(source, R.id.sharing_folder_progress_layout, "field 'progressView'");
  }

  @Override
  public void unbind() {
    StopSharedFolderDialog target = this.target;
    // Nulling target before the fields makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.progressView = null;
  }
}
