package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.RFlib

fun SettingItemsFragment.isAutoFillOfferDisabledByPolicy(): Boolean {
    // The result is RFlib's in-place autofill policy value, returned as is.
    return RFlib.GetPolicyShowInplaceAutoFill()
}
