/*
 * Caches FileImage objects per FileImageRequest in an ImageMemoryCache sized from the heap limit
 * and logs each lookup; create falls back to a new image built from the request's default
 * drawable.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import com.evvitia.roboform.services.fileimage.FileImage;
import com.evvitia.roboform.services.fileimage.FileImageRequest;

public final class FileImageCache {
    public final ImageMemoryCache imageCache;

    public FileImageCache() {
        Runtime runtime = Runtime.getRuntime();

        int maxMemory = (int) (runtime.maxMemory() / 1024L);
        RfLogger.logDebug("pl2", "max memory: " + maxMemory);

        // One eighth of the heap limit in kilobytes; for example, a 256 MB limit gives 262144 / 8
        // = 32768.
        int cacheSize = maxMemory / 8;
        RfLogger.logDebug("pl2", "cache size: " + cacheSize);

        imageCache = new ImageMemoryCache(cacheSize);
    }

    public final FileImage getImage(Object obj) {
        // The parameter is Object, but any other type fails this cast with ClassCastException.
        FileImageRequest request = (FileImageRequest) obj;
        RfLogger.logDebug("pl2", "get " + request);
        FileImage image = (FileImage) imageCache.get(request);
        String description;
        if (image == null || (description = image.toString()) == null) {
            description = "null";
        }
        RfLogger.logDebug("pl2", "found image ".concat(description));
        // Looks the request up a second time for the return value; the first lookup only feeds the
        // log line.
        return (FileImage) imageCache.get(request);
    }

    /**
     * The image for a request: the cached one, else one holding the request's default drawable,
     * which is cached for the next lookup.
     */
    public final FileImage create(FileImageRequest request) {
        FileImage cached = getImage(request);
        if (cached != null) {
            return cached;
        }
        FileImage image = new FileImage();
        image.setDrawable(request.getDefaultDrawable(), false);
        imageCache.put(request, image);
        return image;
    }
}
