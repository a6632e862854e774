/*
 * Singleton that reports whether a package identifier appears in a caller-supplied allow set; it
 * keeps no state of its own.
 */
package com.evvitia.roboform.autofill.tools;

import java.util.Set;

public final class BrowserPackagePolicy {

    public static final int $stable = 0;
    public static final BrowserPackagePolicy INSTANCE = new BrowserPackagePolicy();

    private BrowserPackagePolicy() {
    }

    public final boolean isBrowser(Set<String> allowedPackages, String packageId) {
        return allowedPackages.contains(packageId);
    }
}
