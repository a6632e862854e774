package unnamed;

import java.util.Set;

public final class SetDispatchRunnable implements Callback0 {
    public final int mode;
    public final DispatchSession owner;
    public final ActionTarget callbacks;
    public final Set keys;

    public SetDispatchRunnable(DispatchSession session, ActionTarget actionTarget, Set set, int n) {
        this.mode = n;
        this.owner = session;
        this.callbacks = actionTarget;
        this.keys = set;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    DispatchSession session = this.owner;
                    ActionTarget actionTarget = this.callbacks;
                    Set set = this.keys;
                    session.cancelCallback.invoke();
                    actionTarget.deliver(set);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    DispatchSession session = this.owner;
                    ActionTarget actionTarget = this.callbacks;
                    Set set = this.keys;
                    session.cancelCallback.invoke();
                    actionTarget.discard(set);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    DispatchSession session = this.owner;
                    ActionTarget actionTarget = this.callbacks;
                    Set set = this.keys;
                    SessionCounter counter = session.counter;
                    counter.lastDispatched = counter.total += 1L;
                    DispatchSession.ACTIVE.add(session);
                    actionTarget.redeliver(set);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
