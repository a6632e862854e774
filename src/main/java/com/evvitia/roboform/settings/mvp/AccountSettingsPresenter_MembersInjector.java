/*
 * Injects three dependencies into an AccountSettingsPresenter: a RestrictionManager, a
 * PurchaseServiceErrorHandler and a PurchaseService, each from a provider held since construction.
 * Two are resolved with get() at injection time, while the purchase service field is filled
 * another way.
 */
package com.evvitia.roboform.settings.mvp;

import com.evvitia.roboform.license.purchase.PurchaseService;
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AccountSettingsPresenter_MembersInjector implements MembersInjector<AccountSettingsPresenter> {
    private final Provider<PurchaseService> purchaseService;
    private final Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandler;
    private final Provider<RestrictionManager> restrictionManager;

    /**
     * Parameter order is restriction manager, error handler, then purchase service, which differs
     * from the field declarations. create mirrors this constructor order.
     */
    public AccountSettingsPresenter_MembersInjector(Provider<RestrictionManager> restrictionManager, Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandler, Provider<PurchaseService> purchaseService) {
        this.restrictionManager = restrictionManager;
        this.purchaseServiceErrorHandler = purchaseServiceErrorHandler;
        this.purchaseService = purchaseService;
    }

    public static MembersInjector<AccountSettingsPresenter> create(Provider<RestrictionManager> restrictionManager, Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandler, Provider<PurchaseService> purchaseService) {
        return new AccountSettingsPresenter_MembersInjector(restrictionManager, purchaseServiceErrorHandler, purchaseService);
    }

    @Override
    public void injectMembers(AccountSettingsPresenter instance) {
        if (instance != null) {
            instance.restrictionManager = this.restrictionManager.get();
            instance.purchaseServiceErrorHandler = this.purchaseServiceErrorHandler.get();
            // Unlike the two fields above, purchaseService is not set through get(). The provider
            // itself is passed to DoubleCheck.a, and that result is stored.
            instance.purchaseService = DoubleCheck.a(this.purchaseService);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
