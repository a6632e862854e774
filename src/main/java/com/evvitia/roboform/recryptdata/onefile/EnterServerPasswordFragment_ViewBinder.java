/*
 * Connects view binding to EnterServerPasswordFragment: each bind call returns a new
 * EnterServerPasswordUnbinder made from the target, finder and source passed in.
 */
package com.evvitia.roboform.recryptdata.onefile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterServerPasswordFragment_ViewBinder implements ViewBinder<EnterServerPasswordFragment> {
  @Override
  public Unbinder bind(Finder finder,
      EnterServerPasswordFragment target, Object source) {
    return new EnterServerPasswordUnbinder<>(target, finder, source);
  }
}
