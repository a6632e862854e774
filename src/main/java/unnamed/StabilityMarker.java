/*
 * Abstract holder of a single public static int constant, $stable, fixed at zero.
 */
package unnamed;

public abstract class StabilityMarker {
    public static final int $stable = 0;

}
