/*
 * Decides after an unlock whether the user must authenticate again, then acts on that decision.
 * run first awaits action, and a failure there counts as false. When action returns true,
 * UnlockPostProcessor.runChecks gives the decision; otherwise the flags saved through
 * DataStoreHelper do. If that step throws, a granted run falls back to the saved flags, and
 * anything still unresolved becomes a decision that requires auth and password entry. In the first
 * mode a RelockDecision marks biometrics locked and opens LockActivity, in the bubble session when
 * possible; in the second mode the decision goes to UnlockPostProcessor.resultHandler.
 */
package com.evvitia.roboform.secure.unlock

import android.content.Context
import android.content.Intent
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.preferences.DataStoreHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import unnamed.AppBubbleController
import unnamed.AppBubbleTaskSession
import unnamed.AppLogger
import unnamed.BiometricAvailability
import unnamed.CheckResult
import unnamed.Ok
import unnamed.RelockDecision

final class UnlockPostProcessorStart(
    val action: suspend () -> Boolean,
    val context: Context,
    val email: String,
    val mode: UnlockPostProcessor.Mode,
    val session: AppBubbleTaskSession?
) {

    suspend fun run() {
        // Cancellation is rethrown so the coroutine still stops; any other exception is logged and
        // treated as permission not granted.
        val granted = try {
            action.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logErrorToCloud("UnlockPostProcessor", "LAN permission check failed", e)
            false
        }
        val decision: CheckResult = try {
            if (granted) {
                UnlockPostProcessor.runChecks(context, email)
            } else {
                // Without permission, fall back to the stored flags
                storedFlagsDecision()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            AppLogger.logErrorToCloud("UnlockPostProcessor", "checks failed", t)
            // Saved flags are retried only when the checks ran; when not granted they were the
            // call that just failed, so the default decision is used.
            val fallback: CheckResult? = if (granted) {
                try {
                    storedFlagsDecision()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }
            fallback ?: RelockDecision(
                needAuth = true,
                need2Fa = false,
                needEnterPassword = true
            )
        }
        // Branches on the enum position of mode, so reordering UnlockPostProcessor.Mode changes
        // behaviour; a position past the second throws.
        when (mode.ordinal) {
            0 -> {
                var d = decision
                // Only a RelockDecision triggers the lock screen here; Ok returns without any UI
                // work.
                if (d !is RelockDecision) return
                AppLogger.logWithFlags(
                    12, "UnlockPostProcessor",
                    "auth required, relock: needAuth=" + d.needAuth +
                        " need2Fa=" + d.need2Fa +
                        " needEnterPassword=" + d.needEnterPassword
                )
                // Biometric state and activity launches run on the main thread.
                kotlinx.coroutines.withContext(Dispatchers.Main) {
                    BiometricAvailability
                        .getInstance()
                        .setUnlocked(false)
                    val session = this@UnlockPostProcessorStart.session
                    if (session != null) {
                        val reuseIntent = Intent(
                            this@UnlockPostProcessorStart.context,
                            LockActivity::class.java
                        )
                        // 536870912 is FLAG_ACTIVITY_SINGLE_TOP, so an existing top LockActivity
                        // is reused rather than stacked.
                        reuseIntent.setFlags(536870912)
                        if (AppBubbleController.launchInSession(
                                this@UnlockPostProcessorStart.context,
                                session,
                                reuseIntent,
                                session.publicationGeneration
                            )
                        ) {
                            // A successful session launch skips the standalone launch; a false
                            // result falls through to it.
                            return@withContext
                        }
                    }
                    val intent =
                        Intent(
                            this@UnlockPostProcessorStart.context,
                            LockActivity::class.java
                        )
                    intent.setFlags(536870912)
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity needs when context
                    // is not an activity.
                    intent.addFlags(268435456)
                    this@UnlockPostProcessorStart.context.startActivity(intent)
                }
            }

            1 -> {
                UnlockPostProcessor.resultHandler.handle(decision)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun storedFlagsDecision(): CheckResult {
        val needAuth = DataStoreHelper.getNeedAuth(context)
        val need2Fa = DataStoreHelper.getNeed2Fa(context)
        val needCheckConnect = DataStoreHelper.getNeedCheckConnect(context)
        // Example: only needCheckConnect true gives needAuth=true, need2Fa=false,
        // needEnterPassword=true; all three false gives Ok.
        return if (!needAuth && !need2Fa && !needCheckConnect) {
            Ok
        } else {
            RelockDecision(
                needAuth = needAuth || needCheckConnect,
                need2Fa = need2Fa,
                needEnterPassword = needCheckConnect
            )
        }
    }
}
