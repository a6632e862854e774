/*
 * Binds views for CollectPasswordAuditDataFragment: each bind call creates a fresh unbinder from
 * the target, finder and source, and hands it back.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectPasswordAuditDataFragment_ViewBinder implements ViewBinder<CollectPasswordAuditDataFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectPasswordAuditDataFragment target, Object source) {
    return new CollectPasswordAuditDataFragmentUnbinder<>(target, finder, source);
  }
}
