/*
 * Shared motion presets: short (120) and medium (150) durations use one cubic Bezier easing, and
 * the short linear preset uses 120 with linear easing.
 */
package unnamed;

public final class MotionSpecs {
    public static final MaterialSpec shortSpec;
    public static final MaterialSpec mediumSpec;
    public static final MaterialSpec shortLinearSpec;

    static {
        // Control points (0.4, 0) and (0.6, 1) ease in and out symmetrically.
        BezierCurve spline = new BezierCurve(0.4f, 0.0f, 0.6f, 1.0f);
        shortLinearSpec = new MaterialSpec(120, Easings.linear);
        mediumSpec = new MaterialSpec(150, spline);
        shortSpec = new MaterialSpec(120, spline);
    }
}
