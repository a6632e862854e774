/*
 * Holds an int position together with a TargetView, both fixed at construction.
 */
package unnamed;

public final class PositionedTarget {

    public final int position;
    public final TargetView target;

    public PositionedTarget(int i, TargetView targetView) {
        this.position = i;
        this.target = targetView;
    }
}
