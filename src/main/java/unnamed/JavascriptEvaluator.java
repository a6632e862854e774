/*
 * Contract for running a script string and handing its result to an Android ValueCallback.
 */
package unnamed;

import android.webkit.ValueCallback;

public interface JavascriptEvaluator {
    void evaluate(String script, ValueCallback resultCallback);
}
