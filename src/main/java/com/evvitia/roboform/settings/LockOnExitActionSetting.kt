/*
 * Stores the lock-on-exit choice in default shared preferences as an action id plus, for timeouts,
 * a separate duration in milliseconds. allActions is the fixed list of accepted choices, and both
 * saving and reading check membership through the actions' equals. Anything outside that list is
 * logged and replaced by the one-minute default, which is then saved. When no id has been stored
 * yet, a choice is derived from Preferences.isLockOnExit and saved, so later reads find an id.
 */
package com.evvitia.roboform.settings

import android.content.Context

import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.PreferencesBase
import unnamed.AppLogger

import java.util.concurrent.TimeUnit

class LockOnExitActionSetting(private val context: Context) {

    fun setLockOnExitAction(action: LockOnExitAction) {
        Tracer.logDebug(TAG, "setLockOnExitAction $action")

        // Membership uses equals, so a TimeoutLockOnExitAction with a duration missing from
        // allActions, say 45 seconds, is rejected and the one-minute default is saved instead.
        if (!allActions().contains(action)) {
            handleUnknownAction(action)
            return
        }
        // The id and timeout are written through separate editors; saving a non-timeout action
        // leaves the old timeout key in place, and only id 1 reads it.
        PreferencesBase.getEditor(context).putInt(LOCK_ON_EXIT_ACTION_ID_PREF, action.id).apply()

        if (action is TimeoutLockOnExitAction) {
            PreferencesBase.getEditor(context).putLong(
                    LOCK_ON_EXIT_TIMEOUT_PREF,
                    action.timeoutMillis
            ).apply()
        }
    }

    fun getLockOnExitAction(): LockOnExitAction {
        Tracer.logDebug(TAG, "getLockOnExitAction")

        val id = PreferencesBase.getDefaultPreferences(context).getInt(
                LOCK_ON_EXIT_ACTION_ID_PREF, -1)
        Tracer.logDebug(TAG, "found id $id")

        // -1 is the getInt fallback, meaning no id has been saved yet.
        if (id == -1) {
            val defaultAction = if (Preferences.isLockOnExit(context))
                ImmediatelyLockOnExitAction
            else NeverLockOnExitAction

            setLockOnExitAction(defaultAction)

            return defaultAction
        }

        val action = actionForId(id)
        if (action == null || !allActions().contains(action)) {
            handleUnknownAction(action)
            // Example: id 1 with a stored timeout of 45000 matches no action, so this logs, saves
            // and returns the 60000 ms default.
            return defaultTimeoutAction()
        } else {
            return action
        }
    }

    private fun actionForId(id: Int): LockOnExitAction? {
        when (id) {
            0 -> return ImmediatelyLockOnExitAction
            1 -> {
                // Example: a stored 120000 matches the two-minute entry, while a missing key
                // yields 0, which matches nothing and returns null.
                val timeout = PreferencesBase.getDefaultPreferences(context).getLong(
                        LOCK_ON_EXIT_TIMEOUT_PREF, 0L)
                return allActions().firstOrNull {
                    it is TimeoutLockOnExitAction && it.timeoutMillis == timeout
                }
            }
            2 -> return NeverLockOnExitAction
            else -> return null
        }
    }

    private fun handleUnknownAction(action: LockOnExitAction?) {
        AppLogger.logException(TAG, IllegalArgumentException("Lock on exit action " +
                "$action not found"))
        // The recursion through setLockOnExitAction ends here, because the default action is
        // itself in allActions.
        setLockOnExitAction(defaultTimeoutAction())
    }

    companion object {

        private const val TAG = "LockOnExitActionSetting"
        private const val LOCK_ON_EXIT_ACTION_ID_PREF = "lock_on_exit_action_id_pref"
        private const val LOCK_ON_EXIT_TIMEOUT_PREF = "lock_on_exit_timeout_pref"

        fun allActions(): List<LockOnExitAction> {
            // The list is built anew on each call and runs from immediate through the timeouts in
            // rising order to never; the one-minute default sits between 30 seconds and 2 minutes.
            return listOf(
                    ImmediatelyLockOnExitAction,
                    TimeoutLockOnExitAction(TimeUnit.SECONDS.toMillis(30), R.string.time_30_seconds),
                    defaultTimeoutAction(),
                    TimeoutLockOnExitAction(TimeUnit.MINUTES.toMillis(2), R.string.time_2_minutes),
                    TimeoutLockOnExitAction(TimeUnit.MINUTES.toMillis(5), R.string.time_5_minutes),
                    TimeoutLockOnExitAction(TimeUnit.MINUTES.toMillis(15), R.string.time_15_minutes),
                    TimeoutLockOnExitAction(TimeUnit.MINUTES.toMillis(30), R.string.time_30_minutes),
                    TimeoutLockOnExitAction(TimeUnit.HOURS.toMillis(1), R.string.time_1_hour),
                    TimeoutLockOnExitAction(TimeUnit.HOURS.toMillis(8), R.string.time_8_hours),
                    TimeoutLockOnExitAction(TimeUnit.HOURS.toMillis(24), R.string.time_24_hours),
                    NeverLockOnExitAction
            )
        }

        /**
         * Returns a new instance on each call; callers match it by value through
         * TimeoutLockOnExitAction.equals.
         */
        fun defaultTimeoutAction(): TimeoutLockOnExitAction {
            return TimeoutLockOnExitAction(TimeUnit.MINUTES.toMillis(1), R.string.time_1_minute)
        }
    }
}
