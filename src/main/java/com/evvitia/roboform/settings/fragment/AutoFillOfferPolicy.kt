package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.RFlib

fun SettingItemsFragment.isAutoFillOfferDisabledByPolicy(): Boolean {
    // The result is the negation of RFlib's in-place autofill policy value.
    return !RFlib.GetPolicyShowInplaceAutoFill()
}
