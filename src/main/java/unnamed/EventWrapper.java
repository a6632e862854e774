/*
 * Immutable holder of one FlashQuirkState payload. Its toString puts the payload's class name
 * before the payload, for example "Event{type: class unnamed.FlashQuirkState, payload: …}".
 */
package unnamed;

public final class EventWrapper {
    public final FlashQuirkState payload;

    public EventWrapper(FlashQuirkState payload) {
        this.payload = payload;
    }

    @Override
    public final String toString() {
        // The type part always names FlashQuirkState itself, even when the payload is null or is a
        // subclass instance.
        return "Event{type: " + FlashQuirkState.class + ", payload: " + this.payload + "}";
    }
}
