package com.evvitia.roboform.web.download;

import android.os.Environment;

import kotlin.jvm.functions.Function0;

/**
 * Gives DownloadsActivity.LAZY_HOLDER its value: the absolute path of the shared public
 * Downloads directory.
 */
public final class DownloadsDirectoryProvider implements Function0<String> {

    @Override
    public String invoke() {
        kotlin.Lazy downloadsHolder = DownloadsActivity.LAZY_HOLDER;
        // The absolute path of the shared public Downloads directory.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
