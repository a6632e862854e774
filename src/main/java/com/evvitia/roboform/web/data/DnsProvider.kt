package com.evvitia.roboform.web.data

import unnamed.rh6

/**
 * Every property has a default, so a no-argument constructor exists.
 */
data class DnsProvider(
    @rh6("name")
    val name: String = "",
    @rh6("description")
    val description: String = "",
    @rh6("dns")
    val dns: List<String> = emptyList()
)
