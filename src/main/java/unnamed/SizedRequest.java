package unnamed;

import android.util.Size;

/**
 * A surface handed to a camera capture session, with the size and format it was asked for. Once
 * closed it stays closed: DeferrableSurfaceCloser and the session's error path (DispatchRunnable7)
 * close the surfaces a session holds when the camera fails or is released.
 */
public abstract class SizedRequest {
    /** The size a request gets when its caller asks for none. */
    public static final Size DEFAULT_SIZE = new Size(0, 0);

    public final Size size;
    public final int format;
    private boolean closed;

    public SizedRequest(Size size, int format) {
        this.size = size;
        this.format = format;
    }

    /**
     * Closes the surface; closing it again does nothing.
     */
    public final synchronized void close() {
        closed = true;
    }
}
