package com.evvitia.roboform.passkeyservice.adapter

/**
 * Row kinds of the passkey lists. The ordinal is the adapters' view type: 0 and 1 are title rows,
 * then the item rows by position in their group, then the plain text row.
 */
enum class PasskeyViewHolderType {
    MATCHING_TITLE, ALL_TITLE, ITEM_TOP, ITEM_MIDDLE, ITEM_BOTTOM, ITEM_SINGLE, TEXT
}
