package com.evvitia.roboform.util

import android.content.Context
import android.os.Build
import com.evvitia.lib_util.Compatibility
import com.evvitia.lib_util.ExceptionsCatcher
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.storage.SecureDataStore
import java.io.File

class SupportTicket(private val context: Context) {
    var ticketUrl: String? = null
        private set

    private fun createTicket(): String? {
        // Diagnostics are written and their file path is stored in preferences before the native
        // ticket call.
        collectDiagnostics()
        val ticket = RFlib.CreateAndSendTicket(HomeDir.getDataDir(context), context.getString(R.string.locale))
        // Only a result starting with "http" counts as a ticket URL. Null or any other text means
        // failure.
        return if (ticket?.startsWith("http") == true) ticket else null
    }

    private fun oneFileStorageExists(): Boolean {
        // The !! throws NullPointerException if the home path cannot be resolved.
        val path = "${HomeDir.resolveHomePath(context)!!}/_app-data.rfo"
        return File(path).exists()
    }

    private fun collectDiagnostics() {
        val diagnosticsInfo: MutableList<String> = ArrayList<String>()
        // If the storage query fails, the error is logged and one-file storage is assumed.
        val isOneFileStorage = try {
            RFlib.isOneFileStorage()
        } catch (e: SibErrorInfo) {
            HomeDir.logError("SupportTicket", e)
            true
        }

        // The service line is only added when isNotConnected is false. errorInfo is passed in but
        // not read afterwards.
        if (!Preferences.isNotConnected(context)) {
            val errorInfo = SibErrorInfo()
            val isService = RFlib.isRFServiceConnected(errorInfo)
            diagnosticsInfo.add("Is RFServiceConnected && OneFileStorage = ${isService && isOneFileStorage}\n")
        }

        diagnosticsInfo.add("OneFileStorage file exists = ${oneFileStorageExists()} \n")
        diagnosticsInfo.add("Path to RF items = ${HomeDir.resolveHomePath(context)} \n")
        diagnosticsInfo.add("Chosen lock type = ${SecurePreferences.getLockType(context)} \n")
        diagnosticsInfo.add("Executor = ${SecureDataStore.getInstance(context).mode} \n")
        diagnosticsInfo.add("Device Name = ${Build.MODEL.lowercase()} \n")
        diagnosticsInfo.add("Android Version = ${Build.VERSION.RELEASE} \n")
        diagnosticsInfo.add("RF Version =  ${RFlib.getRfVersion()} \n")
        // The same lines go to both the external dir and the data dir. Only the data-dir file name
        // is saved in preferences.
        ExceptionsCatcher.writeInfoFile(Compatibility.getExternalDirPath(context), diagnosticsInfo)
        val infoPath = ExceptionsCatcher.writeInfoFile(HomeDir.getDataDir(context), diagnosticsInfo)
        Preferences.setFileSystemInfoFileName(context, infoPath)
    }

    fun requestTicket(): Boolean {
        // ticketUrl only changes on success. A failed request leaves the previous value in place.
        return createTicket()?.let { _ticketUrl ->
            ticketUrl = _ticketUrl
            true
        } ?: false
    }

    companion object
}
