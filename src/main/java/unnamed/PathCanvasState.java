/*
 * Per-renderer drawing state: it holds the renderer config, one reusable Path created up front,
 * and a bitmap array that stays null until a caller assigns it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;

public final class PathCanvasState {
    public Bitmap[] bitmaps;
    public final LineChartRenderer config;
    public final Path path;

    public PathCanvasState(LineChartRenderer lineChartRenderer) {
        this.config = lineChartRenderer;
        this.path = new Path();
    }
}
