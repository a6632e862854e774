package com.evvitia.roboform.main.ui.webpagefragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gets the store from the lazily resolved owner.
 */
class ViewModelStoreProvider2(private val owner: Lazy<*>) : () -> Any? {
    override fun invoke(): Any? {
        // Reads owner.value on each call; a value that is not a ViewModelStoreOwner throws.
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
