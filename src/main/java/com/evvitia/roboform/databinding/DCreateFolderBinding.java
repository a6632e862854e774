/*
 * Holds the folder-creation dialog's views as public final fields: the name and comment edit
 * texts, their input layouts and containers, and the folder icon. The subclass supplies every view
 * through the constructor. The component, root and local field count go unchanged to
 * ViewDataBinding.
 */
package com.evvitia.roboform.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class DCreateFolderBinding extends ViewDataBinding {
  public final RFTextInputEditText folderNameEditText;

  public final LinearLayout folderContainer;

  public final ImageView folderIcon;

  public final RFTextInputLayout nameLayout;

  public final RFTextInputEditText commentEditText;

  public final LinearLayout commentContainer;

  public final RFTextInputLayout commentLayout;

  /**
   * Parameter position decides which field each view lands in. Several parameters share a type, so
   * passing views in a different order would still compile but fill the wrong fields.
   */
  protected DCreateFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RFTextInputEditText folderNameEditText, LinearLayout folderContainer, ImageView folderIcon,
      RFTextInputLayout nameLayout, RFTextInputEditText commentEditText,
      LinearLayout commentContainer, RFTextInputLayout commentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folderNameEditText = folderNameEditText;
    this.folderContainer = folderContainer;
    this.folderIcon = folderIcon;
    this.nameLayout = nameLayout;
    this.commentEditText = commentEditText;
    this.commentContainer = commentContainer;
    this.commentLayout = commentLayout;
  }
}
