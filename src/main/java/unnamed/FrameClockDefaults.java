/*
 * Offers one shared FrameClock built with 0, plus a factory that makes a new FrameClock on each
 * call.
 */
package unnamed;

public abstract class FrameClockDefaults {

    public static final FrameClock DEFAULT = new FrameClock(0);

    public static final FrameClock newFrameClock() {
        return new FrameClock();
    }
}
