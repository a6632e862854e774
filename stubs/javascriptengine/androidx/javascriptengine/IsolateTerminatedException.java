// Stand-in for androidx.javascriptengine (not served by the registry): the isolate was terminated.
package androidx.javascriptengine;

public class IsolateTerminatedException extends JavaScriptException {
    public IsolateTerminatedException(String message) {
        super(message);
    }

    public IsolateTerminatedException() {
        super();
    }
}
