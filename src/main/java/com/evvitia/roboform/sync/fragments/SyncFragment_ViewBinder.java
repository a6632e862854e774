/*
 * Implements Butter Knife's ViewBinder for SyncFragment, answering each bind call with a new
 * SyncFragment_ViewBinding.
 */
package com.evvitia.roboform.sync.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SyncFragment_ViewBinder implements ViewBinder<SyncFragment> {
  @Override
  public Unbinder bind(Finder finder, SyncFragment target, Object source) {
    // The returned binding is the Unbinder for this fragment's views.
    return new SyncFragment_ViewBinding(target, finder, source);
  }
}
