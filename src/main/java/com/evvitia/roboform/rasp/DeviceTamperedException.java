/*
 * Checked exception that showSecurityDialog logs for a TAMPERED finding, ordinal 2.
 */
package com.evvitia.roboform.rasp;

public final class DeviceTamperedException extends Exception {
    public DeviceTamperedException(String str) {
        super(str);
    }
}
