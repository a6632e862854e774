/*
 * Binds views for CreateNewFolderDialog by returning a new CreateNewFolderDialogUnbinder built
 * from the target, finder and source.
 */
package com.evvitia.roboform.dialog.savefile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateNewFolderDialog_ViewBinder implements ViewBinder<CreateNewFolderDialog> {
  @Override public Unbinder bind(Finder finder, CreateNewFolderDialog target, Object source) {
    return new CreateNewFolderDialogUnbinder<>(target, finder, source);
  }
}
