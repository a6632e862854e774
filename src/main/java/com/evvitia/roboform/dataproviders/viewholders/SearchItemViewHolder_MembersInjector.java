package com.evvitia.roboform.dataproviders.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SearchItemViewHolder.fileImageService from the provider on each call. The provider's scope
 * decides whether rows share one service.
 */
public final class SearchItemViewHolder_MembersInjector implements MembersInjector<SearchItemViewHolder> {
    private final Provider<FileImageService> fileImageServiceProvider;

    public SearchItemViewHolder_MembersInjector(Provider<FileImageService> provider) {
        this.fileImageServiceProvider = provider;
    }

    public static MembersInjector<SearchItemViewHolder> create(Provider<FileImageService> provider) {
        return new SearchItemViewHolder_MembersInjector(provider);
    }

    @Override
    public void injectMembers(SearchItemViewHolder target) {
        // A null target throws NullPointerException instead of being skipped.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            target.fileImageService = this.fileImageServiceProvider.get();
        }
    }
}
