/*
 * Entry point for file images: hands out FileImageRequest objects bound to one cache and wipes
 * every layer of stored image data on demand. All requests created here share the Context and
 * cache instance given to the constructor.
 */
package com.evvitia.roboform.services.fileimage;

import android.content.Context;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.preferences.ItemsPreferences;
import com.evvitia.roboform.services.fileimage.cache.FileImageCache;

public class FileImageService {
    private static final String logTag = FileImageService.class.getSimpleName();
    private Context context;
    private FileImageCache<FileImageRequest> cache;
    private FileImageDownloadService downloadService;

    public FileImageService(Context context, FileImageCache<FileImageRequest> cache, FileImageDownloadService downloadService) {
        Tracer.logDebug(logTag, "FileImageService");
        this.context = context;
        this.cache = cache;
        this.downloadService = downloadService;
    }

    /**
     * Each call creates a new request; none is reused or looked up here.
     */
    public FileImageRequest createRequest(FileItem file) {
        return new FileImageRequest(context, file, cache);
    }

    /**
     * Clears the in-memory cache first, then the image entries kept in ItemsPreferences, then the
     * download service's state.
     */
    public void clearAll() {
        cache.clear();
        ItemsPreferences.clearFileImages(context);
        downloadService.clear();
    }
}
