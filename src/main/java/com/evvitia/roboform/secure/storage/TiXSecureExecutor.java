/*
 * Implements SecureStoreExecutor with native RFlib calls and with files in the app data directory.
 * isPinStored reports whether tix3 exists, isPasswordStored checks tix2, and isOldPinExists checks
 * tix1. Storing and reading the master password both need the PIN in the extras Bundle. Native
 * failures come back as AndroidKeyStoreException wrapping the filled SibErrorInfo. The clear
 * methods delete the matching files and count a file that is already absent as cleared.
 */
package com.evvitia.roboform.secure.storage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;

import java.io.File;

/**
 * Secure store implementation based on tix files.
 */
public class TiXSecureExecutor implements SecureStoreExecutor {
    /**
     * Used to resolve the data directory path and to read and write preferences.
     */
    private Context context;

    public TiXSecureExecutor(Context context) {
        Tracer.logTrace("SecureDataStore TiXSecureExecutor");
        this.context = context;
    }

    @Override
    public void storeMasterPassword(final String masterPassword, final Bundle extras) throws AndroidKeyStoreException {
        Tracer.logTrace("SecureDataStore TiXSecureExecutor");
        // A null Bundle and a missing key both become an empty string, so both end in the same
        // exception.
        String pin = extras != null ? extras.getString("com.evvitia.roboform.secure.bundle_pin", "") : "";
        if(TextUtils.isEmpty(pin)) {
            throw new AndroidKeyStoreException(new IllegalStateException("Miss PIN argument!!!"));
        }
        SibErrorInfo errorInfo = new SibErrorInfo();
        // The boolean result of the native call decides success; on false the filled errorInfo
        // becomes the exception's cause.
        if (!RFlib.storeMP(pin, errorInfo)) {
            throw new AndroidKeyStoreException(errorInfo);
        }
    }

    @Override
    public String getMasterPassword(Bundle extras) throws AndroidKeyStoreException {
        Tracer.logTrace("SecureDataStore TiXSecureExecutor");
        // The same PIN check as in storeMasterPassword is required before the native read.
        String pin = extras != null ? extras.getString("com.evvitia.roboform.secure.bundle_pin", "") : "";
        if (TextUtils.isEmpty(pin)) {
            throw new AndroidKeyStoreException(new IllegalStateException("Miss PIN argument!!!"));
        }
        return RFlib.getMP(pin);
    }

    @Override
    public void storePin(final String pinCode) throws AndroidKeyStoreException {
        Tracer.logTrace("SecureDataStore TiXSecureExecutor");
        SibErrorInfo errorInfo = new SibErrorInfo();
        if (!RFlib.storePINinPasscard(pinCode, errorInfo)) {
            throw new AndroidKeyStoreException(errorInfo);
        }
    }

    @Override
    public String getPinFromPasscard() throws AndroidKeyStoreException {
        Tracer.logTrace("SecureDataStore TiXSecureExecutor");
        SibErrorInfo errorInfo = new SibErrorInfo();
        String pinFromPasscard = RFlib.getPINFromPasscard(errorInfo);
        // The native call reports a missing PIN with the NONE marker, which is turned into an
        // exception carrying errorInfo, so callers never receive NONE from here.
        if (pinFromPasscard.equals("NONE")) {
            throw new AndroidKeyStoreException(errorInfo);
        }
        return pinFromPasscard;
    }

    @Override
    public boolean clearPin() {
        Tracer.logTrace("SecureDataStore TiXSecureExecutor");
        // tix1 is deleted as well, but only the tix3 result is returned, so a failed tix1 delete
        // is not reported.
        deleteTixFile("tix1.tix");
        return deleteTixFile("tix3.tix");
    }

    private boolean deleteTixFile(final String fileName) {
        return deleteFile(new File(getFilePath(fileName)));
    }

    @Override
    public boolean clearPassword() {
        Tracer.logTrace("SecureDataStore TiXSecureExecutor");
        return deleteTixFile("tix2.tix");
    }

    public void clearAll() {
        // Both results are ignored; the password file is removed first, then the PIN files.
        clearPassword();
        clearPin();
    }

    @Override
    public boolean isPinStored() {
        boolean isExist = new File(getFilePath("tix3.tix")).exists();
        Tracer.logDebug("SecureDataStore TiXSecureExecutor", "isPINStored = " + isExist);
        // A missing PIN file also switches off the don't-drop-MP preference, so this check changes
        // preferences as well as reading state.
        if (!isExist && Preferences.isDontDropMp(context)) {
            Preferences.setDontDropMp(context, false);
        }
        FirebaseCrashlytics.getInstance().log("Is PIN stored : " + isExist);
        return isExist;
    }

    @Override
    public boolean isPasswordStored() {
        Tracer.logTrace("SecureDataStore TiXSecureExecutor");
        boolean isExist = new File(getFilePath("tix2.tix")).exists();
        FirebaseCrashlytics.getInstance().log("Password Stored : " + isExist);
        return isExist;
    }

    /**
     * Checks if outdated tix file type #1 exists
     *
     * @return true if old PIN (tix1) exists
     */
    public boolean isOldPinExists() {
        boolean exists = new File(getFilePath("tix1.tix")).exists();
        FirebaseCrashlytics.getInstance().log("Old PIN exists : " + exists);
        return exists;
    }

    /**
     * A null or non-existent file counts as deleted, so clearing twice still returns true.
     */
    private boolean deleteFile(final File file) {
        boolean isDeleted = true;
        if (file != null && file.exists()) {
            isDeleted = file.delete();
        }
        return isDeleted;
    }

    private String getFilePath(final String fileName) {
        // The path is rebuilt from the current data directory on every call rather than cached.
        return HomeDir.INSTANCE.getDataDirPath(context) + "/" + fileName;
    }
}
