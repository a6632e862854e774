/*
 * Casts the owner's value to ViewModelFactory and returns its secondary provider if it is also a
 * ProviderSource, otherwise EmptyExtras.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import unnamed.EmptyExtras
import unnamed.ProviderSource
import unnamed.ReadyValue
import unnamed.ViewModelFactory

class SecondaryProviderLambda(private val owner: ReadyValue) : Function0<Any?> { override fun invoke(): Any? { val value = owner.value as ViewModelFactory; val source = value as? ProviderSource; return if (source != null) source.getSecondary() else EmptyExtras.INSTANCE } }
