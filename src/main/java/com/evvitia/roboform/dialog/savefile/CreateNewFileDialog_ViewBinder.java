/*
 * Binds views for CreateNewFileDialog by returning a new CreateNewFileDialogUnbinder built from
 * the target, finder and source.
 */
package com.evvitia.roboform.dialog.savefile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateNewFileDialog_ViewBinder implements ViewBinder<CreateNewFileDialog> {
  @Override public Unbinder bind(Finder finder, CreateNewFileDialog target, Object source) {
    return new CreateNewFileDialogUnbinder<>(target, finder, source);
  }
}
