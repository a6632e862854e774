/*
 * An Rx next handler that ignores each emitted Unit value.
 */
package com.evvitia.roboform.license

import rx.functions.Action1

internal object NoOpNextAction : Action1<Unit> {
    override fun call(t: Unit) {}
}
