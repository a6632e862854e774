package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterHelper extends QueueAccessor {
    public static final AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "");
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "");
    public static final AtomicReferenceFieldUpdater headUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, WaiterNode.class, "");
    public static final AtomicReferenceFieldUpdater listenersUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, ListenerNode.class, "");
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "");

    @Override // unnamed.QueueAccessor
    public final ListenerNode newNode(FutureImpl future) {
        ListenerNode removed = ListenerNode.REMOVED;
        return (ListenerNode) listenersUpdater.getAndSet(future, removed);
    }

    @Override // unnamed.QueueAccessor
    public final WaiterNode newWaiter(FutureImpl future) {
        WaiterNode removed = WaiterNode.REMOVED;
        return (WaiterNode) headUpdater.getAndSet(future, removed);
    }

    @Override // unnamed.QueueAccessor
    public final void link(WaiterNode waiter, WaiterNode next) {
        nextUpdater.lazySet(waiter, next);
    }

    @Override // unnamed.QueueAccessor
    public final void setThread(WaiterNode waiter, Thread thread) {
        threadUpdater.lazySet(waiter, thread);
    }

    @Override // unnamed.QueueAccessor
    public final boolean compareAndSetNext(FutureImpl future, ListenerNode expected, ListenerNode update) {
        return AtomicUpdaterUtils.compareAndSet(listenersUpdater, future, expected, update);
    }

    @Override // unnamed.QueueAccessor
    public final boolean compareAndSetState(FutureBase future, Object expected, Object update) {
        return AtomicUpdaterUtils.compareAndSet(valueUpdater, future, expected, update);
    }

    @Override // unnamed.QueueAccessor
    public final boolean compareAndSetTail(FutureBase future, WaiterNode expected, WaiterNode update) {
        return AtomicUpdaterUtils.compareAndSet(headUpdater, future, expected, update);
    }
}
