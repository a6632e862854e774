package com.evvitia.roboform.setup.fragments

import androidx.lifecycle.ViewModelStoreOwner

/** Returns the **fragment itself** so that it becomes the VM owner */
internal class ViewModelOwnerProvider(private val fragment: NewLoginFragment) : () -> ViewModelStoreOwner {
    /**
     * The fragment itself is returned, so it scopes the view model.
     */
    override fun invoke(): ViewModelStoreOwner = fragment
}
