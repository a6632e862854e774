/*
 * Dagger members injector for ListViewHolder. It copies one FileImageService from its Provider
 * into the holder's fileImageService field each time injectMembers() runs, and throws on a null
 * target.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListViewHolder_MembersInjector implements MembersInjector<ListViewHolder> {
    private final Provider<FileImageService> fileImageServiceProvider;

    public ListViewHolder_MembersInjector(Provider<FileImageService> provider) {
        this.fileImageServiceProvider = provider;
    }

    public static MembersInjector<ListViewHolder> create(Provider<FileImageService> provider) {
        return new ListViewHolder_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ListViewHolder target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A new get() per call, so the scope of the Provider decides whether the instance is
            // shared between holders.
            target.fileImageService = this.fileImageServiceProvider.get();
        }
    }
}
