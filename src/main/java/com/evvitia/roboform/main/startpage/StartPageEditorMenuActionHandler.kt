/*
 * Adapts the fragment's editor menu action handler to a one-argument function, passing each action
 * through and returning its result unchanged.
 */
package com.evvitia.roboform.main.startpage

/**
 * Function reference to [NewStartPageFragment.onStartPageEditorMenuAction].
 */
internal class StartPageEditorMenuActionHandler(
    private val receiver: NewStartPageFragment
) : Function1<StartPageEditorMenuAction, Any?> {
    override operator fun invoke(action: StartPageEditorMenuAction): Any? {
        return receiver.onStartPageEditorMenuAction(action)
    }
}
