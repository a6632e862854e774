package unnamed

import android.webkit.ValueCallback

/**
 * Runs a script in a page and hands its result to the callback.
 */
interface ScriptEvaluator {
    fun evaluateScript(script: String, callback: ValueCallback<String>?)
}
