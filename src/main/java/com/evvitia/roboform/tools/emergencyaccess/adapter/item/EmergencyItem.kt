/*
 * Pairs an emergency data item with a tag that marks it as a contact entry or a testator entry.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter.item

import com.evvitia.roboform.emergencydata.data.EmergencyDataItem

// Contact and Testator data item
class EmergencyItem(val dataItem: EmergencyDataItem, val type: EmergencyItemType) {

    enum class EmergencyItemType {
        CONTACT,
        TESTATOR
    }
}
