/*
 * Binds views for SetPasswordForRecryptFragment: every bind call constructs a fresh unbinder from
 * the target, finder and source and returns it.
 */
package com.evvitia.roboform.recryptdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetPasswordForRecryptFragment_ViewBinder implements ViewBinder<SetPasswordForRecryptFragment> {
  @Override
  public Unbinder bind(Finder finder, SetPasswordForRecryptFragment target, Object source) {
    return new SetPasswordForRecryptFragmentUnbinder<>(target, finder, source);
  }
}
