/*
 * Connects view binding to SetAccountPasswordFragment: each bind call returns a new
 * SetAccountPasswordUnbinder made from the target, finder and source passed in.
 */
package com.evvitia.roboform.recryptdata.onefile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetAccountPasswordFragment_ViewBinder implements ViewBinder<SetAccountPasswordFragment> {
  @Override
  public Unbinder bind(Finder finder,
      SetAccountPasswordFragment target, Object source) {
    return new SetAccountPasswordUnbinder<>(target, finder, source);
  }
}
