// Stand-in for androidx.javascriptengine's TerminationInfo (not served by the registry), under the
// name the app's code gives it: why an isolate ended, by status code and message.
package unnamed;

public final class IsolateTermination {
    public final int status;
    public final String message;

    public IsolateTermination(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatusCode() {
        return status;
    }

    @Override
    public String toString() {
        return "status " + status + ": " + message;
    }
}
