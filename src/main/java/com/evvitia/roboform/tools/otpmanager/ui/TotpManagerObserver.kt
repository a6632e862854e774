package com.evvitia.roboform.tools.otpmanager.ui

import unnamed.TotpManagerCallback
import unnamed.UiEvent

/**
 * The TOTP screen's shared-state observers. Kind 0: a value put in the screen's live-data holder
 * is handed to the screen's callbacks as a UI event for the tab. Kind 1: a file action chosen in
 * the context menu opened from this screen (the menu's source tag is the screen's), posted the
 * same way.
 */
class TotpManagerObserver(private val fragment: TotpManagerFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (value !is UiEvent) return
        TotpManagerCallback(fragment, 10).invoke(value)
    }
}
