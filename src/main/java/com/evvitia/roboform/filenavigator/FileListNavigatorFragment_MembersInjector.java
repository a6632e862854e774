/*
 * Implements Dagger's MembersInjector for FileListNavigatorFragment. It holds one provider per
 * injected field, and injectMembers takes a TabControl and a FileSystemProvider from them and
 * stores both in the fragment's package-visible fields.
 */
package com.evvitia.roboform.filenavigator;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileListNavigatorFragment_MembersInjector implements MembersInjector<FileListNavigatorFragment> {
    private final Provider<TabControl> tabControlProvider;
    private final Provider<FileSystemProvider> fileSystemProvider;

    public FileListNavigatorFragment_MembersInjector(Provider<TabControl> tabControlProvider, Provider<FileSystemProvider> fileSystemProvider) {
        // These checks are Java asserts and run only when assertions are enabled; otherwise a null
        // provider fails later, inside injectMembers.
        assert tabControlProvider != null;
        this.tabControlProvider = tabControlProvider;
        assert fileSystemProvider != null;
        this.fileSystemProvider = fileSystemProvider;
    }

    public static MembersInjector<FileListNavigatorFragment> create(Provider<TabControl> tabControlProvider, Provider<FileSystemProvider> fileSystemProvider) {
        return new FileListNavigatorFragment_MembersInjector(tabControlProvider, fileSystemProvider);
    }

    @Override
    public void injectMembers(FileListNavigatorFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The providers are asked on every call, so whether fragments share an instance
            // depends on how each provider was bound.
            instance.tabControl = this.tabControlProvider.get();
            instance.fileSystemProvider = this.fileSystemProvider.get();
        }
    }
}
