/*
 * Keeps the signed-in user's generated-password history and the last words-style and classic
 * passwords in SharedPreferences. When the object first initializes it opens an
 * EncryptedSharedPreferences store, rebuilding it once if opening fails, and then
 * migrateLegacyPrefs picks which store becomes activePrefs and moves data between the plain and
 * encrypted stores. The history is one string of entries, each starting with W or C and joined by
 * the separator string, newest first; addPassword reads it through parseHistory and writes it back
 * through setPasswordHistory. Reads return "" when logged out and null when no store is active,
 * and writes do nothing without an active store.
 */
package com.evvitia.roboform.passwordgenerator

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.ContextCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.util.SharedPreferencesManager

import dev.tornelor.common.contextprovider.AndroidContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import java.io.File
import java.security.KeyStore
import java.util.ArrayList
import java.util.Collections

object PwHistory {

    /**
     * Taken with tryLock only in the recovery path of openEncryptedPrefs and released in that
     * path's finally block; nothing else in this object locks it.
     */
    private val mutex = Mutex()

    /**
     * Creates the encrypted "password_history" file with an AES256_GCM master key, SIV-encrypted
     * keys and GCM-encrypted values; the context falls back to AndroidContext.o() when
     * App.getContext() returns null.
     */
    private fun createEncryptedPrefs(): SharedPreferences {
        val securePrefsFileName = "password_history"
        val context = App.getContext() ?: AndroidContext.o()
        val masterKeyAlias = MasterKey.Builder(App.getContext() ?: AndroidContext.o())
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            securePrefsFileName,
            masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Returns the encrypted store, or null if it cannot be opened even after one wipe-and-retry;
     * the first failure is logged, the retry failure is not.
     */
    private fun openEncryptedPrefs(): SharedPreferences? {
        return try {
            createEncryptedPrefs()
        } catch (t: Throwable) {
            RfLogger.error("PwHistory", t)
            mutex.tryLock()
            // The encrypted store can't be opened: wipe it and its keystore entries, then try again
            try {
                val context = App.getContext() ?: AndroidContext.o()
                // Opening the same file name in plain mode and clearing it with a synchronous
                // commit removes the unreadable entries before the retry creates the store again.
                context.getSharedPreferences("password_history", Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .commit()

                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                if (keyStore != null) {
                    keyStore.load(null)
                    val aliases = keyStore.aliases()
                    // Only aliases containing this marker are deleted, so other AndroidKeyStore
                    // entries of the app are kept.
                    Collections.list(aliases).forEach { alias ->
                        if (alias.contains("_androidx_security_")) {
                            keyStore.deleteEntry(alias)
                        }
                    }
                }

                createEncryptedPrefs()
            } catch (retryError: Throwable) {
                null
            } finally {
                try {
                    // Mutex.unlock throws when the mutex is not locked, so the check plus the
                    // swallowed catch keep the finally block from replacing the returned result.
                    if (mutex.isLocked) {
                        mutex.unlock()
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * Evaluated once, before the init block runs; a null here leaves activePrefs null unless the
     * migration below chooses the plain preferences.
     */
    private val encryptedPrefs: SharedPreferences? = openEncryptedPrefs()

    /**
     * Must stay declared above the init block: Kotlin runs property initializers and init blocks
     * in source order, so this null is assigned before migrateLegacyPrefs sets the real store.
     */
    private var activePrefs: SharedPreferences? = null

    /**
     * Empties the encrypted store, then deletes its backing file so the file check in
     * migrateLegacyPrefs no longer finds it.
     */
    private fun clearPasswordPrefs() {
        encryptedPrefs?.edit()?.clear()?.commit()

        SharedPreferencesManager.deleteSharedPreferences(App.getContext() ?: AndroidContext.o(), "password_history")
    }

    /**
     * When the migration flag is set, the plain history is empty and a password_history file
     * exists, the encrypted contents are copied into the plain prefs and the encrypted store is
     * deleted. Otherwise the encrypted store is used, and any plain history is moved into it when
     * it opened.
     */
    private fun migrateLegacyPrefs() {
        val migrated = Preferences.sharedPreferences.getBoolean("pref_migrated_to_obfuscated", false)

        if (migrated) {
            val oldHistory = Preferences.sharedPreferences.getString("password_history", "") ?: ""
            if (oldHistory.isEmpty()) {
                val sharedPrefsDir = File(ContextCompat.getDataDir(App.getContext() ?: AndroidContext.o()), "shared_prefs")
                // Matches by name without extension, so password_history.xml is found.
                val securePrefsFile = sharedPrefsDir.listFiles()?.find { it.nameWithoutExtension == "password_history" }
                if (securePrefsFile != null) {
                    // Set before the writes below, because setPasswordHistory and setLastPassword
                    // write to activePrefs.
                    activePrefs = Preferences.sharedPreferences

                    // With encryptedPrefs null these all become "", and empty values are written
                    // to the plain preferences.
                    val items = encryptedPrefs?.getString("password_history", "") ?: ""
                    val words = encryptedPrefs?.getString("last_words_password", "") ?: ""
                    val classic = encryptedPrefs?.getString("last_classic_password", "") ?: ""

                    setPasswordHistory(items)
                    setLastPassword(words, true)
                    setLastPassword(classic, false)

                    // Deletion runs later on IO; the values were already copied into locals above.
                    App.appScope.launch(Dispatchers.IO) {
                        clearPasswordPrefs()
                    }

                    return
                }
            }
        }

        activePrefs = encryptedPrefs
        val unsecure = Preferences.sharedPreferences
        val hist = unsecure.getString("password_history", "") ?: ""
        // Plain history is moved only when the encrypted store opened; otherwise it stays in the
        // plain preferences.
        if (hist.isNotEmpty() && activePrefs != null) {
            val wrds = unsecure.getString("last_words_password", "") ?: ""
            val clspass = unsecure.getString("last_classic_password", "") ?: ""
            unsecure.edit()
                .remove("last_classic_password")
                .remove("last_words_password")
                .remove("password_history")
                .apply()

            setPasswordHistory(hist)
            setLastPassword(wrds, true)
            setLastPassword(clspass, false)
        }
    }

    init {
        migrateLegacyPrefs()
    }

    /**
     * Example: stored "Wb<sep>Ca" with b newest; adding classic "c" stores "Cc<sep>Wb<sep>Ca". Any
     * older entry with the same password is dropped, so re-adding a password moves it to the
     * front.
     */
    fun addPassword(password: String, isNew: Boolean) {
        // Does nothing when logged out or for an empty password.
        if (LoginHolder.getInstance().isLoggedIn() && password != "") {
            val history = parseHistory()
            val newItem = if (isNew) "W$password" else "C$password"

            when {
                history.isEmpty() -> {
                    setLastPassword(password, isNew)
                    setPasswordHistory(newItem)
                }
                else -> {
                    var list = ""
                    // parseHistory yields oldest first, and prepending each kept entry restores
                    // newest-first order in list.
                    for (e in history) {

                        if (e.password == password) {
                            continue
                        }

                        when {
                            list == "" -> {
                                list = "${e.type}${e.password}"
                            }
                            else -> {
                                list = "${e.type}${e.password}K%aj^6$list"
                            }
                        }
                    }
                    setLastPassword(password, isNew)
                    // If every old entry matched the password, list is "" and the string ends in a
                    // bare separator; parseHistory skips that empty piece.
                    setPasswordHistory("$newItem" + "K%aj^6$list")
                }
            }
        }
    }

    /**
     * Writes empty strings to all three keys rather than removing them, and only while logged in.
     */
    fun clear2() {
        if (!LoginHolder.getInstance().isLoggedIn()) {
            return
        }
        setPasswordHistory("")
        setLastPassword("", true)
        setLastPassword("", false)
    }

    fun getLastPassword(isNew: Boolean): String? {
        return if (LoginHolder.getInstance().isLoggedIn()) {
            val prefs = activePrefs ?: return null
            prefs.getString(if (isNew) "last_words_password" else "last_classic_password", "")
        } else {
            ""
        }
    }

    fun getPasswordHistory(): String? {
        return if (LoginHolder.getInstance().isLoggedIn()) {
            val prefs = activePrefs ?: return null
            prefs.getString("password_history", "")
        } else {
            ""
        }
    }

    /**
     * Because each piece is inserted at index 0, the result is in reverse of stored order: stored
     * "Wb<sep>Ca" gives [C:a, W:b]. Logged out, no store, or an empty history all give an empty
     * list.
     */
    fun parseHistory(): MutableList<PasswordEntry> {
        val histItem = "K%aj^6"
        val prefs = getPasswordHistory()
        val list = prefs?.split(histItem)
        val res = ArrayList<PasswordEntry>()
        if (!list.isNullOrEmpty()) {
            for (ph in list) {
                if (ph != "") {
                    if (ph[0].toString() == "W" || ph[0].toString() == "C") {
                        res.add(0, PasswordEntry(PasswordEntry.typeFromChar(ph[0]), ph.substring(1)))
                    } else {
                        if (ph != "") {
                            // A piece without a W or C prefix is kept whole as a classic entry.
                            res.add(0, PasswordEntry("C", ph))
                        }
                    }
                }
            }
        }
        return res
    }

    /**
     * No login check, so the migration can write regardless of login state; apply makes the write
     * asynchronous.
     */
    fun setLastPassword(password: String, isNew: Boolean) {
        val prefs = activePrefs ?: return
        prefs.edit()
            .putString(if (isNew) "last_words_password" else "last_classic_password", password)
            .apply()
    }

    fun setPasswordHistory(password: String) {
        val prefs = activePrefs ?: return
        prefs.edit()
            .putString("password_history", password)
            .apply()
    }
}
