/*
 * Hosts the backup-restore screens in a single container and turns view-model events into fragment
 * changes. onCreate wires the observers. The RestoreBackupViewModel's uiState drives a
 * RestoreBackupActionHandler, and its reauthorization signal asks for protection. Open-file events
 * from several view models all go to openFileItem, which builds a viewer fragment for the item's
 * type and pushes it onto the back stack. needsReload links a reauthorization request to
 * onSecureProtectionDone, so the backups reload only after protection that this activity asked
 * for. Back and key presses are handed to the fragment in the container.
 */
package com.evvitia.roboform.restorebackup

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.WindowSizeUtils
import kotlinx.coroutines.launch
import unnamed.CompromisedDialog
import unnamed.IdentityEventViewModel
import unnamed.IdentityScreenFragment
import unnamed.IdentityHostFragmentTypeC
import unnamed.LiveDataViewModel
import unnamed.LocaleUtils2
import unnamed.RestoreBackupHandler
import unnamed.WrongPasswordError
import unnamed.ToastHelper
import android.widget.Toast
import unnamed.createFileFragment
import unnamed.secureProtectionState
import java.text.DateFormat
import java.util.Date

class RestoreBackupActivity : ProtectedFragmentsActivity() {

    /**
     * Assigned in onCreate before any observer is registered, so openFileItem and
     * onSecureProtectionDone depend on onCreate having run first.
     */
    lateinit var viewModel: RestoreBackupViewModel
    private val stateViewModel: LiveDataViewModel by viewModels()
    private val progressViewModel: CompromisedDialog by viewModels()
    private val restoreViewModel: IdentityEventViewModel by viewModels()
    /**
     * Set only when the view model asks for reauthorization and cleared once protection is done,
     * so a protection completion with no prior request does not trigger a reload.
     */
    @JvmField
    var needsReload: Boolean = false

    override fun getLogTag(): String = "restore_backup_activity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewDataBinding? = DataBindingUtil.setContentView(this, R.layout.a_frame_layout)

        viewModel = ViewModelProvider(this)[RestoreBackupViewModel::class.java]
        // The flag is set before protection is requested, so it is already true when
        // onSecureProtectionDone runs.
        viewModel.reauthorizationRequired.observe(this) {
            needsReload = true
            requestReauthorization()
        }

        // The screen follows the view model's states (list, restore, file, error, loading).
        val stateHandler = RestoreBackupActionHandler(2, this)
        viewModel.uiState.observe(this) { stateHandler.invoke(it) }

        // The cast throws if stateLiveData ever emits something other than a String path.
        stateViewModel.stateLiveData.observe(this) { openFileItem(it as String) }

        progressViewModel.openFileEvent.observe(this) { openFileItem(it) }

        progressViewModel.notifyMessage.observe(this) { ToastHelper.showToast(this, Toast.LENGTH_SHORT, it) }

        // The error dialog's OK/Retry press (by its tag) carries out the shown error's action; the
        // press is taken once, so a recreated activity does not act on it again.
        progressViewModel.primaryRef.observe(this) {
            // Presses from dialogs with other tags are neither handled nor consumed here.
            if (it == "errorDialogTag") {
                RestoreBackupHandler(this, 1).invoke(it)
                progressViewModel.onDialogResult()
            }
        }

        restoreViewModel.openFileEvent.observe(this) { openFileItem(it) }
    }

    override fun onSecureProtectionDone() {
        super.onSecureProtectionDone()
        // reload the backups once the user has been authorized again
        if (needsReload) {
            needsReload = false
            viewModel.reloadForCurrentAccount()
        }
    }

    private fun requestReauthorization() {
        // The need-auth flag is written before protection is requested, and the coroutine is tied
        // to the activity's lifecycle.
        lifecycleScope.launch {
            DataStoreHelper.setNeedAuth(this@RestoreBackupActivity, true)
            secureProtectionState().requestProtection()
        }
    }

    override fun onBackPressed() {
        val frag = supportFragmentManager.findFragmentById(R.id.container)
        // Identity fragments are popped directly, without the lock check. A fragment that requires
        // a lock swallows the back press entirely.
        if (frag is IdentityInstanceFragment) {
            supportFragmentManager.popBackStack()
        } else if (frag is BaseFragment && frag.isLockRequired()) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        // Returns false when the container holds no BaseFragment or the fragment declines the key.
        val frag = supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment
        return (frag != null && frag.onKeyEvent(keyCode, event))
    }

    fun formatWrongPasswordInfo(error: WrongPasswordError) :String {
        val backupDate = error.backupData.timeSeconds
        val locale = LocaleUtils2.getCurrentLocale()
        val dateTimeFormat = getString(R.string.backup_restore_date_time_format);
        // timeSeconds is in seconds and Date expects milliseconds: 1,700,000,000 s becomes
        // 1,700,000,000,000 ms. The Long literal keeps the product from overflowing Int.
        val dateTime = Date(backupDate * 1000L)
        // The format string receives the medium date first and then the short time, and the result
        // fills the wrong-password message.
        val date = String.format(locale, dateTimeFormat,
                DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(dateTime),
                DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(dateTime));
        return getString(R.string.cm_Iphone_Prefs_Backup_Wrong_Password_Info, date);
    }

    fun openFileItem(path: String) {
        // A path that yields no file item leaves the screen unchanged.
        val item = RFlib.CreateFileItemFromPath(path, false, SibErrorInfo())
        if (item != null) {
            val fragment: Fragment? = when (item.fileType) {
                FileType.PASSCARD, FileType.BOOKMARK -> createFileFragment(item, editMode = false)
                FileType.SAFENOTE -> SafenoteFileFragment.newInstance(item, viewModel.tabControl.currentTabId)
                FileType.IDENTITY, FileType.CONTACT -> {
                    val tabId = viewModel.tabControl.currentTabId
                    // tablets and phones use different identity hosts, as IdentityActivity.openTabFragment picks them
                    if (WindowSizeUtils.isTablet(this)) {
                        IdentityHostFragmentTypeC().apply {
                            // Both identity hosts receive the same two arguments, the current tab
                            // id and the file path.
                            arguments = bundleOf(
                                "FileItemsFragment.Bundle.TAB_ID" to tabId,
                                "FILE_ITEM_PATH" to path
                            )
                        }
                    } else {
                        IdentityScreenFragment().apply {
                            arguments = bundleOf(
                                "FileItemsFragment.Bundle.TAB_ID" to tabId,
                                "FILE_ITEM_PATH" to path
                            )
                        }
                    }
                }
                else -> null
            }
            if (fragment != null) {
                // Replacing and adding to the back stack lets a back press return to the screen
                // underneath.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, null)
                    .addToBackStack("FileFragment")
                    .commit()
            }
        }
    }
}
