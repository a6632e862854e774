/*
 * Serves one of two roles chosen by constructor: a capture configuration builder that copies from
 * and saves back to a CaptureSessionState, or an ImageReaderHandle proxy that wraps each acquired
 * image in a CloseOnceWrapper, counts the images handed out, and closes the reader at once on
 * markClosing only when none are out. Both roles reuse the same untyped fields, so reader methods
 * cast delegate to ImageReaderHandle and throw ClassCastException on a builder.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

// Depending on the constructor, the fields hold a capture configuration builder or a safely
// closing image reader. (The PIN entry that was a third variant is PinCodeInput.)
public final class CaptureSessionWrapper implements ImageReaderHandle {
    /**
     * Surface set for a builder; for a reader, a plain monitor that every reader method
     * synchronizes on.
     */
    public final Object lock;
    public Object delegate;
    /**
     * Template type for a builder (-1 when unset); for a reader, the number of images handed out.
     */
    public int count;
    /**
     * Capture callbacks for a builder; for a reader, the reader's surface as taken at
     * construction.
     */
    public final Object surface;
    public boolean closed;
    public Object tags;
    /**
     * Close listener for a reader; saveState reads it as a CaptureResultInfo, and neither builder
     * constructor assigns it.
     */
    public Object state;

    /**
     * Every field gets its empty default and is then overwritten from source; the tag entries are
     * copied into a fresh ArrayMap rather than sharing source's map.
     */
    public CaptureSessionWrapper(CaptureSessionState source) {
        lock = new HashSet<>();
        delegate = MutableOptions.create();
        count = -1;
        surface = new ArrayList<>();
        this.closed = false;
        tags = MutableTagMap.create();
        ((Set) lock).addAll(source.surfaces);
        delegate = MutableOptions.from(source.implementationOptions);
        count = source.templateType;
        ((ArrayList) surface).addAll(source.captureCallbacks);
        this.closed = source.useRepeatingSurface;
        TagMap tagBundle = source.tagBundle;
        ArrayMap map = new ArrayMap<>();
        for (String key : (Set<String>) tagBundle.tagMap.keySet()) {
            map.put(key, tagBundle.tagMap.get(key));
        }
        tags = new MutableTagMap(map);
    }

    /**
     * An empty capture configuration builder.
     */
    public CaptureSessionWrapper() {
        lock = new HashSet<>();
        delegate = MutableOptions.create();
        count = -1;
        surface = new ArrayList<>();
        closed = false;
        tags = MutableTagMap.create();
    }

    public CaptureSessionWrapper(ImageReaderHandle reader) {
        lock = new Object();
        count = 0;
        closed = false;
        // Built with this wrapper, and attached to every image handed out.
        state = new ImageCloseListener(1, this);
        delegate = reader;
        surface = reader.getSurface();
    }

    @Override
    public ImageHandle acquireLatestImage() {
        synchronized (lock) {
            ImageHandle imageProxy = ((ImageReaderHandle) delegate).acquireLatestImage();
            ImageProxyWrapper closeOnceWrapper;
            if (imageProxy != null) {
                // Counted only when an image is actually returned; a null from the reader passes
                // through as null and leaves count unchanged.
                count++;
                closeOnceWrapper = new CloseOnceWrapper(imageProxy);
                closeOnceWrapper.addOnImageCloseListener((ImageCloseListener) state);
            } else {
                closeOnceWrapper = null;
            }
            return closeOnceWrapper;
        }
    }

    /**
     * Surfaces, callbacks and tags go into new collections, and options go through
     * ImmutableMap2.copyOf; surface order follows HashSet iteration.
     */
    public CaptureSessionState saveState() {
        HashSet surfaces = (HashSet) lock;
        ArrayList surfaceList = new ArrayList<>(surfaces);
        ImmutableMap2 options = ImmutableMap2.copyOf((MutableOptions) delegate);
        int templateType = this.count;
        ArrayList callbacks = (ArrayList) surface;
        ArrayList callbackList = new ArrayList<>(callbacks);
        boolean repeating = this.closed;
        TagMap tagBundle = (MutableTagMap) this.tags;
        ArrayMap map = new ArrayMap<>();
        for (String key : (Set<String>) tagBundle.tagMap.keySet()) {
            map.put(key, tagBundle.tagMap.get(key));
        }
        TagMap tagCopy = new TagMap(map);
        CaptureResultInfo captureResult = (CaptureResultInfo) this.state;
        return new CaptureSessionState(surfaceList, options, templateType, callbackList, repeating, tagCopy, captureResult);
    }

    /**
     * Closes at once only when no acquired image is counted; with images still out, the reader
     * stays open after this call.
     */
    public void markClosing() {
        synchronized (lock) {
            closed = true;
            //No new images
            ((ImageReaderHandle) delegate).clearOnImageAvailableListener();

            //captured images are closed by their user
            if (count == 0) {
                close();
            }
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            // Releases the surface stored at construction, not a fresh getSurface() result.
            Surface readerSurface = (Surface) surface;
            if (readerSurface != null) {
                readerSurface.release();
            }

            ((ImageReaderHandle) delegate).close();
        }
    }

    public void addCaptureCallbacks(Collection callbacks) {
        for (CaptureCallback callback : (Collection<CaptureCallback>) callbacks) {
            addCaptureCallback(callback);
        }
    }

    public void addCaptureCallback(CaptureCallback callback) {
        ArrayList list = (ArrayList) surface;
        // Equals-based scan, so adding the same callback twice leaves one entry.
        if (list.contains(callback)) {
            return;
        }
        list.add(callback);
    }

    public void restoreState(OptionConfig state) {
        // Each option from state is first removed from this builder, then inserted again with that
        // config's token and value.
        for (CaptureOption captureOption : (Set<CaptureOption>) state.listOptions()) {
            ((MutableOptions) delegate).removeOption(captureOption, null);
            Object oAny = state.getValue(captureOption);
            ((MutableOptions) delegate).insertOption(captureOption, state.getToken(captureOption), oAny);
        }
    }

    @Override
    public int getWidth() {
        synchronized (lock) {
            return ((ImageReaderHandle) delegate).getWidth();
        }
    }

    @Override
    public int getHeight() {
        synchronized (lock) {
            return ((ImageReaderHandle) delegate).getHeight();
        }
    }

    @Override
    public int getImageFormat() {
        synchronized (lock) {
            return ((ImageReaderHandle) delegate).getImageFormat();
        }
    }

    @Override
    public int getMaxImages() {
        synchronized (lock) {
            return ((ImageReaderHandle) delegate).getMaxImages();
        }
    }

    @Override
    public Surface getSurface() {
        synchronized (lock) {
            return ((ImageReaderHandle) delegate).getSurface();
        }
    }

    @Override
    public void setOnImageAvailableListener(ImageCallback listener, Executor executor) {
        // The listener reaches the reader wrapped in a SwitchableCallback together with this
        // wrapper.
        synchronized (lock) {
            ((ImageReaderHandle) delegate).setOnImageAvailableListener(
                    new SwitchableCallback(0, this, listener), executor);
        }
    }

    @Override
    public void clearOnImageAvailableListener() {
        synchronized (lock) {
            ((ImageReaderHandle) delegate).clearOnImageAvailableListener();
        }
    }

    @Override
    public ImageHandle acquireNextImage() {
        synchronized (lock) {
            ImageHandle imageProxy = ((ImageReaderHandle) delegate).acquireNextImage();
            ImageProxyWrapper closeOnceWrapper;
            if (imageProxy != null) {
                count++;
                closeOnceWrapper = new CloseOnceWrapper(imageProxy);
                closeOnceWrapper.addOnImageCloseListener((ImageCloseListener) state);
            } else {
                closeOnceWrapper = null;
            }
            return closeOnceWrapper;
        }
    }

}
