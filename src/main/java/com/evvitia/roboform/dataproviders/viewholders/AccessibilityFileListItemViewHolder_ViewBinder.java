/*
 * Implements Butter Knife's ViewBinder for AccessibilityFileListItemViewHolder. bind passes the
 * target, finder and source to a new AccessibilityFileListItemViewHolderUnbinder and returns that
 * unbinder.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class AccessibilityFileListItemViewHolder_ViewBinder implements butterknife.internal.ViewBinder<AccessibilityFileListItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AccessibilityFileListItemViewHolder target, Object source) {
    return new AccessibilityFileListItemViewHolderUnbinder<>(target, finder, source);
  }
}
