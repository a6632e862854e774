/*
 * Contract for running a script string and receiving its result through a ValueCallback.
 */
package unnamed;

import android.webkit.ValueCallback;

public interface JavascriptEvaluator2 {
    void evaluateJavascript(String script, ValueCallback callback);
}
