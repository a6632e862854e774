/*
 * Implements ButterKnife's ViewBinder for SharingFileFragment by handing target, finder and source
 * to a new SharingFileFragmentUnbinder, which is returned as the Unbinder.
 */
package com.evvitia.roboform.sharing;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharingFileFragment_ViewBinder implements ViewBinder<SharingFileFragment> {
  @Override
  public Unbinder bind(Finder finder, SharingFileFragment target,
                              Object source) {
    return new SharingFileFragmentUnbinder<>(target, finder, source);
  }
}
