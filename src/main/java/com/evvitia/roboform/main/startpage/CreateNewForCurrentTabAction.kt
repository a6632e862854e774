/*
 * Handles a create-new request for the current tab by asking the native identity fragment to show
 * a password prompt or open the identity editor, and shows please_wait when neither one succeeds.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.IdentityState
import unnamed.DefaultIdentityFragment
import unnamed.IdentityHostFragmentTypeB
import unnamed.ToastUtil

internal class CreateNewForCurrentTabAction(
    private val receiver: NewStartPageFragment
) : () -> Boolean {

    override operator fun invoke(): Boolean {
        receiver.N1()
        val state = receiver.identityViewModel().state.value as? IdentityState
        // The path is kept only when it matches the state's fileItemPath. With path a and state
        // path b, or with a null state, it becomes null, so the please_wait toast below is shown.
        val currentPath = receiver.identityViewModel().fileItem?.path?.let { path ->
            if (path != state?.fileItemPath) null else path
        }

        val fragmentType2 = receiver.M().findFragmentById(R.id.nativeContentLayout)?.let { fragment ->
            if (fragment.tag != "NewStartPageFragment.NativeIdentity") null
            else {
                if (!fragment.isAdded()) null
                else {
                    fragment.view?.let { fragment }
                }
            }
        }

        // DefaultIdentityFragment is tried first and IdentityHostFragmentTypeB second; only a
        // result of true counts as success.
        val success = currentPath?.let { path ->
            (fragmentType2 as? DefaultIdentityFragment)?.showPasswordPrompt(path) ?:
            (fragmentType2 as? IdentityHostFragmentTypeB)?.openIdentityEditor(path)
        } == true

        if (!success) {
            ToastUtil.showShortRes(receiver.context, R.string.please_wait)
        }
        return true
    }
}
