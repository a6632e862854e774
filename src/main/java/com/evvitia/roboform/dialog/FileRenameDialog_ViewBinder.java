/*
 * Implements Butter Knife's ViewBinder for FileRenameDialog. bind passes the target, finder and
 * source to a new FileRenameDialogUnbinder.
 */
package com.evvitia.roboform.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class FileRenameDialog_ViewBinder implements butterknife.internal.ViewBinder<FileRenameDialog> {
  @Override
  public Unbinder bind(Finder finder, FileRenameDialog target, Object source) {
    return new FileRenameDialogUnbinder<>(target, finder, source);
  }
}
