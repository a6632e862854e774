// Stand-in for androidx.javascriptengine's JavaScriptConsoleCallback.ConsoleMessage (not served by
// the registry), under the name the app's code gives it: one console message of an isolate.
package unnamed;

public final class ConsoleMessage {
    private final int level;
    private final String message;

    public ConsoleMessage(int level, String message) {
        this.level = level;
        this.message = message;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
