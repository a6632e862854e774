/*
 * Stateless helpers, reached through the singleton INSTANCE, for the app's passkey credential
 * provider. They copy edited login fields back into a PasscardData, build the link used to match a
 * calling app or web page, and build the "show all passkeys" action with its PendingIntent. They
 * also report whether the app's provider service is enabled. That check asks CredentialManager
 * first and, if the answer is no, scans the secure settings table for credential-service entries
 * that list the component. In the enabled checks, a thrown error is logged or swallowed and the
 * service is reported as not enabled.
 */
package com.evvitia.roboform.passkeyservice;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.credentials.CredentialManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.Settings;

import com.evvitia.roboform.IntegrationServiceStateRepository;
import com.evvitia.roboform.passkeyservice.activity.PasskeyActivity;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.web.UrlUtils;

import java.io.IOException;

import androidx.credentials.provider.Action;
import androidx.credentials.provider.CallingAppInfo;
import com.evvitia.roboform.passkeyservice.models.PasskeyStrings;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.evvitia.roboform.filefragments.login.fielditem.EditFieldType;
import com.evvitia.roboform.filefragments.login.fielditem.EditLoginFieldItem;
import com.evvitia.roboform.filefragments.login.fielditem.GoToUrlEditFieldType;
import unnamed.HashUtils2;
import com.evvitia.roboform.filefragments.login.fielditem.NameEditFieldType;
import com.evvitia.roboform.filefragments.login.fielditem.MatchUrlEditFieldType;
import com.evvitia.roboform.filefragments.login.fielditem.PasswordEditFieldType;
import unnamed.StringResourceIds2;
import kotlin.text.StringsKt;
import com.evvitia.roboform.filefragments.login.fielditem.UsernameEditFieldType;

public final class PasskeyServiceHelper {
    public static final PasskeyServiceHelper INSTANCE = new PasskeyServiceHelper();
    public static final int $stable = 0;
    private static final String TAG = "PasskeyServiceHelper";

    private PasskeyServiceHelper() {
    }

