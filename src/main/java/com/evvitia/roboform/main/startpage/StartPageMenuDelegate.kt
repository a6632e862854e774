package com.evvitia.roboform.main.startpage

/**
 * Function reference to [NewStartPageFragment.menuSource] for the start page menu delegate.
 */
internal class StartPageMenuDelegate(
    private val receiver: NewStartPageFragment
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Evaluated on every call, so the result follows the fragment's current state.
        return receiver.menuSource()
    }
}
