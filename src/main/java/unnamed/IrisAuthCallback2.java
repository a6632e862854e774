/*
 * Authentication callback for the vendor iris manager that keeps a reference to its IrisHost and
 * overrides none of the inherited callback methods.
 */
package unnamed;

import com.samsung.android.camera.iris.SemIrisManager;

public final class IrisAuthCallback2 extends SemIrisManager.AuthenticationCallback {
    public final IrisHost host;

    public IrisAuthCallback2(IrisHost host) {
        super();
        this.host = host;
        host.context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
