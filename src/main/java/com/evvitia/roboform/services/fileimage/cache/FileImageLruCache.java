/*
 * Keeps file images in memory in an androidx LruCache keyed by FileImageRequest, so lookups depend
 * on that class's equals and hashCode. Only responses that report themselves cacheable are stored.
 */
package com.evvitia.roboform.services.fileimage.cache;

import androidx.collection.LruCache;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.services.fileimage.FileImage;
import com.evvitia.roboform.services.fileimage.FileImageRequest;

public class FileImageLruCache implements FileImageCache<FileImageRequest> {
    private static final String logTag = FileImageLruCache.class.getSimpleName();
    private LruCache<FileImageRequest, FileImage> cache;

    public FileImageLruCache() {
        // The LruCache maxSize is one eighth of the maximum heap measured in kilobytes. For a 256
        // MB heap, maxMemory is 262144 and cacheSize is 32768.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        Tracer.logDebug(logTag, "max memory: " + maxMemory);
        final int cacheSize = maxMemory / 8;
        Tracer.logDebug(logTag, "cache size: " + cacheSize);
        cache = new LruCache<FileImageRequest, FileImage>(cacheSize);
    }

    @Override
    public void clear() {
        cache.evictAll();
    }

    @Override
    public void put(FileImageRequest request, FileImage response) {
        Tracer.logDebug(logTag, "put " + request.getFileItem().Path + " " + response.toString() + " " + request.hashCode());
        // Non-cacheable images are dropped silently, so a later get for the same request returns
        // null.
        if (response.isCacheable()) {
            cache.put(request, response);
        }
    }

    @Override
    public FileImage get(FileImageRequest request) {
        // The log line dereferences the request before the lookup, so a null request fails here
        // with NullPointerException. A miss returns null.
        Tracer.logDebug(logTag, "get " + request.getFileItem().Path + " " + request.hashCode());
        FileImage image = cache.get(request);
        Tracer.logDebug(logTag, "found image " + describeImage(image));
        return cache.get(request);
    }

    private String describeImage(FileImage image) {
        return image != null ? image.toString() : "null";
    }
}
