/*
 * Groups suggested contact items by company name. add appends to that company's list or creates
 * the list, and readers get the company count, the company names, the first company, or a copy of
 * one company's contacts.
 */
package com.evvitia.roboform.emergency.data.suggestedcontacts

import java.io.Serializable
import java.util.LinkedHashMap

class EmergencySuggestedContactsSet : Serializable {
    /**
     * LinkedHashMap keeps companies in first-added order, which getFirstCompany and getCompanies
     * depend on.
     */
    private val contactsByCompany = LinkedHashMap<String, MutableList<EmergencySuggestedContactItem>>()

    init {
        contactsByCompany.withDefault {
            mutableListOf()
        }
    }

    fun add(company: String, contact: EmergencySuggestedContactItem) {
        contactsByCompany[company]?.add(contact) ?: contactsByCompany.put(company, mutableListOf(contact))
    }

    fun getCompaniesCount() = contactsByCompany.keys.size

    fun getFirstCompany(): String? = contactsByCompany.keys.firstOrNull()

    fun getCompanies() = contactsByCompany.keys.toList()

    /**
     * Gives null for a null or unknown company. Otherwise it returns a snapshot list that later
     * adds do not change.
     */
    fun getContacts(company: String?) = contactsByCompany[company]?.toList()
}
