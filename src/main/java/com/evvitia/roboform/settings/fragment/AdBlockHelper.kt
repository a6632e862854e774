/*
 * Re-initializes the DNS resolvers after the ad-block setting changes. applyDns starts init with a
 * timeout argument of 5. On success, every open web view is reloaded once a minimum progress time
 * has passed. On timeout, rollback restores the old setting and init is retried with 15, then
 * views reload and a timeout alert appears whichever way the retry ends. finisCbk is invoked at
 * the end of each of these paths.
 */
package com.evvitia.roboform.settings.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.webviewclients.AdBlockDns
import dialogs.showAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdBlockHelper(private val activity: FragmentActivity, private val tabControl: TabControl?,
                    private val rollback: () -> Unit, private val finisCbk: () -> Unit) {
    /**
     * Set at construction and reset by applyDns, so the minimum display time counts from the start
     * of init.
     */
    private var startTime = System.currentTimeMillis()

    fun onDnsAppliedSuccess() {
        // Keeps the progress shown for at least 2.5 seconds after applying
        val diff = 2500 - (System.currentTimeMillis() - startTime)
        activity.lifecycleScope.launch(Dispatchers.Main){
            if (diff > 0) {
                delay(diff)
            }
            reloadWebViews()
            finisCbk()
        }
    }

    fun onDnsInitTimeout(e: Throwable) {
        // Rollback runs before the second init, so the restored preference is already written when
        // re-initialization starts.
        rollback()
        AdBlockDns.getInstance().initResolvers(activity.lifecycleScope,
            15L, { onDnsRevertSuccess() }, { onDnsRevertTimeout() })
        RfLogger.logError("AdBlockHelper", "DNS init timeout", e)
    }

    fun onDnsRevertSuccess() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            reloadWebViews()
            finisCbk()
            activity.showAlertDialog(activity.getString(R.string.timeout))
        }
    }

    fun onDnsRevertTimeout() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            reloadWebViews()
            finisCbk()
            activity.showAlertDialog(activity.getString(R.string.timeout))
        }
    }

    fun reloadWebViews() {
        // A null tabControl skips reloading entirely; prepareForReload is called before the
        // reloads, and entries whose get() returns null are skipped.
        tabControl?.let { tabs ->
            tabs.prepareForReload()
            tabs.getWebViewHolder().getRfWebViews().values.forEach {
                it.get()?.reload()
            }
        }
    }

    fun applyDns() {
        startTime = System.currentTimeMillis()
        AdBlockDns.getInstance().initResolvers(activity.lifecycleScope,
            5L, { onDnsAppliedSuccess() }, { onDnsInitTimeout(it) })
    }
}
