/*
 * Supplies a PurchaseValidator on each get by passing a Context and a PurchaseService from their
 * providers to createPurchaseValidator on the held module. The PurchaseService comes through its
 * own Provider, so each get also asks that provider for a service.
 */
package com.evvitia.roboform.license.dagger;

import android.content.Context;

import com.evvitia.roboform.license.pumsverification.PurchaseValidator;
import com.evvitia.roboform.license.purchase.PurchaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LicenseModule_ProvidePurchaseValidatorFactory implements Factory<PurchaseValidator> {
    private final LicenseModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PurchaseService> purchaseServiceProvider;

    public LicenseModule_ProvidePurchaseValidatorFactory(LicenseModule module, Provider<Context> contextProvider, Provider<PurchaseService> purchaseServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.purchaseServiceProvider = purchaseServiceProvider;
    }

    public static Factory<PurchaseValidator> create(LicenseModule module, Provider<Context> contextProvider, Provider<PurchaseService> purchaseServiceProvider) {
        return new LicenseModule_ProvidePurchaseValidatorFactory(module, contextProvider, purchaseServiceProvider);
    }

    @Override
    public PurchaseValidator get() {
        // Context is resolved before PurchaseService, following Java's left-to-right argument
        // order.
        final PurchaseValidator provided = this.module.createPurchaseValidator(this.contextProvider.get(), this.purchaseServiceProvider.get());
        // A null validator from the module throws NullPointerException here.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
