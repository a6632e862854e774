/*
 * Builds display strings for stored passkeys and works out the origin string for a calling app.
 * appInfoToOrigin loads a privileged-app allowlist JSON, either from a cached file in the app data
 * directory or from the bundled asset. It then returns the origin the caller supplied, checked by
 * CallingAppInfo against that list, or otherwise an android:apk-key-hash origin made from the
 * SHA-256 digest of the caller's signing certificate. The name and date helpers read string
 * resources through App.appContext and return an empty string when no context is set.
 */
package com.evvitia.roboform.passkeyservice.models;

import unnamed.ThrowHelpers2;

import android.content.Context;
import android.content.pm.SigningInfo;
import android.util.Log;

import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper;
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.passkeyservice.PasskeyAllowedListLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LocaleUtils2;
import androidx.credentials.provider.CallingAppInfo;
import unnamed.StringResourceIds2;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class PasskeyStrings {
    public static final int $stable = 0;
    public static final PasskeyStrings INSTANCE = new PasskeyStrings();

    private PasskeyStrings() {
    }

    public final String appInfoToOrigin(CallingAppInfo callingAppInfo) {
        // Every failure, checked or not, is passed on through rethrow, so callers get the original
        // exception type instead of a wrapper.
        try {
            callingAppInfo.getClass();
            Context context = App.appContext;
            if (context == null) {
                context = dev.tornelor.common.contextprovider.a.b();
            }
            String str;
            // Prefer a cached allowlist younger than a week, otherwise fall back to the bundled asset
            readAllowlist: {
                try {
                    File file = new File(ContextCompat.getDataDir(context), "allowed-providers.json");
                    // The parent directory is created if it is missing, before a download may
                    // write the file there.
                    File parentFile = file.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        File parentFile2 = file.getParentFile();
                        if (parentFile2 != null) {
                            parentFile2.mkdirs();
                        }
                    }
                    // A missing or stale cache file only triggers downloadAllowedList. No break
                    // follows, so the text used on that same call comes from the bundled asset,
                    // and a fresh download is read from the cache only on a later call.
                    if (file.exists()) {
                        if (System.currentTimeMillis() - file.lastModified() < 604800000L) {
                            Charset charset = Charset.forName("UTF-8");
                            charset.getClass();
                            str = kotlin.io.FilesKt.readText(file, charset);
                            break readAllowlist;
                        }
                        PasskeyAllowedListLoader.downloadAllowedList(file);
                    } else {
                        PasskeyAllowedListLoader.downloadAllowedList(file);
                    }
                } catch (Throwable th) {
                    // A failed cache read or download is logged only when DebugFlags.enabled is
                    // set, and control then falls through to the asset.
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", th.getMessage(), th);
                    }
                }
                try {
                    // The asset is copied in 8192-byte chunks and decoded as UTF-8; any failure
                    // here leaves str null.
                    InputStream inputStreamOpen = context.getAssets().open("allowed-providers.json");
                    inputStreamOpen.getClass();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    kotlin.io.ByteStreamsKt.copyTo(inputStreamOpen, byteArrayOutputStream, 8192);
                    inputStreamOpen.close();
                    byteArrayOutputStream.close();
                    byte[] byteArray2 = byteArrayOutputStream.toByteArray();
                    byteArray2.getClass();
                    Charset charset2 = Charset.forName("UTF-8");
                    charset2.getClass();
                    str = new String(byteArray2, charset2);
                } catch (Throwable th2) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", th2.getMessage(), th2);
                    }
                    str = null;
                }
            }
            String allowlistJsonString = str;
            // A null allowlist becomes an empty string, which ends in the rejection below instead
            // of a NullPointerException.
            if (allowlistJsonString == null) {
                allowlistJsonString = "";
            }
            SigningInfo signingInfo = callingAppInfo.getSigningInfo();
            // Only the first entry of the APK content signers is hashed; an empty signer array
            // would throw here.
            byte[] byteArray = signingInfo.getApkContentsSigners()[0].toByteArray();
            byte[] bArrDigest = MessageDigest.getInstance("SHA-256").digest(byteArray);
            // Empty text and text that does not parse as a JSON object are rejected with the same
            // IllegalArgumentException message. The parsed object is not kept; the parse only
            // checks the text.
            if (allowlistJsonString.length() != 0) {
                try {
                    new JSONObject(allowlistJsonString);
                } catch (Exception unused) {
                    ThrowHelpers2.throwIllegalArgument("privilegedAllowlist must not be empty, and must be a valid JSON");
                    return null;
                }
                // A caller that gives an origin must match the privileged allowlist: getOrigin
                // throws IllegalStateException when it does not.
                String str2 = callingAppInfo.isOriginPopulated() ? callingAppInfo.getOrigin(allowlistJsonString) : null;
                if (str2 == null) {
                    PasskeyHelper passkeyHelper = PasskeyHelper.INSTANCE;
                    bArrDigest.getClass();
                    // The 32-byte SHA-256 digest is encoded by PasskeyHelper.b64Encode and
                    // appended after the prefix, giving "android:apk-key-hash:" followed by the
                    // encoded digest.
                    str2 = "android:apk-key-hash:" + passkeyHelper.b64Encode(bArrDigest);
                }
                return str2;
            }
            ThrowHelpers2.throwIllegalArgument("privilegedAllowlist must not be empty, and must be a valid JSON");
            return null;
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    public final String createdTime(PasskeyStoredData passkeyStoredData) {
        // Formats the stored creation time with getCreationDate and places it in the
        // cm_Passkey_CreatedAt string resource; it returns an empty string when App.appContext is
        // null.
        passkeyStoredData.getClass();
        AppCompanion companion = AppCompanion.INSTANCE;
        android.content.Context context = App.appContext;
        if (context != null) {
            String string = context.getString(StringResourceIds2.cm_Passkey_CreatedAt, INSTANCE.getCreationDate(context, passkeyStoredData.getCreationDateEpochSeconds()));
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    public final String displayName(PasskeyStoredData passkeyStoredData) {
        // Picks the first non-empty value in this order: the user-specified key name, the user
        // display name, the localized cm_Passkey_Title, then an empty string. For example, an
        // empty key name with the display name "work key" returns "work key".
        String string;
        passkeyStoredData.getClass();
        CharSequence userSpecifiedKeyName = passkeyStoredData.getUserSpecifiedKeyName();
        if (userSpecifiedKeyName != null && userSpecifiedKeyName.length() != 0) {
            string = passkeyStoredData.getUserSpecifiedKeyName();
            if (string != null) {
                return string;
            }
        } else {
            CharSequence userDisplayName = passkeyStoredData.getUserDisplayName();
            if (userDisplayName == null || userDisplayName.length() == 0) {
                AppCompanion companion = AppCompanion.INSTANCE;
                android.content.Context context = App.appContext;
                if (context != null) {
                    string = context.getString(StringResourceIds2.cm_Passkey_Title);
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            }
            string = passkeyStoredData.getUserDisplayName();
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    public final String getCreationDate(android.content.Context context, long j) {
        // The context is not used but must be non-null. The seconds are multiplied by 1000 to get
        // milliseconds and formatted in the current locale and the default time zone; epoch 0
        // gives "01-Jan 00:00" in an English locale under UTC.
        context.getClass();
        String str = new java.text.SimpleDateFormat("dd-MMM HH:mm", LocaleUtils2.getCurrentLocale()).format(new java.util.Date(j * 1000));
        str.getClass();
        return str;
    }

    public final String shortDisplayName(PasskeyStoredData passkeyStoredData) {
        // Unlike displayName, this skips the user display name and falls straight back to the
        // localized cm_Passkey_Title, or to an empty string when no context is set.
        passkeyStoredData.getClass();
        CharSequence userSpecifiedKeyName = passkeyStoredData.getUserSpecifiedKeyName();
        if (userSpecifiedKeyName == null || userSpecifiedKeyName.length() == 0) {
            AppCompanion companion = AppCompanion.INSTANCE;
            android.content.Context context = App.appContext;
            if (context != null) {
                String string = context.getString(StringResourceIds2.cm_Passkey_Title);
                if (string != null) {
                    return string;
                }
            }
            return "";
        }
        String userSpecifiedKeyName2 = passkeyStoredData.getUserSpecifiedKeyName();
        if (userSpecifiedKeyName2 != null) {
            return userSpecifiedKeyName2;
        }
        return "";
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged and no value is
        // ever returned; the return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
