package unnamed;

import android.util.LruCache;

import com.evvitia.roboform.services.fileimage.FileImage;

/**
 * In-memory images by request, limited to maxSizeKb kilobytes of image data.
 */
public final class ImageMemoryCache extends LruCache<Object, Object> {

    public ImageMemoryCache(int maxSizeKb) {
        super(Math.max(1, maxSizeKb));
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        // Two bytes a character of the image data; at least 1 KiB an entry.
        if (value instanceof FileImage) {
            return Math.max(1, ((FileImage) value).getData().length() * 2 / 1024);
        }
        return 1;
    }
}
