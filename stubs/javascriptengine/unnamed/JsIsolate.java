// Stand-in for androidx.javascriptengine's JavaScriptIsolate (not served by the registry), under
// the name the app's code gives it. There is no sandbox here, so an isolate is never made:
// creating one fails, and its state's calls fail with "sandbox unavailable".
package unnamed;

import androidx.javascriptengine.JavaScriptSandbox;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class JsIsolate implements AutoCloseable {
    public final Object lock = new Object();
    public final State state = new State();

    private JsIsolate() {
    }

    public static JsIsolate create(JavaScriptSandbox sandbox, IsolateParams params) {
        throw new IllegalStateException("sandbox unavailable");
    }

    public static JsIsolate createDead(JavaScriptSandbox sandbox, String message) {
        throw new IllegalStateException("sandbox unavailable");
    }

    @Override
    public void close() {
    }

    /** What an isolate does in its current state; with no sandbox every call fails. */
    public static final class State {
        private State() {
        }

        public ListenableFuture<String> evaluateAsync(String code) {
            throw new IllegalStateException("sandbox unavailable");
        }

        public boolean provideNamedData(String name, byte[] inputBytes) {
            throw new IllegalStateException("sandbox unavailable");
        }

        // The callback is the app's ConsoleListener; typed loosely so this stand-in does not
        // depend on that file being in the build.
        public void setConsoleCallback(Executor executor, Object callback) {
            throw new IllegalStateException("sandbox unavailable");
        }

        public void clearConsoleCallback() {
            throw new IllegalStateException("sandbox unavailable");
        }

        public void addOnTerminatedCallback(Executor executor, Consumer<IsolateTermination> callback) {
            throw new IllegalStateException("sandbox unavailable");
        }
    }
}
