package com.evvitia.roboform.license.dagger;

import android.content.Context;

import com.evvitia.roboform.license.License;
import com.evvitia.roboform.license.purchase.PurchaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get resolves a Context and a License from their providers and hands both to
 * createPurchaseService.
 */
public final class LicenseModule_ProvidePurchaseServiceFactory implements Factory<PurchaseService> {
    private final LicenseModule module;
    private final Provider<Context> contextProvider;
    private final Provider<License> licenseProvider;

    public LicenseModule_ProvidePurchaseServiceFactory(LicenseModule module, Provider<Context> contextProvider, Provider<License> licenseProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.licenseProvider = licenseProvider;
    }

    public static Factory<PurchaseService> create(LicenseModule module, Provider<Context> contextProvider, Provider<License> licenseProvider) {
        return new LicenseModule_ProvidePurchaseServiceFactory(module, contextProvider, licenseProvider);
    }

    @Override
    public PurchaseService get() {
        // Providers are resolved in argument order, Context then License; a null service throws.
        final PurchaseService provided = this.module.createPurchaseService(this.contextProvider.get(), this.licenseProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
