/*
 * A dialog for choosing the server address. It fills the input from the stored address, and test
 * builds fall back to the default server and port. It shows the option to ignore bad certificates
 * only in test builds. Each server the activity-scoped view model emits through serverToSave goes
 * to saveServer, which trims the URL to scheme, host and port, asks permissionViewModel for
 * network access, stores the address, signals serverViewModel and closes. A save that is still
 * running survives recreation in pendingServer and is retried without prompting once the view
 * state is restored.
 */
package com.evvitia.roboform.setup.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.permission.ServerLocalNetworkAccess
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.RFlibSettings
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.roboform.tools.tools.ui.TapTimer
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdvancedSettingsBinding
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.protectedActivity
import unnamed.LayoutIds
import unnamed.Logger6
import unnamed.ServerSettings
import unnamed.SharedStoreHolder
import unnamed.StringIds
import unnamed.ToastHelper
import unnamed.Callback5
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.showKeyboard

class AdvancedSetupDialog : BaseDialog() {

    lateinit var viewBinding: AdvancedSettingsBinding

    /**
     * Shared with the activity; setting its store value to Unit after a successful save is how
     * other observers learn of the new server.
     */
    private val serverViewModel: SharedStoreHolder by activityViewModels()
    private val permissionViewModel: ServerLocalNetworkAccess by activityViewModels()

    private var saveJob: Job? = null
    /**
     * Normalized URL of a save that has started but not yet finished; cleared on success, denial
     * or error but kept on cancellation, and written to the saved state so the save can be
     * retried.
     */
    private var pendingServer: String? = null

    /** The presenter of the setup page that opened the dialog; told when the dialog closes. */
    private var dismissListener: OnAdvancedSetupDialogDismissListener? = null

    /** A setup page's presenter that shows the server in use again once the dialog has closed. */
    interface OnAdvancedSetupDialogDismissListener {
        fun onAdvancedSetupDialogDismissed() {}
    }

    fun setPresenter(listener: OnAdvancedSetupDialogDismissListener) {
        dismissListener = listener
    }

    override fun getDialogName(): String = "advanced_setup_dialog"

    companion object {
        /** The dialog, marked as opened from the login page when fromLogin is true. */
        @JvmStatic
        fun newInstance(fromLogin: Boolean): AdvancedSetupDialog = AdvancedSetupDialog().apply {
            arguments = Bundle().apply { putBoolean("FROM_LOGIN_BUNDLE_EXTRA", fromLogin) }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated, so viewLifecycleOwner exists; passing false asks ensureAccess
        // not to prompt the user again.
        pendingServer?.let { saveServer(it, false) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent and handed to the base dialog through setContent, while the
        // view returned comes from the base class.
        viewBinding = DataBindingUtil.inflate(inflater, LayoutIds.d_advanced_settings, null, false)
        setContent(viewBinding.root)
        setShowButtonBar(false)
        showKeyboard(viewBinding.serverInput, false)

        return view
    }

    /**
     * The keyboard is hidden while the input still exists, and the listener is told only after the
     * base dismissal has run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard(viewBinding.serverInput)
        super.onDismiss(dialog)
        dismissListener?.onAdvancedSetupDialogDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        protectedActivity?.let { permissionViewModel.observeRequests(viewLifecycleOwner, it) }


        var server = Preferences.getEverywhereServerAddress(requireContext())
        var serverPort = ServerSettings.port

        if (AppCompanion.isTestBuild()) {
            if (server.isNullOrEmpty()) {
                server = ServerSettings.getDefaultServer().serverAddress
            }

            if (serverPort.isNullOrEmpty()) {
                serverPort = ServerSettings.getDefaultServer().serverPort
            }
        }

        val port = if (serverPort == "443" || serverPort.isNullOrEmpty()) {
            ""
        } else {
            ":$serverPort"
        }

        val readableUrl = "$server$port"
        // The admin key in hex from the admin setup dialog is stored in a coroutine on the main
        // dispatcher, tied to the view lifecycle.
        TapTimer(lifecycle.coroutineScope, viewBinding.serverInput) {
            showSetupAdminDialog(requireContext(), requireActivity()) { hex ->
                viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    ServerSettings.storeAdminKey(hex)
                }
            }
        }

        val checkboxIgnoreSslErrors = viewBinding.ignoreBadCerts

        viewBinding.serverInput.setText(readableUrl)

        if (AppCompanion.isTestBuild()) {
            checkboxIgnoreSslErrors.visibility = View.VISIBLE
        } else {
            checkboxIgnoreSslErrors.visibility = View.GONE
        }

        // The stored certificate setting is read in a coroutine, so the box is checked some time
        // after the view is built.
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            checkboxIgnoreSslErrors.isChecked = RFlibSettings.GetIgnoreBadCerts()
        }

        // Each toggle stores the new setting and then requests a sync with a fresh error holder.
        checkboxIgnoreSslErrors.setOnCheckedChangeListener { _, isChecked ->
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                RFlibSettings.SetIgnoreBadCerts(isChecked)
                RFlibSync.requestSync(SibErrorInfo())
            }
        }

        setTitleRes(StringIds.advanced_settings)
        backHandler = Callback5 { }
        setPositiveButton(StringIds.ok)
        setNegativeButton(StringIds.cancel)

        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(100)
            // The keyboard is requested again, this time with true, after a 100 ms delay.
            showKeyboard(viewBinding.serverInput, true)
        }

        // Saves coming from the view model are interactive, so the user may be asked for local
        // network access.
        activityViewModel.serverToSave.observe(viewLifecycleOwner) {
            saveServer(it, true)
        }
        activityViewModel.messageRes.observe(viewLifecycleOwner) {
            ToastHelper.showShortToast(requireActivity(), getString(it))
        }
    }

    private fun saveServer(server: String, interactive: Boolean) {
        val url = URL(server).let { URL(it.protocol, it.host, it.port, "") }.toString()
        pendingServer = url

        saveJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // The input stays disabled for the whole check, and the finally block re-enables it on
            // every outcome, including cancellation.
            viewBinding.serverInput.isEnabled = false
            try {
                val isAllowed = permissionViewModel.ensureAccess(requireContext(), url, interactive)
                if (isAllowed) {
                    ServerSettings.saveEverywhereServerAddress(requireContext(), url)
                    pendingServer = null
                    serverViewModel.store.value = Unit
                    dismiss()
                } else {
                    pendingServer = null
                    // On denial the toast names only the host of the rejected address.
                    ToastHelper.showShortToast(activity, getString(StringIds.local_network_access_denied, URL(url).host))
                }
            } catch (e: CancellationException) {
                // Rethrown so the coroutine ends as cancelled; pendingServer is left set so the
                // save can resume after recreation.
                throw e
            } catch (e: Exception) {
                // Any other failure clears the pending save, is logged under the dialog name and
                // reported as a connection error.
                pendingServer = null
                Logger6.logErrorDetail("advanced_setup_dialog", e)
                ToastHelper.showShortToast(activity, getString(StringIds.sharing_center_conntection_error))
            } finally {
                viewBinding.serverInput.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fromLogin = arguments?.getBoolean("FROM_LOGIN_BUNDLE_EXTRA") == true

        // Only restores the pending address; the retry itself waits for onViewStateRestored, when
        // the view exists.
        pendingServer = savedInstanceState?.getString("pendingServer")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pendingServer", pendingServer)
    }
}
