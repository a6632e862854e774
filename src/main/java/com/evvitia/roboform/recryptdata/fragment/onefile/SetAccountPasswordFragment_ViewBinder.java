/*
 * Implements ButterKnife's ViewBinder for SetAccountPasswordFragment by handing the target, finder
 * and source to a new SetAccountPasswordFragmentUnbinder and returning it as the Unbinder.
 */
package com.evvitia.roboform.recryptdata.fragment.onefile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetAccountPasswordFragment_ViewBinder implements ViewBinder<SetAccountPasswordFragment> {
  @Override
  public Unbinder bind(Finder finder, SetAccountPasswordFragment target,
                              Object source) {
    return new SetAccountPasswordFragmentUnbinder<>(target, finder, source);
  }
}
