/*
 * Plays one of two roles chosen by the integer kind: it either reads and writes the system
 * clipboard, or keeps a persisted store of per-site desktop-mode overrides. In the store role, the
 * constructor reads newline-joined entries from encrypted preferences into a
 * DesktopSiteModeOverrides object. setDesktopMode changes that object and saveEntries writes it
 * back. In the clipboard role, value holds the context and extra holds a lazily fetched clipboard
 * service, which setPrimaryClip and getClipboardText use. Because value and extra are untyped,
 * each method casts them and expects a holder built for its own role.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.compose.animation.core.AnimationEndReason;

import com.google.android.material.tabs.TabLayout;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.util.statistics.AnalyticsSender;
import com.evvitia.roboform.web.DesktopSiteMode;
import com.evvitia.roboform.web.DesktopSiteModeOverrides;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Formatter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlinx.serialization.KSerializer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DataHolder3 {

    public static final ClipboardHelper lock = new ClipboardHelper(14);
    public static volatile DataHolder3 instance;

    // Selects which of the roles this holder plays
    public final int kind;
    /**
     * Holds the Context for kind 15 and the EncryptedPreferences for the override store.
     */
    public Object value;
    /**
     * Holds a Lazy clipboard service for kind 15 and the DesktopSiteModeOverrides for the override
     * store.
     */
    public Object extra;

    public DataHolder3(int kind, Object value, Object extra) { this.kind = kind; this.value = value; this.extra = extra; }
    /**
     * The boolean is ignored, so value and extra stay null.
     */
    public DataHolder3(int kind, boolean b) { this.kind = kind; }
    public DataHolder3(int kind, Object value) { this.kind = kind; this.value = value; this.extra = null; }
    /**
     * Kind 15 reads and writes the clipboard; any other kind (1) is the store of per-site desktop
     * mode overrides.
     */
    public DataHolder3(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                this.value = context;
                // The system service is looked up only when getClipboardManager is first called.
                this.extra = kotlin.LazyKt.lazy(() -> context.getSystemService("clipboard"));
                return;
            default: {
                Context app = context.getApplicationContext();
                EncryptedPreferences prefs = new EncryptedPreferences(app, "browser_desktop_mode_overrides");
                this.value = prefs;
                this.extra = new DesktopSiteModeOverrides();
                Object entries;
                try {
                    // The "entries" key holds one override per line; when the key is missing, null
                    // is passed to restore.
                    String stored = prefs.getString("entries", null);
                    if (stored != null) {
                        // The line sequence is turned into a list, so "a\nb" becomes ["a", "b"]
                        // and a single line becomes a one-element list.
                        Iterator lines = kotlin.text.StringsKt.lineSequence(stored).iterator();
                        if (!lines.hasNext()) {
                            entries = EmptyList.INSTANCE;
                        } else {
                            Object first = lines.next();
                            if (!lines.hasNext()) {
                                entries = CollectionsKt.listOf(first);
                            } else {
                                ArrayList list = new ArrayList<>();
                                list.add(first);
                                while (lines.hasNext()) {
                                    list.add(lines.next());
                                }
                                entries = list;
                            }
                        }
                    } else {
                        entries = null;
                    }
                } catch (Throwable th) {
                    // Any exception while reading is wrapped here and then mapped to null below,
                    // so a failed read restores the same as a missing key.
                    entries = new Result.Failure(th);
                }
                List list = (List) (!(entries instanceof Result.Failure) ? entries : null);
                ((DesktopSiteModeOverrides) this.extra).restore((Collection) list);
                return;
            }
        }
    }

    /**
     * Counts as invisible only when the whole text is exactly U+2063 or U+200B; longer text that
     * contains them is returned as visible.
     */
    public static boolean isEmptyOrInvisible(CharSequence text) {
        if (text == null || text.length() == 0) {
            return true;
        }
        String invisible1 = "\u2063";
        String invisible2 = "\u200B";
        return text.equals(invisible1) || text.equals(invisible2);
    }

    /**
     * Writes the overrides back in the format the constructor reads. An empty list removes the
     * key, so the next load sees null. Any exception is caught and not reported to the caller.
     */
    public void saveEntries() {
        try {
            ArrayList list = ((DesktopSiteModeOverrides) this.extra).toList();
            EncryptedPreferences prefs = (EncryptedPreferences) this.value;
            SharedPreferences.Editor editor = prefs.edit();
            String key = "entries";
            if (list.isEmpty()) {
                editor.remove(key);
            } else {
                // A limit of -1 means no truncation, so every override is written, one per line.
                String joined = kotlin.collections.CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null);
                editor.putString(key, joined);
            }
            // apply commits in the background, so the stored value may not be on disk when this
            // returns.
            editor.apply();
        } catch (Throwable th) {
            new Result.Failure(th);
        }
    }

    /**
     * Synchronized with getEntries, so a reader never sees the map between the update and its
     * save.
     */
    public synchronized void setDesktopMode(String host, DesktopSiteMode mode) {
        DesktopSiteModeOverrides.putOverride((DesktopSiteModeOverrides) this.extra, host, mode);
        saveEntries();
    }

    public void setPrimaryClip(ClipData data) {
        // The manufacturer is lowercased with the ROOT locale, so the check against "google" does
        // not depend on the device language.
        String manufacturer = Build.MANUFACTURER;
        Locale rootLocale = Locale.ROOT;
        String lowerCase = manufacturer.toLowerCase(rootLocale);
        boolean isGoogle = lowerCase.equals("google");
        StrictMode.ThreadPolicy oldPolicy = null;
        // On devices from other manufacturers, the thread's strict-mode policy is relaxed for the
        // clipboard write, and the finally block restores the previous policy.
        if (!isGoogle) {
            StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
            oldPolicy = policy;
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        }
        try {
            ClipboardManager clipboardManager = getClipboardManager();
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(data);
            }
        } catch (Exception e) {
            // Failures to write the clipboard are ignored
        } finally {
            if (oldPolicy != null) {
                StrictMode.setThreadPolicy(oldPolicy);
            }
        }
    }

    /**
     * Builds a new list from the overrides map on each call, so callers can change it without
     * touching the store.
     */
    public synchronized List getEntries() {
        DesktopSiteModeOverrides desktopMode = (DesktopSiteModeOverrides) this.extra;
        ArrayList<DesktopSiteModeOverride> list = new ArrayList<>();
        for (Object item : desktopMode.entries.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) item;
            list.add(new DesktopSiteModeOverride((String) entry.getKey(), ((OverrideEntry) entry.getValue()).mode));
        }
        // Sorts by domain in plain String order, so "a.com" comes before "b.com" and uppercase
        // letters come before lowercase.
        list.sort((x, y) -> x.domain.compareTo(y.domain));
        return list;
    }

    /**
     * May return null when the service is unavailable, which is why every caller checks the
     * result.
     */
    public ClipboardManager getClipboardManager() {
        return (ClipboardManager) ((kotlin.Lazy) this.extra).getValue();
    }

    public CharSequence getClipboardText() {
        ClipboardManager initialManager = getClipboardManager();

        if (initialManager != null && initialManager.hasPrimaryClip()) {
            ClipboardManager primaryRetrieval = getClipboardManager();
            ClipData clipData = primaryRetrieval != null ? primaryRetrieval.getPrimaryClip() : null;

            if (clipData != null && clipData.getItemCount() > 0) {
                int clipLength = clipData.getItemCount();
                for (int i = 0; i < clipLength; i++) {
                    ClipData.Item clipItem = clipData.getItemAt(i);
                    Context activeContext = (Context) this.value;
                    // Coercion uses the stored context so that non-text items such as URIs or
                    // intents can also produce text.
                    CharSequence coerced = clipItem.coerceToText(activeContext);
                    boolean invisible = isEmptyOrInvisible(coerced);

                    if (!invisible) {
                        return coerced;
                    }
                }
            }
        }

        // This fallback is reached when there is no primary clip or every item was empty or
        // invisible. The clipboard's plain text is then returned only if it is visible, and null
        // otherwise.
        ClipboardManager textProbe = getClipboardManager();
        if (textProbe == null || !textProbe.hasText()) {
            return null;
        }

        ClipboardManager textRetrieval = getClipboardManager();
        CharSequence text = textRetrieval != null ? textRetrieval.getText() : null;

        if (isEmptyOrInvisible(text)) {
            return null;
        }
        return text;
    }
}
