/*
 * Binds the edit_text and error_text_view views found under a source View into a
 * CreateNewFolderDialog's fields; unbind nulls them so the dialog no longer holds those views.
 */
package com.evvitia.roboform.dialog.savefile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class CreateNewFolderDialog_ViewBinding implements Unbinder {
  private CreateNewFolderDialog target;

  public CreateNewFolderDialog_ViewBinding(CreateNewFolderDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view,
            "field 'mErrorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateNewFolderDialog target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mErrorTextView = null;
  }
}
