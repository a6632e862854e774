/*
 * Reapplies the fragment's current start page state by passing currentStartPageState() into
 * applyStartPageState, with an empty string as the second argument.
 */
package com.evvitia.roboform.main.startpage

import kotlinx.coroutines.CoroutineScope

internal class PageFinishedCoroutine(
    private val fragment: NewStartPageFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(cs: CoroutineScope) {
        fragment.applyStartPageState(fragment.currentStartPageState(), "")
    }
}
