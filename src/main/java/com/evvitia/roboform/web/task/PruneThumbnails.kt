package com.evvitia.roboform.web.task

import android.content.Context
import com.evvitia.lib_util.Tracer
import rx.Completable

class PruneThumbnails {
    // Only traces the call; no thumbnails are removed here.
    fun prune(context: Context, exclude: List<Long>?): Completable {
        // Runs on subscription, not when prune is called.
        return Completable.fromCallable {
            Tracer.logEnter()
        }
    }
}
