package com.evvitia.roboform.main.ui.webpagefragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the owner's creation extras, or the empty default when the owner has none.
 */
class SecondaryCreationExtrasProvider(private val owner: Lazy<*>) : () -> Any? {
    override fun invoke(): Any? {
        val owner = owner.value as ViewModelStoreOwner
        val provider = owner as? HasDefaultViewModelProviderFactory
        // An owner without a default factory gets the empty extras rather than an exception.
        return if (provider != null) provider.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
