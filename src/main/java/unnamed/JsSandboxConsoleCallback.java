/*
 * Declares a Binder interface descriptor, built by replacing every '$' with '.'.
 */
package unnamed;

import android.os.IInterface;

public interface JsSandboxConsoleCallback extends IInterface {
    String DESCRIPTOR = "org$chromium$android_webview$js_sandbox$common$IJsSandboxConsoleCallback".replace('$', '.');
}
