/*
 * Dagger members injector that fills the fileImageService field of an
 * AccessibilityFileListItemViewHolder after the holder exists. create() wraps a Provider, and each
 * injectMembers() call pulls one value from it and writes it into the target.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessibilityFileListItemViewHolder_MembersInjector implements MembersInjector<AccessibilityFileListItemViewHolder> {
    private final Provider<FileImageService> fileImageServiceProvider;

    public AccessibilityFileListItemViewHolder_MembersInjector(Provider<FileImageService> provider) {
        this.fileImageServiceProvider = provider;
    }

    public static MembersInjector<AccessibilityFileListItemViewHolder> create(Provider<FileImageService> provider) {
        return new AccessibilityFileListItemViewHolder_MembersInjector(provider);
    }

    @Override
    public void injectMembers(AccessibilityFileListItemViewHolder target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() runs on every injection, so whether two holders share one FileImageService
            // depends on how the provider is scoped.
            target.fileImageService = this.fileImageServiceProvider.get();
        }
    }
}
