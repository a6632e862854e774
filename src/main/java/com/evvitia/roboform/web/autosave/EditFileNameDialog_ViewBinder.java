/*
 * Binds the views of an EditFileNameDialog: each bind call returns a new
 * EditFileNameDialogUnbinder made from the given target, finder and source.
 */
package com.evvitia.roboform.web.autosave;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditFileNameDialog_ViewBinder implements ViewBinder<EditFileNameDialog> {
  @Override
  public Unbinder bind(Finder finder, EditFileNameDialog target, Object source) {
    return new EditFileNameDialogUnbinder<>(target, finder, source);
  }
}