    /**
     * Replaces, at the same position, every field of passcardData whose name equals fieldData's
     * name with fieldData itself, so duplicate names are all replaced.
     */
    private final void changeItemDataFields(PasscardDataCommon.FieldData fieldData, PasscardData passcardData) {
        // getLastIndex is size minus one, so an empty field list gives -1 and the loop never runs.
        int lastIndex = CollectionsKt.getLastIndex(passcardData.getFields());
        if (0 <= lastIndex) {
            int i = 0;
            while (true) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(passcardData.getFields().get(i).getName(), fieldData != null ? fieldData.getName() : null)) {
                    // Removing and then inserting at the same index keeps the list size unchanged,
                    // so i and lastIndex stay valid for the rest of the scan.
                    passcardData.getFields().remove(i);
                    passcardData.getFields().add(i, fieldData);
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
    }

    @SuppressLint("Range")
    private final boolean checkSystemCredentialService(Context context, ComponentName componentName) throws IOException {
        Cursor query = context.getContentResolver().query(Settings.Secure.CONTENT_URI, null, null, null, null);
        // A null cursor, meaning the query could not be served, counts as not enabled.
        if (query == null) {
            return false;
        }
        try {
            Cursor cursor = query;
            int columnIndex = cursor.getColumnIndex("name");
            // Without a "name" column there are no setting names to scan, so the cursor is closed
            // and the result is false.
            if (columnIndex < 0) {
                cursor.close();
                return false;
            }
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndex);
                String strB = string != null ? string.toLowerCase(Locale.ROOT) : null;
                if (strB == null || !StringsKt.contains(strB, "credential_service", false)) {
                    // A name passes if it contains "credential_service", or if it contains both
                    // "credential" and "service". For example, "credential_provider_service"
                    // passes only the second test.
                    if (strB == null || !StringsKt.contains(strB, "credential", false) || !StringsKt.contains(strB, "service", false)) {
                        continue;
                    }
                }
                // Look the setting up in the secure, then system, then global table
                String string2 = null;
                try {
                    // Each table lookup swallows its own error, so a table that refuses access
                    // just moves the search on to the next one.
                    string2 = Settings.Secure.getString(context.getContentResolver(), strB);
                } catch (Throwable unused) {
                }
                if (string2 == null) {
                    try {
                        string2 = Settings.System.getString(context.getContentResolver(), strB);
                    } catch (Throwable unused2) {
                    }
                    if (string2 == null) {
                        try {
                            string2 = Settings.Global.getString(context.getContentResolver(), strB);
                        } catch (Throwable unused3) {
                        }
                    }
                }
                if (string2 != null) {
                    // Each entry is trimmed before parsing. An entry that unflattenFromString
                    // cannot parse gives null, which never equals the non-null componentName.
                    for (String str : StringsKt.split(string2, new char[]{':'}, false, 0)) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(ComponentName.unflattenFromString(StringsKt.trim((CharSequence) str).toString()), componentName)) {
                            cursor.close();
                            return true;
                        }
                    }
                }
            }
            cursor.close();
            return false;
        } catch (Throwable th) {
            // On any error the cursor is closed and the error is rethrown.
            // isEnabledInSystemSettings then logs it.
            kotlin.io.CloseableKt.closeFinally(query, th);
            throw th;
        }
    }

    /**
     * Builds an explicit intent for PasskeyActivity with the SHOW_ALL_PASSKEY action. The request
     * code i keeps this PendingIntent apart from others built on an equal intent.
     */
    private final PendingIntent getNewPendingIntent(Context context, int i) {
        Intent intent = new Intent("com.evvitia.roboform.SHOW_ALL_PASSKEY").setPackage("com.evvitia.roboform");
        intent.getClass();
        intent.setClass(context, PasskeyActivity.class);
        PendingIntent activity = PendingIntent.getActivity(context, i, intent, 167772160);
        activity.getClass();
        return activity;
    }

    /**
     * A NullPointerException from the platform call is read as "not enabled" without logging. Any
     * other error is logged first.
     */
    private static final boolean isEnabledInCredentialManager(CredentialManager credentialManager, ComponentName componentName) {
        try {
            return credentialManager.isEnabledCredentialProviderService(componentName);
        } catch (NullPointerException unused) {
            return false;
        } catch (Throwable th) {
            RfLogger.logErrorDetail(TAG, th);
            return false;
        }
    }

    /**
     * Wraps the settings scan, so any error it throws, including the one rethrown after the cursor
     * is closed, becomes false.
     */
    private static final boolean isEnabledInSystemSettings(Context context, ComponentName componentName) {
        try {
            return INSTANCE.checkSystemCredentialService(context, componentName);
        } catch (Throwable th) {
            RfLogger.logErrorDetail(TAG, th);
            return false;
        }
    }

    /**
     * Writes new values from changed items into passcardData. Username and password items update
     * their FieldData, then replace same-named fields. A name item renames the passcard; goto URL
     * and match URL items set its own properties. Unchanged items and other field types are ignored.
     */
    public final void applyFieldChanges(List<EditLoginFieldItem> list, PasscardData passcardData) {
        // Both arguments are dereferenced at once, so a null list or passcard fails before any
        // field changes.
        list.getClass();
        passcardData.getClass();
        Iterator<EditLoginFieldItem> it = list.iterator();
        while (it.hasNext()) {
            EditLoginFieldItem next = it.next();
            if (next.isModified()) {
                EditFieldType field = next.getType();
                if ((field instanceof UsernameEditFieldType) || (field instanceof PasswordEditFieldType)) {
                    PasscardDataCommon.FieldData fieldData = next.getFieldData();
                    // A null FieldData gets no new value but is still passed to
                    // changeItemDataFields.
                    if (fieldData != null) {
                        fieldData.setValue(next.getCurrentValue());
                    }
                    INSTANCE.changeItemDataFields(fieldData, passcardData);
                } else if (field instanceof NameEditFieldType) {
                    passcardData.rename(next.getCurrentValue());
                } else if (field instanceof GoToUrlEditFieldType) {
                    passcardData.gotoUrl = next.getCurrentValue();
                } else if (field instanceof MatchUrlEditFieldType) {
                    passcardData.matchUrl = next.getCurrentValue();
                }
            }
        }
    }

    public final String getLinkForMatching(CallingAppInfo callingAppInfo) {
        callingAppInfo.getClass();
        // The caller's origin (a browser's page) where it gives one; an app gives none.
        String str = callingAppInfo.isOriginPopulated() ? PasskeyStrings.INSTANCE.appInfoToOrigin(callingAppInfo) : null;
        return (str == null || str.length() == 0) ? HashUtils2.concat("android://", callingAppInfo.getPackageName()) : UrlUtils.isValidUrl(str) ? str : "https://".concat(str);
    }

    /**
     * Returns one Action labelled with the show-all-passkeys string, which opens PasskeyActivity
     * through getNewPendingIntent. requireNonNull throws if the string lookup gives null.
     */
    public final List<Action> getShowAllActions(Context context) {
        context.getClass();
        return CollectionsKt.listOf(new Action(Objects.requireNonNull(context.getString(StringResourceIds2.cm_Mobile_ShowAllPasskeys)), getNewPendingIntent(context, 1100008), null));
    }

    @Deprecated
    public final boolean isRoboformCredentialsServiceTurnOn(Context context) {
        // Reads the state saved in IntegrationServiceStateRepository rather than asking the
        // system. A null context gives false.
        return context != null && IntegrationServiceStateRepository.Companion.getInstance(context).getState().getPasskeyServiceEnabled();
    }

    public final boolean readRoboformCredentialsServiceEnabled(Context context) {
        try {
            // Only API 34 or higher, on a device with the "android.software.credentials" feature,
            // can report the service as enabled; everything else is false.
            if (context != null && Build.VERSION.SDK_INT >= 34 && context.getPackageManager().hasSystemFeature("android.software.credentials")) {
                CredentialManager credentialManager = context.getSystemService(CredentialManager.class);
                if (credentialManager == null) {
                    return false;
                }
                // The provider service's component name is built in the context's own package.
                ComponentName componentName = new ComponentName(context, "com.evvitia.roboform.passkeyservice.RoboFormCredentialProviderService");
                // Either source reporting the component as enabled is enough to return true.
                if (!isEnabledInCredentialManager(credentialManager, componentName) && !isEnabledInSystemSettings(context, componentName)) {
                    return false;
                }
                return true;
            }
            return false;
        } catch (Throwable th) {
            RfLogger.logErrorDetail(TAG, th);
            return false;
        }
    }
}
