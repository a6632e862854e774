/*
 * Binds views for ConvertCredentialsFragment: each bind call creates a new unbinder from the
 * target, finder and source and returns it.
 */
package com.evvitia.roboform.recryptdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConvertCredentialsFragment_ViewBinder implements ViewBinder<ConvertCredentialsFragment> {
  @Override
  public Unbinder bind(Finder finder, ConvertCredentialsFragment target, Object source) {
    return new ConvertCredentialsFragmentUnbinder<>(target, finder, source);
  }
}
