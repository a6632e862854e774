/*
 * Labels the item with the localized title of the stored open-new-tab setting, resolved through
 * the host activity's string resources.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.settings.data.SettingItem

suspend fun SettingItemsFragment.`invalidateItemOpenNewTabLabel`(item: SettingItem) {
        val activity = hostActivity()
        val openNewTabOn = DataStoreHelper.getOpenNewTabOn(activity)
        item.label = activity.getString(openNewTabOn.titleRes)
    }
