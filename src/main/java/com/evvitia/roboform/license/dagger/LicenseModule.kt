/*
 * Supplies licensing and purchase objects to Dagger, each built straight from its constructor with
 * the Context and RestrictionManager taken from the graph. None of these @Provides methods carries
 * a scope, so Dagger calls them again for every injection.
 */
package com.evvitia.roboform.license.dagger

import android.content.Context
import com.evvitia.roboform.license.License
import com.evvitia.roboform.license.pumsverification.PurchaseValidator
import com.evvitia.roboform.license.purchase.PurchaseNotificationSchedule
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler
import com.evvitia.roboform.restriction.RestrictionManager
import dagger.Module
import dagger.Provides

@Module
class LicenseModule {
    @Provides
    fun createLicense(): License {
        return License()
    }

    @Provides
    fun createPurchaseNotificationSchedule(context: Context,
                                           restrictionManager: RestrictionManager): PurchaseNotificationSchedule {
        return PurchaseNotificationSchedule(context, restrictionManager)
    }

    @Provides
    fun createPurchaseService(context: Context,
                              restrictionManager: RestrictionManager): PurchaseService {
        return PurchaseService(context, restrictionManager)
    }

    @Provides
    fun createPurchaseServiceErrorHandler(context: Context): PurchaseServiceErrorHandler {
        return PurchaseServiceErrorHandler(context)
    }

    /**
     * The PurchaseService argument comes from createPurchaseService, so each validator gets its
     * own new service instead of sharing one with other consumers.
     */
    @Provides
    fun createPurchaseValidator(context: Context,
                                purchaseService: PurchaseService): PurchaseValidator {
        return PurchaseValidator(context, purchaseService)
    }
}
