/*
 * Keeps the password and PIN encrypted with the DataCryptographer built at construction, storing
 * the ciphertext in shared preferences under encrypted_password_pref_key and
 * encrypted_pin_pref_key. The store methods encrypt and save, returning false when encryption
 * fails. The restore methods decrypt, the has methods test for non-empty stored text, and the
 * clear methods write an empty string. Crypto failures are not thrown; they are recorded in the
 * AndroidKeyStoreException the caller supplies and inspects afterwards. Only restorePassword falls
 * back to the password in the current login data, when a stored value decrypts to nothing.
 */
package com.evvitia.roboform.secure.storage;

import android.content.Context;
import android.os.Bundle;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.RfLoginDataStore;
import com.evvitia.roboform.setup.data.login.RfLogInResult;

import kotlin.coroutines.EmptyCoroutineContext;

import unnamed.AppLogger;
import unnamed.AuthLog;
import unnamed.CoroutineLauncher;
import unnamed.HashUtils2;
import unnamed.SecureExecutor;

public final class AndroidKeyStoreSecureExecutor implements SecureExecutor {
   public final Context context;
   /**
    * Non-null once constructed; the methods use it without null checks.
    */
   public final DataCryptographer keyStore;

   public AndroidKeyStoreSecureExecutor(Context context) {
      this.context = context;
      AuthLog.logMethodTrace("SecureDataStore AndroidKeyStoreSecureExecutor");

      DataCryptographer cryptographer;
      try {
         // A creation failure is logged and rethrown, so no instance exists without a keyStore.
         cryptographer = DataCryptographer.getInstance(context);
      } catch (Exception e) {
         AppLogger.logException("SecureDataStore AndroidKeyStoreSecureExecutor", e);
         throw new IllegalStateException("Android KeyStore executor init fail!!!", e);
      }

      this.keyStore = cryptographer;
   }

   @Override
   public final String restorePassword(Bundle args, AndroidKeyStoreException exception) {
      AuthLog.logMethodTrace("SecureDataStore AndroidKeyStoreSecureExecutor");

      try {
         DataCryptographer keyStore = this.keyStore;
         String encryptedPassword = Preferences.sharedPreferences.getString("encrypted_password_pref_key", "");
         // A null stored value is decrypted as empty text.
         String password = decrypt(keyStore, encryptedPassword != null ? encryptedPassword : "", exception);
         if (password != null && password.length() != 0) {
            return password;
         }

         // A stored password that can't be decrypted falls through to the restore below
         if (this.hasPassword()) {
            throw new IllegalStateException();
         }

         // Reached only when nothing is stored; the result is the decrypt output for empty text,
         // which may be null or empty.
         return password;
      } catch (Throwable error) {
         // Any throwable, including one from decrypt, falls back to the password kept with the
         // current login data, read blocking on the calling thread.
         RfLogInResult logInData = (RfLogInResult) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE,
               (scope, continuation) -> RfLoginDataStore.INSTANCE.getCurrentLogInResult(this.context, (kotlin.coroutines.Continuation) continuation));
         // Null when no login result is stored.
         return logInData != null ? logInData.getPassword() : null;
      }
   }

   @Override
   public final boolean clearPin() {
      AuthLog.logMethodTrace("SecureDataStore AndroidKeyStoreSecureExecutor");
      // apply() writes asynchronously, so true means the edit is queued, not yet on disk.
      Preferences.sharedPreferences.edit().putString("encrypted_pin_pref_key", "").apply();
      return true;
   }

   @Override
   public final boolean hasPassword() {
      AuthLog.logMethodTrace("SecureDataStore AndroidKeyStoreSecureExecutor");
      String encryptedPass = Preferences.sharedPreferences.getString("encrypted_password_pref_key", "");
      if (encryptedPass == null) {
         encryptedPass = "";
      }

      // An empty string, which is what clearPassword writes, counts as no password.
      return encryptedPass.length() > 0;
   }

   @Override
   public final boolean storePin(String pin, AndroidKeyStoreException exception) {
      String message = "storePIN";
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AuthLog.logVerbose("SecureDataStore AndroidKeyStoreSecureExecutor", message);

      try {
         RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {
      }

      // A failed encryption leaves the previously stored PIN in place and reports through
      // exception.
      String encryptedPin = encrypt(this.keyStore, pin, exception);
      boolean stored;
      if (encryptedPin == null) {
         stored = false;
      } else {
         Preferences.sharedPreferences.edit().putString("encrypted_pin_pref_key", encryptedPin).apply();
         stored = true;
      }

      return stored;
   }

   @Override
   public final boolean clearPassword() {
      AuthLog.logMethodTrace("SecureDataStore AndroidKeyStoreSecureExecutor");
      Preferences.sharedPreferences.edit().putString("encrypted_password_pref_key", "").apply();
      return true;
   }

   @Override
   public final String restorePin(AndroidKeyStoreException exception) {
      AuthLog.logMethodTrace("SecureDataStore AndroidKeyStoreSecureExecutor");
      String storedPin = Preferences.sharedPreferences.getString("encrypted_pin_pref_key", "");
      String encryptedPin = storedPin;
      if (storedPin == null) {
         encryptedPin = "";
      }

      // With nothing stored, empty text goes to the cryptographer and its result is returned as
      // is.
      return decrypt(this.keyStore, encryptedPin, exception);
   }

   @Override
   public final boolean hasPin() {
      AuthLog.logMethodTrace("SecureDataStore AndroidKeyStoreSecureExecutor");
      String encryptedPin = Preferences.sharedPreferences.getString("encrypted_pin_pref_key", "");
      if (encryptedPin == null) {
         encryptedPin = "";
      }

      // An empty string, which is what clearPin writes, counts as no PIN.
      return encryptedPin.length() > 0;
   }

   @Override
   public final boolean storePassword(String pass, Bundle args, AndroidKeyStoreException exception) {
      String message = "storePassword";
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AuthLog.logVerbose("SecureDataStore AndroidKeyStoreSecureExecutor", message);

      try {
         RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {
      }

      // A failed encryption leaves the previously stored password in place and reports through
      // exception.
      String encryptedPassword = encrypt(this.keyStore, pass, exception);
      boolean stored;
      if (encryptedPassword == null) {
         stored = false;
      } else {
         Preferences.sharedPreferences.edit().putString("encrypted_password_pref_key", encryptedPassword).apply();
         stored = true;
      }

      return stored;
   }

   /**
    * The cryptographer's encryption, with its failure recorded in exception (cause) and null
    * returned instead of thrown.
    */
   private static String encrypt(DataCryptographer keyStore, String plainText, AndroidKeyStoreException exception) {
      try {
         return keyStore.encrypt(plainText);
      } catch (AndroidKeyStoreException e) {
         // The inner cause is kept when present, so the caller sees the underlying keystore error
         // rather than the wrapper.
         exception.cause = e.cause != null ? e.cause : e;
         return null;
      }
   }

   /**
    * The cryptographer's decryption, with its failure recorded in exception (cause) and null
    * returned instead of thrown.
    */
   private static String decrypt(DataCryptographer keyStore, String cipherText, AndroidKeyStoreException exception) {
      try {
         return keyStore.decrypt(cipherText);
      } catch (AndroidKeyStoreException e) {
         exception.cause = e.cause != null ? e.cause : e;
         return null;
      }
   }
}
