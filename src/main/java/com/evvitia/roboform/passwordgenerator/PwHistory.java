/*
 * Keeps the generated-password history and the last words and classic passwords in a
 * SharedPreferences chosen once by the static initializer. The initializer builds
 * encryptedPreferences, and if that fails it wipes the store and its keys and retries once. When
 * an older migration left a password_history file behind, values move from encryptedPreferences
 * into the plain Preferences store. Otherwise encryptedPreferences becomes the store and any plain
 * values move into it. The history is one string of entries joined by a separator, each starting
 * with W or C; addPassword puts the newest first and drops older copies, and loadHistory splits it
 * back.
 */
package com.evvitia.roboform.passwordgenerator;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.Preferences;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import unnamed.AppSettings;
import androidx.core.content.ContextCompat;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.HashUtils2;
import unnamed.HistoryEntry;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MultiHolder;
import kotlin.text.StringsKt;
import unnamed.ToggleAnimationKt;

public abstract class PwHistory {
    /**
     * Null when both the first build and the retry throw. prefs may then be null too, so reads
     * return null or "" and writes do nothing.
     */
    public static final androidx.security.crypto.a encryptedPreferences;
    /**
     * Created by ToggleAnimationKt.createMutex and used only in the recovery path of the static
     * initializer.
     */
    public static final kotlinx.coroutines.sync.Mutex lock = ToggleAnimationKt.createMutex();
    /**
     * Set only in the static initializer, to either Preferences.sharedPreferences or
     * encryptedPreferences; every read and write below goes through it.
     */
    public static SharedPreferences prefs;

