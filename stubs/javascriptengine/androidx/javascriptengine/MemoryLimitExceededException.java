// Stand-in for androidx.javascriptengine (not served by the registry): the isolate ran out of its heap limit.
package androidx.javascriptengine;

public class MemoryLimitExceededException extends IsolateTerminatedException {
    public MemoryLimitExceededException(String message) {
        super(message);
    }

    public MemoryLimitExceededException() {
        super();
    }
}
