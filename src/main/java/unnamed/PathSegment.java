/*
 * Holds one path command as a type letter and float parameters. It also appends an elliptical arc,
 * given by endpoints, radii, rotation and two flags, to an android Path as cubic Béziers; addArc
 * solves the arc on a unit circle, then maps each curve back.
 */
package unnamed;

import android.graphics.Path;
import android.util.Log;

public final class PathSegment {
    public char type;
    public final float[] params;

    public PathSegment(PathSegment other) {
        this.type = other.type;
        float[] otherParams = other.params;
        // Copies the parameters so that edits to one segment leave the other intact; the
        // two-argument constructor stores the given array itself.
        this.params = java.util.Arrays.copyOf(otherParams, otherParams.length);
    }

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    // Approximates an elliptical arc with cubic Bézier segments of at most a quarter turn each.
    public static void addArc(Path path, float startX, float startY, float endX, float endY, float radiusX, float radiusY,
            float rotation, boolean largeArc, boolean sweep) {
        double rotationRad = Math.toRadians(rotation);
        double cosRot = Math.cos(rotationRad);
        double sinRot = Math.sin(rotationRad);
        double curX = startX;
        double curY = startY;
        double rx = radiusX;
        // Rotates both endpoints by minus the rotation and divides by the radii, which turns the
        // ellipse into a unit circle.
        double startXp = (curY * sinRot + curX * cosRot) / rx;
        double ry = radiusY;
        double startYp = (curY * cosRot + -startX * sinRot) / ry;
        double endYd = endY;
        double endXp = (endYd * sinRot + endX * cosRot) / rx;
        double endYp = (endYd * cosRot + -endX * sinRot) / ry;
        double dx = startXp - endXp;
        double dy = startYp - endYp;
        double midX = (startXp + endXp) / 2.0d;
        double midY = (startYp + endYp) / 2.0d;
        double distSq = dy * dy + dx * dx;
        // Coincident endpoints define no arc: a warning is logged and nothing is drawn.
        if (distSq == 0.0d) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // On a unit circle, the center lies sqrt(1/d² - 1/4) times the chord length from the
        // midpoint; a negative value means the chord d exceeds the diameter 2.
        double disc = 1.0d / distSq - 0.25d;
        if (disc < 0.0d) {
            Log.w("PathParser", "Points are too far apart " + distSq);
            // The radii grow by d / 1.99999 and the arc is retried with the chord just under the
            // diameter; distSq 9 gives d 3 and a factor near 1.5.
            float fSqrt = (float) (Math.sqrt(distSq) / 1.99999d);
            addArc(path, startX, startY, endX, endY, radiusX * fSqrt, fSqrt * radiusY, rotation, largeArc, sweep);
            return;
        }
        double scale = Math.sqrt(disc);
        double scaledDx = scale * dx;
        double scaledDy = scale * dy;
        double centerXp;
        double centerYp;
        // Of the two possible centers, the flags pick one side of the chord: equal flags place it
        // at the midpoint plus (-dy, dx) scaled.
        if (largeArc == sweep) {
            centerXp = midX - scaledDy;
            centerYp = midY + scaledDx;
        } else {
            centerXp = midX + scaledDy;
            centerYp = midY - scaledDx;
        }
        double angle = Math.atan2(startYp - centerYp, startXp - centerXp);
        double sweepAngle = Math.atan2(endYp - centerYp, endXp - centerXp) - angle;
        // Adds or subtracts 2π so that the sign of the sweep agrees with the sweep flag.
        if (sweep != (sweepAngle >= 0.0d)) {
            if (sweepAngle > 0.0d) {
                sweepAngle -= 6.283185307179586d;
            } else {
                sweepAngle += 6.283185307179586d;
            }
        }
        double centerXs = centerXp * rx;
        double centerYs = centerYp * ry;
        double centerX = centerXs * cosRot - centerYs * sinRot;
        double centerY = centerYs * cosRot + centerXs * sinRot;
        // Each segment spans at most π/4; a half-turn sweep of π gives 4 segments, and a sweep of
        // 0 gives none.
        int segments = (int) Math.ceil(Math.abs(sweepAngle * 4.0d / 3.141592653589793d));
        double cosTheta = Math.cos(rotationRad);
        double sinTheta = Math.sin(rotationRad);
        double cosStart = Math.cos(angle);
        double sinStart = Math.sin(angle);
        double negRx = -rx;
        double negRxCos = negRx * cosTheta;
        double rySin = ry * sinTheta;
        // Tangent of the rotated ellipse at the start angle.
        double startDerivX = negRxCos * sinStart - rySin * cosStart;
        double negRxSin = negRx * sinTheta;
        double ryCos = ry * cosTheta;
        double segmentAngle = sweepAngle / segments;
        double startDerivY = cosStart * ryCos + sinStart * negRxSin;
        int segment = 0;
        while (segment < segments) {
            double endAngle = angle + segmentAngle;
            double sinEnd = Math.sin(endAngle);
            double cosEnd = Math.cos(endAngle);
            double segEndX = rx * cosTheta * cosEnd + centerX - rySin * sinEnd;
            double segEndY = ryCos * sinEnd + (rx * sinTheta * cosEnd + centerY);
            double endDerivX = negRxCos * sinEnd - rySin * cosEnd;
            double endDerivY = cosEnd * ryCos + sinEnd * negRxSin;
            double delta = endAngle - angle;
            double tanHalf = Math.tan(delta / 2.0d);
            double sinDelta = Math.sin(delta);
            // Control distance for a cubic that approximates an arc of angle delta: sin(delta) *
            // (sqrt(4 + 3 tan²(delta/2)) - 1) / 3.
            double alpha = (Math.sqrt(tanHalf * 3.0d * tanHalf + 4.0d) - 1.0d) * sinDelta / 3.0d;
            path.rLineTo(0.0f, 0.0f);
            path.cubicTo((float) (startDerivX * alpha + curX), (float) (startDerivY * alpha + curY),
                    (float) (segEndX - alpha * endDerivX), (float) (segEndY - alpha * endDerivY), (float) segEndX,
                    (float) segEndY);
            segment++;
            // Each segment's end point and tangent become the next segment's start.
            curY = segEndY;
            angle = endAngle;
            startDerivY = endDerivY;
            curX = segEndX;
            startDerivX = endDerivX;
        }
    }
}
