/*
 * Keeps an ao4 list of os4 handlers, offers each event to all of them through dispatch, and drops
 * handlers whose d.s is zero in removeFinished.
 */
package unnamed;

public class HandlerChain {
    public final ao4 handlers = new ao4(new os4[16]);
    public final hn4 pool = new hn4(10);

    public HandlerChain() {
    }

    public boolean dispatch(ab4 inputs,
                            dw3 eventsToNewSequences,
                            xn3 callbackToNewSequences,
                            boolean nodeWasDispatched) {
        boolean handled = false;
        ao4 handlers = this.handlers;
        Object[] handlerObjects = handlers.b;
        int i = 0;
        for (int numHandlers = handlers.X; i < numHandlers; i++) {
            os4 currentHandler = (os4)handlerObjects[i];
            // The handler call sits before || handled, so every handler is called even after one
            // returns true; the result is true if any did.
            if (currentHandler.a(inputs,
                                         eventsToNewSequences,
                                         callbackToNewSequences,
                                         nodeWasDispatched) || handled) {
                handled = true;
            }
        }
        return handled;
    }

    public void removeFinished(xn3 callbackToNewSequences) {
        final ao4 handlers = this.handlers;
        // Walking backwards keeps a removal at i from shifting entries not yet visited.
        for (int i = handlers.X - 1; -1 < i; --i) {
            os4 currentHandler = (os4)handlers.b[i];
            if (currentHandler.d.s == 0) {
                handlers.n(i);
            }
        }
    }
}
