/*
 * Passes event wrappers to handlers, each handler run on its own executor. While pendingEvents is
 * non-null, handle only queues the event. Once it is null, handle takes the handler map stored
 * under FlashQuirkState and posts one DispatchRunnable per handler to that handler's executor.
 * register and unregister edit that map under the object lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventBus implements EventPublisher, EventSubscriber {
    public final Executor executor;

    /**
     * Starts non-null, so handle buffers events until this field is set to null.
     */
    public ArrayDeque pendingEvents = new ArrayDeque<>();

    public final HashMap subscribers = new HashMap<>();

    public EventBus(Executor executor2) {
        this.executor = executor2;
    }

    @Override
    public final void handle(EventWrapper eventWrapper) {
        eventWrapper.getClass();
        synchronized (this) {
            ArrayDeque arrayDeque = this.pendingEvents;
            if (arrayDeque != null) {
                // Events are queued instead of dispatched while the queue exists
                arrayDeque.add(eventWrapper);
                return;
            }
        }
        // The entry set is a view of a ConcurrentHashMap, so iterating it outside the lock does
        // not throw if handlers are added or removed at the same time.
        Set entries;
        synchronized (this) {
            Map map = (Map) this.subscribers.get(FlashQuirkState.class);
            if (map == null) {
                entries = Collections.EMPTY_SET;
            } else {
                entries = map.entrySet();
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            ((Executor) entry.getValue()).execute(new DispatchRunnable(4, entry, eventWrapper));
        }
    }

    public final void register(Executor executor2, EventHandler eventHandler) {
        synchronized (this) {
            executor2.getClass();
            // The inner map is created on the first registration. Registering an existing handler
            // again replaces its executor.
            if (!this.subscribers.containsKey(FlashQuirkState.class)) {
                this.subscribers.put(FlashQuirkState.class, new ConcurrentHashMap<>());
            }
            ((ConcurrentHashMap) this.subscribers.get(FlashQuirkState.class)).put(eventHandler, executor2);
        }
    }

    public final void unregister(SubscriptionKey subscriptionKey) {
        synchronized (this) {
            subscriptionKey.getClass();
            if (this.subscribers.containsKey(FlashQuirkState.class)) {
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.subscribers.get(FlashQuirkState.class);
                concurrentHashMap.remove(subscriptionKey);
                // The key is removed when its last handler leaves, so handle then sees an empty
                // set.
                if (concurrentHashMap.isEmpty()) {
                    this.subscribers.remove(FlashQuirkState.class);
                }
            }
        }
    }
}
