/*
 * Supplies ViewModel creation extras from a store owner that is resolved lazily.
 */
package com.evvitia.roboform.filefragments.safenote

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading value here resolves the owner only when extras are first asked for.
        val storeOwner = owner.value
        // An owner that is not a HasDefaultViewModelProviderFactory falls back to
        // CreationExtras.Empty.
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
