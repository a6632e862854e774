/*
 * A deferred action that registers an activity-result launcher for a fragment and publishes it
 * through a shared AtomicReference. run() builds a registry key from fragment fields and a
 * counter, obtains the registry from factory, registers callback and errorCallback under that key,
 * and stores the launcher in result. Callers reading result see null until run() has executed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentRequestTask extends PreAttachAction {
    public final LocalNetworkState factory;
    public final AtomicReference result;
    public final ActivityResultContract callback;
    public final androidx.fragment.app.Fragment fragment;
    public final ResultCallback13 errorCallback;

    public FragmentRequestTask(
            androidx.fragment.app.Fragment fragment,
            LocalNetworkState factory,
            AtomicReference result,
            ActivityResultContract callback,
            ResultCallback13 errorCallback
    ) {
        this.fragment = fragment;
        this.factory = factory;
        this.result = result;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void run() {
        final androidx.fragment.app.Fragment fragment = this.fragment;
        // The counter's getAndIncrement gives each request from the same fragment a different key
        // suffix, so repeated registrations do not reuse a key.
        String key = "fragment_" + fragment.l0 + "_rq#" + fragment.d1.getAndIncrement();
        final ActivityResultRegistry r = (ActivityResultRegistry) this.factory.apply(null);
        final RegistryLauncher launcher = r.register(key, fragment, this.callback, this.errorCallback);
        this.result.set(launcher);
    }
}
