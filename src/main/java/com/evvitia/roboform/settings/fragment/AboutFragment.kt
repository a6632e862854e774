/*
 * Shows the app title, version and home directory path, and wires hidden actions onto the version
 * text. A tap fetches the Firebase installation id and passes it to analytics before showing it. A
 * long press clears stored breach data. The manual button fetches a link off the main thread and
 * opens it in the settings activity, with a progress indicator meanwhile. Dependencies are
 * injected when the fragment object is constructed, before any view exists.
 */
package com.evvitia.roboform.settings.fragment

import analytics.AnalyticsHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import audit.PasswordAudit
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.roboform.uielements.BaseFragment
import databinding.FAboutBinding
import di.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.roboform.R
import toasts.Toasts

class AboutFragment : BaseFragment() {
    private var container: ViewGroup? = null
    lateinit var binding: FAboutBinding

    @Inject
    lateinit var passwordAudit: PasswordAudit

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Injection runs during construction, so passwordAudit and fileSystemProvider are set before
     * any click handler can use them.
     */
    init {
        ComponentHolder.getComponent().inject(this)
    }

    private fun onTokenClick(view: View) {
        fetchFcmToken()
    }

    private fun onLongClickClearBreaches(view: View) : Boolean {
        // Clearing runs on the IO dispatcher in the fragment's lifecycle scope, in this order:
        // audit breaches, then sync breach data, then a file system reload. Only the toast
        // switches back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            passwordAudit.clearBreaches()
            RFlibSync.clearBreachData(SibErrorInfo())
            fileSystemProvider.reload()

            withContext(Dispatchers.Main) {
                Toasts.show(context, "Breaches cleared!")
            }
        }

        // Returning true consumes the long press, so the plain click listener does not also fire.
        return true
    }

    private fun onManualClick(view: View) {
        val activity = activity as? SettingsActivity ?: return
        activity.showProgress(true)
        // Uses the application scope rather than the fragment's, so the fetch is not tied to the
        // fragment's lifecycle. The captured activity then hides the progress indicator and opens
        // the URL.
        App.applicationScope.launch(Dispatchers.IO) {
            val manualUrl = RFlib.getManualLink()
            withContext(Dispatchers.Main) {
                activity.showProgress(false)
                activity.openUrl(manualUrl)
            }
        }
    }

    private fun onTokenReceived(task: Task<String>) {
        // A failed task is only logged and no toast appears.
        if (!task.isSuccessful) {
            RfLogger.log("FCM", "getInstanceId failed " + task.exception)
            return
        }

        // The toast is shown only through the callback given to the analytics helper.
        AnalyticsHelper.setUserTokenForAnalytics(context, task.result) {
            showTokenToast(task)
        }
    }

    private fun showTokenToast(task: Task<String>) {
        Toasts.show(context, task.result)
    }

    private fun fetchFcmToken() {
        // Completion is delivered asynchronously to onTokenReceived, whether the task succeeded or
        // failed.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { onTokenReceived(it) }
    }

    override fun getFragmentTag() = FRAGMENT_TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FAboutBinding>(inflater, R.layout.f_about, container, false)!!
        this.container = container
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = App.appTitle
        binding.versionText.text = App.appVersion

        binding.versionText.setOnClickListener { onTokenClick(it) }
        binding.versionText.setOnLongClickListener { onLongClickClearBreaches(it) }

        binding.homeDirText.text = HomeDir.homePath
        binding.manualButton.setOnClickListener { onManualClick(it) }
    }

    companion object {
        const val FRAGMENT_TAG = "about_fragment_tag"

        fun create(): AboutFragment = AboutFragment()
    }
}
