/*
 * Declares an IInterface type whose DESCRIPTOR is the given name with each dollar sign replaced by
 * a dot.
 */
package unnamed;

import android.os.IInterface;

public interface JsSandboxIsolateCallback extends IInterface {
    public static final String DESCRIPTOR = "org$chromium$android_webview$js_sandbox$common$IJsSandboxIsolateCallback".replace('$', '.');
}
