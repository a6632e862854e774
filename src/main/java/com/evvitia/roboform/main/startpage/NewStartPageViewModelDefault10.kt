/*
 * Returns the wrapped fragment itself; NewStartPageViewModelDefault11 casts it to
 * ViewModelFactory.
 */
package com.evvitia.roboform.main.startpage

class NewStartPageViewModelDefault10(private val fragment: NewStartPageFragment) : () -> Any? {
    override fun invoke(): Any? = fragment
}
