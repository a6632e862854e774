/*
 * Gson maps this login template model to and from JSON keys that all start with "m_": five strings
 * for organization, account, title, icon URL and URL, plus arrays of domains, services and login
 * fields. Its equality and hashing look only at the five strings.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class TemplateData(
    @field:SerializedName("m_organization")
    var organization: String = "",
    @field:SerializedName("m_account")
    var account: String = "",
    @field:SerializedName("m_title")
    var title: String = "",
    @field:SerializedName("m_icon_url")
    var iconUrl: String = "",
    @field:SerializedName("m_url")
    var url: String = "",
    @field:SerializedName("m_domains")
    var domains: Array<String> = arrayOf(),
    @field:SerializedName("m_services")
    var services: Array<String> = arrayOf(),
    @field:SerializedName("m_fields")
    var fields: Array<KnownLoginFieldPresentation> = arrayOf()
) {
    /**
     * The domains and services arrays are left out. Fields uses contentToString because an array's
     * own toString prints only its identity.
     */
    override fun toString(): String {
        return "m_organization:$organization , m_account:$account , m_title:$title, m_icon_url:$iconUrl ,m_url:$url, \nfields = ${fields.contentToString()}"
    }

    /**
     * Domains, services and fields are ignored, so two templates that differ only in those arrays
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TemplateData) {
            return false
        }
        return other.organization == organization
                && other.account == account
                && other.title == title
                && other.url == url
                && other.iconUrl == iconUrl
    }

    /**
     * Uses the same five strings as equals, so equal templates always hash the same.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + organization.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + iconUrl.hashCode()
        return result
    }
}
