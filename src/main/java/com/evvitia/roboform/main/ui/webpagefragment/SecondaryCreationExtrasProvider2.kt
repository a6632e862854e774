package com.evvitia.roboform.main.ui.webpagefragment

import kotlin.Lazy
import unnamed.h63
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.zf1

/**
 * Supplies the owner's creation extras, or the empty default when the owner has none.
 */
class SecondaryCreationExtrasProvider2(private val owner: Lazy<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner = owner.value as ViewModelStoreOwner
        val provider = owner as? h63
        // A ViewModelStoreOwner that is not h63 gets zf1.b rather than an exception.
        return if (provider != null) provider.l() else zf1.b
    }
}
