/*
 * On invocation it sets the shared cancelled flag, cancels any Job held in jobRef, and has
 * StartPageNativeMenuCompletion cancel the menu state; the throwable argument is not read.
 */
package com.evvitia.roboform.main.startpage

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.NativeMenuState

class NativeMenuCancelHandler(
    private val cancelled: Ref.BooleanRef,
    private val jobRef: Ref.ObjectRef<Any?>,
    private val menuState: NativeMenuState,
    scope: CoroutineScope
) : Function1<Throwable?, Unit> {

    override fun invoke(ceError: Throwable?) {
        cancelled.element = true
        (jobRef.element as Job?)?.cancel()
        StartPageNativeMenuCompletion.cancelSafely(menuState)
    }
}
