@file:JvmName("CacheRepositoryKt")

package com.evvitia.roboform.web.readingmode.utils

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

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
