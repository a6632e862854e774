/*
 * Runs the first step of restoring a master password, gated by a biometric unlock. The button set
 * up in onViewCreated opens a biometric prompt whose callback is the single
 * BiometricUnlockCallback field. A success fires that callback's EventLiveData, which onResume
 * observes; the observer hides the header and pushes a CreateAccountPasswordFragment into the
 * child container. Cancels and failures become long toasts posted to the UI thread. The toolbar is
 * set up according to the host activity's type, and the screen orientation is relaxed on resume
 * and on pause unless the orientation-lock preference is set.
 */
package com.evvitia.roboform.settings.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.biometric.common.contextprovider.AndroidContext
import com.evvitia.roboform.biometric.common.misc.SystemStringsHelper
import dev.tornelor.biometric.compat.AuthenticationFailureReason
import com.evvitia.roboform.biometric.compat.BiometricAuthException
import com.evvitia.roboform.biometric.compat.BiometricPromptCompat
import com.evvitia.roboform.biometric.compat.BiometricType
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

import util.ErrorMessageUtils
import util.ViewUtils

import livedata.EventLiveData
import livedata.LiveDataUtils

import databinding.DStartRestorePasswordBinding

class StartRestorePasswordFragment : BaseFragment() {

    companion object {
        private const val HANDLE_SECURE_STRING = "StartRestorePasswordFragment.HANDLE_SECURE_STRING"

        /**
         * Stores the flag in the arguments bundle so it survives re-creation. onResume reads it
         * back and defaults to true if no arguments are present.
         */
        fun newInstance(handleSecureString: Boolean): StartRestorePasswordFragment {
            return StartRestorePasswordFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean(HANDLE_SECURE_STRING, handleSecureString)
                }
            }
        }
    }

    interface Listener

    private var listener: Listener? = null
    private lateinit var binding: DStartRestorePasswordBinding

    /**
     * One instance is shared by every prompt this fragment opens, so all successes feed the same
     * observed state.
     */
    private val biometricCallback: BiometricUnlockCallback = BiometricUnlockCallback()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getFragmentTag(): String = "StartRestorePasswordFragment"

    /**
     * Once the child CongratulationsFragment exists, back inside MainActivity closes the whole
     * restore flow instead of popping child screens. Any other case falls through to the base
     * behaviour.
     */
    override fun onBackPressed(): Boolean {
        if (childFragmentManager.findFragmentByTag("CongratulationsFragment") != null) {
            val mainActivity = activity as? MainActivity
            if (mainActivity != null) {
                mainActivity.closeRestorePassword()
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so that onPrepareOptionsMenu and onOptionsItemSelected get called for this
        // fragment.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and attachToRoot false, so the fragment manager attaches the
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.d_start_restore_password, null, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The Up arrow is routed as a synthetic back key-down to the activity, so it follows
            // the same path as the hardware back key.
            activity?.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hands orientation choice back to the user when leaving, unless the preference pins the
        // orientation.
        if (!Preferences.isOrientationLocked()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        with(menu) {
            // Hides every item the host activity contributed except Up, leaving only navigation on
            // this screen.
            for (i in 0 until size()) {
                val item = getItem(i)
                if (item.itemId != android.R.id.home) {
                    item.isVisible = false
                }
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // After a successful biometric unlock, show the screen for entering the new password
        with(biometricCallback.getState()) {
            // The observer is tied to viewLifecycleOwner, so events arriving after the view is
            // destroyed are not delivered to it.
            observe(viewLifecycleOwner) {
                // Inside RecryptDataActivity the fragment's own toolbar is hidden before the
                // password screen is shown, because the next screen is shown without it.
                if (activity is RecryptDataActivity) {
                    ViewUtils.hide(binding.toolbarLayout.toolbar)
                }

                // The first argument forwards this fragment's flag. If the arguments bundle is
                // missing, the flag defaults to true.
                val fragment = CreateAccountPasswordFragment.newInstance(
                    arguments?.getBoolean(HANDLE_SECURE_STRING) ?: true,
                    true)

                // The header is hidden because the new fragment is added to the container beneath
                // this fragment's own layout.
                ViewUtils.hide(binding.header)
                childFragmentManager.beginTransaction()
                    .c(R.id.contentContainer, fragment, fragment.getFragmentTag())
                    .addToBackStack(fragment.getFragmentTag())
                    .k()
            }
        }

        if (!Preferences.isOrientationLocked()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when takes only the first matching branch, so an activity that matches more than one
        // of these types gets only the first setup. An activity that matches none gets no toolbar
        // setup.
        activity?.also { activity ->
            when (activity) {
                is SettingsActivity -> {
                    activity.supportActionBar?.setTitle(R.string.cm_MasterPass_Restore_Title)
                    // In settings the activity's own action bar carries the title, so the
                    // fragment's toolbar is hidden.
                    ViewUtils.hide(binding.toolbarLayout.toolbar)
                }

                is RecryptDataActivity -> {
                    activity.setupToolbar(binding.toolbarLayout.toolbar)
                    activity.supportActionBar?.setTitle(R.string.pref_set_master_password_title)
                    activity.supportActionBar?.x(true)
                }

                is ProtectedFragmentsActivity -> {
                    activity.setupToolbar(binding.toolbarLayout.toolbar)
                    activity.supportActionBar?.setTitle(R.string.cm_MasterPass_Restore_Title)
                }
            }
        }

        binding.biometricButton.setOnClickListener {
            startBiometricUnlock()
        }
    }

    private fun startBiometricUnlock() {
        // If the biometric API is disabled, the button click does nothing and shows no message.
        if (!BiometricPromptCompat.API_ENABLED) return

        activity?.let {
            // The prompt is built from the host activity and is skipped if the fragment is
            // detached.
            BiometricPromptCompat.Builder(it).setTitle(getString(R.string.unlock_robofrom_biometric_promt_title))
                .build()
                .authenticate(biometricCallback)
        }
    }

    private inner class BiometricUnlockCallback : BiometricPromptCompat.AuthenticationCallback() {
        private val state = EventLiveData()

        override fun onCanceled() {
            // Looks up the platform's own string by the resource name biometric_error_canceled. If
            // the platform has no such string, the app's generic message is used.
            val message = SystemStringsHelper.getFromSystem(AndroidContext.getAppContext(), "biometric_error_canceled")
                ?: AndroidContext.getAppContext().getString(R.string.generic_error_user_canceled)
            postMessage(message)
        }

        override fun onSucceeded(confirmed: Set<BiometricType>) {
            super.onSucceeded(confirmed)
            // Emits the event that the onResume observer turns into the password-entry screen.
            LiveDataUtils.call(state)
        }

        override fun onFailed(reason: AuthenticationFailureReason?, reasonMessage: CharSequence?) {
            val biometricAuthException =
                BiometricAuthException("Biometric unlock failed with $reason and $reasonMessage")
            RfLogger.logError(
                "StartRestorePasswordFragment", biometricAuthException
            )

            // When SHOW_DETAILS_IN_UI is on, the raw message and reason are appended. For example,
            // a LOCKED_OUT failure shows the feature-unavailable text, then a newline, then the
            // message and reason.
            val details = if (BiometricPromptCompat.SHOW_DETAILS_IN_UI) "\n$reasonMessage ($reason)" else ""
            val message = when (reason) {
                AuthenticationFailureReason.HARDWARE_UNAVAILABLE,
                AuthenticationFailureReason.LOCKED_OUT -> AndroidContext.getAppContext().getString(R.string.cm_BackupAndRestore_FeatureNotAvailable_Text) + details

                AuthenticationFailureReason.NO_HARDWARE,
                AuthenticationFailureReason.NO_BIOMETRICS_REGISTERED -> AndroidContext.getAppContext().getString(R.string.biometrics_disabled) + details

                // The timeout text never gets the details appended.
                AuthenticationFailureReason.TIMEOUT -> AndroidContext.getAppContext().getString(R.string.timeout)
                else -> (ErrorMessageUtils.getGenericErrorMessage(AndroidContext.getAppContext()) ?: return) +
                    if (BiometricPromptCompat.SHOW_DETAILS_IN_UI) "\n$reason" else ""
            } ?: return
            // If the generic error message is null, the method has already returned and no toast
            // appears.
            postMessage(message)
        }
        fun getState(): EventLiveData = state
    }

    private fun postMessage(message: String) {
        // Callback methods may run off the main thread, so the toast is posted through the
        // activity. The message is dropped if the fragment is detached.
        activity?.runOnUiThread {
            showMessage(message)
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
