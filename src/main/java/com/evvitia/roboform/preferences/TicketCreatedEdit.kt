/*
 * Returns mutable preferences whose last-ticket key holds the current epoch-millisecond time.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.Preferences

import java.util.Date

suspend fun ticketCreatedEdit(s: Preferences) = s.toMutablePreferences().apply {
	this[DataStoreHelper.lastTicketKey] = Date().time
}
