/*
 * Turns taps on a TextView into a hidden gesture: two quick taps arm it, and a later long press
 * runs enableAction. Each tap or long press cancels the previous coroutine, so only the newest job
 * can change or reset the shared count and flag.
 */
package com.evvitia.roboform.tools.tools.ui

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TapTimer(
    private val scope: CoroutineScope,
    view: TextView,
    private val enableAction: () -> Unit
) {
    private var tapCount: Int = 0
    private var armed = false
    private var counterJob: Job? = null

    init {
        view.setOnClickListener {
            startCounterJob(true)
        }
        view.setOnLongClickListener {
            startCounterJob(false)
            // The coroutine has not run yet, so this is true only if already armed, and then the
            // long press is consumed.
            isReady()
        }
    }

    private fun isReady() = tapCount == MAX_TAPS && armed

    // Taps count up to MAX_TAPS; a long press while armed triggers the action, otherwise the state resets after a pause.
    fun startCounterJob(tapped: Boolean) {
        // Cancelling interrupts the pending delay, so the old reset never runs; this is what lets
        // taps under 500 ms apart add up.
        counterJob?.cancel()
        counterJob = scope.launch(Dispatchers.Main) {
            when {
                tapCount < MAX_TAPS && tapped -> {
                    tapCount++
                    if (tapCount == MAX_TAPS) {
                        // Arming waits 500 ms, so the long press must come 500 to 1000 ms after
                        // the second tap; sooner, it falls to the else branch and resets.
                        delay(500)
                        armed = true
                    }
                    delay(500)
                    reset()
                }
                isReady() && !tapped -> {
                    enableAction()
                    reset()
                }
                else -> {
                    delay(500)
                    reset()
                }
            }
        }
    }

    private fun reset() {
        tapCount = 0
        armed = false
    }

    companion object {
        private const val MAX_TAPS = 2
    }
}
