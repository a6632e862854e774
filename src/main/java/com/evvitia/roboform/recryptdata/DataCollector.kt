package com.evvitia.roboform.recryptdata

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import unnamed.RecryptDataListener

/**
 * Drives the native decrypter (RFlib) over the account's data for RecryptDataViewModel: collect,
 * convert to one file, re-encrypt with the new password. The native side reports through
 * RecryptDataNativeCallback; each event is handed to the one listener.
 */
class DataCollector : RecryptDataListener {

    /** The view model's side of the collector's events. */
    interface Listener {
        fun onConvertCredentials(newPassword: String)
        fun onFileStart()
        fun onFileEnd()
        fun onProgress(progress: Int)
        fun onCollectDataFinished()
        fun onItemPasswordRequired(path: String)
        fun onUpdateCache(email: String)
        fun onReencryptingFinished(newPassword: String)
    }

    private var listener: Listener? = null
    private var password: String = ""

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Registers for the native events and prepares the decrypter. */
    fun start() {
        RecryptDataNativeCallback.addListener(this)
        RFlib.DecrypterDataInit()
    }

    /** The new master password the data is re-encrypted with; it is handed to the decrypter too. */
    fun setPassword(password: String) {
        this.password = password
        RFlib.SetNewMasterPassword(password)
    }

    fun collectData(errorInfo: SibErrorInfo): Boolean = RFlib.CollectData(errorInfo)

    fun convertData(errorInfo: SibErrorInfo): Boolean = RFlib.ConvertToOneFile(errorInfo)

    fun recryptData(errorInfo: SibErrorInfo): Boolean = RFlib.ReencryptData(false, errorInfo)

    fun reset() {
        RFlib.DecrypterDataReset()
    }

    fun stop() {
        RFlib.DecrypterDataStop()
    }

    /** Unregisters from the native events; nothing reaches the listener afterwards. */
    fun release() {
        RecryptDataNativeCallback.removeListener(this)
        listener = null
    }

    override fun collectingFinished() {
        listener?.onCollectDataFinished()
    }

    override fun convertingAccountFinished(accountName: String) {
        listener?.onUpdateCache(accountName)
    }

    override fun convertingDataFinished() {
        listener?.onConvertCredentials(password)
    }

    override fun passwordRequired(path: String) {
        listener?.onItemPasswordRequired(path)
    }

    override fun progress(percentage: Int) {
        listener?.onProgress(percentage)
    }

    override fun reencryptingFinished() {
        listener?.onReencryptingFinished(password)
    }
}
