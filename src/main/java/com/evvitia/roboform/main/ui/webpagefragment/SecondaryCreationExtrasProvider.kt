package com.evvitia.roboform.main.ui.webpagefragment

import kotlin.Lazy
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
        // A ViewModelStoreOwner that is not HasDefaultViewModelProviderFactory gets
        // CreationExtras.Empty rather than an exception.
        return if (provider != null) provider.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
