/*
 * Implements ButterKnife's ViewBinder for SharingFolderFragment by handing target, finder and
 * source to a new SharingFolderFragmentUnbinder, which is returned as the Unbinder.
 */
package com.evvitia.roboform.sharing;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharingFolderFragment_ViewBinder implements ViewBinder<SharingFolderFragment> {
  @Override
  public Unbinder bind(Finder finder, SharingFolderFragment target,
                              Object source) {
    return new SharingFolderFragmentUnbinder<>(target, finder, source);
  }
}
