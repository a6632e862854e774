/*
 * Casts the producer's fragment to ViewModelFactory; a fragment of another type throws
 * ClassCastException.
 */
package com.evvitia.roboform.main.startpage

import unnamed.ViewModelFactory

class NewStartPageViewModelDefault6(private val ownerProducer: NewStartPageViewModelDefault5) : () -> Any? {
    override fun invoke(): Any? = ownerProducer() as ViewModelFactory
}
