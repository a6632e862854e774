/*
 * Copies text to the system clipboard or clears it, builds the intents that open the folder
 * chooser, and lazily creates one shared DataHolder3. Every copy goes through putClipData. Copied
 * text is marked sensitive, and empty input clears the clipboard instead of copying.
 * copyToClipboard reads the auto-clear preference. When it is off, it copies at once. When it is
 * on, it first asks for notification permission and then runs copyAndScheduleClear, which copies
 * the text and starts the clipboard notification work. The intent builders only fill extras for
 * ChoiceSaveFolderActivity, and getChosenFolder reads the chosen folder back from the result
 * intent.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.App;
import com.evvitia.roboform.clipboard.service.NotificationBlockersFixServiceLauncher;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import javax.crypto.Mac;

/**
 * Clipboard copy and clear, the folder chooser intents, and (kind 14) the shared desktop-site-mode
 * store. Its other roles are in ClipboardHelperRoles.
 */
public final class ClipboardHelper {
    public final int kind;

    public ClipboardHelper(int i) {
        this.kind = i;
    }

    public static void putClipData(Context context, String str) {
        ClipData clipDataNewPlainText;
        // This helper supplies the clipboard manager and performs setPrimaryClip for both the copy
        // and the clearing branches below.
        DataHolder3 dataHolder3 = new DataHolder3(context, 15);
        if (DataHolder3.isEmptyOrInvisible(str)) {
            // Clearing uses clearPrimaryClip only above API 28. If the manager is null, the method
            // returns without touching the clipboard. If the call throws, the code falls back to
            // overwriting the clip.
            if (Build.VERSION.SDK_INT > 28) {
                try {
                    ClipboardManager clipboardManager = dataHolder3.getClipboardManager();
                    if (clipboardManager != null) {
                        clipboardManager.clearPrimaryClip();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    // This fallback replaces the current clip with an empty plain-text clip, so
                    // the old text is no longer readable.
                    clipDataNewPlainText = ClipData.newPlainText(null, null);
                    clipDataNewPlainText.getClass();
                }
            } else {
                clipDataNewPlainText = ClipData.newPlainText(null, null);
                clipDataNewPlainText.getClass();
            }
        } else {
            clipDataNewPlainText = ClipData.newPlainText(null, str);
            if (clipDataNewPlainText != null) {
                // The platform's IS_SENSITIVE description extra is set to true, so the system may
                // mask the copied text in its clipboard previews.
                PersistableBundle persistableBundle = new PersistableBundle();
                persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
                clipDataNewPlainText.getDescription().setExtras(persistableBundle);
                dataHolder3.setPrimaryClip(clipDataNewPlainText);
            }
            return;
        }
        dataHolder3.setPrimaryClip(clipDataNewPlainText);
    }

    /**
     * If the auto-clear preference is off, the text is copied directly. If it is on, the copy is
     * deferred until notification permission is granted, and a failed request only shows a toast.
     * Any exception is logged and its message is shown as a toast, so the caller never sees the
     * throw.
     */
    public static void copyToClipboard(final Context context, final String str, final Runnable runnable) {
        try {
            SharedPreferences sharedPreferences = Preferences.sharedPreferences;
            if (!sharedPreferences.getBoolean("pref_auto_clear_clipboard", false)) {
                putClipData(context, str);
                // The callback runs only on API 32 or lower, or while MiuiPermissionHelper.version
                // is above 0. On newer systems without that version, the caller's runnable is
                // never invoked on this path.
                if (Build.VERSION.SDK_INT <= 32 || MiuiPermissionHelper.version > 0) {
                    dev.tornelor.common.misc.a.b(runnable);
                }
            } else {
                // The permission request needs an activity. It uses the tracked current activity,
                // falling back to the provider's activity when none is tracked.
                Activity activity = ActivityLifecycleTracker.getCurrentActivity();
                if (activity == null) {
                    activity = dev.tornelor.common.contextprovider.a.a();
                }
                MiscHelpers.requestNotificationsPermission(activity, "CLIPBOARD_NOTIFICATION_CHANNEL_ID", () -> copyAndScheduleClear(context, str, runnable), () -> {
                    // The failure callback may run with a null caller context, so it resolves the
                    // provider's context before building the toast.
                    Context failedContext = context;
                    if (failedContext == null) {
                        failedContext = dev.tornelor.common.contextprovider.a.b();
                    }
                    ToastHelper.showShortToast(failedContext, failedContext.getString(StringResourceIds2.permissionsRequestFailed));
                });
            }
            AuthLog.logVerbose("ClipboardUtils", "Copied");
        } catch (Exception e) {
            RfLogger.logErrorDetail("ClipboardUtils", e);
            Context toastContext = context;
            if (toastContext == null) {
                toastContext = dev.tornelor.common.contextprovider.a.b();
            }
            // The toast text is the exception message, which can be null for exceptions thrown
            // without one.
            ToastHelper.showShortToast(toastContext, e.getMessage());
        }
    }

    /**
     * Delegates to copyToClipboard with a callback that shows the "copied" toast. The toast
     * therefore appears only under the same API and version condition that runs the callback.
     */
    public static void copyToClipboardSimple(final Context context, String str) {
        copyToClipboard(context, str, () -> {
            // Falls back to the provider's context when none was given.
            Context copiedContext = context;
            if (copiedContext == null) {
                copiedContext = dev.tornelor.common.contextprovider.a.b();
            }
            ToastHelper.showShortToast(copiedContext, copiedContext.getString(StringResourceIds2.copied));
        });
    }

    /**
     * Copies the text, hands onCopied on (API 32 or lower, or while MiuiPermissionHelper.version is
     * above 0), then starts the clipboard notification work that clears the clip later: at once
     * unless a scheduled launch is still pending, else from a background thread.
     */
    static void copyAndScheduleClear(Context context, String text, Runnable onCopied) {
        putClipData(context, text);
        if (Build.VERSION.SDK_INT <= 32 || MiuiPermissionHelper.version > 0) {
            dev.tornelor.common.misc.a.b(onCopied);
        }
        // Resolved once here because the service start may happen later, on another thread,
        // through the lambda below.
        final Context startContext = context != null ? context : dev.tornelor.common.contextprovider.a.b();
        // The intent is built with the caller's text.
        final Intent intent = new Intent().putExtra("action_tag", 0).putExtra("copiedText", text);
        RfLogger.logLocalOnly("NotificationBlockersFixServiceLauncher", "startService");
        Context appContext = App.appContext;
        if (appContext == null) {
            appContext = dev.tornelor.common.contextprovider.a.b();
        }
        // Starts as true, so when no work is registered under the name, the service starts at
        // once. For example, if one record is SUCCEEDED and another ENQUEUED, the result is false
        // and the start is deferred.
        boolean allFinished = true;
        try {
            // get() blocks the calling thread until WorkManager returns the records for this
            // unique work name.
            for (WorkInfo info : WorkManager.getInstance(appContext).getWorkInfosForUniqueWork("NotificationBlockersFixServiceLauncher").get()) {
                allFinished &= info.getState().isFinished();
            }
        } catch (ExecutionException | InterruptedException e) {
            // When the query fails or is interrupted, allFinished keeps whatever value it had
            // reached, usually the initial true.
            RfLogger.logErrorDetail("ClipboardUtils", e);
        }
        // Start right away unless a scheduled launch is still pending.
        if (allFinished) {
            NotificationBlockersFixServiceLauncher.INSTANCE.startService(startContext, intent);
        } else {
            dev.tornelor.common.misc.a.e(() -> NotificationBlockersFixServiceLauncher.INSTANCE.startService(startContext, intent));
        }
        RfLogger.logLocalOnly("NotificationBlockersFixServiceLauncher", "service started");
    }

    public static void clearClipboard(Context context) {
        putClipData(context, "");
    }

    public static void clearClipboardAndNotify(final Context context) {
        try {
            // ClipboardCleanup.start() runs before the clipboard is cleared. The toast receives
            // null text when the context or its resources are missing.
            ClipboardCleanup.start();
            putClipData(context, "");
            ToastHelper.showShortToast(context, (context == null || context.getResources() == null) ? null : context.getResources().getString(StringResourceIds.clipboardCleared1));
        } catch (Exception e) {
            RfLogger.logErrorDetail("ClipboardUtils", e);
        }
    }

    /**
     * Returns an empty string, never null, when the intent or its chosen-folder extra is absent.
     */
    public static String getChosenFolder(Intent intent) {
        if (intent != null) {
            String stringExtra = intent.getStringExtra("ChoiceSaveFolderActivity.EXTRA_CHOSEN_FOLDER");
            if (stringExtra != null) {
                return stringExtra;
            }
        }
        return "";
    }

    public static Intent createSaveFileIntent(Context context, String str, boolean z) {
        // A null folder path throws NullPointerException here, before any intent is built.
        str.getClass();
        // Opens the chooser in save-file mode: it is not a move, shared folders are shown, the
        // choose-folder key is set, and folder creation follows z.
        Intent intent = new Intent(context, (Class<?>) ChoiceSaveFolderActivity.class);
        intent.putExtra("ChoiceSaveFolderActivity.SAVE_FILE_EXTRA", true);
        intent.putExtra("ChoiceSaveFolderActivity.EXTRA_FILE_MOVE", false);
        intent.putExtra("ChoiceSaveFolderActivity.WITH_SHARED_FOLDERS_EXTRA", true);
        intent.putExtra("current_folder_extra", str);
        intent.putExtra("ChoiceSaveFolderActivity.FOLDER_CREATION_ALLOWED", z);
        intent.putExtra("ChoiceSaveFolderActivity.CHOOSE_FOLDER_KEY", true);
        return intent;
    }

    public static Intent createMoveFolderIntent(Context context, FileItem fileItem, String str, int i) {
        // Bit 2 drops the file item and bit 4 drops the folder path. For example, i = 6 sends both
        // extras as null, while i = 0 keeps both arguments.
        if ((i & 2) != 0) {
            fileItem = null;
        }
        if ((i & 4) != 0) {
            str = null;
        }
        // Marks the request as a move, so the chooser receives EXTRA_FILE_MOVE as true together
        // with the file item.
        Intent intent = new Intent(context, (Class<?>) ChoiceSaveFolderActivity.class);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", fileItem);
        intent.putExtra("current_folder_extra", str);
        intent.putExtra("ChoiceSaveFolderActivity.EXTRA_FILE_MOVE", true);
        intent.putExtra("ChoiceSaveFolderActivity.WITH_SHARED_FOLDERS_EXTRA", true);
        return intent;
    }

    public static Intent createSaveFolderIntent(Context context, FileItem fileItem, String str, int i) {
        if ((i & 2) != 0) {
            fileItem = null;
        }
        if ((i & 4) != 0) {
            str = null;
        }
        // Built the same way as the move intent, except that EXTRA_FILE_CLONE is set instead of
        // the move flag.
        Intent intent = new Intent(context, (Class<?>) ChoiceSaveFolderActivity.class);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", fileItem);
        intent.putExtra("current_folder_extra", str);
        intent.putExtra("ChoiceSaveFolderActivity.EXTRA_FILE_CLONE", true);
        intent.putExtra("ChoiceSaveFolderActivity.WITH_SHARED_FOLDERS_EXTRA", true);
        return intent;
    }

    /**
     * Uses double-checked creation: the static DataHolder3.instance is read once without a lock
     * and again under this object's monitor before a new holder is built. The holder is given the
     * application context, not the caller's context.
     */
    public DataHolder3 getInstance(Context context) {
        DataHolder3 dataHolder = DataHolder3.instance;
        if (dataHolder == null) {
            synchronized (this) {
                dataHolder = DataHolder3.instance;
                if (dataHolder == null) {
                    dataHolder = new DataHolder3(Objects.requireNonNull(context.getApplicationContext()), 1);
                    DataHolder3.instance = dataHolder;
                }
            }
        }
        return dataHolder;
    }
}
