/*
 * Implements Butter Knife's ViewBinder for GeneratePasswordDialog. bind passes the target, finder
 * and source to a new GeneratePasswordDialogUnbinder.
 */
package com.evvitia.roboform.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class GeneratePasswordDialog_ViewBinder implements butterknife.internal.ViewBinder<GeneratePasswordDialog> {
  @Override
  public Unbinder bind(Finder finder, GeneratePasswordDialog target, Object source) {
    return new GeneratePasswordDialogUnbinder<>(target, finder, source);
  }
}
