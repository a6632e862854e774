// Stand-in for androidx.camera (not served by the registry): one camera frame. No frames are
// produced here; the type is what analyzers receive.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    @Override
    void close();
}
