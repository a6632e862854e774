/*
 * Returns the wrapped fragment itself; NewStartPageViewModelDefault6 casts it to ViewModelFactory.
 */
package com.evvitia.roboform.main.startpage

class NewStartPageViewModelDefault5(private val fragment: NewStartPageFragment) : () -> Any? {
    override fun invoke(): Any? = fragment
}
