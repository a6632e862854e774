/*
 * Implements Butter Knife's ViewBinder for AddonFileSearchFragment. bind passes the target, finder
 * and source to a new AddonFileSearchFragmentUnbinder and returns it.
 */
package com.evvitia.roboform.addons.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class AddonFileSearchFragment_ViewBinder implements butterknife.internal.ViewBinder<AddonFileSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, AddonFileSearchFragment target, Object source) {
    return new AddonFileSearchFragmentUnbinder<>(target, finder, source);
  }
}
