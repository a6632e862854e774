/*
 * Turns a controller's answer for a spec into a constraint status and offers it to a send
 * coroutine.
 */
package unnamed;

public final class ConstraintStateReporter {
    public final androidx.work.impl.constraints.controllers.a controller;
    public final SendScope listener;

    public ConstraintStateReporter(androidx.work.impl.constraints.controllers.a controller, SendScope listener) {
        this.controller = controller;
        this.listener = listener;
    }

    public final void reportState(Object spec) {
        androidx.work.impl.constraints.controllers.a controller = this.controller;
        // When controller.d(spec) is true, the status is not met and carries controller.c();
        // otherwise it is the shared met instance.
        ConstraintStatus state = controller.d(spec) ? new ConstraintStatusNotMet(controller.c()) : ConstraintStatusMet.INSTANCE;
        SendCoroutine coroutine = (SendCoroutine) listener;
        coroutine.getClass();
        // The listener must be a SendCoroutine, or the cast above fails before offer.
        coroutine.offer(state);
    }
}
