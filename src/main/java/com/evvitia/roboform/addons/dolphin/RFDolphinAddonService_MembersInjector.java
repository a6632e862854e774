/*
 * Dagger member injector for RFDolphinAddonService: it keeps a RestrictionManager provider and, in
 * injectMembers, stores the provider's result in the service's package-visible restrictionManager
 * field.
 */
package com.evvitia.roboform.addons.dolphin;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RFDolphinAddonService_MembersInjector implements MembersInjector<RFDolphinAddonService> {
    private final Provider<RestrictionManager> restrictionManagerProvider;

    public RFDolphinAddonService_MembersInjector(Provider<RestrictionManager> restrictionManagerProvider) {
        this.restrictionManagerProvider = restrictionManagerProvider;
    }

    public static MembersInjector<RFDolphinAddonService> create(Provider<RestrictionManager> restrictionManagerProvider) {
        return new RFDolphinAddonService_MembersInjector(restrictionManagerProvider);
    }

    @Override
    public void injectMembers(RFDolphinAddonService instance) {
        // A null instance is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on each injection; its scope decides whether instances are
        // shared.
        instance.restrictionManager = restrictionManagerProvider.get();
    }
}
