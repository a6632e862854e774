/*
 * Gives each instance its own FrameClock, created in the constructor.
 */
package unnamed;

public final class StateHolder3 {

    public final FrameClock store;

    public StateHolder3() {
        store = new FrameClock();
    }

}
