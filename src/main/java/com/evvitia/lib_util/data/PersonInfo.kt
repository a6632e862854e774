/*
 * Holds a person's contact details as mutable strings that default to empty, with derived name and
 * address strings.
 */
package com.evvitia.lib_util.data

import androidx.annotation.Keep

@Keep
data class PersonInfo(
    var path: String = "",
    var instanceName: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phone: String = "",
    var addressLine1: String = "",
    var addressLine2: String = "",
    var postalCode: String = "",
    val summaryFields: MutableList<Pair<String, String>> = mutableListOf()
) {

    /**
     * Skips empty parts, so firstName "Ana" with an empty lastName gives "Ana", not "Ana ".
     */
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")

    val address: String
        get() = listOf(addressLine1, addressLine2).filter { it.isNotEmpty() }.joinToString(" ")
}
