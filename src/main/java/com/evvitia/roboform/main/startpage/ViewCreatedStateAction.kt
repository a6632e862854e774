/*
 * Supplies the fragment's current start page state on demand through currentStartPageState().
 */
package com.evvitia.roboform.main.startpage

internal class ViewCreatedStateAction(
    private val receiver: NewStartPageFragment
) : () -> Any? {

    override operator fun invoke(): Any? {
        return receiver.currentStartPageState()
    }
}
