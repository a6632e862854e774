package com.evvitia.roboform.main.startpage

/**
 * Function reference to [NewStartPageFragment.menuSource] for the start page menu provider.
 */
internal class StartPageSettingsDelegate(
    private val receiver: NewStartPageFragment
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Same source as the menu delegate, read again on every call.
        return receiver.menuSource()
    }
}
