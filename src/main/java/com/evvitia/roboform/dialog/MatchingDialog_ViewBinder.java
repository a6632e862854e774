/*
 * Binds a MatchingDialog's views by creating a MatchingDialogUnbinder for the target, finder and
 * source, and returning it so the bindings can be released later.
 */
package com.evvitia.roboform.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("UnusedParameters")
public final class MatchingDialog_ViewBinder implements ViewBinder<MatchingDialog> {
  @Override public Unbinder bind(Finder finder, MatchingDialog target, Object source) {
    return new MatchingDialogUnbinder<>(target, finder, source);
  }
}
