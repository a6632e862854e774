/*
 * Returns, on each call, the result of H0() on the action's fragment.
 */
package com.evvitia.roboform.main.startpage

import unnamed.StartPageFragmentAction

class NewStartPageViewModelDefault15(private val action: StartPageFragmentAction) : () -> Any? {
    override fun invoke(): Any? = action.fragment.H0()
}
