package com.evvitia.roboform.main.ui.webpagefragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner produced by [owner] as the view model store owner type.
 */
class ViewModelFactoryProvider(private val owner: FragmentSelfProvider) : Function0<Any?> {
    /**
     * Throws ClassCastException if the fragment is not a ViewModelStoreOwner.
     */
    override fun invoke(): Any? = owner.invoke() as ViewModelStoreOwner
}
