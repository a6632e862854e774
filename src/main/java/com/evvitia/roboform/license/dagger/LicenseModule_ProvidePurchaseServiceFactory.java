/*
 * Supplies PurchaseService instances for dependency injection, keeping a LicenseModule and two
 * Providers and building a new service through the module on each get. No instance is cached here,
 * so whether callers share a service depends on how this factory is wrapped and on the module
 * method.
 */
package com.evvitia.roboform.license.dagger;

import android.content.Context;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.license.purchase.PurchaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get resolves a Context and a RestrictionManager from their providers and hands both to
 * createPurchaseService.
 */
public final class LicenseModule_ProvidePurchaseServiceFactory implements Factory<PurchaseService> {
    /**
     * The module does the construction; this class only forwards arguments to it.
     */
    private final LicenseModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RestrictionManager> restrictionManagerProvider;

    public LicenseModule_ProvidePurchaseServiceFactory(LicenseModule module, Provider<Context> contextProvider, Provider<RestrictionManager> restrictionManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.restrictionManagerProvider = restrictionManagerProvider;
    }

    /**
     * Static shortcut for the constructor; it performs no checks on its arguments.
     */
    public static Factory<PurchaseService> create(LicenseModule module, Provider<Context> contextProvider, Provider<RestrictionManager> restrictionManagerProvider) {
        return new LicenseModule_ProvidePurchaseServiceFactory(module, contextProvider, restrictionManagerProvider);
    }

    @Override
    public PurchaseService get() {
        // Providers are resolved in argument order, Context then RestrictionManager; a null service throws.
        final PurchaseService provided = this.module.createPurchaseService(this.contextProvider.get(), this.restrictionManagerProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
