/*
 * Dagger members injector that fills a TargetItem's imageService field from a FileImageService
 * provider. create wraps a provider in a new injector, and each injectMembers call asks that
 * provider for a value.
 */
package com.evvitia.roboform.listableitems.passcardfields;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TargetItem_MembersInjector implements MembersInjector<TargetItem> {
    private final Provider<FileImageService> provider;

    public TargetItem_MembersInjector(Provider<FileImageService> paramProvider) {
        // The assert only runs when Java assertions are enabled, so a null provider may otherwise
        // go unnoticed until injection.
        assert (paramProvider != null);
        this.provider = paramProvider;
    }

    public static MembersInjector<TargetItem> create(Provider<FileImageService> paramProvider) {
        return new TargetItem_MembersInjector(paramProvider);
    }

    @Override
    public void injectMembers(TargetItem paramTargetItem) {
        // A null target fails fast here, before the provider is consulted.
        if (paramTargetItem == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        paramTargetItem.imageService = this.provider.get();
    }
}
