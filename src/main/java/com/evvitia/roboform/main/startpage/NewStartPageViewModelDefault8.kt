/*
 * Supplies creation extras for the lazily held owner after casting it to ViewModelFactory.
 */
package com.evvitia.roboform.main.startpage

import unnamed.EmptyCreationExtras
import unnamed.LazyValue
import unnamed.ProviderSource
import unnamed.ViewModelFactory

class NewStartPageViewModelDefault8(private val owner: LazyValue) : () -> Any? {
    override fun invoke(): Any? {
        val v = (owner.value as ViewModelFactory)
        // Owners that are not ProviderSource get EmptyCreationExtras.instance instead of their own
        // defaults.
        return if (v is ProviderSource) v.defaultCreationExtras() else EmptyCreationExtras.instance
    }
}
