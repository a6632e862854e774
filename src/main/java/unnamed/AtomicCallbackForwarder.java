/*
 * Forwards launch and unregister calls to whichever BaseLauncher the shared AtomicReference holds
 * at that moment, so code holding the same reference can install the launcher later. launch
 * reports an illegal state through ErrorUtils.illegalState while the reference is empty.
 * unregister empties the reference atomically, so an installed launcher is unregistered at most
 * once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicCallbackForwarder extends BaseLauncher {
    public final AtomicReference callbackRef;

    public AtomicCallbackForwarder(AtomicReference ref) {
        this.callbackRef = ref;
    }

    @Override
    public final void launch(Object res) {
        final BaseLauncher callback = (BaseLauncher) callbackRef.get();
        if (callback != null) {
            callback.launch(res);
        } else {
            // No callback is set while the fragment is not yet in the created state
            ErrorUtils.illegalState("Operation cannot be started before fragment is in"
                    + " created state");
        }
    }

    @Override
    public final void unregister() {
        final BaseLauncher callback = (BaseLauncher) callbackRef.getAndSet(null);
        if (callback != null) {
            callback.unregister();
        }
    }
}
