package unnamed;

import java.util.Map;

/**
 * Receives a logged event together with an optional error, a raw payload and extra values.
 */
public interface LogSink2 {
    void log(
            String backendName, int priority, Throwable exception, byte[] message, Map extras);
}
