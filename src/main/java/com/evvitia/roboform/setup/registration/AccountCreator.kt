/*
 * Creates an account and sets its master password. create stores the details in fields, and the
 * inner CreateRequest reads them when BaseDataProvider runs it. The request's callback clears
 * creating, formats any error from the shared errorInfo, logs the outcome and reports a
 * CreationResult. setMasterPassword is a separate suspend step that stores the password, logs in
 * with it and records the set flag only when that login succeeds.
 */
package com.evvitia.roboform.setup.registration

import appinfo.AppInfo
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.dataprovider.BaseDataProvider
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.LoginHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import requests.DataRequest
import requests.RequestResult

class AccountCreator {

    companion object

    /**
     * errorMessage is the formatted text, so it can be empty on failure when every line was
     * dropped.
     */
    class CreationResult(val success: Boolean, val errorMessage: String)

    var creating: Boolean = false
        private set
    var email: String = ""
        private set
    private var accountName: String = ""
    private var name: String = ""
    var password: String = ""
        private set
    /**
     * One instance is shared across all create calls: the request fills it and the callback reads
     * it afterwards.
     */
    private val errorInfo = SibErrorInfo()

    /**
     * performRequest reads the outer password, accountName, email and name when it runs, not when
     * the request is built.
     */
    inner class CreateRequest(callback: (RequestResult<Boolean>) -> Unit) : DataRequest<Boolean>(callback) {
        override fun performRequest(): Boolean? {
            return RFlib.createRFOAccount(
                password,
                accountName,
                email,
                name,
                HomeDir.getPath(),
                AppInfo.getClientInfo(),
                true,
                errorInfo
            )
        }
    }


    fun create(email: String, accountName: String, password: String, userName: String, callback: ((CreationResult)-> Unit)?) {
        this.email = email
        this.accountName = accountName
        this.password = password
        this.name = userName

        // Runs once the fetch finishes. A null result counts as failure.
        val request = CreateRequest { operationResult: RequestResult<Boolean> ->
            creating = false

            val result = operationResult.getData() ?: false

            var errorMessage: String = errorInfo.getErrorMessage()
            if (errorMessage.isNotEmpty()) {
                // If every line is empty or mentions the user id, the message becomes empty even
                // though an error was reported.
                errorMessage = formatErrorMessage(errorMessage)
            }

            val message = if (result) {
                "create success "
            } else {
                "create fail $errorMessage"
            }

            RfLogger.log("account_trace", message)

            callback?.invoke(CreationResult(result, errorMessage))
        }
        creating = true
        BaseDataProvider().fetch(request)
    }

    // Drops empty lines and lines mentioning the user id
    private fun formatErrorMessage(errorMessage: String): String {
        var result = ""
        val messageParts = errorMessage.split("\n").toTypedArray()
        messageParts.forEach {
            if (it.isNotEmpty()) {
                val mess = it.lowercase()
                if (!mess.contains("user id")) {
                    // trimIndent drops the blank first and last lines, so each kept line is
                    // appended as the line plus a newline. For example, "Bad email\nUser ID taken"
                    // gives "Bad email\n".
                    result += """
                    $it
                    
                    """.trimIndent()
                }
            }
        }
        return result
    }

    /**
     * Runs on Dispatchers.Default. Any exception is caught into the returned Result and logged
     * rather than thrown.
     */
    suspend fun setMasterPassword(password: String): Result<Unit> = withContext(Dispatchers.Default) {
        val result = runCatching {
            RFlib.firstStoreMasterPassword(password, SibErrorInfo())

            // The set flag is recorded only after a login with the new password succeeds. A failed
            // login still returns success.
            if (LoginHolder.getInstance().loginWithPassword(password)) {
                SecurePreferences.markMasterPasswordSet()
            }
        }

        result.exceptionOrNull()?.let {
            RfLogger.logException("AccountCreator", it)
        }

        return@withContext result
    }
}
