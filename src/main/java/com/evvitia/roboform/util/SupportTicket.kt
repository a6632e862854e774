package com.evvitia.roboform.util

import android.content.Context
import android.os.Build
import com.evvitia.lib_util.Compatibility
import com.evvitia.lib_util.ExceptionsCatcher
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.jscore.models.Report
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.storage.SecureDataStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SupportTicket(private val context: Context) {
    var ticketUrl: String? = null
        private set

    /** The id of the ticket the last send created; empty when the server answered with a url. */
    var ticketId: String = ""
        private set

    val url: String?
        get() = ticketUrl

    /** The context the ticket was made with, for the messages shown after a send. */
    val activity: Context
        get() = context

    private fun createTicket(report: Report, sendLogs: Boolean): String? {
        // Diagnostics are written and their file path is stored in preferences before the native
        // ticket call; their text goes with the report.
        report.diagnosticInfo = collectDiagnostics().joinToString("")
        val from = RFlib.getRFOAccountEmail(SibErrorInfo())
        val body = if (report.diagnosticInfo.isEmpty()) report.message else "${report.message}\n\n${report.diagnosticInfo}"
        val ticket = RFlib.CreateAndSendTicket(from, report.subject, body, "", sendLogs, false, this)
        // Null or empty text means failure.
        return ticket.takeIf { it.isNotEmpty() }
    }

    private fun oneFileStorageExists(): Boolean {
        val path = "${HomeDir.resolveHomePath()}/_app-data.rfo"
        return File(path).exists()
    }

    private fun collectDiagnostics(): List<String> {
        val diagnosticsInfo: MutableList<String> = ArrayList<String>()
        // If the storage query fails, the error is logged and one-file storage is assumed.
        val isOneFileStorage = try {
            RFlib.isOneFileStorage()
        } catch (e: SibErrorInfo) {
            RfLogger.logError("SupportTicket", e)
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
        diagnosticsInfo.add("Path to RF items = ${HomeDir.resolveHomePath()} \n")
        diagnosticsInfo.add("Chosen lock type = ${SecurePreferences.lockType} \n")
        diagnosticsInfo.add("Executor = ${SecureDataStore.getInstance(context).mode} \n")
        diagnosticsInfo.add("Device Name = ${Build.MODEL.lowercase()} \n")
        diagnosticsInfo.add("Android Version = ${Build.VERSION.RELEASE} \n")
        diagnosticsInfo.add("RF Version =  ${RFlib.getRfVersion()} \n")
        // The same lines go to both the external dir and the data dir. Only the data-dir file name
        // is saved in preferences.
        ExceptionsCatcher.saveFileSystemInfo(Compatibility.getStoragePath(context), diagnosticsInfo)
        val infoPath = ExceptionsCatcher.saveFileSystemInfo(HomeDir.getDataDirPath(context), diagnosticsInfo)
        Preferences.setFileSystemInfoFileName(context, infoPath)
        return diagnosticsInfo
    }

    /**
     * Sends the report as a new support ticket, off the main thread. The answer is either a url
     * to open (ticketUrl) or the new ticket's id (ticketId); these only change on success.
     */
    suspend fun send(report: Report, sendLogs: Boolean): Boolean = withContext(Dispatchers.IO) {
        val result = createTicket(report, sendLogs) ?: return@withContext false
        if (result.startsWith("http")) {
            ticketUrl = result
            ticketId = ""
        } else {
            ticketId = result
        }
        true
    }

    fun requestTicket(): Boolean {
        // ticketUrl only changes on success. A failed request leaves the previous value in place.
        return createTicket(Report(), false)?.takeIf { it.startsWith("http") }?.let { _ticketUrl ->
            ticketUrl = _ticketUrl
            true
        } ?: false
    }

    companion object
}
