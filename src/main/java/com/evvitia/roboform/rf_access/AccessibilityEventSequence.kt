package com.evvitia.roboform.rf_access

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs actions one at a time. A pending action for a package name is skipped
 * when a newer action for the same package name arrives before it starts.
 */
internal class AccessibilityEventSequence {
    private val mutex = Mutex()
    private val pendingTokens = mutableMapOf<String, Any>()

    /**
     * A null package name never registers a token, so such events are never skipped.
     */
    suspend fun process(
        packageName: String?,
        block: suspend () -> Unit
    ) {
        // Token is used to ensure that this is the newest event
        // The map is used to store tokens for each package name
        // The token is registered before waiting for the mutex,
        // so newer events can make older pending ones skip
        val currentOpToken = Any()
        if (packageName != null) {
            synchronized(pendingTokens) {
                pendingTokens[packageName] = currentOpToken
            }
        }

        try {
            // The block runs while holding the lock, so a slow block delays every later event of
            // any package.
            mutex.withLock {
                // Check that no newer token has been registered for this package name
                var timedOut = false
                if (packageName != null) {
                    synchronized(pendingTokens) {
                        // Identity check: only the last registered token for this package runs,
                        // and older waiters skip.
                        if (pendingTokens[packageName] != currentOpToken) {
                            timedOut = true
                        }
                    }
                }

                if (!timedOut) {
                    block()
                }
            }
        } finally {
            // Clear the token if required
            if (packageName != null) {
                synchronized(pendingTokens) {
                    // Removes the entry only if it is still ours, so a newer waiter's token
                    // survives.
                    if (pendingTokens[packageName] == currentOpToken) {
                        pendingTokens.remove(packageName)
                    }
                }
            }
        }
    }
}
