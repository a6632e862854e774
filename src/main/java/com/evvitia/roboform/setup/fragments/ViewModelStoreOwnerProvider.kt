package com.evvitia.roboform.setup.fragments

import unnamed.k28

/** Resolves the VM owner from the owner provider */
class ViewModelStoreOwnerProvider(private val ownerProvider: ViewModelOwnerProvider) : () -> k28 {
    /**
     * Delegates each call to the owner provider. It adds no caching.
     */
    override fun invoke(): k28 = ownerProvider()
}
