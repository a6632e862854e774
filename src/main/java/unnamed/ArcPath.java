/*
 * Appends a quarter arc to a path. The radius is the product of the two arguments, and the arc
 * runs from 180 to 270 degrees inside a square at the origin. The path's angle and current point
 * are then set to the arc's end.
 */
package unnamed;

public final class ArcPath extends ZigZagDecoder {
    @Override
    public final void appendPoint(PathSink path, float x, float r) {
        float radius = x * r;
        path.arcTo(0.0f, radius, 180.0f, 90.0f);
        float diameter = radius * 2.0f;
        ArcBounds bounds = new ArcBounds(0.0f, 0.0f, diameter, diameter);
        bounds.startAngle = 180.0f;
        bounds.sweepAngle = 90.0f;
        path.arcs.add(bounds);
        ArcEdge edge = new ArcEdge(bounds);
        path.setStartAngle(180.0f);
        (path.segments).add(edge);
        path.angle = 270.0f;
        // For example, radius 5 gives a 10-wide square with centre (5,5) and an end point of about
        // (5,0), the top of the square.
        float cx = (0.0f + diameter) * 0.5f;
        float cy = (0.0f + diameter) * 0.5f;
        float rx = (diameter - 0.0f) / 2.0f;
        double angleRad = Math.toRadians(270.0);
        path.currentX = cx + rx * (float) Math.cos(angleRad);
        float ry = (diameter - 0.0f) / 2.0f;
        angleRad = Math.toRadians(270.0);
        path.currentY = cy + ry * (float) Math.sin(angleRad);
    }
}
