/*
 * Dagger members injector for GridViewHolder. It assigns fileImageService from the wrapped
 * Provider on each injectMembers() call and rejects a null target with a NullPointerException.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridViewHolder_MembersInjector implements MembersInjector<GridViewHolder> {
    private final Provider<FileImageService> fileImageServiceProvider;

    public GridViewHolder_MembersInjector(Provider<FileImageService> provider) {
        this.fileImageServiceProvider = provider;
    }

    public static MembersInjector<GridViewHolder> create(Provider<FileImageService> provider) {
        return new GridViewHolder_MembersInjector(provider);
    }

    @Override
    public void injectMembers(GridViewHolder target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The value is fetched at injection time, and the Provider's scope decides whether
            // holders share the service.
            target.fileImageService = this.fileImageServiceProvider.get();
        }
    }
}
