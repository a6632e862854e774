/*
 * Gates fragment transactions on a tab host with one atomic flag. Callers check
 * canStartTransaction and then call markTransactionStarted. The flag clears when a fragment
 * resumes or when markTransactionBroken is called.
 */
package com.evvitia.roboform.main.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evvitia.lib_util.Tracer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracks whether a fragment transaction applied to a fragment host is in progress
 */
class RFTabHostFragmentLifecycleListener : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * True from markTransactionStarted until onFragmentResumed runs or markTransactionBroken is called.
     */
    private val transactionActive = AtomicBoolean(false)

    private val tag = "RFTabHostFragmentLifecycleListener"

    /**
     * Every read also writes its result to the debug log.
     */
    val canStartTransaction: Boolean
        get() = (!transactionActive.get()).also { Tracer.logDebug(tag, "Transaction can be started: $it")
        }

    fun markTransactionBroken() {
        Tracer.logDebug(tag, "transactionBroke")
        transactionActive.compareAndSet(true, false)
    }

    fun markTransactionStarted() {
        Tracer.logDebug(tag, "transactionStarted")
        // compareAndSet makes a second start while one is active a no-op rather than an error.
        transactionActive.compareAndSet(false, true)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        Tracer.logDebug(tag, "transactionDone $f")
        // Clears on the resume of any fragment these callbacks see, not only the one the
        // transaction added.
        transactionActive.compareAndSet(true, false)
    }
}
