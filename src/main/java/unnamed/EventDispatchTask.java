/*
 * A Runnable that passes one fixed event-name string to an EventListener4 when it runs. The
 * eventType given at construction chooses the name, and the listener's dispatch runs on whichever
 * thread calls run.
 */
package unnamed;

public final class EventDispatchTask implements Runnable {
    public final EventListener4 listener;
    public final int eventType;

    public EventDispatchTask(EventListener4 listener, Object listenerEvent, int eventType) {
        this.eventType = eventType;
        this.listener = listener;
    }

    @Override
    public void run() {
        int eventType = this.eventType;
        EventListener4 listener = this.listener;
        // Kinds 0 to 4 map to their own names. Any other value, including a negative one,
        // dispatches onPeerDisconnected.
        switch (eventType) {
            case 0: {
                listener.dispatch("onConnectedNodes");
                return;
            }
            case 1: {
                listener.dispatch("onConnectedCapabilityChanged");
                return;
            }
            case 2: {
                listener.dispatch("onNotificationReceived");
                return;
            }
            case 3: {
                listener.dispatch("onEntityUpdate");
                return;
            }
            case 4: {
                listener.dispatch("onPeerConnected");
                return;
            }
            default: {
                listener.dispatch("onPeerDisconnected");
            }
        }
    }
}
