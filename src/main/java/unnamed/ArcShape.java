/*
 * Traces a roof-shaped outline into a path sink: two straight legs rise from either side of the
 * given center and meet at an apex above it, each leg at 45 degrees.
 */
package unnamed;

public final class ArcShape extends FileIntentFactory {

  public final float radius;

  public ArcShape(float radius) {
    super(0);
    // Slightly smaller than the requested radius.
    this.radius = radius - 0.001f;
  }

  @Override
  public final void buildPath(float length, float center, float interpolation, PathSink bounds) {
    float radius = this.radius;

    float offset = (float) (Math.sqrt(2) * radius / 2);
    // Because offset is radius/√2, this also comes to radius/√2, so each leg drops as far as it
    // spreads. With radius 10, both are about 7.07, the apex sits at y≈-4.14 and the ends at
    // y≈2.93.
    float actualRadius = (float) Math.sqrt(Math.pow(radius, 2) - Math.pow(offset, 2));
    bounds.reset(center - offset, -(float) (Math.sqrt(2) * radius - radius) + actualRadius, 270, 0);
    bounds.lineTo(center, -(float) (Math.sqrt(2) * radius - radius));
    bounds.lineTo(center + offset, -(float) (Math.sqrt(2) * radius - radius) + actualRadius);
  }
}
