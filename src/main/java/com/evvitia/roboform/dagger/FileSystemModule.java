/*
 * Creates the native library wrapper once and hands it, together with the home directory logger,
 * to each new FileSystemProvider. If RFlib construction throws, the error is logged and lib stays
 * null, and that null is passed on unchanged.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;
import android.util.Log;

import com.evvitia.roboform.RFLibInterface;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.rffs.HomeDir;

/**
 * Initializes the library and provides the file system provider
 */
public class FileSystemModule {
    RFLibInterface lib;

    FileSystemModule() {
        try {
            lib = new RFlib();
        } catch (Throwable e) {
            Log.e("FileSystemModule", "Failed to initialize RFlib", e);
        }
    }

    FileSystemProvider createFileSystemProvider(Context context) {
        return new FileSystemProvider(context, lib, HomeDir.logger);
    }
}
