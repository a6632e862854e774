/*
 * Toggles the fill-forms bottom sheet. For enterprise accounts that are not company admins, the
 * current URL is first checked against the stored whitelist and blacklist, and a policy message is
 * shown instead when it is blocked. After that, an open sheet is hidden; otherwise the sheet is
 * shown collapsed in identity or login mode with the known identity types.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evvitia.roboform.fillform.FillFormsBottomSheet.FillFormsBottomSheetType
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.web.UrlUtils

import unnamed.R
import unnamed.hideSoftKeyboard

internal suspend fun WebPageFragment.clickFillFormBottomSheet() {
    val url = binding.webTitleEdit.getUrl()

    if (restrictionManager.isEnterpriseAccount()) {
        if (!restrictionManager.isCompanyAdmin()) {
            val whiteListUrls = context()?.let {DataStoreHelper.getWhiteListUrls(it)} ?:emptySet()
            val blackListUrls = context()?.let {DataStoreHelper.getBlackListUrls(it)}?:emptySet()

            // Blocked when a non-empty whitelist lacks the URL or the blacklist contains it
            if (whiteListUrls.isNotEmpty() && !UrlUtils.contains(url, whiteListUrls) || UrlUtils.contains(url, blackListUrls)) {
                // Posted through the root view so the message is shown from the view's UI queue.
                rootView?.post { showMessage(R.string.disabled_by_policy) }
                return
            }
        }
    }

    if (fillFormsBottomSheet.isShowing()) {
        hideFillFormsBottomSheet()
        return
    }
    // Identity mode only when the live data holds true; null or false selects login.
    val fillFormsBottomSheetType = if (viewModel.haveIdentityLiveData.value == true) {
        FillFormsBottomSheetType.IDENTITY
    } else {
        FillFormsBottomSheetType.LOGIN
    }
    val identityTypes = viewModel.identityTypesLiveData.value ?: emptyList()
    activity()?.let {
        it.hideSoftKeyboard()
    }
    fillFormsBottomSheet.let {
        // A sheet that reports isDismissed is left untouched.
        if(!it.isDismissed) {
            it.show(fillFormsBottomSheetType, identityTypes)
            it.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }
}
