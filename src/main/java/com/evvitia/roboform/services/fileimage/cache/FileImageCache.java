/*
 * Minimal cache contract mapping a request key of type K to a FileImage, with a bulk clear.
 */
package com.evvitia.roboform.services.fileimage.cache;

import com.evvitia.roboform.services.fileimage.FileImage;

public interface FileImageCache<K> {

    void clear();

    void put(K request, FileImage response);

    FileImage get(K request);
}
