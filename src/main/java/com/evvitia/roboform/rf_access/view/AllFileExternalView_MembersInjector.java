/*
 * Dagger members injector that sets AllFileExternalView's restrictionManager field from a
 * provider.
 */
package com.evvitia.roboform.rf_access.view;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllFileExternalView_MembersInjector implements MembersInjector<AllFileExternalView> {
    private final Provider<RestrictionManager> restrictionManagerProvider;

    public AllFileExternalView_MembersInjector(
            Provider<RestrictionManager> restrictionManagerProvider) {
        this.restrictionManagerProvider = restrictionManagerProvider;
    }

    /**
     * A null instance raises NullPointerException. The field is set by direct assignment, so it
     * must stay non-private, and each injection asks the provider again.
     */
    @Override
    public void injectMembers(AllFileExternalView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.restrictionManager = restrictionManagerProvider.get();
    }

    /**
     * Static entry point that builds an injector around the given provider.
     */
    public static MembersInjector<AllFileExternalView> create(
            Provider<RestrictionManager> restrictionManagerProvider) {
        return new AllFileExternalView_MembersInjector(restrictionManagerProvider);
    }
}
