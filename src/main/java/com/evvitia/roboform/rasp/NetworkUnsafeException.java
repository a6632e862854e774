/*
 * Checked exception that showSecurityDialog logs for a NETWORK_UNSAFE finding, ordinal 3.
 */
package com.evvitia.roboform.rasp;

public final class NetworkUnsafeException extends Exception {
    public NetworkUnsafeException(String str) {
        super(str);
    }
}
