package com.evvitia.roboform.main.ui.webpagefragment

import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gets the store from the lazily resolved owner.
 */
class ViewModelStoreProvider(private val owner: Lazy<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        // Reads owner.value on each call; a value that is not ViewModelStoreOwner throws.
        return (owner.value as ViewModelStoreOwner).p()
    }
}
