/*
 * Holds one Waiter in a final field; toString prints it as WaiterEB(...).
 */
package unnamed;

public final class WaiterEvent {
    public final Waiter event;

    public WaiterEvent(Waiter event) {
        this.event = event;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.event + ")";
    }
}
