package com.evvitia.roboform.dataproviders.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TabletHomePageItemViewHolder.fileImageService on every call. The provider's scope decides
 * whether tiles share one service.
 */
public final class TabletHomePageItemViewHolder_MembersInjector implements MembersInjector<TabletHomePageItemViewHolder> {
    private final Provider<FileImageService> fileImageServiceProvider;

    public TabletHomePageItemViewHolder_MembersInjector(Provider<FileImageService> provider) {
        this.fileImageServiceProvider = provider;
    }

    public static MembersInjector<TabletHomePageItemViewHolder> create(Provider<FileImageService> provider) {
        return new TabletHomePageItemViewHolder_MembersInjector(provider);
    }

    @Override
    public void injectMembers(TabletHomePageItemViewHolder target) {
        // A null target throws NullPointerException instead of being ignored.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            target.fileImageService = this.fileImageServiceProvider.get();
        }
    }
}
