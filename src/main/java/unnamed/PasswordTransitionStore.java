/*
 * Persists, reads and clears a single password-change record as eleven keys in an encrypted
 * preferences file. savePasswordTransition encrypts both passwords and writes every key in one
 * synchronous commit. getPasswordTransition returns null unless has_transition is set, and
 * otherwise decrypts the stored values into a TransitionState. clearPasswordTransition removes the
 * same eleven keys. Empty passwords are not encrypted: an _is_empty flag records them, and
 * decryptPassword returns "" for them without reading any ciphertext. Storage and cipher failures
 * surface as IllegalStateException.
 */
package unnamed;

import android.content.Context;

import com.evvitia.roboform.secure.storage.DataCryptographer;

/**
 * The record of a database password change in progress, kept in the encrypted preferences
 * "database_password_transition" so an interrupted change can be finished or rolled back. The
 * passwords are stored encrypted with the app's key-store cipher.
 */
public final class PasswordTransitionStore {
    public final Context context;
    public final EncryptedPreferences prefs;

    public PasswordTransitionStore(Context context) {
        // The application context kept here is what the cryptographer lookups use. The preferences
        // are opened with the context exactly as passed in.
        this.context = context.getApplicationContext();
        this.prefs = new EncryptedPreferences(context, "database_password_transition");
    }

    public TransitionState getPasswordTransition() {
        EncryptedPreferences prefs = this.prefs;
        if (!prefs.getBoolean("has_transition", false)) {
            return null;
        }
        // Once has_transition is set, the previous password is required. A missing ciphertext
        // without the empty flag throws the "incomplete" message.
        String previousPassword = decryptPassword(
            prefs.getString("encrypted_previous_password", null),
            "Database password transition is incomplete",
            prefs.getBoolean("previous_password_is_empty", false)
        );
        String expectedPassword = null;
        // The expected password is optional. Without has_expected_password it stays null, which
        // differs from an empty expected password.
        if (prefs.getBoolean("has_expected_password", false)) {
            expectedPassword = decryptPassword(
                prefs.getString("encrypted_expected_password", null),
                "Database password transition expected password is incomplete",
                prefs.getBoolean("expected_password_is_empty", false)
            );
        }
        // When keys are absent, attempted and completion_required fall back to
        // native_password_changed, source_database_existed to true, and
        // database_transition_completed to false. For example, a record holding only
        // native_password_changed=true reads as attempted and completion required.
        boolean nativePasswordChanged = prefs.getBoolean("native_password_changed", false);
        return new TransitionState(
            previousPassword,
            expectedPassword,
            nativePasswordChanged,
            prefs.getBoolean("source_database_existed", true),
            prefs.getBoolean("native_password_change_attempted", nativePasswordChanged),
            prefs.getBoolean("completion_required", nativePasswordChanged),
            prefs.getBoolean("database_transition_completed", false)
        );
    }

    public void savePasswordTransition(
            String previousPassword,
            String expectedPassword,
            boolean nativePasswordChanged,
            boolean sourceDatabaseExisted,
            boolean nativePasswordChangeAttempted,
            boolean completionRequired,
            boolean databaseTransitionCompleted) {
        // Both values are encrypted before the editor is opened, so a cipher failure throws before
        // anything is written. An empty previous password becomes null here and is marked by
        // previous_password_is_empty.
        String encryptedPreviousPassword = encryptPassword(previousPassword);
        String encryptedExpectedPassword = expectedPassword != null ? encryptPassword(expectedPassword) : null;
        EncryptedPreferences transitionStorage = this.prefs;
        android.content.SharedPreferences.Editor transitionEditor = transitionStorage.edit();

        transitionEditor.putBoolean("has_transition", true);
        transitionEditor.putBoolean("native_password_changed", nativePasswordChanged);
        transitionEditor.putBoolean("previous_password_is_empty", previousPassword.length() == 0);
        transitionEditor.putString("encrypted_previous_password", encryptedPreviousPassword);
        transitionEditor.putBoolean("has_expected_password", expectedPassword != null);
        // This is true only for an expected password that is present but empty. A null one sets
        // both this and has_expected_password to false.
        transitionEditor.putBoolean("expected_password_is_empty", expectedPassword != null &&
                expectedPassword.length() == 0);
        transitionEditor.putString("encrypted_expected_password", encryptedExpectedPassword);
        transitionEditor.putBoolean("source_database_existed", sourceDatabaseExisted);
        transitionEditor.putBoolean("native_password_change_attempted", nativePasswordChangeAttempted);
        transitionEditor.putBoolean("completion_required", completionRequired);
        transitionEditor.putBoolean("database_transition_completed", databaseTransitionCompleted);

        // commit writes synchronously and returns success, so a failed write raises an error here
        // instead of passing silently.
        boolean committed = transitionEditor.commit();
        if (!committed) {
            throwIllegalState("Unable to persist database password transition");
        }
    }

    public void clearPasswordTransition() {
        EncryptedPreferences storage = this.prefs;
        android.content.SharedPreferences.Editor storageEditor = storage.edit();

        // Removes exactly the keys save writes; once has_transition is gone, getPasswordTransition
        // returns null.
        storageEditor.remove("has_transition");
        storageEditor.remove("native_password_changed");
        storageEditor.remove("previous_password_is_empty");
        storageEditor.remove("encrypted_previous_password");
        storageEditor.remove("has_expected_password");
        storageEditor.remove("expected_password_is_empty");
        storageEditor.remove("encrypted_expected_password");
        storageEditor.remove("source_database_existed");
        storageEditor.remove("native_password_change_attempted");
        storageEditor.remove("completion_required");
        storageEditor.remove("database_transition_completed");

        boolean committed = storageEditor.commit();
        if (!committed) {
            throwIllegalState("Unable to clear database password transition");
        }
    }

    /**
     * The empty flag is checked first and wins over any ciphertext. A missing ciphertext then
     * throws errorMessage. A decryption that throws or returns null throws a generic read error
     * instead of the caught exception.
     */
    public String decryptPassword(String encryptedPassword, String errorMessage, boolean isEmpty) {
        if (isEmpty) {
            return "";
        }
        if (encryptedPassword != null) {
            String decrypted;
            try {
                decrypted = DataCryptographer.getInstance(this.context).decrypt(encryptedPassword);
            } catch (Exception e) {
                decrypted = null;
            }

            if (decrypted != null) {
                return decrypted;
            }

            throwIllegalState("Unable to read database password transition");
            return null;
        }

        throwIllegalState(errorMessage);
        return null;
    }

    public String encryptPassword(String plainPassword) {
        // Empty input returns null without calling the cryptographer; callers record emptiness
        // separately through the _is_empty flags.
        if (plainPassword.length() == 0) {
            return null;
        }

        String encryptedPassword;
        try {
            // Any exception from the cryptographer, like a null result, ends in an
            // IllegalStateException with a fixed message.
            encryptedPassword = DataCryptographer.getInstance(this.context).encrypt(plainPassword);
        } catch (Exception e) {
            encryptedPassword = null;
        }

        if (encryptedPassword != null) {
            return encryptedPassword;
        }

        throwIllegalState("Unable to protect database password transition");
        return null;
    }

    /**
     * Always throws, so the statements after each call are not reached.
     */
    private static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
