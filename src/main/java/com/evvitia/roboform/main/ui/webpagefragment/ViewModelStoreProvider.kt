package com.evvitia.roboform.main.ui.webpagefragment

import unnamed.ex3
import unnamed.h03
import unnamed.k28

/**
 * Gets the store from the lazily resolved owner.
 */
class ViewModelStoreProvider(private val owner: ex3) : h03 {
    override fun invoke(): Any? {
        // Reads owner.value on each call; a value that is not k28 throws.
        return (owner.value as k28).p()
    }
}
