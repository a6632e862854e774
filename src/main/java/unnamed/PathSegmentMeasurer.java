/*
 * Copies a stretch of a measured path, between two distances along it, into the Path held by a
 * PathRect.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class PathSegmentMeasurer {
    public final PathMeasure pathMeasure;

    public PathSegmentMeasurer(PathMeasure pathMeasure) {
        this.pathMeasure = pathMeasure;
    }

    public final void extractSegment(float start, float stop, PathRect pathRect) {
        if (pathRect != null) {
            Path path = pathRect.path;
            // Passing true starts the copied piece with a moveTo; the distances are clamped to the
            // path length, and a start that is not below the stop adds nothing.
            this.pathMeasure.getSegment(start, stop, path, true);
            return;
        }
        // A null PathRect ends in throwUnsupported instead of a measurement.
        MultiTypeAdapter2.throwUnsupported("Unable to obtain android.graphics.Path");
    }
}