    static {
        androidx.security.crypto.a created;
        try {
            // Each context lookup here and below prefers App.appContext when it is set.
            Context context = App.appContext;
            if (context == null) {
                context = dev.tornelor.common.contextprovider.a.b();
            }
            Context builderContext = App.appContext;
            if (builderContext == null) {
                builderContext = dev.tornelor.common.contextprovider.a.b();
            }
            MultiHolder multiHolder = new MultiHolder(builderContext);
            multiHolder.configure();
            // This is the first attempt; any Throwable, not only an Exception, sends control to
            // the recovery path.
            created = androidx.security.crypto.a.a(context, multiHolder.build2());
        } catch (Throwable th) {
            RfLogger.logErrorDetail("PwHistory", th);
            lock.h();
            try {
                // Drop the unreadable store and its keys, then create it anew
                Context context = App.appContext;
                if (context == null) {
                    context = dev.tornelor.common.contextprovider.a.b();
                }
                // commit writes synchronously, so the cleared file is on disk before the keys are
                // deleted and the store is built again.
                context.getSharedPreferences("password_history", 0).edit().clear().commit();
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                if (keyStore != null) {
                    keyStore.load(null);
                    Enumeration<String> aliases = keyStore.aliases();
                    aliases.getClass();
                    for (String alias : Collections.list(aliases)) {
                        alias.getClass();
                        // Only aliases with the androidx security prefix are deleted; other
                        // keystore entries are kept.
                        if (StringsKt.startsWith(alias, "_androidx_security_", false)) {
                            keyStore.deleteEntry(alias);
                        }
                    }
                }
                Context context2 = App.appContext;
                if (context2 == null) {
                    context2 = dev.tornelor.common.contextprovider.a.b();
                }
                Context builderContext2 = App.appContext;
                if (builderContext2 == null) {
                    builderContext2 = dev.tornelor.common.contextprovider.a.b();
                }
                MultiHolder multiHolder2 = new MultiHolder(builderContext2);
                multiHolder2.configure();
                // This is the single retry; if it throws too, created stays null.
                created = androidx.security.crypto.a.a(context2, multiHolder2.build2());
            } catch (Throwable th2) {
                created = null;
            }
            try {
                if (lock.d()) {
                    lock.e(null);
                }
            } catch (Throwable ignored) {
            }
        }
        encryptedPreferences = created;
        SharedPreferences sharedPreferences = Preferences.sharedPreferences;
        // The search for a leftover password_history file runs only when the migrated flag is set
        // and the plain history is empty.
        boolean migrated = sharedPreferences.getBoolean("pref_migrated_to_obfuscated", false);
        String str2 = "";
        boolean restoredFromEncrypted = false;
        if (migrated) {
            String history = sharedPreferences.getString("password_history", "");
            if ((history == null ? "" : history).length() == 0) {
                Context context = App.appContext;
                if (context == null) {
                    context = dev.tornelor.common.contextprovider.a.b();
                }
                // listFiles returns null when the directory is missing or cannot be read; file
                // then stays null and the move is skipped.
                File[] listFiles = new File(ContextCompat.getDataDir(context), "shared_prefs").listFiles();
                File file = null;
                if (listFiles != null) {
                    for (File candidate : listFiles) {
                        candidate.getClass();
                        // The match is on the name without its extension, and the first file found
                        // wins.
                        if (kotlin.io.FilesKt.getNameWithoutExtension(candidate).equals("password_history")) {
                            file = candidate;
                            break;
                        }
                    }
                }
                if (file != null) {
                    // prefs must point at the plain store before saveHistory and setLastPassword
                    // run, because both write through prefs.
                    prefs = Preferences.sharedPreferences;
                    androidx.security.crypto.a encrypted = encryptedPreferences;
                    // Missing values, or a null encryptedPreferences, copy over as "" and
                    // overwrite the plain keys with empty strings.
                    String string = encrypted != null ? encrypted.getString("password_history", "") : null;
                    if (string == null) {
                        string = "";
                    }
                    String string2 = encrypted != null ? encrypted.getString("last_words_password", "") : null;
                    if (string2 == null) {
                        string2 = "";
                    }
                    if (encrypted != null) {
                        String string3 = encrypted.getString("last_classic_password", "");
                        if (string3 != null) {
                            str2 = string3;
                        }
                    }
                    saveHistory(string);
                    setLastPassword(string2, true);
                    setLastPassword(str2, false);
                    kotlinx.coroutines.CoroutineScope scope = App.appScope;
                    DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // The coroutine is launched in App.appScope on the IO context, and the
                    // initializer does not wait for it.
                    CoroutineLauncher.launch(scope, CoroutineContexts.IO, null, new PwHistory$2(2, null), 2);
                    restoredFromEncrypted = true;
                }
            }
        }
        // Otherwise encryptedPreferences becomes the store. Any history still in the plain
        // preferences is copied into it when it opened, and the three plain keys are removed.
        if (!restoredFromEncrypted) {
            // This sets prefs to null when encryptedPreferences could not be built.
            prefs = encryptedPreferences;
            SharedPreferences sharedPreferences2 = Preferences.sharedPreferences;
            String history = sharedPreferences2.getString("password_history", "");
            if (history == null) {
                history = "";
            }
            // Only a non-empty plain history triggers the move; last passwords stored without a
            // history stay in the plain preferences.
            if (history.length() > 0 && prefs != null) {
                String wordsPassword = sharedPreferences2.getString("last_words_password", "");
                if (wordsPassword == null) {
                    wordsPassword = "";
                }
                String classicPassword = sharedPreferences2.getString("last_classic_password", "");
                if (classicPassword == null) {
                    // str2 is still "" here, because it changes only on the path that sets
                    // restoredFromEncrypted.
                    classicPassword = str2;
                }
                // The plain keys are removed with apply before the copies are written to prefs,
                // which here is encryptedPreferences.
                sharedPreferences2.edit().remove("last_classic_password").remove("last_words_password").remove("password_history").apply();
                saveHistory(history);
                setLastPassword(wordsPassword, true);
                setLastPassword(classicPassword, false);
            }
        }
    }

