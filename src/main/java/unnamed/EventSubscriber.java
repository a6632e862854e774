/*
 * Event handler that reads the enabled flag from the event payload and queues a
 * CollectionToggleTask carrying that flag on the analytics bridge's worker. The bridge singleton
 * is read and checked for null while holding the AnalyticsBridge class lock.
 */
package unnamed;

public final class EventSubscriber implements EventHandler {
    public static final EventSubscriber INSTANCE = new EventSubscriber();

    @Override // unnamed.EventHandler
    public final void handle(EventWrapper eventWrapper) {
        boolean z = eventWrapper.payload.enabled;
        synchronized (AnalyticsBridge.class) {
            AnalyticsBridge analyticsBridge = AnalyticsBridge.instance;
            Preconditions3.checkNotNull(analyticsBridge);
            AnalyticsTask analyticsTask = (AnalyticsTask) analyticsBridge.client.worker;
            analyticsTask.execute(new CollectionToggleTask(analyticsTask, z));
        }
    }
}
