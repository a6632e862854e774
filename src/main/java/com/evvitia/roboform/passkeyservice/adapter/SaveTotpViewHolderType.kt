package com.evvitia.roboform.passkeyservice.adapter

/**
 * Row kinds of the save-TOTP lists: the title row, then the code rows by position in their group
 * (SaveTotpViewHolder picks the grouped backgrounds by it).
 */
enum class SaveTotpViewHolderType {
    TITLE, ITEM_TOP, ITEM_MIDDLE, ITEM_BOTTOM, ITEM_SINGLE
}
