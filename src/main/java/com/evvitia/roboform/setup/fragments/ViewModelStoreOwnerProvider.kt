package com.evvitia.roboform.setup.fragments

import androidx.lifecycle.ViewModelStoreOwner

/** Resolves the VM owner from the owner provider */
internal class ViewModelStoreOwnerProvider(private val ownerProvider: ViewModelOwnerProvider) : () -> ViewModelStoreOwner {
    /**
     * Delegates each call to the owner provider. It adds no caching.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProvider()
}
