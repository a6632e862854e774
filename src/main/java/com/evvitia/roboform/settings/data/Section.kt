/*
 * Serializable holder of categories, kept in the order they are added.
 */
package com.evvitia.roboform.settings.data

import java.io.Serializable

class Section : Serializable {

    private val categories: MutableList<Category> = ArrayList()

    fun addCategory(category: Category) {
        categories += category
    }

    fun getCategories(): List<Category> = categories
}
