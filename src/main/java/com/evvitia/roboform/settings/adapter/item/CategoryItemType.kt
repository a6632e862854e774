/*
 * Tells apart the two row kinds a settings list item can be.
 */
package com.evvitia.roboform.settings.adapter.item

enum class CategoryItemType {
    CATEGORY_ITEM,
    DIVIDER
}
