package dev.tornelor.common.misc

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs work on the main thread (posted to its Handler) or on a background thread.
 */
object a {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val background: ExecutorService by lazy { Executors.newCachedThreadPool() }

    /** Numbers the background threads that are named from it, one number a thread. */
    @JvmField
    val b = java.util.concurrent.atomic.AtomicInteger()

    /** An Executor that posts each task to the main thread, made on first use. */
    @JvmField
    val d: Lazy<Executor> = lazy { Executor { task -> b(task) } }

    /** The main thread's Handler. */
    @JvmStatic
    fun a(): Handler = mainHandler

    /** Posts the task to the main thread. */
    @JvmStatic
    fun b(task: Runnable) {
        mainHandler.post(task)
    }

    /** Posts the task to the main thread, to run after delayMillis. */
    @JvmStatic
    fun c(delayMillis: Long, task: Runnable) {
        mainHandler.postDelayed(task, delayMillis)
    }

    /** Removes a task posted with b or c that has not run yet. */
    @JvmStatic
    fun d(task: Runnable) {
        mainHandler.removeCallbacks(task)
    }

    /** Runs the task on a background thread. */
    @JvmStatic
    fun e(task: Runnable) {
        background.execute(task)
    }
}
