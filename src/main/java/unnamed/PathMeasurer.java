/*
 * Holds an ig wrapping a new PathMeasure, between two hg values from jg.a().
 */
package unnamed;

import android.graphics.PathMeasure;

public final class PathMeasurer {
    public final hg startCache = jg.a();
    public final ig measure = new ig(new PathMeasure());
    public final hg endCache = jg.a();
}
