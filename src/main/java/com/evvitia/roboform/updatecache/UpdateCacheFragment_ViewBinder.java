/*
 * Implements Butter Knife's ViewBinder for UpdateCacheFragment by creating an
 * UpdateCacheFragment_ViewBinding per bind call.
 */
package com.evvitia.roboform.updatecache;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateCacheFragment_ViewBinder implements ViewBinder<UpdateCacheFragment> {
  @Override
  public Unbinder bind(Finder finder, UpdateCacheFragment target, Object source) {
    // Parameters are passed as target, finder, source to match the binding constructor.
    return new UpdateCacheFragment_ViewBinding(target, finder, source);
  }
}
