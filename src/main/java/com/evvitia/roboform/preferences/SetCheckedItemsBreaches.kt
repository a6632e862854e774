package com.evvitia.roboform.preferences

import unnamed.cc5
import unnamed.mn4

internal fun mn4.setCheckedItemsBreaches(value: HashSet<String>) {
    // The key is built from its name here; readers must use the same string.
    f(cc5("PREF_CHECKED_ITEMS_BREACHES_MAP"), value)
}