    public static void addPassword(String password, boolean isWords) {
        password.getClass();
        // With history turned off or an empty password, nothing is stored, not even the last
        // password.
        if (!AppSettings.getInstance().isPasswordHistoryEnabled() || password.equals("")) {
            return;
        }
        // An entry is the one-letter type followed by the password; for example, the words
        // password abc becomes Wabc.
        String strConcat = (isWords ? "W" : "C").concat(password);
        ArrayList arrayListLoadHistory = loadHistory();
        if (arrayListLoadHistory.isEmpty()) {
            setLastPassword(password, isWords);
            saveHistory(strConcat);
            return;
        }
        String str = "";
        // loadHistory lists entries in reverse of stored order, and this loop prepends each kept
        // one, so the stored order survives. For example, with stored Ca then Wb, adding b as
        // classic skips Wb and saves Cb then Ca. Only passwords are compared, so a repeat takes
        // the new type.
        for (HistoryEntry entry : (ArrayList<HistoryEntry>) arrayListLoadHistory) {
            if (!Intrinsics.areEqual(entry.password, password)) {
                if (str.equals("")) {
                    str = HashUtils2.concat(entry.type, entry.password);
                } else {
                    str = entry.type + entry.password + "K%aj^6" + str;
                }
            }
        }
        setLastPassword(password, isWords);
        // If every old entry matched, str is "" and the string ends in a bare separator;
        // loadHistory skips the empty piece.
        saveHistory(strConcat + "K%aj^6" + str);
    }

    public static String getLastPassword(boolean isWords) {
        // Returns "" when history is off, null when prefs is null, and otherwise the stored value
        // or "".
        if (AppSettings.getInstance().isPasswordHistoryEnabled()) {
            SharedPreferences sharedPreferences = prefs;
            if (sharedPreferences != null) {
                return sharedPreferences.getString(isWords ? "last_words_password" : "last_classic_password", "");
            }
            return null;
        }
        return "";
    }

    public static ArrayList loadHistory() {
        String history;
        if (AppSettings.getInstance().isPasswordHistoryEnabled()) {
            SharedPreferences sharedPreferences = prefs;
            history = sharedPreferences != null ? sharedPreferences.getString("password_history", "") : null;
        } else {
            history = "";
        }
        // A split with limit 0 keeps every piece. The "" used when history is off splits into one
        // empty piece, which is skipped; a null history gives an empty list.
        List listX = history != null ? StringsKt.split(history, new String[]{"K%aj^6"}, false, 0) : null;
        ArrayList arrayList = new ArrayList();
        if (listX != null && !listX.isEmpty()) {
            for (String str : (List<String>) listX) {
                // A leading W or C is taken as the type and removed, so Wabc gives type W and
                // password abc. A piece with any other first character is kept whole as classic.
                if (!Intrinsics.areEqual(str, "") && (Intrinsics.areEqual(String.valueOf(str.charAt(0)), "W") || Intrinsics.areEqual(String.valueOf(str.charAt(0)), "C"))) {
                    // Inserting at index 0 reverses the order, so stored Cb then Ca loads as a
                    // then b.
                    arrayList.add(0, new HistoryEntry(Intrinsics.areEqual(String.valueOf(str.charAt(0)), "W") ? "W" : "C", str.substring(1)));
                } else if (!Intrinsics.areEqual(str, "")) {
                    arrayList.add(0, new HistoryEntry("C", str));
                }
            }
        }
        return arrayList;
    }

    /**
     * Writes with apply, so the new value is readable at once and reaches disk later; with prefs
     * null the call does nothing.
     */
    public static void setLastPassword(String pw, boolean isWords) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor editor2 = editor.putString(isWords ? "last_words_password" : "last_classic_password", pw);
                if (editor2 != null) {
                    editor2.apply();
                }
            }
        }
    }

    /**
     * The whole history string as stored; "" when nothing is stored or prefs is null.
     */
    public static String getPasswordHistory() {
        // Unlike loadHistory, it ignores whether password history is enabled.
        SharedPreferences sharedPreferences = prefs;
        String history = sharedPreferences != null ? sharedPreferences.getString("password_history", "") : null;
        return history != null ? history : "";
    }

    /**
     * Replaces the whole history string, so callers pass the complete joined string.
     */
    public static void saveHistory(String history) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor editor2 = editor.putString("password_history", history);
                if (editor2 != null) {
                    editor2.apply();
                }
            }
        }
    }
}
