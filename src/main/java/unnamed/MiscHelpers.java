package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filefragments.login.LoginFileFragment;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import dev.tornelor.common.permissionui.notification.PermissionRequestController;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.KeyAgreement;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields, so every instance behaves the same: a continuation of messenger RPC
 * tasks, a provider of BitmapHelper, notification permission requests, attestation, and file
 * fragment factories. Its other roles are in MiscHelpersRoles.
 */
public final class MiscHelpers implements com.google.android.gms.tasks.SuccessContinuation {

    /**
     * The seven instances are interchangeable. They differ only in object identity.
     */
    public static final MiscHelpers FIRST_INSTANCE;
    public static final MiscHelpers SECOND_INSTANCE;
    public static final MiscHelpers THIRD_INSTANCE;
    public static final MiscHelpers FOURTH_INSTANCE;
    public static final MiscHelpers FIFTH_INSTANCE;
    public static final MiscHelpers SIXTH_INSTANCE;
    public static final MiscHelpers SEVENTH_INSTANCE;
    /**
     * Cache for isAttestationValid. It stays null until the first check. The paired time is an
     * elapsedRealtime reading, not wall-clock time.
     */
    public static volatile Boolean attestationResult;
    public static volatile long attestationTimeMillis;

    /**
     * A bundle holding "google.messenger" completes with null. A null bundle or any other bundle
     * is passed through unchanged as the result.
     */
    @Override
    public com.google.android.gms.tasks.Task then(Object object) {
        Bundle bundle = (Bundle)object;
        if (bundle == null || !bundle.containsKey("google.messenger")) {
            return com.google.android.gms.tasks.Tasks.forResult(bundle);
        }
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    /**
     * Asks for the general notification permission first. If it is already granted, the method
     * goes straight to the per-channel check.
     */
    public static void requestNotificationsPermission(final Activity activity, final String channelId, final Runnable alwaysRunnable, final Runnable cancelRunnable) {
        // A null channelId throws NullPointerException before any permission dialog is shown.
        channelId.getClass();
        if (!NotificationUtil.areNotificationsEnabled()) {
            RfLogger.logDebug("PermissionRequestController", "askNotificationsPermission from " + activity);
            PermissionRequestController.requestPermission(activity, PermissionRequestController.PermissionType.GENERAL_PERMISSION, null, NotificationUtil::areNotificationsEnabled, () -> MiscHelpers.requestChannelPermission(activity, channelId, alwaysRunnable, cancelRunnable), cancelRunnable);
            return;
        }
        MiscHelpers.requestChannelPermission(activity, channelId, alwaysRunnable, cancelRunnable);
    }

    /**
     * If the channel is already permitted, okRunnable runs synchronously on the caller's thread.
     * Otherwise it becomes the grant callback, and cancelRunnable the denial callback.
     */
    public static void requestChannelPermission(final Activity activity, final String channelId, final Runnable okRunnable, final Runnable cancelRunnable) {
        if (!NotificationUtil.isChannelEnabled(channelId)) {
            RfLogger.logDebug("PermissionRequestController", "askNotificationsChannelsPermission from " + activity);
            PermissionRequestController.requestPermission(activity, PermissionRequestController.PermissionType.CHANNEL_PERMISSION, channelId, () -> NotificationUtil.isChannelEnabled(channelId), okRunnable, cancelRunnable);
            return;
        }
        okRunnable.run();
    }

    // The result is cached for five seconds
    public static boolean isAttestationValid(Context context) {
        Boolean result;
        long checkedAt;
        // elapsedRealtime is monotonic, so changing the wall clock neither extends nor shortens
        // the cache window.
        long now = SystemClock.elapsedRealtime();
        Boolean cached = attestationResult;
        // A result exactly 5000 ms old is still reused. Failed checks are cached as well, so a
        // false result also holds for five seconds.
        if (cached != null && now - attestationTimeMillis <= 5000L) {
            return cached;
        }
        boolean valid = false;
        try {
            RFlib instance = RFlib.INSTANCE;
            String string = "com.evvitia.roboform";
            byte[] out = Base64.decode(instance.GetAttestationData(string), 0);
            Objects.requireNonNull(out);
            // The bytes are decoded to a String as UTF-8 and then encoded back. Sequences that are
            // not valid UTF-8 are replaced on the way, so the stream may differ from the Base64
            // output.
            Charset utf8 = Charset.forName("UTF-8");
            String decodedAttestation = new String(out, utf8);
            Charset utf8Charset = Charset.forName("UTF-8");
            InputStream attestationStream = new ByteArrayInputStream(Objects.requireNonNull(decodedAttestation.getBytes(utf8Charset)));
            int codeSignature = androidx.security.app.authenticator.AppAuthenticator.createFromInputStream(context, attestationStream).checkAppIdentity(context.getPackageName());
            // Only a code of 0 counts as valid. Every other value gives false.
            if (codeSignature == 0) {
                valid = true;
            }
            result = valid;
            checkedAt = now;
        } catch (Throwable localThrowable) {
            valid = false;
            result = false;
            checkedAt = now;
        }

        attestationResult = result;
        attestationTimeMillis = checkedAt;
        return result;
    }

    /**
     * Set bits in flags override the arguments: 2 makes openInActivity false, 4 sets tabId to -1,
     * 8 shows the option menu, 16 forces showAllViews, 32 clears viewMode, 64 clears
     * openFromBrowser, and 128 clears openedFromSecurityCenter. For example, flags 6 gives
     * openInActivity false and tabId -1.
     */
    public static LoginFileFragment newLoginFileFragment(FileItem fileItem, long tabId, boolean showAllViews, boolean viewMode, boolean openFromBrowser, int flags) {
        boolean openedFromSecurityCenter = true;
        boolean openInActivity = (flags & 2) == 0;
        if ((flags & 4) != 0) {
            tabId = -1;
        }
        long resolvedTabId = tabId;
        boolean showOptionMenu = (flags & 8) != 0;
        if ((flags & 16) != 0) {
            showAllViews = true;
        }
        boolean resolvedShowAllViews = showAllViews;
        if ((flags & 32) != 0) {
            viewMode = false;
        }
        boolean resolvedViewMode = viewMode;
        if ((flags & 64) != 0) {
            openFromBrowser = false;
        }
        boolean resolvedOpenFromBrowser = openFromBrowser;
        if ((flags & 128) != 0) {
            openedFromSecurityCenter = false;
        }
        // A null fileItem throws NullPointerException before the fragment is created.
        fileItem.getClass();
        LoginFileFragment fileFragment = new LoginFileFragment();
        Bundle args = new Bundle();
        args.putParcelable("LoginFileFragment.file_item_bundle", fileItem);
        args.putBoolean("LoginFileFragment.open_in_activity_bundle", openInActivity);
        args.putLong("LoginFileFragment.tab_id_bundle", resolvedTabId);
        args.putBoolean("LoginFileFragment.show_option_menu", showOptionMenu);
        args.putBoolean("LoginFileFragment.show_all_views", resolvedShowAllViews);
        args.putBoolean("LoginFileFragment.view_mode", resolvedViewMode);
        args.putBoolean("LoginFileFragment.openFromBrowser", resolvedOpenFromBrowser);
        args.putBoolean("LoginFileFragment.openFromBrowser", resolvedOpenFromBrowser);
        args.putBoolean("LoginFileFragment.opened_from_security_center", openedFromSecurityCenter);
        fileFragment.setArguments(args);
        return fileFragment;
    }

    /**
     * Bit 2 of i sets the tab id to -1, and bit 4 shows the options menu. For example, i = 6 gives
     * -1 and true.
     */
    public static SafenoteFileFragment newSafenoteFileFragment(FileItem item, long tabId, int i) {
        long tabIdLong = (i & 2) != 0 ? -1 : tabId;
        boolean showOptionsMenu = (i & 4) != 0;
        item.getClass();
        SafenoteFileFragment fileFragment = new SafenoteFileFragment();
        Bundle args = new Bundle();
        args.putParcelable("SafenoteFileFragment.file_item_bundle", item);
        args.putLong("SafenoteFileFragment.tab_id_bundle", tabIdLong);
        args.putBoolean("SafenoteFileFragment.show_options_menu", showOptionsMenu);
        fileFragment.setArguments(args);
        return fileFragment;
    }

    static {
        FIRST_INSTANCE = new MiscHelpers();
        SECOND_INSTANCE = new MiscHelpers();
        THIRD_INSTANCE = new MiscHelpers();
        FOURTH_INSTANCE = new MiscHelpers();
        FIFTH_INSTANCE = new MiscHelpers();
        SIXTH_INSTANCE = new MiscHelpers();
        SEVENTH_INSTANCE = new MiscHelpers();
    }



    /**
     * Builds a new BitmapHelper on every call rather than sharing one.
     */
    public Object get() {
        return new BitmapHelper();
    }

    /**
     * The page translation's languages as stored (pref_page_translation_source_language and
     * pref_page_translation_target_language): a stored value that is null or blank falls back to
     * "auto" for both source and target.
     */
    public static TagSelection loadTranslationLanguagePrefs() {
        SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
        if (sharedPreferences == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        String sourceTag = sharedPreferences.getString("pref_page_translation_source_language", "auto");
        String targetTag = sharedPreferences.getString("pref_page_translation_target_language", "auto");
        return new TagSelection(sourceTag == null || StringsKt.isBlank(sourceTag) ? "auto" : sourceTag,
                targetTag == null || StringsKt.isBlank(targetTag) ? "auto" : targetTag);
    }

    /**
     * The automatic-detection entry comes first, followed by the app's languages (AppLocalePreferences:
     * the system-language entry left out, one entry per language tag, sorted by their names).
     */
    public static ArrayList getAvailableLanguages(Context context) {
        LinkedHashMap<String, LanguageOption> byTag = new LinkedHashMap<>();
        for (Object entry : AppLocalePreferences.getAppLocales(context)) {
            AppLocaleInfo info = (AppLocaleInfo) entry;
            if (!info.locale.getLanguage().isEmpty()) {
                byTag.putIfAbsent(info.locale.toLanguageTag(), new LanguageOption(info.locale.toLanguageTag(), info.title));
            }
        }
        ArrayList<LanguageOption> languages = new ArrayList<>(byTag.values());
        languages.sort((a, b) -> a.displayName.compareTo(b.displayName));
        languages.add(0, new LanguageOption("auto", Objects.requireNonNull(context.getString(StringResourceIds2.translation_language_auto))));
        return languages;
    }

    /**
     * Surrounding whitespace is trimmed. Blank input and any casing of auto become "auto".
     * Example: "  AUTO " gives "auto", and " de " gives "de".
     */
    public static String normalizeLanguageCode(String languageCode) {
        String normalizeCode = StringsKt.trim((CharSequence) languageCode).toString();
        return (!StringsKt.equals(normalizeCode, "auto", true) && !StringsKt.isBlank(normalizeCode)) ? normalizeCode : "auto";
    }
}
