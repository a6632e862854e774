/*
 * Implements ButterKnife's ViewBinder for EnterServerPasswordFragment by handing the target,
 * finder and source to a new EnterServerPasswordFragmentUnbinder and returning it as the Unbinder.
 */
package com.evvitia.roboform.recryptdata.fragment.onefile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterServerPasswordFragment_ViewBinder implements ViewBinder<EnterServerPasswordFragment> {
  @Override
  public Unbinder bind(Finder finder, EnterServerPasswordFragment target,
                              Object source) {
    return new EnterServerPasswordFragmentUnbinder<>(target, finder, source);
  }
}
