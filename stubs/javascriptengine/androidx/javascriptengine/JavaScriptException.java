// Stand-in for androidx.javascriptengine (not served by the registry): an error raised by
// a JavaScript evaluation.
package androidx.javascriptengine;

public class JavaScriptException extends Exception {
    public JavaScriptException(String message) {
        super(message);
    }

    public JavaScriptException() {
        super();
    }
}
