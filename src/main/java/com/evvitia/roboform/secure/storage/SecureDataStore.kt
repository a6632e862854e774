package com.evvitia.roboform.secure.storage

import android.content.Context
import android.os.Bundle
import com.evvitia.roboform.preferences.DataStoreHelper
import unnamed.AppLogger
import unnamed.SecureExecutor
import unnamed.TixExecutor

/**
 * Methods that need the executor return false or null when none is set, and record why in the
 * passed exception's cause instead of throwing.
 */
class SecureDataStore(private val context: Context) {

    enum class Mode {
        KEYSTORE, TIX
    }

    var mode: Mode? = null
        private set
    @Volatile
    var executor: SecureExecutor? = null
        private set

    /**
     * Mode and executor are chosen once at construction; setMode can switch them later.
     */
    init {
        this.initialize()
    }

    /**
     * Creates an Android Keystore executor, logging instead of throwing on failure.
     */
    fun warmUpKeystore() {
        // Only the constructor's effect matters here; the instance is discarded.
        try {
            AndroidKeyStoreSecureExecutor(context)
        } catch(e: IllegalStateException) {
            AppLogger.logErrorDetail("SecureDataStore", e)
        }
    }

    /**
     * Whether the store holds a password it can hand out.
     */
    fun isAvailable(e: AndroidKeyStoreException): Boolean {
        val executor = executor
        if (executor != null) {
            return executor.hasPassword()
        } else {
            e.cause = IllegalStateException("Executor is not ready")
        }

        return false
    }

    fun getErrorMessage(e: AndroidKeyStoreException): String? {
        if (executor != null) {
            return e.errorMessage
        } else {
            e.cause = IllegalStateException("Executor is not ready")
        }

        return null
    }

    fun restore(newPin: Bundle, exception: AndroidKeyStoreException): String? {
        val executor = executor
        if (executor != null) {
            return executor.restorePassword(newPin, exception)
        } else {
            exception.cause = IllegalStateException("Executor is not ready")
        }

        return null
    }

    private fun initialize() {
        try {
            val executor = AndroidKeyStoreSecureExecutor(context)

            // The keystore works here (building the executor did not throw). It is kept when it
            // already holds keys, so stored keys stay reachable.
            if (executor.hasPassword() || executor.hasPin()) {
                this.switchMode(Mode.KEYSTORE)

                return
            }

            val tixExecutor = TixExecutor(context)
            // Without tix data the keystore is used, though it holds no keys yet.
            if (!tixExecutor.isSupported) {
                this.switchMode(Mode.KEYSTORE)

                return
            }

            this.switchMode(Mode.TIX)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorDetail("SecureDataStore", e)
            this.switchMode(Mode.TIX)
        }
    }

    fun switchMode(value: Mode) {
        AppLogger.logDebug("SecureDataStore", "setMode " + value)

        this.mode = value
        when (value) {
            SecureDataStore.Mode.TIX -> {
                AppLogger.logDebug("SecureDataStore", "Set mod TIX")
                executor = TixExecutor(this.context)
            }
            else -> {
                AppLogger.logDebug("SecureDataStore", "Set mod KEYSTORE")
                executor = AndroidKeyStoreSecureExecutor(this.context)
                // Leaving TIX for keystore deletes the tix files on devices that have them, so no
                // TIX state remains.
                if (TixExecutor(this.context).isSupported) {
                    TixExecutor(this.context).reset()
                }
            }
        }
    }

    suspend fun storePIN(newPin: String, exception: AndroidKeyStoreException): Boolean {
        val executor = executor
        if (executor != null) {
            val result = executor.storePin(newPin, exception)
            // The 6-digit flag is recorded only after a successful store.
            if (result && newPin.length == 6) {
                DataStoreHelper.setIs6DigitsPinSet(context)
            }

            return result
        } else {
            exception.cause = IllegalStateException("Executor is not ready")
        }

        return false
    }

    /**
     * Stores [email]'s password (the bundle carries what the executor needs, the PIN for TIX).
     */
    fun storePassword(email: String, newPin: Bundle,
               exception: AndroidKeyStoreException): Boolean {
        val executor = executor
        if (executor != null) {
            return executor.storePassword(email, newPin, exception)
        } else {
            exception.cause = IllegalStateException("Executor is not ready")
        }

        return false
    }

    fun getPin(exception: AndroidKeyStoreException): String? = executor?.restorePin(exception)

    fun getPassword(args: Bundle, exception: AndroidKeyStoreException): String? =
        executor?.restorePassword(args, exception)

    /**
     * The stored password unlocked by [pin] (LowSecureModeController.decodePassWithPin2): fails
     * when no PIN is stored or [pin] is not it, or when no password can be read. TIX reads the
     * password with the PIN.
     */
    fun decodePass(pin: String): Result<String> {
        val exception = AndroidKeyStoreException()
        val storedPin = getPin(exception)
            ?: return Result.failure(exception.cause ?: IllegalStateException("PIN is not stored"))
        if (storedPin != pin) {
            return Result.failure(IllegalArgumentException("Wrong PIN"))
        }
        val args = Bundle()
        if (mode == Mode.TIX) {
            args.putString("com.evvitia.roboform.secure.bundle_pin", pin)
        }
        val password = getPassword(args, exception)
        return if (password.isNullOrEmpty()) {
            Result.failure(exception.cause ?: IllegalStateException("Password is not stored"))
        } else {
            Result.success(password)
        }
    }

    /**
     * The stored password, read without extra arguments (keystore mode needs none).
     */
    fun decodeStoredPassword(exception: AndroidKeyStoreException): String? =
        getPassword(Bundle(), exception)

    companion object {
        @JvmField
        @Volatile
        var instance: SecureDataStore? = null

        @JvmStatic
        fun getInstance(context: Context): SecureDataStore =
            instance ?: synchronized(SecureDataStore::class.java) {
                instance ?: SecureDataStore(context.applicationContext ?: context).also { instance = it }
            }
    }
}
