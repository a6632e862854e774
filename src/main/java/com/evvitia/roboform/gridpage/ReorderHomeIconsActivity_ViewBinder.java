/*
 * Routes Butter Knife binding of a ReorderHomeIconsActivity to
 * ReorderHomeIconsActivity_ViewBinding, creating one new binding object per bind call.
 */
package com.evvitia.roboform.gridpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReorderHomeIconsActivity_ViewBinder implements ViewBinder<ReorderHomeIconsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReorderHomeIconsActivity target, Object source) {
    // The diamond infers the binding's type argument from the target.
    return new ReorderHomeIconsActivity_ViewBinding<>(target, finder, source);
  }
}
