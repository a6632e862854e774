package unnamed;

import android.webkit.ValueCallback;

import com.evvitia.lib_util.util.logs.RfLogger;

/**
 * Result sink for scripts run in a web view whose result nothing reads (kind 4: reader-mode
 * scripts, 5: tab preview scripts); the result is only logged.
 */
public final class JsResultCallback implements ValueCallback<String> {
    public final int kind;

    public JsResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(String value) {
        RfLogger.logVerbose("JsResultCallback", "script result (" + this.kind + "): " + value);
    }
}
