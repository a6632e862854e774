/*
 * Implements Butter Knife's ViewBinder for HttpAuthDialog. bind passes the target, finder and
 * source to a new HttpAuthDialogUnbinder.
 */
package com.evvitia.roboform.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class HttpAuthDialog_ViewBinder implements butterknife.internal.ViewBinder<HttpAuthDialog> {
  @Override
  public Unbinder bind(Finder finder, HttpAuthDialog target, Object source) {
    return new HttpAuthDialogUnbinder<>(target, finder, source);
  }
}
