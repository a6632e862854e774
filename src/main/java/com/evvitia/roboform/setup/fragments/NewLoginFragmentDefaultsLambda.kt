/*
 * Resolves the lazily held store owner on each call and returns its default view model creation
 * extras when it also has a default factory, or the empty extras otherwise.
 */
package com.evvitia.roboform.setup.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class NewLoginFragmentDefaultsLambda(private val storeOwnerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val owner = storeOwnerLazy.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        if (factoryOwner != null) {
            return factoryOwner.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
