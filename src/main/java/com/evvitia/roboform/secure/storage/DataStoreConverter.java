/*
 * Moves the PIN and master password from one SecureStoreExecutor to another, then wipes them from
 * the source. convert reads the source PIN and copies it to the target when it is a real value. It
 * stores the given master password in the target only if the target then holds a PIN, passing the
 * PIN in a Bundle under the key the stores read. If the target has no PIN, the lock type falls
 * back to master password.
 */
package com.evvitia.roboform.secure.storage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.rffs.HomeDir;

/**
 * Class provides converting data storage.
 */
public class DataStoreConverter {
    private SecureStoreExecutor sourceStore;
    private SecureStoreExecutor targetStore;

    public DataStoreConverter(SecureStoreExecutor sourceStore, SecureStoreExecutor targetStore) {
        this.sourceStore = sourceStore;
        this.targetStore = targetStore;
    }

    /**
     * Moves data from one storage to another storage.
     *
     * @return result of converting
     */
    public boolean convert(String masterPassword, Context context) {
        Tracer.logDebug("SecureDataStore DataStoreConverter", "convert");
        String pin = null;
        try {
            // A failed read is only logged. pin stays null and the conversion goes on without a
            // PIN.
            pin = sourceStore.getPinFromPasscard();
        } catch (AndroidKeyStoreException e) {
            HomeDir.LOGGER.log("SecureDataStore DataStoreConverter", e.getMessage());
        }
        // These two flags feed only the log line below; the decisions are made on pin and on the
        // target's state.
        boolean isPinExist = sourceStore.isPinStored();
        boolean isPasswordExist = sourceStore.isPasswordStored();

        Bundle extras = new Bundle();
        extras.putString("com.evvitia.roboform.secure.bundle_pin", pin);

        HomeDir.LOGGER.log("SecureDataStore DataStoreConverter", "pin exist = " + isPinExist + " password exist = " + isPasswordExist);
        Tracer.logDebug("SecureDataStore DataStoreConverter", "saved data pin empty = " + TextUtils.isEmpty(pin) + " password empty = " + TextUtils.isEmpty(masterPassword));

        try {
            // Null, empty and the NONE marker all mean there is no PIN to copy.
            if (!TextUtils.isEmpty(pin) && !"NONE".equals(pin)) {
                targetStore.storePin(pin);
            }
            if(targetStore.isPinStored()){
                // The extras Bundle carries the source PIN, which may be null. A target such as
                // TiXSecureExecutor rejects a missing PIN with AndroidKeyStoreException.
                targetStore.storeMasterPassword(masterPassword, extras);
            } else {
                SecurePreferences.INSTANCE.setLockType(SecurePreferences.LockType.MASTER_PASSWORD);
            }
        } catch (AndroidKeyStoreException e) {
            HomeDir.LOGGER.log("SecureDataStore DataStoreConverter", e.getMessage());
            // On a store failure the method returns before clearing, so the source keeps its data.
            return false;
        }
        // The non-short-circuit & runs both clears even when the first fails. The result is true
        // only if both succeed.
        boolean result = sourceStore.clearPin() & sourceStore.clearPassword();
        Tracer.logDebug("SecureDataStore DataStoreConverter", "result = " + result);
        return result;
    }
}
