/*
 * Binds the views of an AutosaveSnackbar: each bind call passes the target, finder and source into
 * a new AutosaveSnackbarUnbinder and returns it.
 */
package com.evvitia.roboform.web.autosave;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AutosaveSnackbar_ViewBinder implements ViewBinder<AutosaveSnackbar> {
  @Override
  public Unbinder bind(Finder finder, AutosaveSnackbar target, Object source) {
    return new AutosaveSnackbarUnbinder<>(target, finder, source);
  }
}
