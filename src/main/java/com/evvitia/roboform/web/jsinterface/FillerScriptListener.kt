/*
 * Receives calls from the page's filler script through a JavaScript interface and routes each one
 * by method name to a handler. The handlers drive the FormFiller obtained from the page callbacks.
 * When the script loads, the listener either starts a field-existence check or resets and attaches
 * the filler. The script's reply to a check schedules a fill attempt, another check after a
 * second, or a filler reload, and fill errors keep retrying the check until attempts pass five.
 * The loaded flag stops a repeated fillerLoaded from rerunning setup until the script reports
 * "unloaded", and work on the view is posted because interface calls arrive on a background
 * thread.
 */
package com.evvitia.roboform.web.jsinterface

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.FillerUtils
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.WebPageCallbacks
import com.evvitia.roboform.web.formfiller.FormFiller

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONArray
import org.json.JSONObject

/**
 * One listener per RFWebView: the callbacks, activity and filler fields are captured once at
 * construction, while the posted tasks re-read the callbacks from webView each time they run.
 */
class FillerScriptListener(private val webView: RFWebView) {

    private val webPageCallbacks: WebPageCallbacks? = webView.webPageCallbacks
    private val activity: ProtectedFragmentsActivity?
    private val formFiller: FormFiller?
    private val loaded = AtomicBoolean(false)

    init {

        // Without a tab host (the main screen holds the page), the page's activity, as setTabContext takes it.
        activity = webPageCallbacks?.getTabHost()?.getActivity() ?: webPageCallbacks?.tabFragment?.activity as? ProtectedFragmentsActivity
        // Stays null if the callbacks had no filler at construction, and then the handlers that
        // use this field do nothing with the filler.
        formFiller = webPageCallbacks?.getFormFiller()
    }

    // Dispatches calls from the filler script by method name
    @JavascriptInterface
    operator fun invoke(method: String, s: String?) {
        Tracer.logEnter()
        try {
            Tracer.logDebug("RFWebView:FillerScriptInterface:JS:invoke", method)
            // Method names match case-insensitively; an unknown name is ignored and nothing is
            // sent back to the script.
            if (method.equals("fillerLoaded", ignoreCase = true)) {
                onFillerLoaded()
            } else if (method.equals("Check4AutoFill", ignoreCase = true)) {
                showFillResult(s, activity)
            } else if (method.equals("RFWebViewKeyDown", ignoreCase = true)) {
                LockTimer.updateLockTimer()
            } else if (method.equals("fillerror", ignoreCase = true)) {
                onFillError(s)
            } else if (method.equals("showresult", ignoreCase = true)) {
                onShowResult(s)
            } else if (method.equals("submitted", ignoreCase = true)) {
                onFormSubmitted(s)
            } else if (method.equals("jsLog", ignoreCase = true)) {
                Tracer.logDebug("RFWebView:FillerScriptInterface:JS:LOG", s)
            } else if (method.equals("formData", ignoreCase = true)) {
                onFormData(s)
            } else if (method.equals("autosave", ignoreCase = true)) {
                onAutosave(s)
            } else if (method.equals("fillElement", ignoreCase = true)) {
                onFillElement(s)
            } else if (method.equals("checkFieldsExist", ignoreCase = true)) {
                onCheckFieldsExist(s)
            }
        } catch (e: Exception) {
            // Any handler failure, such as malformed JSON in s, is logged and reported here
            // instead of being thrown back into the script bridge.
            Tracer.logError("RFWebView:FillerScriptInterface:JS:invoke exception ", "can't parse", e)
            // Only the message is wrapped in a new Exception, so the reported stack trace is this
            // line's, not the original failure's.
            Crashlytics.logException(Exception(e.message))
        }

    }

    private fun onFillerLoaded() {
        // A repeated fillerLoaded is ignored while the flag is set; onCheckFieldsExist clears the
        // flag when the script reports "unloaded".
        if (loaded.get()) {
            return
        }
        loaded.compareAndSet(false, true)
        val filler = formFiller

        if (filler != null) {
            Tracer.logDebug("RFWebView:FillerScriptInterface:JS", "FillerLoaded : fillmode " + filler.fillMode + "  first load : " + filler.isFirstLoad())
            // A field check starts only on the first load in fill mode; in every other case the
            // filler is reset and attached to the activity without filling.
            if (filler.fillMode && filler.isFirstLoad()) {
                // Posted to the view's thread because this handler runs on the JavaScript bridge
                // thread.
                webView.post(object : Runnable {
                    override fun run() {
                        getExistFieldsTask().run()
                    }
                })
            } else {
                Tracer.logDebug("RFWebView:FillerScriptInterface:JS", "Set callback")
                filler.reset()
                filler.attach(activity)
            }
        }
    }

