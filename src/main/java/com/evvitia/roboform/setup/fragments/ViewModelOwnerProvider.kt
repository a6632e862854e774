package com.evvitia.roboform.setup.fragments

import unnamed.k28

/** Returns the **fragment itself** so that it becomes the VM owner */
class ViewModelOwnerProvider(private val fragment: NewLoginFragment) : () -> k28 {
    /**
     * The fragment itself is returned, so it scopes the view model.
     */
    override fun invoke(): k28 = fragment
}
