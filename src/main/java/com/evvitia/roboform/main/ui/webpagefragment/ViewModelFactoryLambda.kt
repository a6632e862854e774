/*
 * Returns getStore() of the owner's value after casting it to ViewModelFactory.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import unnamed.ReadyValue
import unnamed.ViewModelFactory

class ViewModelFactoryLambda(private val owner: ReadyValue) : Function0<Any?> { override fun invoke(): Any? = (owner.value as ViewModelFactory).getStore() }
