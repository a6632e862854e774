/*
 * Returns, on each call, the result of H0() on the supplier's fragment.
 */
package com.evvitia.roboform.main.startpage

import unnamed.StartPageSupplier2

class NewStartPageViewModelDefault1(private val supplier: StartPageSupplier2) : () -> Any? {
    override fun invoke(): Any? = supplier.fragment.H0()
}
