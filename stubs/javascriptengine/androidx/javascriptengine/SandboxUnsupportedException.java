// Stand-in for androidx.javascriptengine (not served by the registry): the failure of a
// connection attempt when no sandbox service is available.
package androidx.javascriptengine;

public final class SandboxUnsupportedException extends RuntimeException {
    public SandboxUnsupportedException(String message) {
        super(message);
    }
}
