/*
 * Produces a PurchaseServiceErrorHandler on each get by passing a Context from contextProvider to
 * the module's createPurchaseServiceErrorHandler, with no caching in this class.
 */
package com.evvitia.roboform.license.dagger;

import android.content.Context;

import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LicenseModule_ProvidePurchaseServiceErrorHandlerFactory implements Factory<PurchaseServiceErrorHandler> {
    private final LicenseModule module;
    private final Provider<Context> contextProvider;

    public LicenseModule_ProvidePurchaseServiceErrorHandlerFactory(LicenseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<PurchaseServiceErrorHandler> create(LicenseModule module, Provider<Context> contextProvider) {
        // create and the constructor are interchangeable; both only store the module and the
        // provider.
        return new LicenseModule_ProvidePurchaseServiceErrorHandlerFactory(module, contextProvider);
    }

    @Override
    public PurchaseServiceErrorHandler get() {
        // The Context is fetched anew on every get, so its lifetime follows contextProvider's
        // scope.
        final PurchaseServiceErrorHandler provided = this.module.createPurchaseServiceErrorHandler(this.contextProvider.get());
        // A null handler from the module throws NullPointerException with this message.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
