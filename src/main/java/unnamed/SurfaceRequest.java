/*
 * SizedRequest whose future comes either from a Surface (kind 0) or from a Pipeline (kind 1). kind
 * picks the branch in createFuture, and source is cast to match.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

public final class SurfaceRequest extends SizedRequest {
    public final int kind;
    public final Object source;

    public SurfaceRequest(Surface surface) {
        // Uses SizedRequest.DEFAULT_SIZE with format 0.
        super(SizedRequest.DEFAULT_SIZE, 0);
        this.kind = 0;
        this.source = surface;
    }

    @Override
    public final h44 createFuture() {
        switch (this.kind) {
            case 0:
                return SurfaceUtils.surfaceFuture((Surface) this.source);
            default:
                // Any kind other than 0, here only 1, treats source as a Pipeline and returns its
                // stored future.
                return ((Pipeline) this.source).future;
        }
    }

    public SurfaceRequest(Surface surface, Size size, int format) {
        super(size, format);
        this.kind = 0;
        this.source = surface;
    }

    public SurfaceRequest(Pipeline pipeline, Size size) {
        // The Pipeline form always passes format 34, whatever the caller wants.
        super(size, 34);
        this.kind = 1;
        this.source = pipeline;
    }
}
