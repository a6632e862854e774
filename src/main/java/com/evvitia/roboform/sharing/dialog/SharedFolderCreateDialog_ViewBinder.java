/*
 * Implements ButterKnife's ViewBinder for SharedFolderCreateDialog by passing target, finder and
 * source to a new SharedFolderCreateDialogUnbinder and returning it as the Unbinder.
 */
package com.evvitia.roboform.sharing.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharedFolderCreateDialog_ViewBinder implements ViewBinder<SharedFolderCreateDialog> {
  @Override
  public Unbinder bind(Finder finder, SharedFolderCreateDialog target,
                              Object source) {
    return new SharedFolderCreateDialogUnbinder<>(target, finder, source);
  }
}
