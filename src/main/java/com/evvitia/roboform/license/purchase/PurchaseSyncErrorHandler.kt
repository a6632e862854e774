/*
 * A callback that detaches the given observer from the LiveData and ignores the Throwable, so it
 * acts the same for null or any error.
 */
package com.evvitia.roboform.license.purchase

import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource

class PurchaseSyncErrorHandler(
    private val service: PurchaseService,
    private val liveData: LiveData<Resource<List<Purchase>>>,
    private val observer: PurchaseSyncObserver
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // The removal is posted to the main dispatcher because LiveData.removeObserver must run on
        // the main thread.
        service.scope.launch(Dispatchers.Main) {
            liveData.removeObserver(observer)
        }
    }
}
