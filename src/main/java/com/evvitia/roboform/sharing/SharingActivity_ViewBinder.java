/*
 * Implements ButterKnife's ViewBinder for SharingActivity, returning a new SharingActivityUnbinder
 * built from the target, finder and source object as its Unbinder.
 */
package com.evvitia.roboform.sharing;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharingActivity_ViewBinder implements ViewBinder<SharingActivity> {
  @Override
  public Unbinder bind(Finder finder, SharingActivity target,
                              Object source) {
    return new SharingActivityUnbinder<>(target, finder, source);
  }
}
