/*
 * Binds the views of a BlockAutosaveSnackbar by building a fresh BlockAutosaveSnackbarUnbinder
 * from the target, finder and source on every bind call.
 */
package com.evvitia.roboform.web.autosave;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlockAutosaveSnackbar_ViewBinder implements ViewBinder<BlockAutosaveSnackbar> {
  @Override
  public Unbinder bind(Finder finder, BlockAutosaveSnackbar target, Object source) {
    return new BlockAutosaveSnackbarUnbinder<>(target, finder, source);
  }
}
