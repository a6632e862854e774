/*
 * Keeps FileImage records and their download times in a preferences DataStore named "icons", under
 * keys built from a domain and type through FileImage.keyFor. Images are stored as Gson JSON
 * strings and times as longs, each under its own key prefix. Every read and write goes through one
 * shared runtime cache set to write-through mode. getFileImage reads the cache's currentSnapshot
 * without suspending, while the suspend getters call snapshot.
 */
package com.evvitia.roboform.preferences

import unnamed.AppLogger
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import unnamed.PreferenceStore
import com.evvitia.roboform.services.fileimage.FileImage

object ItemsPreferences {

    /**
     * The app's context, which the icon store is kept under.
     */
    private val appContext: Context
        get() = PreferenceStore.appContext

    /**
     * A corrupted file is replaced with empty preferences, so stored images and times are lost
     * instead of the read failing; no migrations run.
     */
    private val Context.iconsDataStore: DataStore<Preferences> by preferencesDataStore(
        "icons",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { emptyList() }
    )

    /**
     * The first lambda gets the store from the given context, the second from that context's
     * application context.
     */
    internal val runtimeCache =
        PreferencesDataStoreRuntimeCache(
            { context -> context.iconsDataStore },
            { context -> context.applicationContext.iconsDataStore },
            PreferencesDataStoreRuntimeCache.WriteMode.WRITE_THROUGH
        )

    fun getFileImage(domain: String, type: String): FileImage? {
        val snapshot = runtimeCache.currentSnapshot(appContext)
        // This prefix must match the one in setFileImage and getFileImageByDomainAndType, or
        // stored images are not found.
        val key = "pref_file_image_by_${FileImage.keyFor(domain, type)}"
        val fileImageJson = snapshot[stringPreferencesKey(key)]
        return if (fileImageJson != null) {
            Gson().fromJson(fileImageJson, FileImage::class.java)
        } else {
            // A missing key means no image was saved for this domain and type.
            null
        }
    }

    suspend fun setFileImage(fileImage: FileImage) {
        AppLogger.logVerbose(
            "ItemsPreferences",
            "setFileImage ${FileImage.keyFor(fileImage.domain, fileImage.type)}"
        )
        runtimeCache.edit(appContext) { preferences ->
            val key = "pref_file_image_by_${FileImage.keyFor(fileImage.domain, fileImage.type)}"
            // The whole FileImage is serialized and replaces any earlier entry for the same key.
            preferences[stringPreferencesKey(key)] = Gson().toJson(fileImage)
        }
    }

    suspend fun setFileImageDownloadTime(domain: String, type: String, time: Long) {
        runtimeCache.edit(appContext) { preferences ->
            val key = "pref_file_image_time_by_${FileImage.keyFor(domain, type)}"
            preferences[longPreferencesKey(key)] = time
        }
    }

    suspend fun clear(){
        // Loads the current snapshot before wiping the store
        runtimeCache.snapshot(appContext)
        // Removes every key in the store, both images and download times.
        runtimeCache.editWithMode(
            appContext,
            PreferencesDataStoreRuntimeCache.WriteMode.WRITE_THROUGH
        ) { preferences ->
            preferences.clear()
        }
    }


    suspend fun getFileImageByDomainAndType(
        domain: String,
        type: String
    ): FileImage? {
        val snapshot = runtimeCache.snapshot(appContext)
        val key: String = "pref_file_image_by_${FileImage.keyFor(domain, type)}"
        val fileImageJson = snapshot[stringPreferencesKey(key)]
        return if (fileImageJson != null) {
            Gson().fromJson(fileImageJson, FileImage::class.java)
        } else {
            null
        }
    }



    suspend fun getFileImageDownloadTime(
        domain: String,
        type: String
    ): Long {
        val snapshot = runtimeCache.snapshot(appContext)
        val key = "pref_file_image_time_by_${FileImage.keyFor(domain, type)}"
        // Returns -1 when no download time has been stored.
        val fileImageDownloadTime = snapshot[longPreferencesKey(key)] ?: -1L
        return fileImageDownloadTime
    }
}
