/*
 * Reads the lazy owner's value, casts it to ViewModelFactory and returns its viewModelStore().
 */
package com.evvitia.roboform.main.startpage

import unnamed.LazyValue
import unnamed.ViewModelFactory

class NewStartPageViewModelDefault7(private val owner: LazyValue) : () -> Any? {
    override fun invoke(): Any? = (owner.value as ViewModelFactory).viewModelStore()
}
