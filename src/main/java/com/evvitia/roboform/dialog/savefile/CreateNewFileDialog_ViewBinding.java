/*
 * Connects the nine radio button fields of CreateNewFileDialog to views in a layout and releases
 * them again. The constructor looks up each view in source by the same ID used in that field's
 * @BindView annotation and assigns it. unbind clears those fields and the stored target, so it can
 * run only once per binding.
 */
package com.evvitia.roboform.dialog.savefile;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreateNewFileDialog_ViewBinding implements Unbinder {
  private CreateNewFileDialog target;

  public CreateNewFileDialog_ViewBinding(CreateNewFileDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view is not a
    // RadioButton; the quoted field name is used in that error message.
    target.mCreateSafenoteRadioButton = Utils.findRequiredViewAsType(source, 2131689742, "field 'mCreateSafenoteRadioButton'", RadioButton.class);
    target.mSavePasscardRadioButton = Utils.findRequiredViewAsType(source, 2131689746, "field 'mSavePasscardRadioButton'", RadioButton.class);
    target.mSaveBookmarksRadioButton = Utils.findRequiredViewAsType(source, 2131689747, "field 'mSaveBookmarksRadioButton'", RadioButton.class);
    target.mCreatePasscardRadioButton = Utils.findRequiredViewAsType(source, 2131689745, "field 'mCreatePasscardRadioButton'", RadioButton.class);
    target.mCreateIdentityRadioButton = Utils.findRequiredViewAsType(source, 2131689743, "field 'mCreateIdentityRadioButton'", RadioButton.class);
    target.mCreateContactRadioButton = Utils.findRequiredViewAsType(source, 2131689744, "field 'mCreateContactRadioButton'", RadioButton.class);
    target.mCreateFolderRadioButton = Utils.findRequiredViewAsType(source, 2131689748, "field 'mCreateFolderRadioButton'", RadioButton.class);
    target.mCreateSharedFolderRadioButton = Utils.findRequiredViewAsType(source, 2131689749, "field 'mCreateSharedFolderRadioButton'", RadioButton.class);
    target.mCreateSharedGroupRadioButton = Utils.findRequiredViewAsType(source, 2131689750, "field 'mCreateSharedGroupRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CreateNewFileDialog target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the dialog no longer holds references to the views after unbinding.
    target.mCreateSafenoteRadioButton = null;
    target.mSavePasscardRadioButton = null;
    target.mSaveBookmarksRadioButton = null;
    target.mCreatePasscardRadioButton = null;
    target.mCreateIdentityRadioButton = null;
    target.mCreateContactRadioButton = null;
    target.mCreateFolderRadioButton = null;
    target.mCreateSharedFolderRadioButton = null;
    target.mCreateSharedGroupRadioButton = null;
  }
}
