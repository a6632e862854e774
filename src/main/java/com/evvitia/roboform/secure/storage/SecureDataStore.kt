package com.evvitia.roboform.secure.storage

import android.content.Context
import android.os.Bundle
import com.evvitia.roboform.preferences.DataStoreHelper
import unnamed.AppLogger
import unnamed.DataRepository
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

    private var mode: Mode? = null
    private var executor: SecureExecutor? = null

    private var store: DataRepository? = null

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

    fun isAvailable(e: AndroidKeyStoreException): Boolean {
        if (executor != null) {
            return executor!!.isAvailable
        } else {
            e.cause = IllegalStateException("Executor is not ready")
        }

        return false
    }

    fun getErrorMessage(e: AndroidKeyStoreException): String? {
        if (executor != null) {
            return executor!!.readError(e)
        } else {
            e.cause = IllegalStateException("Executor is not ready")
        }

        return null
    }

    fun restore(newPin: Bundle, exception: AndroidKeyStoreException): String? {
        if (executor != null) {
            return executor!!.restore(newPin, exception)
        } else {
            exception.cause = IllegalStateException("Executor is not ready")
        }

        return null
    }

    private fun initialize() {
        try {
            val executor = AndroidKeyStoreSecureExecutor(context)

            // Keystore is kept if supported or if keys already exist, so stored keys stay
            // reachable.
            if (executor.isSupported || executor.hasKeys()) {
                this.setMode(Mode.KEYSTORE)

                return
            }

            val tixExecutor = TixExecutor(context)
            // Without TIX support, keystore is used even though it reported no support and no
            // keys.
            if (!tixExecutor.isSupported) {
                this.setMode(Mode.KEYSTORE)

                return
            }

            // A failure building the repository is only logged; mode still becomes TIX and store
            // stays null.
            try {
                val tixDataStore = TixExecutor(context)
                val keyStoreExecutor = AndroidKeyStoreSecureExecutor(context)
                store = DataRepository(20, tixDataStore, keyStoreExecutor)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorDetail("SecureDataStore", e)
            }

            this.setMode(Mode.TIX)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorDetail("SecureDataStore", e)
            this.setMode(Mode.TIX)
        }
    }

    fun getMode(): Mode? = mode

    fun setMode(value: Mode) {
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
                // Leaving TIX for keystore resets and closes TIX on devices that support it, so no
                // TIX state remains.
                if (TixExecutor(this.context).isSupported) {
                    val tixExecutor = TixExecutor(this.context)
                    tixExecutor.reset()
                    tixExecutor.close()
                }
            }
        }
    }

    suspend fun storePIN(newPin: String, exception: AndroidKeyStoreException): Boolean {
        if (executor != null) {
            val result = executor!!.storePin(newPin, exception)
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

    fun verify(email: String, newPin: Bundle,
               exception: AndroidKeyStoreException): Boolean {
        if (executor != null) {
            return executor!!.verify(email, newPin, exception)
        } else {
            exception.cause = IllegalStateException("Executor is not ready")
        }

        return false
    }

    companion object {
        var instance: SecureDataStore? = null
    }
}