    /**
     * Builds a task that asks the current filler to check that the fields exist, looking up the
     * filler again when it runs.
     */
    private fun getExistFieldsTask(): RunnableView {
        return object : RunnableView(webView) {
            override fun run() {
                Tracer.logDebug("RFWebView:FillerScriptInterface:JS", "Check for exist")
                val callbacks = webView.webPageCallbacks
                if (callbacks != null) {
                    val filler = callbacks.getFormFiller()
                    filler?.checkFieldsExist()
                }
            }
        }
    }

    /**
     * Builds a fill-attempt task, which runs one second after the script reports that the fields
     * exist.
     */
    private fun getFillerTask(): RunnableView {
        return object : RunnableView(webView) {
            override fun run() {
                val callbacks = webView.webPageCallbacks
                if (callbacks != null) {
                    val filler = callbacks.getFormFiller()
                    if (filler != null) {
                        Tracer.logDebug("RFWebView:FillerScriptInterface:JS", "try fill forms , attempt " + filler.getAttempts())
                        // Past five attempts, or outside fill mode, the filler is deactivated and
                        // reattached to the view's context before filling; for example, attempt 6
                        // takes this branch and attempt 5 does not.
                        if (filler.getAttempts() > 5 || !filler.fillMode) {
                            filler.setActive(false)
                            filler.attach(webView.context)
                        }
                        // Fullscreen is turned on only when fillForms returns true.
                        if (filler.fillForms("", SibErrorInfo())) {
                            val callbacks = webView.webPageCallbacks
                            callbacks?.setFullscreen(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the fill session on form submit: it leaves fullscreen, deactivates and resets the
     * filler, shows a green notice and reports the finish to App.
     */
    private fun onFormSubmitted(s: String?) {
        Tracer.logDebug("RFWebView:FillerScriptInterface:JS:submitted", s.toString())
        webPageCallbacks?.setFullscreen(false)
        formFiller?.setActive(false)
        formFiller?.reset()
        activity?.runOnUiThread { activity.showMessage(activity.getString(R.string.browser_form_submitted), Color.GREEN) }
        App.onFillFinished(webView)
        // Sends message 257 to the page handler 500 ms later from the UI thread; nothing is sent
        // when the callbacks or the handler are null.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                val webPageCallbacksmsg = webPageCallbacks?.getHandler()?.obtainMessage(257)
                webPageCallbacks?.getHandler()?.sendMessageDelayed(webPageCallbacksmsg, 500)
            }
        })
    }

    /**
     * Expects s to be a JSON array whose first element is a string, and passes that string to
     * loadUrl; any other shape throws, and invoke catches the exception.
     */
    private fun onFormData(s: String?) {
        Tracer.logDebug("RFWebView:FillerScriptInterface:JS:formData", "received")
        val jsonArray = JSONArray(s)
        val passcard_data = jsonArray[0] as String
        Tracer.logDebug(FillerScriptListener::class.java.name, "Running SavePasscard")
        webPageCallbacks?.loadUrl(passcard_data)
    }

    /**
     * Parses the same array shape as onFormData, then, on the view's thread, has the native
     * library analyze the data against the page's URL and title.
     */
    private fun onAutosave(s: String?) {
        Tracer.logDebug("RFWebView:FillerScriptInterface:JS:autosave", "received")
        Tracer.logDebug("RFWebView:FillerScriptInterface", "Running AUTOSavePasscard")
        val jsonArray = JSONArray(s)
        val passcard_data = jsonArray[0] as String
        webView.post(object : Runnable {
            override fun run() {
                val fillerUtils = FillerUtils()
                fillerUtils.setup(passcard_data, webView.url, webView.title, "", FileType.PASSCARD.code, true)
                val result = RFlib.AnalyzeAutosave(fillerUtils, SibErrorInfo())
                // A negative result does nothing; a result of 0 or 1 stores the data as a cookie
                // for the current page URL.
                if (result >= 0) {
                    val data = Bundle()
                    data.putString("com.roboform.extra.FORM_DATA", passcard_data)
                    if (result == 1) {
                        data.putString("com.roboform.extra.FILENAME", fillerUtils.jsProposedPath)
                        data.putBoolean("com.roboform.extra.OVERWRITE", true)
                    }
                    webPageCallbacks?.setCookie(webView.url, passcard_data)
                }
            }
        })
    }

    /**
     * Fills the focused element from args, which must be a JSON object with string keys "value"
     * and "current".
     */
    private fun onFillElement(args: String?) {

        Tracer.logDebug("RFWebView:FillerScriptInterface:JS:fillElement+++", "income")
        webView.post(object : Runnable {
            override fun run() {
                // Focus is requested before args are checked, so it happens even when args are
                // empty.
                if (!webView.isFocused) {
                    webView.requestFocus()
                }
                Tracer.logDebug("RFWebView:FillerScriptInterface:JS:fillElement+++", "focused")
                // Null or empty args end here with only a log entry.
                if (TextUtils.isEmpty(args)) {
                    Tracer.logDebug("RFWebView:FillerScriptInterface:JS:fillElement+++", "return empty args")
                    return
                }
                // Caught here because this code runs later on the view's thread, outside invoke's
                // try block.
                try {
                    val jsonObject = JSONObject(args)
                    Tracer.logDebug("RFWebView:FillerScriptInterface:JS:fillElement---", "value received")
                    webView.fillValue = webView.prepareFill(jsonObject.getString("value"), jsonObject.getString("current"))
                    webView.applyFill()
                } catch (e: Exception) {
                    Tracer.logError("RFWebView:FillerScriptInterface:JS:fillElement exception ", "can't parse", e)
                }
            }
        })
    }

    /**
     * Handles the script's reply to a field check: "true" schedules a fill attempt after 1000 ms,
     * "unloaded" clears loaded and reloads the filler, and any other value, including null,
     * repeats the check after 1000 ms.
     */
    private fun onCheckFieldsExist(s: String?) {
        Tracer.logDebug("RFWebView:FillerScriptInterface:JS", "COMING $s")
        val callbacks = webView.webPageCallbacks
        if (callbacks != null) {
            val filler = callbacks.getFormFiller()
            if (filler != null) {
                if ("true".equals(s, ignoreCase = true)) {
                    webView.postDelayed(object : Runnable {
                        override fun run() {
                            getFillerTask().run()
                        }
                    }, 1000)
                } else if ("unloaded".equals(s, ignoreCase = true)) {
                    // Clearing the flag lets the next fillerLoaded run its setup again.
                    this.loaded.compareAndSet(true, false)
                    filler.reload(500)
                    Tracer.logDebug("RFWebView:FillerScriptInterface:JS", "reload filler")
                } else {
                    webView.postDelayed(object : Runnable {
                        override fun run() {
                            getExistFieldsTask().run()
                        }
                    }, (1000).toLong())
                }
            }
        }

    }

    /**
     * Shows a toast or, more often, retries the field check after a second.
     */
    private fun onFillError(s: String?) {
        Tracer.logDebug("RFWebView:FillerScriptInterface:JS:fillerror", "error: $s")
        val callbacks = webPageCallbacks
        if (callbacks != null) {
            val filler = formFiller
            if (filler != null) {
                // isTabbed() != false holds when there is no tab host or when it is tabbed, so a
                // host that reports false always retries, and the others show a toast only after
                // more than five attempts.
                if (callbacks.getTabHost()?.isTabbed() != false && filler.getAttempts() > 5) {
                    if (TextUtils.isEmpty(s)) {
                        Toster.showShort(activity, R.string.browser_cant_find_form)
                    } else {
                        Toster.showShort(activity, s)
                        if (autoFillEnabled)
                            activity?.showDialogById(14)
                    }
                } else {
                    webView.postDelayed(object : Runnable {
                        override fun run() {
                            getExistFieldsTask().run()
                        }
                    }, (1000).toLong())
                }
            }
        }
    }

    /**
     * Outside fill mode, any passcard data is handed to loadUrlPasscard; the session then ends
     * much as a submit does, but without the message.
     */
    private fun onShowResult(s: String?) {
        val callbacks = webView.webPageCallbacks
        if (callbacks != null) {
            val filler = callbacks.getFormFiller()
            if (filler != null) {
                Tracer.logDebug("RFWebView:FillerScriptInterface:JS:showresult", s.toString())
                if (!filler.fillMode) {
                    val data = filler.passcardData
                    if (data != null) {
                        callbacks.loadUrlPasscard(data)
                    }
                }

                App.onFillFinished(webView)
                callbacks.setFullscreen(false)
                filler.reset()
                filler.setActive(false)
                // As in onFillError, a missing tab host counts as tabbed, so the dialog is
                // considered only when the host reports false.
                val isTab = callbacks.getTabHost()?.isTabbed() != false
                if (isTab) {
                    return
                }
                if (autoFillEnabled) {
                    callbacks.getTabHost()?.getActivity()?.showDialogById(13)
                }
            }
        }

    }

    /**
     * Only the exact strings "true" and "false" produce a toast; any other value, or a null
     * context, does nothing.
     */
    private fun showFillResult(s: String?, act: Context?) {
        if (act != null) {
            if (s == "true") {
                Toster.showShort(act, "Can Fill")
            }
            if (s == "false") {
                Toster.showShort(act, "Nothing to fill")
            }
        }
    }

    // Runnable bound to the web view it works on
    internal abstract inner class RunnableView(private val view: WebView) : Runnable {

        /**
         * Logs each task's creation, so every posted check or fill attempt shows up in the trace.
         */
        init {
            Tracer.logEnter()
        }

    }

    companion object {
        /**
         * Shared by all listeners; it gates dialog 14 after fill errors and dialog 13 after
         * results.
         */
        private var autoFillEnabled = false
    }


}
