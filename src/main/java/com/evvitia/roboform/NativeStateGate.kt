/*
 * Runs callers' blocks one at a time behind a single coroutine mutex. It logs how long each caller
 * waited and reports a wait of one second or more as an error. The blocking overloads wrap the
 * suspend path in runBlocking for callers outside coroutines.
 */
package com.evvitia.roboform

import android.os.SystemClock
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppLogger

/**
 * Serializes work that touches the native state.
 */
object NativeStateGate {

    /**
     * kotlinx Mutex is not reentrant, so a block that enters the gate again from inside itself
     * waits on its own lock.
     */
    private val mutex = Mutex()

    suspend fun <T> withNativeState(
        key: String,
        suspendBlock: suspend () -> T
    ): T {
        val startTime = SystemClock.elapsedRealtime()

        // The lock can change hands between this check and withLock, so this line only hints at
        // contention.
        if (mutex.isLocked) {
            AppLogger.logVerbose("NativeStateGate", "$key waiting for native state")
        }

        mutex.withLock {
            // Worked example: a call at 2000 that gets the lock at 3200 waited 1200ms, which is at
            // least LongWaitWarningMs, so it logs an error.
            val waitedMs = SystemClock.elapsedRealtime() - startTime

            if (waitedMs >= LongWaitWarningMs) {
                AppLogger.logError(
                    "NativeStateGate",
                    "$key waited ${waitedMs}ms for native state"
                )
            } else {
                AppLogger.logVerbose(
                    "NativeStateGate",
                    "$key entered native state after ${waitedMs}ms"
                )
            }

            return suspendBlock()
        }
    }

    fun <T> blockingWithNativeState(block: () -> T): T {
        // The calling thread stays blocked until the lock is acquired and the block returns.
        return runBlocking {
            withNativeState(
                key = "native state",
                suspendBlock = { block() }
            )
        }
    }

    fun <T> blockingWithNativeState(tag: String, block: () -> T): T =
        runBlocking { withNativeState(tag) { block() } }

    private const val LongWaitWarningMs = 1_000L

}
