/*
 * Casts the producer's fragment to ViewModelFactory; a fragment of another type throws
 * ClassCastException.
 */
package com.evvitia.roboform.main.startpage

import unnamed.ViewModelFactory

class NewStartPageViewModelDefault20(private val ownerProducer: NewStartPageViewModelDefault19) : () -> Any? {
    override fun invoke(): Any? = ownerProducer() as ViewModelFactory
}
