package unnamed

import android.webkit.ValueCallback

/**
 * Result sink for scripts evaluated in the auth WebView whose result nothing reads (kind 0:
 * injected page scripts); the result is only logged.
 */
class ScriptResultCallback(val kind: Int) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        AuthLog.logVerbose("ScriptResultCallback", "script result ($kind): $value")
    }
}
