package com.evvitia.roboform.main.ui.webpagefragment

import unnamed.h03
import unnamed.k28

/**
 * Returns the owner produced by [owner] as the view model store owner type.
 */
class ViewModelFactoryProvider(private val owner: FragmentSelfProvider) : h03 {
    /**
     * Throws ClassCastException if the fragment is not a k28.
     */
    override fun invoke(): Any? = owner.invoke() as k28
}
