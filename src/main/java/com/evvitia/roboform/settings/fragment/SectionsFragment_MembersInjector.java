/*
 * Injects a RestrictionManager into the restrictionManager field of a SectionsFragment, using the
 * provider given to the constructor or to create.
 */
package com.evvitia.roboform.settings.fragment;

import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionsFragment_MembersInjector implements MembersInjector<SectionsFragment> {
    private final Provider<RestrictionManager> restrictionManager;

    public SectionsFragment_MembersInjector(Provider<RestrictionManager> restrictionManager) {
        this.restrictionManager = restrictionManager;
    }

    public static MembersInjector<SectionsFragment> create(Provider<RestrictionManager> restrictionManager) {
        return new SectionsFragment_MembersInjector(restrictionManager);
    }

    @Override
    public void injectMembers(SectionsFragment instance) {
        // Null targets throw a NullPointerException. Otherwise the provider's get() runs on every
        // injection and its result is stored directly.
        if (instance != null) {
            instance.restrictionManager = this.restrictionManager.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
