package com.evvitia.roboform.secure.storage;

import android.os.Bundle;

/**
 * Abstraction class which is providing secure data store and fetch.
 */
public interface SecureStoreExecutor {
    /**
     * Save encrypted master password.
     *
     * @param masterPassword - master password which must be stored.
     * @param extras - bundle contains something special for every implementation.
     */
    public void storeMasterPassword(final String masterPassword, final Bundle extras) throws AndroidKeyStoreException;

    /**
     * Returns the stored master password. extras carries what the implementation needs to read it;
     * TiXSecureExecutor needs the PIN under its bundle key.
     */
    public String getMasterPassword(final Bundle extras) throws AndroidKeyStoreException;

    /**
     * Save encrypted PIN.
     *
     * @param pinCode - PIN code which must be stored.
     */
    public void storePin(final String pinCode) throws AndroidKeyStoreException;

    /**
     * @return PIN code from device passcard.
     */
    public String getPinFromPasscard() throws AndroidKeyStoreException;

    /**
     * @return true if everything was deleted otherwise false
     */
    public boolean clearPin();

    /**
     * @return true if everything was deleted otherwise false
     */
    public boolean clearPassword();

    /**
     * @return true if PIN exists otherwise false.
     */
    public boolean isPinStored();

    /**
     * @return true if password exists otherwise false.
     */
    public boolean isPasswordStored();

}
