/*
 * Lets ButterKnife bind an EnterPasswordForCredentialFragment: bind passes the target, finder and
 * source to a new EnterPasswordForCredentialFragment_ViewBinding and returns it as the Unbinder.
 */
package com.evvitia.roboform.syncfragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterPasswordForCredentialFragment_ViewBinder implements ViewBinder<EnterPasswordForCredentialFragment> {
    @Override
    public Unbinder bind(Finder finder, EnterPasswordForCredentialFragment target, Object source) {
        return new EnterPasswordForCredentialFragment_ViewBinding<>(target, finder, source);
    }
}
