/*
 * Lets ButterKnife bind a CredentialsFragment by passing the target, finder and source to a new
 * CredentialsFragment_ViewBinding, which it returns as the Unbinder.
 */
package com.evvitia.roboform.syncfragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CredentialsFragment_ViewBinder implements ViewBinder<CredentialsFragment> {
    @Override
    public Unbinder bind(Finder finder, CredentialsFragment target, Object source) {
        return new CredentialsFragment_ViewBinding<>(target, finder, source);
    }
}
