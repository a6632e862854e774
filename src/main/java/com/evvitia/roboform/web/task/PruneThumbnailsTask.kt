/*
 * A callable task whose call only invokes Tracer.logEnter.
 */
package com.evvitia.roboform.web.task

import com.evvitia.lib_util.Tracer
import java.util.concurrent.Callable

internal object PruneThumbnailsTask : Callable<Any> {

    /**
     * Returns Unit, which satisfies Callable's Any result type.
     */
    override fun call() {
        Tracer.logEnter()
    }

}
