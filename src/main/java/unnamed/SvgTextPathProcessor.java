/*
 * Walks SVG text nodes in one of two modes set by the constructor: the four-argument form (mode 0)
 * appends glyph outlines to a given Path, and the three-argument form (mode 1) grows a RectF of
 * text bounds. In both, each text run advances currentX by its measured width on a fixed baseline.
 * textPath nodes are never descended into: bounds mode adds the referenced path's bounds instead,
 * and outline mode logs a warning.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public final class SvgTextPathProcessor extends SvgTextProcessorBase {

    public final int mode;
    public final com.caverock.androidsvg.j renderer;

    public float currentX;
    public final float baselineY;
    /**
     * Holds the RectF in mode 1 and the Path in mode 0; every cast below relies on mode matching.
     */
    public final Object path;

    public SvgTextPathProcessor(com.caverock.androidsvg.j renderer, float initialX, float baseline) {
        super();
        this.mode = 1;
        this.renderer = renderer;
        this.path = new RectF();
        this.currentX = initialX;
        this.baselineY = baseline;
    }

    public SvgTextPathProcessor(com.caverock.androidsvg.j renderer, float x, float y, Path target) {
        super();
        this.mode = 0;
        this.renderer = renderer;
        this.currentX = x;
        this.baselineY = y;
        this.path = target;
    }

    @Override
    public final boolean isValidNode(SvgTextBase node) {
        int strategy = this.mode;

        if (strategy != 0) {
            if (!(node instanceof SvgTextPath)) {
                return true;
            }

            SvgTextPath textPath = (SvgTextPath) node;
            BaseFill ref = node.owner.findDef(textPath.text);

            // A missing reference is logged and the node skipped; a found one is cast to PathDef,
            // so any other definition type would throw ClassCastException.
            if (ref == null) {
                com.caverock.androidsvg.j.o("TextPath path reference '%s' not found", textPath.text);
                return false;
            }

            PathDef pathDef = (PathDef) ref;
            PathWrapper builder = new PathWrapper(pathDef.segments);

            Matrix matrix = pathDef.matrix;
            if (matrix != null) {
                // The path's own matrix is applied before its bounds are taken, so the bounds are
                // in transformed coordinates.
                builder.path.transform(matrix);
            }

            RectF pathBounds = new RectF();
            builder.path.computeBounds(pathBounds, true);
            RectF rectF = (RectF) this.path;
            rectF.union(pathBounds);

            return false;
        }

        if (!(node instanceof SvgTextPath)) {
            return true;
        }

        Log.w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
        return false;
    }

    @Override
    public final void accumulateText(String text) {
        int strategy = this.mode;

        if (strategy != 0) {
            if (this.renderer.U()) {
                Rect textBoundary = new Rect();

                Paint paint = this.renderer.c.d;
                paint.getTextBounds(text, 0, text.length(), textBoundary);

                RectF textRect = new RectF(textBoundary);
                // getTextBounds measures relative to an origin on the baseline, so shifting by
                // currentX and baselineY places the box at the run's position.
                textRect.offset(this.currentX, this.baselineY);

                RectF rectF = (RectF) this.path;
                rectF.union(textRect);
            }

            Paint paint = this.renderer.c.d;
            // The advance happens even when renderer.U() returns false: with currentX 10 and a
            // width of 14, the next run starts at 24.
            this.currentX = this.currentX + paint.measureText(text);
            return;
        }

        if (this.renderer.U()) {
            Path textPath = new Path();

            Paint paint = this.renderer.c.d;
            paint.getTextPath(text, 0, text.length(), this.currentX, this.baselineY, textPath);

            Path target = (Path) this.path;
            target.addPath(textPath);
        }

        Paint paint = this.renderer.c.d;
        this.currentX = this.currentX + paint.measureText(text);
    }
}
