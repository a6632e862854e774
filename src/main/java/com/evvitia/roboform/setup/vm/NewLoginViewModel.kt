package com.evvitia.roboform.setup.vm

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.jscore.JsNetwork
import com.evvitia.roboform.jscore.models.HttpRequest
import com.evvitia.roboform.preferences.DataStore
import com.evvitia.roboform.preferences.RfLoginDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewLoginViewModel {

    inner class AndroidBridge {

        @android.webkit.JavascriptInterface
        fun clearInitialState() {
            viewModelScope.launch(Dispatchers.IO) { RfLoginDataStore.setRfInitialLogInState(app, null) }
        }

        @android.webkit.JavascriptInterface
        fun OnLogInMethodChange(enabled: Boolean) {
            if (enabled) {
                viewModelScope.launch(Dispatchers.IO) { DataStore.setUseLogInMethod(app, true) }
            } else {
                viewModelScope.launch(Dispatchers.IO) { DataStore.setUseLogInMethod(app, false) }
            }
        }

        @android.webkit.JavascriptInterface
        fun SaveRfLogInResult(data: String) {
            viewModelScope.launch(Dispatchers.IO) {
                RfLoginDataStore.setRfLogInResult(app, data)
                // the initial state is no longer needed once the result is stored
                RfLoginDataStore.setRfInitialLogInState(app, null)
            }
        }

        @android.webkit.JavascriptInterface
        fun OnInitialStateUpdated() {
            viewModelScope.launch(Dispatchers.IO) { RfLoginDataStore.setRfInitialLogInState(app, initialState) }
        }

        @android.webkit.JavascriptInterface
        fun SendHttpRequest(json: String, callbackId: String) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val req = Gson().fromJson(json, HttpRequest::class.java)
                        ?: throw IllegalArgumentException("Empty request")

                    val url = req.url?.trim().orEmpty()
                    val scheme = runCatching { Uri.parse(url).scheme?.lowercase() }.getOrNull()
                    require(scheme == "http" || scheme == "https") {
                        "Only http/https requests are allowed"
                    }

                    val res = JsNetwork.makeHttpRequest(req)
                    withContext(Dispatchers.Main) { sendHttpResponse(callbackId, res) }

                } catch (e: Exception) {
                    RfLogger.logError("NewLoginViewModel", e)
                    val err = errorResponseFor(e.message ?: "Unknown native error")
                    withContext(Dispatchers.Main) { sendHttpResponse(callbackId, err) }
                }
            }
        }

        @android.webkit.JavascriptInterface
        fun nativePbkdf2(base64Pwd: String, base64Salt: String, callbackId: String) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val hash = backend.hashWithPbkdf2(base64Pwd, base64Salt)
                    withContext(Dispatchers.Main) {
                        // an empty result counts as a failure
                        if (hash.isNullOrEmpty()) {
                            sendPbkdf2Result(callbackId, false, "Native hashing failed (empty result)")
                        } else {
                            sendPbkdf2Result(callbackId, true, hash)
                        }
                    }
                } catch (e: Exception) {
                    sendPbkdf2Result(callbackId, false, e.message ?: "Unknown native error")
                }
            }
        }
    }
}
