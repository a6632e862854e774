/*
 * Groups setting items under an id and a section; items are appended in order and read back
 * through getItems.
 */
package com.evvitia.roboform.settings.data

class Category : SettingsGroup {
    private var groupId = 0

    private var section: Section? = null
    private val items: MutableList<SettingItem> = ArrayList()

    /**
     * This is the same list, typed read-only, so later addItem calls show through getItems.
     */
    private val itemList: List<SettingItem> = items

    override fun getItems(): List<SettingItem> = itemList

    fun addItem(item: SettingItem) {
        items += item
    }

    fun setGroupId(groupId: Int) {
        this.groupId = groupId
    }

    fun setSection(section: Section) {
        this.section = section
    }

    override fun getId(): Int = groupId
}
