/*
 * Parses a JSON report into a support ticket and sends it on a background coroutine, then on the
 * main thread hides the host's progress indicator. On success with a ticket URL it opens that URL;
 * otherwise it shows a failure toast, opens any ticket URL in a new tab and shows the browser.
 */
package com.evvitia.roboform.jscore

import com.google.gson.Gson
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.jscore.models.Report
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.util.SupportTicket
import com.evvitia.roboform.web.RFWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.RString
import ui.ToastUtils

object ReportWorkflow {

    fun sendReport(view: RFWebView?, report: String) {
        // Without an app context nothing is sent and showProgress(false) is never reached.
        val context = App.getAppContext() ?: return
        val ticket = SupportTicket(context)
        GlobalScope.launch(Dispatchers.Default) {
            // A parse error, a null parse result (via !!) or a send exception is logged and
            // becomes false.
            val result = try {
                val reportObj = Gson().fromJson(report, Report::class.java)
                ticket.send(reportObj!!)
            } catch (e: Throwable) {
                RfLogger.error("JSRoboFormEngine", e.message, e)
                false
            }

            withContext(Dispatchers.Main) {
                view?.webPageCallbacks?.host()?.activity()?.showProgress(false)
                if (result) {
                    ticket.ticketUrl()?.let { url ->
                        view?.webPageCallbacks?.openUrl(url, false, true, false)
                        // Returning here skips the toast, tab and showBrowser steps; a success
                        // with no URL falls through to the failure path.
                        return@withContext
                    }
                }
                //show error message to user
                ToastUtils.showToast(ticket.context(), RString.ticket_creation_failed)
                //show url even in case of falling
                ticket.ticketUrl()?.let { url ->
                    view?.webPageCallbacks?.host()?.tabControl()?.openTab(url)
                }

                (view?.webPageCallbacks?.host()?.activity() as? MainActivity)?.showBrowser()
            }
        }
    }
}
