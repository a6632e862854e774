/*
 * Walks a TextBuffer path by letting forEachSegment call back into this PathWriter, turning each
 * command into a PathVector built from the command's endpoint and its difference from the last
 * control point. currentSegment holds the vector at the latest endpoint until the next command
 * stores it in points. moveTo starts a subpath and records its index; after close, the next moveTo
 * or the end of construction merges the final vector with the subpath's first one. Every drawing
 * command dereferences currentSegment, so a moveTo must come first.
 */
package unnamed;

import java.util.ArrayList;

public final class SvgPathBuilder implements PathWriter {
    public float startX;
    public float startY;
    public final ArrayList<PathVector> points = new ArrayList<>();
    public PathVector currentSegment = null;
    public boolean pendingArc = false;
    public boolean directSegment = true;
    /**
     * Index in points where the current subpath's first vector lands, taken as points.size() at
     * moveTo; -1 before any moveTo.
     */
    public int currentIndex = -1;
    public boolean closed;

    public SvgPathBuilder(com.caverock.androidsvg.j svg, TextBuffer path) {
        // A null path leaves points empty.
        if (path != null) {
            path.forEachSegment(this);
            if (this.closed) {
                this.currentSegment.merge(this.points.get(this.currentIndex));
                this.points.set(this.currentIndex, this.currentSegment);
                this.closed = false;
            }

            if (this.currentSegment != null) {
                this.points.add(this.currentSegment);
            }

        }
    }

    @Override
    public final void quadTo(float x1, float y1, float x2, float y2) {
        this.currentSegment.extendTo(x1, y1);
        this.points.add(this.currentSegment);
        // Example: quadTo(5, 5, 10, 0) gives a vector at (10, 0) with difference (5, -5) from the
        // control point.
        this.currentSegment = new PathVector(x2, y2, x2 - x1, y2 - y1);
        this.closed = false;
    }

    @Override
    public final void moveTo(float x, float y) {
        if (this.closed) {
            this.currentSegment.merge(this.points.get(this.currentIndex));
            this.points.set(this.currentIndex, this.currentSegment);
            this.closed = false;
        }

        if (this.currentSegment != null) {
            this.points.add(this.currentSegment);
        }

        this.startX = x;
        this.startY = y;
        this.currentSegment = new PathVector(x, y, 0.0F, 0.0F);
        this.currentIndex = this.points.size();
    }

    @Override
    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        // While arcTo runs, directSegment is false, so if j.a calls back cubicTo, only the first
        // call (pendingArc) stores the current vector and later calls just replace it.
        if (this.directSegment || this.pendingArc) {
            this.currentSegment.extendTo(x1, y1);
            this.points.add(this.currentSegment);
            this.pendingArc = false;
        }

        this.currentSegment = new PathVector(x3, y3, x3 - x2, y3 - y2);
        this.closed = false;
    }

    @Override
    public final void close() {
        this.points.add(this.currentSegment);
        this.lineTo(this.startX, this.startY);
        this.closed = true;
    }

    @Override
    public final void arcTo(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y) {
        this.pendingArc = true;
        this.directSegment = false;
        PathVector segment = this.currentSegment;
        com.caverock.androidsvg.j.a(segment.x, segment.y, rx, ry, xAxisRotation, largeArcFlag, sweepFlag, x, y, this);
        this.directSegment = true;
        this.closed = false;
    }

    @Override
    public final void lineTo(float x, float y) {
        this.currentSegment.extendTo(x, y);
        this.points.add(this.currentSegment);
        PathVector segment = this.currentSegment;
        float dx = x - segment.x;
        float dy = y - segment.y;
        // Example: a previous vector with x 2 and y 3, followed by lineTo(5, 7), gives
        // PathVector(5, 7, 3, 4).
        this.currentSegment = new PathVector(x, y, dx, dy);
        this.closed = false;
    }
}
