/*
 * Supplies a License by calling createLicense on the held LicenseModule on every get, with no
 * caching here, and rejects a null result.
 */
package com.evvitia.roboform.license.dagger;

import com.evvitia.roboform.license.License;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseModule_ProvideLicenseFactory implements Factory<License> {
    private final LicenseModule module;

    public LicenseModule_ProvideLicenseFactory(LicenseModule module) {
        this.module = module;
    }

    public static Factory<License> create(LicenseModule module) {
        return new LicenseModule_ProvideLicenseFactory(module);
    }

    @Override
    public License get() {
        final License provided = this.module.createLicense();
        // A null License throws NullPointerException with this message instead of reaching the
        // caller.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
