/*
 * Builds a PurchaseNotificationSchedule on each get by resolving a Context and a
 * RestrictionManager from their providers and passing both to the module's
 * createPurchaseNotificationSchedule. Nothing is cached here, so whether callers share a schedule
 * depends on the providers and on the module method.
 */
package com.evvitia.roboform.license.dagger;

import android.content.Context;

import com.evvitia.roboform.license.purchase.PurchaseNotificationSchedule;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LicenseModule_ProvidePurchaseNotificationScheduleFactory implements Factory<PurchaseNotificationSchedule> {
    private final LicenseModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RestrictionManager> restrictionManagerProvider;

    public LicenseModule_ProvidePurchaseNotificationScheduleFactory(LicenseModule module, Provider<Context> contextProvider, Provider<RestrictionManager> restrictionManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.restrictionManagerProvider = restrictionManagerProvider;
    }

    public static Factory<PurchaseNotificationSchedule> create(LicenseModule module, Provider<Context> contextProvider, Provider<RestrictionManager> restrictionManagerProvider) {
        return new LicenseModule_ProvidePurchaseNotificationScheduleFactory(module, contextProvider, restrictionManagerProvider);
    }

    @Override
    public PurchaseNotificationSchedule get() {
        // The Context provider is called before the RestrictionManager provider, because Java
        // evaluates arguments left to right.
        final PurchaseNotificationSchedule provided = this.module.createPurchaseNotificationSchedule(this.contextProvider.get(), this.restrictionManagerProvider.get());
        // A null schedule from the module throws NullPointerException instead of being returned.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
