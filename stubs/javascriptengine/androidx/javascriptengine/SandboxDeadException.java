// Stand-in for androidx.javascriptengine (not served by the registry): the sandbox process died.
package androidx.javascriptengine;

public class SandboxDeadException extends IsolateTerminatedException {
    public SandboxDeadException(String message) {
        super(message);
    }

    public SandboxDeadException() {
        super();
    }
}
