/*
 * A Binder interface whose descriptor is built by turning each dollar sign into a dot.
 */
package unnamed;

import android.os.IInterface;

public interface JsSandboxIsolateSyncCallback extends IInterface {
    String DESCRIPTOR = "org$chromium$android_webview$js_sandbox$common$IJsSandboxIsolateSyncCallback".replace('$', '.');
}
