package com.evvitia.roboform.secure.storage;

public final class AndroidKeyStoreException extends Exception {
   public Exception cause;

   public AndroidKeyStoreException() {
   }

   /**
    * The failure that stopped the secure store (TiXSecureExecutor passes the native error).
    */
   public AndroidKeyStoreException(Exception cause) {
      this.cause = cause;
   }

   /**
    * Falls back to fixed text when there is no cause or the cause has no message.
    */
   public final String getErrorMessage() {
      Throwable cause = this.cause;
      if (cause != null) {
         String message = cause.getMessage();
         if (message != null) {
            return message;
         }
      }
      return "Unknown Keystore Error";
   }
}
