package com.evvitia.roboform.settings.adapter

/**
 * The blocked-list screen's entries. Each entry says where it comes from: one of the
 * administrator's policy lists (shown read-only) or NONE for the user's own list (editable).
 */
class BlockedListAdapter {

    enum class BlockedPolicy {
        NONE,
        WHITE_LIST_URL,
        BLACK_LIST_URL,
        NO_AUTO_SAVE_ON_URL,
        BLACK_LIST_APP
    }
}
