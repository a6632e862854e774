/*
 * Supplies a DeviceNameMatcher through its single getTimer method.
 */
package unnamed;

public interface TimerProvider {
    public DeviceNameMatcher getTimer();
}
