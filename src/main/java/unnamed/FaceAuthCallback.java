/*
 * Face-authentication callback that keeps its host and overrides none of the callback methods.
 */
package unnamed;

import android.hardware.face.FaceManager;

public final class FaceAuthCallback extends FaceManager.AuthenticationCallback {
    public final FaceAuthHost owner;

    public FaceAuthCallback(FaceAuthHost host) {
        owner = host;
        host.context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
