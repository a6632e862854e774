/*
 * Implements Butter Knife's ViewBinder for EnterPasswordForCredentialFragment by building an
 * EnterPasswordForCredentialFragment_ViewBinding on each bind call.
 */
package com.evvitia.roboform.sync.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterPasswordForCredentialFragment_ViewBinder implements ViewBinder<EnterPasswordForCredentialFragment> {
  @Override
  public Unbinder bind(Finder finder, EnterPasswordForCredentialFragment target, Object source) {
    // The target goes first in the constructor call, ahead of finder and source, unlike the bind
    // signature.
    return new EnterPasswordForCredentialFragment_ViewBinding(target, finder, source);
  }
}
