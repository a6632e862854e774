/*
 * Passes the checkbox state straight to RFlib's in-place autofill UI setting.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.RFlib

suspend fun SettingItemsFragment.`setShowInplaceAutoFillAction`(checked: Boolean) {
                RFlib.setShowInplaceAutoFillUI(checked)
            }
