/*
 * Implements Butter Knife's ViewBinder for CompanyConfirmationViewHolder, turning every bind call
 * into a new CompanyConfirmationViewHolder_ViewBinding.
 */
package com.evvitia.roboform.sync.confirmationrequest.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyConfirmationViewHolder_ViewBinder implements ViewBinder<CompanyConfirmationViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CompanyConfirmationViewHolder target, Object source) {
    // A new binding object is built on each call; the caller keeps it as the Unbinder to release
    // those views.
    return new CompanyConfirmationViewHolder_ViewBinding(target, finder, source);
  }
}
