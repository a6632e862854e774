package unnamed;

import android.graphics.Canvas;

public abstract class CanvasHelper {
    public static final Canvas SCRATCH_CANVAS = new Canvas();

    public static final Canvas getCanvas(DrawCanvas canvas) {
        canvas.getClass();
        return ((CanvasWrapper) canvas).canvas;
    }
}
