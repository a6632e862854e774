/*
 * Implements ButterKnife's ViewBinder for SetupActivity, returning a new SetupActivityUnbinder
 * built from the target, finder and source object as its Unbinder.
 */
package com.evvitia.roboform.setup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetupActivity_ViewBinder implements ViewBinder<SetupActivity> {
  @Override
  public Unbinder bind(Finder finder, SetupActivity target,
                              Object source) {
    return new SetupActivityUnbinder<>(target, finder, source);
  }
}
