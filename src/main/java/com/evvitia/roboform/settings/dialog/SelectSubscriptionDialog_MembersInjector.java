/*
 * Fills the purchaseService and purchaseServiceErrorHandler fields of a SelectSubscriptionDialog
 * from two providers held since construction. The dialog therefore has to go through injectMembers
 * before either field is used.
 */
package com.evvitia.roboform.settings.dialog;

import com.evvitia.roboform.license.purchase.PurchaseService;
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectSubscriptionDialog_MembersInjector implements MembersInjector<SelectSubscriptionDialog> {
    private final Provider<PurchaseService> purchaseService;
    private final Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandler;

    public SelectSubscriptionDialog_MembersInjector(Provider<PurchaseService> purchaseService, Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandler) {
        this.purchaseService = purchaseService;
        this.purchaseServiceErrorHandler = purchaseServiceErrorHandler;
    }

    /**
     * Static factory that matches the constructor. Arguments keep the same order, with the
     * purchase service provider first.
     */
    public static MembersInjector<SelectSubscriptionDialog> create(Provider<PurchaseService> purchaseService, Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandler) {
        return new SelectSubscriptionDialog_MembersInjector(purchaseService, purchaseServiceErrorHandler);
    }

    @Override
    public void injectMembers(SelectSubscriptionDialog instance) {
        // Each field is set from one get() call, in declaration order. A null dialog gets neither
        // field and throws instead.
        if (instance != null) {
            instance.purchaseService = this.purchaseService.get();
            instance.purchaseServiceErrorHandler = this.purchaseServiceErrorHandler.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
