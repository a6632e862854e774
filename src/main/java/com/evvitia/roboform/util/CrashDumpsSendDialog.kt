/*
 * A non-cancelable dialog that asks whether to send the crash dumps the CrashHandler reports. The
 * positive button raises a send event on an activity-scoped view model. The neutral "later" button
 * prunes dumps at least a week old and stores the remaining URIs in shared preferences. When there
 * are no dumps at all, the dialog triggers the send path as soon as its view exists.
 */
package com.evvitia.roboform.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.R
import java.io.File
import java.util.Calendar
import java.util.Date
import unnamed.AppLogger
import unnamed.CrashDumpViewModel
import unnamed.CrashHandler

class CrashDumpsSendDialog : BaseDialog() {
    override fun getDialogName(): String = "CrashDumpsSendDialog"

    private val crashHandler = CrashHandler.getInstance()
    /**
     * Scoped to the activity, so the send event reaches whatever observes it there.
     */
    private val viewModel: CrashDumpViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val res = super.onCreateView(inflater, container, savedInstanceState)
        val contentView: LinearLayout = View.inflate(inflater.context, R.layout.crash_dump_dialog, null) as LinearLayout
        setTitle(R.string.crash_dump_dialog_title)
        setContent(contentView)
        setNeutralButton(R.string.crash_dump_dialog_later, true)
        setPositiveButton(R.string.crash_dump_dialog_send)
        isCancelable = false
        return res
    }

    fun sendAndDismiss() {
        // Activity view models can only be reached while the fragment is attached, so a detached
        // dialog skips the event.
        if (isAdded) {
            viewModel.sendEvent.value = Unit
        }
        refreshStart()
    }

    fun saveCrashDumpSettings() {
        // A detached dialog saves nothing.
        val ctx = context ?: return
        val uris = crashHandler.getCrashDumpUris(ctx)
        if (!uris.isEmpty()) {
            val sb = StringBuilder()
            for (uri in uris) {
                AppLogger.logVerbose("CrashDump testing", uri.toString())
                // URIs without a path are skipped entirely: they are neither deleted nor written
                // to the saved list.
                val file = uri.path?.let { File(it) }
                if (file != null) {
                    // A missing file reports lastModified 0, so it counts as very old and falls
                    // into the deletion branch.
                    val formatDate = Date(file.lastModified())
                    val currDate = Date()
                    val f = Calendar.getInstance()
                    val c = Calendar.getInstance()
                    f.time = formatDate
                    c.time = currDate
                    // Count the days between the dump file's modification date and now
                    var daysBack = 0
                    // Adds whole years as 365 days each, until both calendars share a year.
                    // Example, outside leap years: modified on day 360 of last year and today is
                    // day 5. The loop adds 365, so daysBack is 365 and f reaches day 360 of this
                    // year.
                    while (f[Calendar.YEAR] != c[Calendar.YEAR]) {
                        val days = 365 * (c[Calendar.YEAR] - f[Calendar.YEAR])
                        daysBack += days
                        f.add(Calendar.DAY_OF_YEAR, days)
                    }
                    if (f[Calendar.DAY_OF_YEAR] != c[Calendar.DAY_OF_YEAR]) {
                        // Continuing the example, this step adds 5 − 360 = −355, giving daysBack
                        // 10. A file dated in the future ends up negative and is kept.
                        val days = c[Calendar.DAY_OF_YEAR] - f[Calendar.DAY_OF_YEAR]
                        daysBack += days
                        f.add(Calendar.DAY_OF_YEAR, days)
                    }
                    // Dumps a week old or older are deleted instead of kept
                    if (daysBack >= 7) {
                        file.delete()
                        // Drops the URI from the collection that a new getCrashDumpUris call
                        // returns.
                        crashHandler.getCrashDumpUris(ctx).remove(uri)
                    } else {
                        // "@" goes only between entries, producing "uriA@uriB" with no leading or
                        // trailing separator.
                        if (sb.toString().isNotEmpty()) {
                            sb.append("@")
                        }
                        sb.append(uri.toString())
                    }
                }
            }
            // Runs only when the handler reported at least one URI. If every dump was pruned, an
            // empty string is stored.
            activity?.let { act ->
                val s = sb.toString()
                AppLogger.logVerbose("CrashDump testing", "settings = $s")
                // "<package>_preferences" is the file Android uses for the default shared
                // preferences, so other default-preference readers see this key.
                val pref: SharedPreferences = act.getSharedPreferences("${act.packageName}_preferences", Context.MODE_PRIVATE)
                pref.edit().apply {
                    putString("crashDumps", s)
                    apply()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            val uris = crashHandler.getCrashDumpUris(it)
            // With nothing to send, the dialog goes straight to the send path instead of waiting
            // for a button.
            if (uris.isEmpty()) {
                AppLogger.logVerbose("CrashDump testing", uris.toString())
                sendAndDismiss()
            }
        }
        // Tied to the view lifecycle, so these stop when the view is destroyed.
        // The positive button (send) and the neutral one (later) report this dialog's tag.
        activityViewModel.primaryRef.observe(viewLifecycleOwner) { tag -> if (tag == dialogViewModel.tag) sendAndDismiss() }
        activityViewModel.neutralRef.observe(viewLifecycleOwner) { tag -> if (tag == dialogViewModel.tag) saveCrashDumpSettings() }
    }
}
