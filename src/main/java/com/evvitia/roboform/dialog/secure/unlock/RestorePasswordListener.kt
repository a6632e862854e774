/*
 * Implements StartRestorePasswordFragment.Listener without overriding anything, so only the
 * interface's default members apply.
 */
package com.evvitia.roboform.dialog.secure.unlock

import com.evvitia.roboform.settings.fragment.StartRestorePasswordFragment

class RestorePasswordListener : StartRestorePasswordFragment.Listener
