@file:JvmName("CacheRepositoryKt")

package com.evvitia.roboform.web.readingmode.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

// The reading-mode text cache ("kv_cache" preferences file).
internal val Context.cacheStore: DataStore<Preferences> by preferencesDataStore(name = "kv_cache")

// Lower-case hex of the UTF-8 SHA-256 digest, 64 characters: the cache's key.
internal fun String.sha256Hex(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/**
 * Reads the cache store, falling back to empty preferences when reading fails with an I/O error.
 */
internal suspend fun cacheRuntime(context: Context): Preferences =
    context.cacheStore.data
        .catch { error ->
            if (error is IOException) emit(emptyPreferences())
            else throw error
        }
        .first()
