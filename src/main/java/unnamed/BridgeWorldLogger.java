/*
 * Logging callbacks for bridge debug messages and errors, each carrying a BridgeWorldMode.
 */
package unnamed;

import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

public interface BridgeWorldLogger {
    void logBridgeDebug(String tag, BridgeWorldMode mode, String message);
    void logBridgeError(BridgeWorldMode mode, String message, Throwable throwable);
}
