/*
 * Dagger factory that gets the matchings provider from AccessibilityMatchingsModule and rejects a
 * null result.
 */
package com.evvitia.roboform.rf_access.matchings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessibilityMatchingsModule_ProvideAccessibilityMatchingsProviderFactory
        implements Factory<AccessibilityMatchingsFromPlayMarketProvider> {
    private final AccessibilityMatchingsModule module;

    public AccessibilityMatchingsModule_ProvideAccessibilityMatchingsProviderFactory(
            AccessibilityMatchingsModule module) {
        this.module = module;
    }

    /**
     * Each call asks the module again. A null from createMatchingsProvider becomes a
     * NullPointerException with the given message.
     */
    @Override
    public AccessibilityMatchingsFromPlayMarketProvider get() {
        return Preconditions.checkNotNull(
                module.createMatchingsProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the given module in a new factory.
     */
    public static Factory<AccessibilityMatchingsFromPlayMarketProvider> create(
            AccessibilityMatchingsModule module) {
        return new AccessibilityMatchingsModule_ProvideAccessibilityMatchingsProviderFactory(module);
    }
}
