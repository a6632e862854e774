/*
 * Checked exception that showSecurityDialog logs for a REPACK finding, ordinal 1.
 */
package com.evvitia.roboform.rasp;

public final class AppRepackedException extends Exception {
    public AppRepackedException(String str) {
        super(str);
    }
}
