/*
 * Picks the fragment LockActivity shows by checking, in fixed order, blocked state, an empty
 * account email, a required master-password unlock, an enabled PIN and a cached SSO login method,
 * and otherwise shows the lock password screen. Each branch returns right after showing its
 * screen, so the first match wins.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.secure.UnlockCheck
import com.evvitia.roboform.setup.data.login.RfoAccountAuthFlowType
import com.evvitia.roboform.setup.fragments.BlockedFragment
import unnamed.BlockState

suspend fun LockActivity.showFragmentAccountCheck(accountEmail: String) {
    if (BlockState.isBlocked()) {
        val fragmentManager = supportFragmentManager
        val f =
            fragmentManager.findFragmentByTag("BlockedFragment") ?: BlockedFragment()
        // commit() throws once state is saved, so the state-loss variant is used only in that
        // case.
        if (!fragmentManager.isStateSaved) {
            fragmentManager
                .beginTransaction()
                .replace(R.id.container, f, "BlockedFragment")
                .commit()
        } else {
            fragmentManager
                .beginTransaction()
                .replace(R.id.container, f, "BlockedFragment")
                .commitAllowingStateLoss()
        }
        return
    } else if (accountEmail.isEmpty()) {
        showNewLoginFragment(true)
        return
    }

    val needMasterPassword =
        UnlockCheck().isUnlockRequired(this@showFragmentAccountCheck)
    if (needMasterPassword) {
        // Stores the Unlock flow value in the activity intent before the login fragment is shown.
        intent.putExtra(
            "LockActivity.bundle.BUNDLE_FLOW",
            RfoAccountAuthFlowType.Unlock.value
        )

        showNewLoginFragment(false)
        return
    }

    if (isPinEnabled()) {
        val fragmentManager = supportFragmentManager
        val f =
            fragmentManager.findFragmentByTag("LockPinFragment") ?: LockPinFragment()
        // Unlike the blocked branch, this one always allows state loss.
        fragmentManager
            .beginTransaction()
            .replace(R.id.container, f, "LockPinFragment")
            .commitAllowingStateLoss()
        return
    }

    //Cached SSO login method check
    if (RFlib.cachedLoginMethodTypeSSO(accountEmail, 3000L)) {
        showNewLoginFragment(true)
        return
    }

    showLockPasswordFragment()
}
