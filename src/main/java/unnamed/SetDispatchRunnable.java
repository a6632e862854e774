package unnamed;

import java.util.Set;

/**
 * Hands a prompt's results to the target for a BiometricPromptHost session: mode 0 delivers them
 * (failed attempt), mode 1 discards them (error or cancel), any other mode (success) leaves a
 * result pending with the host (a new pendingResultId, the host registered as active) and
 * redelivers them.
 */
public final class SetDispatchRunnable implements Callback0, Runnable {
    public final int mode;
    public final BiometricPromptHost owner;
    public final ActionTarget callbacks;
    public final Set keys;

    public SetDispatchRunnable(BiometricPromptHost session, ActionTarget actionTarget, Set set, int n) {
        this.mode = n;
        this.owner = session;
        this.callbacks = actionTarget;
        this.keys = set;
    }

    @Override
    public final void run() {
        invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    BiometricPromptHost session = this.owner;
                    ActionTarget actionTarget = this.callbacks;
                    Set set = this.keys;
                    session.getCancelCallback().invoke();
                    actionTarget.deliver(set);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    BiometricPromptHost session = this.owner;
                    ActionTarget actionTarget = this.callbacks;
                    Set set = this.keys;
                    session.getCancelCallback().invoke();
                    actionTarget.discard(set);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    BiometricPromptHost session = this.owner;
                    ActionTarget actionTarget = this.callbacks;
                    Set set = this.keys;
                    SessionState counter = session.getState();
                    counter.setIdCounter(counter.getIdCounter() + 1L);
                    counter.setPendingResultId(counter.getIdCounter());
                    BiometricPromptHost.Companion.getActiveHosts().add(session);
                    actionTarget.redeliver(set);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
