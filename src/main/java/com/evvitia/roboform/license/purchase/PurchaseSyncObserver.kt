/*
 * Turns a LiveData of purchase resources into a one-shot result for a suspended coroutine.
 * Intermediate states are ignored; on the first SUCCESS or ERROR the observer unregisters itself
 * and resumes the continuation with the data, or an empty list when the data is null.
 */
package com.evvitia.roboform.license.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase
import com.evvitia.lib_util.model.Status
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import resource.Resource

class PurchaseSyncObserver(
    private val liveData: LiveData<Resource<List<Purchase>>>,
    private val continuation: CancellableContinuation<List<Purchase>>
) : Observer<Resource<List<Purchase>>> {
    override fun onChanged(value: Resource<List<Purchase>>) {
        if (value.status == Status.SUCCESS || value.status == Status.ERROR) {
            liveData.removeObserver(this)
            // The isActive check skips resuming a continuation that was cancelled or already
            // resumed.
            if (continuation.isActive) continuation.resume(value.data ?: emptyList())
        }
    }
}
