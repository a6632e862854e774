/*
 * Checked exception that showSecurityDialog logs for a ROOTED finding, ordinal 0.
 */
package com.evvitia.roboform.rasp;

public final class DeviceRootedException extends Exception {
    public DeviceRootedException(String str) {
        super(str);
    }
}
