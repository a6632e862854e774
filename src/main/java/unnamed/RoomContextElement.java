/*
 * Coroutine context element that pairs a ContextKey with a Room context. Lookup, key removal and
 * combination are handed to CoroutineContextUtils with this element as the receiver.
 */
package unnamed;

public final class RoomContextElement implements ContextElement {
    public final ContextKey key;
    public final androidx.room.coroutines.e roomContext;

    public RoomContextElement(ContextKey key, androidx.room.coroutines.e roomContext) {
        // Rejects a null Room context at once with NullPointerException; key gets no such check.
        roomContext.getClass();
        this.key = key;
        this.roomContext = roomContext;
    }

    @Override
    public final Object fold(Object initial, Callback2 operation) {
        // A single element folds by applying operation once, to initial and itself.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey contextKey) {
        return CoroutineContextUtils.get(this, contextKey);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public final ContextSet minusKey(ContextKey contextKey) {
        return CoroutineContextUtils.minusKey(this, contextKey);
    }

    @Override
    public final ContextSet plus(ContextSet context) {
        return CoroutineContextUtils.plus(this, context);
    }
}
