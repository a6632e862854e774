/*
 * Launcher bound to one key in a registry. launch2 looks up the request code stored for that key,
 * records the key as launched and asks the registry to start the request with the stored contract
 * and the given input; unregister hands the key back through registry.f. The kind field picks a
 * switch branch, but every branch of both methods runs the same steps.
 */
package unnamed;

import java.util.ArrayList;

public final class RegistryLauncher extends BaseLauncher {
    public final h11 registry;
    public final String key;
    public final c6 contract;
    public final int kind;

    public RegistryLauncher(h11 r, String k, c6 c, int i) {
        kind = i;
        super();
        this.registry = r;
        this.key = k;
        this.contract = c;
    }

    @Override
    public void launch2(Object obj) {
        // Both kinds launch through the registry in the same way.
        switch (this.kind) {
            case 0:
                {
                    ArrayList launchedKeys = this.registry.d_2;
                    // A null code means no request code is stored under this key, and the launch
                    // is reported through Failures.fail with the contract and input in the
                    // message.
                    Object requestCode = this.registry.b_2.get(this.key);
                    if (requestCode != null) {
                        // Stored codes are read through Number, so any boxed numeric type is
                        // accepted.
                        int code = ((Number) requestCode).intValue();
                        // Example: key "k" stored with code 7 is first added to registry.d_2, then
                        // registry.b(7, contract, input) runs.
                        launchedKeys.add(this.key);
                        try {
                            this.registry.b(code, this.contract, obj);
                        } catch (Exception e) {
                            // If the launch throws, the key is taken back off the list so no
                            // failed launch stays recorded, and the same exception is rethrown.
                            launchedKeys.remove(this.key);
                            throw e;
                        }
                    } else {
                        Failures.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", this.contract,
                                " and input ", obj,
                                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    return;
                }
            default:
                {
                    ArrayList launchedKeys = this.registry.d_2;
                    Object requestCode = this.registry.b_2.get(this.key);
                    if (requestCode != null) {
                        int code = ((Number) requestCode).intValue();
                        launchedKeys.add(this.key);
                        try {
                            this.registry.b(code, this.contract, obj);
                        } catch (Exception e) {
                            launchedKeys.remove(this.key);
                            throw e;
                        }
                    } else {
                        Failures.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", this.contract,
                                " and input ", obj,
                                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    return;
                }
        }
    }

    @Override
    public void unregister() {
        switch (this.kind) {
            case 0:
                // Only the key is passed; the contract and kind play no part in unregistering.
                this.registry.f(this.key);
                return;
            default:
                this.registry.f(this.key);
                return;
        }
    }
}
