/*
 * Injects a RestrictionManager and a FileImageService into a SettingItemsFragment, each taken from
 * its own provider kept since construction.
 */
package com.evvitia.roboform.settings.fragment;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingItemsFragment_MembersInjector implements MembersInjector<SettingItemsFragment> {
    private final Provider<FileImageService> fileImageService;
    private final Provider<RestrictionManager> restrictionManager;

    /**
     * Parameters take the restriction manager first and the file image service second, the reverse
     * of the field declarations. create keeps this order, so callers must follow it.
     */
    public SettingItemsFragment_MembersInjector(Provider<RestrictionManager> restrictionManager, Provider<FileImageService> fileImageService) {
        this.restrictionManager = restrictionManager;
        this.fileImageService = fileImageService;
    }

    public static MembersInjector<SettingItemsFragment> create(Provider<RestrictionManager> restrictionManager, Provider<FileImageService> fileImageService) {
        return new SettingItemsFragment_MembersInjector(restrictionManager, fileImageService);
    }

    @Override
    public void injectMembers(SettingItemsFragment instance) {
        // A null fragment throws before either field is touched.
        if (instance != null) {
            instance.restrictionManager = this.restrictionManager.get();
            instance.fileImageService = this.fileImageService.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
