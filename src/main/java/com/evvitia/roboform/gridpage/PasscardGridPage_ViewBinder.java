/*
 * Routes Butter Knife binding of a PasscardGridPage to PasscardGridPage_ViewBinding.
 */
package com.evvitia.roboform.gridpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasscardGridPage_ViewBinder implements ViewBinder<PasscardGridPage> {
  @Override
  public Unbinder bind(Finder finder, PasscardGridPage target, Object source) {
    // The returned binding is the Unbinder that the caller keeps so it can unbind later.
    return new PasscardGridPage_ViewBinding<>(target, finder, source);
  }
}
