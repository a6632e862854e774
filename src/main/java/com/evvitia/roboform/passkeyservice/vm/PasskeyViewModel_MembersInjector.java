/*
 * Dagger members injector that fills PasskeyViewModel's fileSystemProvider field after
 * construction. create wraps the given source, and each injectMembers call asks it for a value
 * through get(). The value is cast to FileSystemProvider and handed to the static
 * injectFileSystemProvider; a value of another type fails the cast with ClassCastException.
 */
package com.evvitia.roboform.passkeyservice.vm;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import unnamed.CompositeMarkerInterface;
import dagger.MembersInjector;

public final class PasskeyViewModel_MembersInjector implements MembersInjector<PasskeyViewModel> {
    private final CompositeMarkerInterface fileSystemProvider;

    private PasskeyViewModel_MembersInjector(CompositeMarkerInterface compositeMarkerInterface) {
        this.fileSystemProvider = compositeMarkerInterface;
    }

    public static MembersInjector<PasskeyViewModel> create(CompositeMarkerInterface compositeMarkerInterface) {
        return new PasskeyViewModel_MembersInjector(compositeMarkerInterface);
    }

    public static void injectFileSystemProvider(PasskeyViewModel passkeyViewModel, FileSystemProvider fileSystemProvider) {
        passkeyViewModel.fileSystemProvider = fileSystemProvider;
    }

    @Override
    public void injectMembers(PasskeyViewModel instance) {
        injectFileSystemProvider(instance, (FileSystemProvider) this.fileSystemProvider.get());
    }
}
