package com.evvitia.roboform.preferences

import unnamed.mn4

internal fun mn4.setHasPinned(value: Boolean) {
    // The flag is set only on the receiver; nothing is applied from here.
    e(DataStoreHelper.hasPinnedKey, value)
}
