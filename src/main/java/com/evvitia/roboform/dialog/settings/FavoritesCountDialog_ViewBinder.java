/*
 * Binds views for FavoritesCountDialog by returning a new FavoritesCountDialogUnbinder built from
 * the target, finder and source.
 */
package com.evvitia.roboform.dialog.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoritesCountDialog_ViewBinder implements ViewBinder<FavoritesCountDialog> {
  @Override public Unbinder bind(Finder finder, FavoritesCountDialog target, Object source) {
    return new FavoritesCountDialogUnbinder<>(target, finder, source);
  }
}
