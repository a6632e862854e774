/*
 * Returns the wrapped fragment itself; NewStartPageViewModelDefault20 casts it to
 * ViewModelFactory.
 */
package com.evvitia.roboform.main.startpage

class NewStartPageViewModelDefault19(private val fragment: NewStartPageFragment) : () -> Any? {
    override fun invoke(): Any? = fragment
}
