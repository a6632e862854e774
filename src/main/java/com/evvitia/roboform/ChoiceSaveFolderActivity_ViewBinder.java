/*
 * Implements Butter Knife's ViewBinder for ChoiceSaveFolderActivity. bind passes the target,
 * finder and source to a new ChoiceSaveFolderActivityUnbinder and returns it.
 */
package com.evvitia.roboform;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoiceSaveFolderActivity_ViewBinder implements ViewBinder<ChoiceSaveFolderActivity> {
  @Override
  public Unbinder bind(Finder finder, ChoiceSaveFolderActivity target, Object source) {
    return new ChoiceSaveFolderActivityUnbinder<>(target, finder, source);
  }
}
