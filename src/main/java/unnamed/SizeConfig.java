/*
 * Plain mutable holder of three int fields and one float, with no logic.
 */
package unnamed;

public final class SizeConfig {
    public int minWidth;
    public int maxWidth;
    public int stepCount;
    public float ratio;
}
