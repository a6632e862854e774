/*
 * Butter Knife binding that looks up six views of an AutosaveSnackbar by id in the source view and
 * stores them in the snackbar's fields; unbind later sets them back to null.
 */
package com.evvitia.roboform.web.autosave;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class AutosaveSnackbar_ViewBinding implements Unbinder {
  private AutosaveSnackbar target;

  public AutosaveSnackbar_ViewBinding(AutosaveSnackbar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // the message; the not_now_button id feeds mNegativeButton and save_button feeds
    // mPositiveButton.
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.not_now_button, "field 'mNegativeButton'", Button.class);
    target.mNeutralButton = Utils.findRequiredViewAsType(source, R.id.neutral_button, "field 'mNeutralButton'", Button.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'mPositiveButton'", Button.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'mMessageTextView'", TextView.class);
    target.mOverwriteMessageTextView = Utils.findRequiredViewAsType(source, R.id.overwrite_message_text_view, "field 'mOverwriteMessageTextView'", TextView.class);
    target.mCloseImageButton = Utils.findRequiredViewAsType(source, R.id.close_image_button, "field 'mCloseImageButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AutosaveSnackbar target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNegativeButton = null;
    target.mNeutralButton = null;
    target.mPositiveButton = null;
    target.mMessageTextView = null;
    target.mOverwriteMessageTextView = null;
    target.mCloseImageButton = null;
  }
}
