/*
 * Reloads file icons, then shows a completion toast on success or the error's message on failure,
 * and in every case sets the activity's secure-lock flag back to false.
 */
package com.evvitia.roboform.settings.fragment

import android.widget.Toast
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.StringIds
import unnamed.ToastUtil

internal suspend fun SettingItemsFragment.reloadIcons() {
    try {
        fileImageService.reloadIcons()

        // A detached fragment has no context, so no toast appears.
        getContext()?.let { context ->
            ToastUtil.showToast(
                context,
                Toast.LENGTH_LONG,
                context.getString(StringIds.completed)
            )
        }
    } catch (error: Throwable) {
        ToastUtil.showInfo(getContext(), error.message)
    } finally {
        (getActivity() as ProtectedFragmentsActivity?)?.secureLockLiveData?.setValue(false)
    }
}
