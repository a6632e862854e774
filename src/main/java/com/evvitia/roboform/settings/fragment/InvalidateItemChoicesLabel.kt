/*
 * Labels the item with choices[id], where id is the stored password-expire timer id; an id outside
 * the array throws.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.settings.data.SettingItem

suspend fun SettingItemsFragment.`invalidateItemChoicesLabel`(item: SettingItem, choices: Array<String>) {
        val expireTimerId = DataStoreHelper.getPasswordExpireTimerId(hostActivity())
        item.label = choices[expireTimerId]
    }
