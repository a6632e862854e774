/*
 * A base save dialog: it takes a file name and a folder, checks them, and hands the write to a
 * subclass's saveToStorage. Typed text is copied into the activity-scoped viewModel.currentPath
 * and re-validated on each change. The positive button and the keyboard action both go through
 * onPositive to SaveClickListener, then validateFileName, then trySave. trySave passes a series of
 * gates, and any gate may open a follow-up dialog and return early; the answers come back through
 * the LiveData observers set up in onViewCreated. The flags overwrite, dataIntegrity,
 * masterPasswordConfirmed and password, plus viewModel.path, carry state between those rounds.
 */
package com.evvitia.roboform.dialog.savefile

import com.evvitia.roboform.util.showKeyboard

import com.evvitia.roboform.util.hideKeyboard

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.MasterPasswordDialog
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LoginHolder.PasswordType
import com.evvitia.roboform.uielements.FloatingHintEditText
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.TabControl
import unnamed.AppComponents2
import unnamed.BrowseViewModel
import unnamed.ChangeObserver2
import unnamed.ContentUtils
import unnamed.Callback4
import unnamed.Callback5
import unnamed.StringResourceIds2
import unnamed.ViewUtil
import unnamed.FileListViewModel2
import unnamed.MasterPasswordViewModel
import unnamed.ProtectedBaseDialog
import unnamed.ReplaceFileDialog
import unnamed.ObserverWrapper3
import unnamed.SaveFileDialogCallback
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.ToastHelper
import unnamed.WrongDataIntegrityDialog
import com.evvitia.roboform.dialog.savefile.BrowseDialog.Companion.EXTRA_DIRS_ONLY
import androidx.core.content.ContextCompat

abstract class SaveFileDialog : ProtectedBaseDialog() {
    val viewModel: FileListViewModel2 by activityViewModels()
    protected val browseViewModel: BrowseViewModel by activityViewModels()
    private val masterPasswordViewModel: MasterPasswordViewModel by activityViewModels()

    /**
     * Read only by trySave: while false, an encrypted save with a password type other than
     * ONE_MASTER first opens the master password dialog.
     */
    @JvmField var masterPasswordConfirmed = false
    /**
     * While true, every trySave stops at WrongDataIntegrityDialog; the value is kept across
     * recreation through onSaveInstanceState and restoreState2.
     */
    @JvmField var dataIntegrity = false
    var newFile = false
    @JvmField var password: String? = ""

    /**
     * Set to a SaveClickListener in onCreateView; before that, onPositive does nothing because of
     * the null-safe call.
     */
    var helper: View.OnClickListener? = null

    lateinit var restrictionManager: RestrictionManager
    lateinit var fileSystemProvider: FileSystemProvider
    lateinit var tabControl: TabControl

    /**
     * When true we don't ask for confirmation when saving over an existing file
     */
    @JvmField var overwrite = false
    /**
     * 'c' is not among prohibitedChars, so it marks "no forbidden character found";
     * showNamingError relies on that.
     */
    var invalidChar = 'c'

    abstract val anchorView: View?
    abstract val titleText: String?
    abstract val locationView: TextView?
    abstract val folderRow: LinearLayout?
    abstract val errorView: TextView?
    abstract val fileNameField: FloatingHintEditText?
    abstract fun fileExists(fileName: String?): Boolean
    /**
     * Used to build the file name shown by the replace dialog.
     */
    abstract fun withExtension(name: String): String
    /**
     * Called off the main thread with the bundle given to trySave; true means saved, and any
     * exception thrown is caught by trySave and shown as a toast.
     */
    abstract suspend fun saveToStorage(outSaveData: Bundle?): Boolean
    abstract val encryptCheckBox: CheckBox?

    /**
     * Validates the file name in the input field
     * @return result code
     */
    fun validateFileName(): Int {
        // Resets the marker so a forbidden character from an earlier check isn't reported again.
        invalidChar = 'c'
        val fileName = fileNameField!!.text.toString()
        val len = fileName.length
        // Checks run in this order and the first match wins. For example, " a." ends with a dot,
        // so it gives 20 before the leading space is seen, and "a\n " gives 30 because the
        // trailing space is checked before the line break.
        return if (len == 0) {
            RESULT_EMPTY_FILE_NAME
        } else if (fileName.endsWith(".")) {
            RESULT_NAME_ENDS_WITH_DOT
        } else if (fileName.startsWith(" ") || fileName.startsWith("\t")) {
            RESULT_NAME_STARTS_WITH_WHITESPACE
        } else if (fileName.endsWith(" ") || fileName.endsWith("\t")) {
            RESULT_NAME_ENDS_WITH_WHITESPACE
        } else if (fileName.endsWith("\n") || fileName.endsWith("\r")) {
            RESULT_NAME_ENDS_WITH_LINE
        } else {
            // Characters are tried in array order, so "a:b/c" reports '/' rather than ':'.
            for (c in prohibitedChars) {
                if (fileName.contains(c.toString())) {
                    invalidChar = c
                    return RESULT_NAME_CONTAINS_A_FORBIDDEN_CHARACTER
                }
            }
            RESULT_OK
        }
    }

    /**
     * Carries the name but not overwrite or password, so restoring from this bundle leaves those
     * fields as they were.
     */
    open fun packFileArgs(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(EXTRA_ENCRYPTED, encryptCheckBox!!.isChecked)
        bundle.putString(EXTRA_FILENAME, fileNameField!!.text.toString())
        bundle.putBoolean(EXTRA_NEW_FILE, newFile)
        return bundle
    }

    /**
     * Unlike the instance state, this has no file name and no dataIntegrity flag.
     */
    open fun createStateBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(EXTRA_ENCRYPTED, encryptCheckBox!!.isChecked)
        bundle.putBoolean(EXTRA_OVERWRITE, overwrite)
        bundle.putBoolean(EXTRA_NEW_FILE, newFile)
        bundle.putString(EXTRA_PASSWORD, password)
        return bundle
    }

    /**
     * Each key is applied only when present, so a partial bundle changes only the fields it holds.
     */
    open fun restoreState2(restoreArgs: Bundle?) {
        if (restoreArgs != null) {
            if (restoreArgs.containsKey(EXTRA_ENCRYPTED)) {
                encryptCheckBox!!.isChecked = restoreArgs.getBoolean(EXTRA_ENCRYPTED)
            }
            if (restoreArgs.containsKey(EXTRA_OVERWRITE)) {
                overwrite = restoreArgs.getBoolean(EXTRA_OVERWRITE)
            }
            if (restoreArgs.containsKey(EXTRA_PASSWORD)) {
                password = restoreArgs.getString(EXTRA_PASSWORD)
            }
            if (restoreArgs.containsKey(EXTRA_DATA_INTEGRITY)) {
                dataIntegrity = restoreArgs.getBoolean(EXTRA_DATA_INTEGRITY)
            }
            if (restoreArgs.containsKey(EXTRA_NEW_FILE)) {
                newFile = restoreArgs.getBoolean(EXTRA_NEW_FILE)
            }
        }
    }

    /**
     * Validates the input, shows a follow-up dialog if one is needed
     * and otherwise saves the file in the background
     */
    fun trySave(savingArgs: Bundle) {
        // Follow-up answers may arrive after the fragment is detached, so nothing is done then.
        if (!isAdded) {
            return
        }
        // A save retried after a follow-up dialog takes the encryption choice from the args, not
        // from the screen.
        encryptCheckBox!!.isChecked = savingArgs.getBoolean(EXTRA_ENCRYPTED)
        if (viewModel.currentPath.isEmpty()) {
            ToastHelper.showShortRes(activity, R.string.empty_file_name)
            // No branch in showFollowUpDialog handles FOLLOW_UP_FILE_NAME, so only the toast is
            // shown.
            showFollowUpDialog(FOLLOW_UP_FILE_NAME)
            return
        }
        // With non-group data disabled, saving is only allowed into a shared-group folder. The
        // check uses the target folder viewModel.path, falling back to the last save folder.
        if (restrictionManager.disabledNonGroupData) {
            val targetFolder = viewModel.path ?: Preferences.lastSaveFolder
            val errorInfo = SibErrorInfo()
            val isSharedGroup = RFlib.GetSharedGroup(targetFolder, errorInfo)
            if (!errorInfo.isOk()) {
                RfLogger.log(
                    12,
                    "FileItemInfoHelper",
                    "FileItemInfoHelper::isSharedGroup: result:$isSharedGroup  error:$errorInfo"
                )
            }
            if (!isSharedGroup) {
                ToastHelper.showShortRes(
                    activity,
                    R.string.error_choose_another_folder
                )
                return
            }
        }
        // The gates after this one are integrity, then master password, then an existing file;
        // each returns after opening its dialog, and the answer may call trySave again.
        if (dataIntegrity) {
            showFollowUpDialog(FOLLOW_UP_DATA_INTEGRITY)
            return
        }
        if (encryptCheckBox!!.isChecked &&
            !masterPasswordConfirmed &&
            LoginHolder.getInstance().getPasswordType() != PasswordType.ONE_MASTER
        ) {
            showFollowUpDialog(FOLLOW_UP_MASTER_PASSWORD)
            return
        }
        // Example: a path of "/docs" and a name " note " give "/docs/note"; fileExists receives
        // this full path.
        val filePath =
            viewModel.path + "/" + viewModel.currentPath.trim()
        // The overwrite flag skips the replace question.
        if (!overwrite && fileExists(filePath)) {
            showFollowUpDialog(FOLLOW_UP_REPLACE_FILE)
            return
        }
        // The view model now holds the full path for the duration of the save, and it is cleared
        // to "" on both success and failure.
        viewModel.currentPath = filePath
        // The write runs on Default; toasts, dismiss and finish are switched back to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val success = saveToStorage(savingArgs)
                viewModel.currentPath = ""
                withContext(Dispatchers.Main) {
                    if (success) {
                        ToastHelper.showShortRes(
                            activity,
                            R.string.saved
                        )
                    } else {
                        ToastHelper.showShortRes(
                            activity,
                            R.string.error_save_file_error
                        )
                    }
                    dismiss()
                    // These flags are read from the fragment arguments, not from the newFile
                    // field, so a restored newFile doesn't decide whether the activity closes.
                    val isFromActivity =
                        arguments?.getBoolean(EXTRA_OPEN_IN_ACTIVITY, false) ?: false
                    val isNewFile = arguments?.getBoolean(EXTRA_NEW_FILE, false) ?: false
                    if (isFromActivity || isNewFile) {
                        (activity as ProtectedFragmentsActivity?)?.finish()
                    }
                }
            } catch (e: Throwable) {
                viewModel.currentPath = ""
                withContext(Dispatchers.Main) {
                    ToastHelper.showShortToast(
                        activity,
                        e.message
                    )
                }
            }
        }
    }

    /**
     * The positive button and the keyboard action: the name is checked and, when valid, saved.
     */
    fun onPositive(): Boolean {
        // Always reports the press as handled, even when the name is invalid.
        helper?.onClick(anchorView)
        return true
    }

    /**
     * Re-validates the typed name while it changes: a bad name shows its message in the error
     * view, a good one hides it.
     */
    fun checkNamingError() {
        val result = validateFileName()
        if (result == RESULT_OK) {
            errorView?.visibility = View.INVISIBLE
        } else {
            showNamingError(result)
        }
    }

    /**
     * The message for a validation result; a forbidden character is named in it.
     */
    fun showNamingError(result: Int) {
        // Must follow a validateFileName call, because it reads the invalidChar that call left
        // behind.
        val errorView = errorView ?: return
        if (invalidChar == 'c') {
            when (result) {
                RESULT_EMPTY_FILE_NAME -> errorView.setText(StringResourceIds2.empty_file_name)
                RESULT_NAME_ENDS_WITH_DOT -> errorView.setText(StringResourceIds2.fn_cant_start_with_dot)
                RESULT_NAME_STARTS_WITH_WHITESPACE -> errorView.setText(StringResourceIds2.fn_cant_start_with_space)
                RESULT_NAME_ENDS_WITH_WHITESPACE, RESULT_NAME_ENDS_WITH_LINE -> errorView.setText(StringResourceIds2.fn_cant_end_with_space)
            }
        } else {
            // The forbidden character found is passed into the message text.
            errorView.text = anchorView?.context?.getString(StringResourceIds2.wrong_fn, invalidChar.toString())
        }
        errorView.visibility = View.VISIBLE
    }

    /**
     * Back closes the dialog; a dialog opened for an activity of its own closes that too.
     */
    fun onBackHandle() {
        dismiss()
        if (arguments?.getBoolean(EXTRA_OPEN_IN_ACTIVITY, false) == true) {
            activity?.finish()
        }
    }

    /**
     * An autofill save request has nothing left to show once its dialog is gone.
     */
    fun onDismissed() {
        activity?.finish()
    }

    /**
     * A folder handed on by the activity becomes the save location.
     */
    fun innerSetLocation(folder: String?) {
        viewModel.path = folder
        locationView?.text = viewModel.fileName
    }

    /**
     * The positive press: a valid name is saved (keyboard hidden first), a bad one shows its
     * message.
     */
    class SaveClickListener(private val dialog: SaveFileDialog, private val anchor: View) : View.OnClickListener {
        override fun onClick(v: View?) {
            val result = dialog.validateFileName()
            if (result != RESULT_OK) {
                dialog.showNamingError(result)
            } else {
                hideKeyboard(dialog.fileNameField)
                dialog.trySave(dialog.packFileArgs())
            }
        }
    }

    /**
     * Default preferred folder or last selected folder if any
     * Doesn't check existence
     */
    open fun refreshLocation() {
        viewModel.path = Preferences.lastSaveFolder
        locationView!!.text = viewModel.fileName
    }

    /**
     * Returns false when the type has no dialog here or the host isn't a
     * ProtectedFragmentsActivity; otherwise it returns what showDialogFragment returns.
     */
    fun showFollowUpDialog(dialogType: Int): Boolean {
        var replacePopupFragment: ProtectedBaseDialog? = null
        if (dialogType == FOLLOW_UP_MASTER_PASSWORD) {
            val masterArg = Bundle()
            masterArg.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", false)
            replacePopupFragment = MasterPasswordDialog()
            replacePopupFragment.setArguments(masterArg)
        } else if (dialogType == FOLLOW_UP_REPLACE_FILE) {
            val extra2 = Bundle()
            extra2.putString("com.evvitia.roboform.replace_dialog.replace_filename", withExtension(viewModel.currentPath))
            replacePopupFragment = ReplaceFileDialog()
            replacePopupFragment.setArguments(extra2)
        } else if (dialogType == FOLLOW_UP_DATA_INTEGRITY) {
            replacePopupFragment = WrongDataIntegrityDialog()
        }
        val activity =
            activity as? ProtectedFragmentsActivity
        return if (activity != null && replacePopupFragment != null) {
            activity.showDialogFragment(replacePopupFragment)
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These lateinit fields are read later in onCreateView and trySave, so they are assigned
        // only when a context exists, before the view is built.
        val ctx = context
        if (ctx != null) {
            val appComponents = AppComponents2.from(ctx)
            appComponents.warmUp()
            val holder = appComponents
            fileSystemProvider = holder.fileSystemProviderProvider.get()
            restrictionManager = appComponents.restrictionManagerProvider.get()
            tabControl = holder.tabControlProvider.get()
        }
    }

    override fun getDialogName(): String {
        return "SaveFileDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        setContent(anchorView!!)
        setTitle(titleText)

        // For autofill requests the theme's iconForSave is shown; if dialogViewModel.isLoading is
        // set, this throws instead.
        if (arguments?.containsKey(EXTRA_AUTOFILL_REQUEST) == true) {
            context?.let {
                val iconRes = R.attr.iconForSave
                val typedValue = TypedValue()

                val isAttributeResolved = it.theme.resolveAttribute(iconRes, typedValue, true)
                var drawableResource = if (isAttributeResolved) {
                    typedValue.resourceId
                } else -1

                context?.let {
                    val drawable = ContextCompat.getDrawable(it, drawableResource)

                    if (dialogViewModel.isLoading) {
                        throw UnsupportedOperationException("Fullscreen dialog doesn't support icon")
                    } else {
                        if (drawable != null) {
                            iconView?.let { ViewUtil.setVisible(it, true) }
                        }
                        iconView?.setImageDrawable(drawable)
                    }
                }
            }
        }

        // The listener reads the dialog's views when pressed, so it is created only after
        // setContent.
        helper = SaveClickListener(this, anchorView!!)
        onPositiveButtonClick = { onPositive() }
        locationView!!.text = viewModel.fileName
        if (Preferences.isShowFolderSelectorInNewLogin()) {
            // The browse dialog's choice returns through browseViewModel.browseLiveData, which is
            // observed in onViewCreated.
            locationView!!.setOnClickListener {
                val base = Bundle()
                base.putBoolean(EXTRA_DIRS_ONLY, true)
                val browseDialog = BrowseDialog()
                browseDialog.setArguments(base)
                browseDialog.show(parentFragmentManager, BrowseDialog.TAG)
            }
        } else {
            folderRow!!.visibility = View.GONE
        }
        errorView!!.visibility = View.INVISIBLE
        val fileNameField = fileNameField
        // A stored name that no longer validates is cleared from the field rather than shown.
        fileNameField!!.setText(viewModel.currentPath)
        fileNameField.post(Runnable { fileNameField.requestFocus() })
        if (validateFileName() != RESULT_OK) {
            fileNameField.setText("")
        }
        // Returning false for an invalid name leaves the action to the field's default handling,
        // so the message comes from the text watcher.
        fileNameField.setOnEditorActionListener { _, _, _ ->
            if (validateFileName() == RESULT_OK) {
                return@setOnEditorActionListener onPositive()
            }
            false
        }
        ContentUtils.attachTextWatcher(fileNameField) { viewModel.currentPath =
            fileNameField.text.toString(); checkNamingError() }
        backHandler = Callback5 { onBackHandle() }

        setNegativeButton(R.string.cancel)
        setPositiveButton(R.string.save)
        // Touching outside the dialog doesn't close it, and Back goes to onBackHandle through
        // backHandler.
        isCancelable = false
        // When arguments exist, savedInstanceState is not used for restoring here.
        if (arguments != null) {
            restoreState2(requireArguments())
        } else if (savedInstanceState != null) {
            restoreState2(savedInstanceState)
        }
        val fromActivity = arguments?.getBoolean(EXTRA_OPEN_IN_ACTIVITY, false) ?: false
        // With no folder chosen and no activity of its own, the current tab's path becomes
        // lastSaveFolder, which refreshLocation then loads. A currentTabId of -1 means there is no
        // tab.
        if (viewModel.path!!.isEmpty() && !fromActivity) {
            val currentTabId = tabControl.currentTabId
            if (currentTabId > -1) {
                val formShared = tabControl.currentTab.pathManager.path
                Preferences.lastSaveFolder = formShared
            }
        }
        refreshLocation()

        return v
    }

    final override fun onPause() {
        super.onPause()
        hideKeyboard(fileNameField)
    }

    /**
     * The location is reloaded from the last save folder on resume when no folder is set.
     */
    final override fun onResume() {
        // Runs before super so the location is filled in before the dialog resumes.
        if (viewModel.path == null) refreshLocation()
        super.onResume()
        showKeyboard(fileNameField, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_ENCRYPTED, encryptCheckBox!!.isChecked)
        outState.putBoolean(EXTRA_OVERWRITE, overwrite)
        outState.putBoolean(EXTRA_DATA_INTEGRITY, dataIntegrity)
        outState.putBoolean(EXTRA_NEW_FILE, newFile)
        outState.putString(EXTRA_PASSWORD, password)
        // Written here but not read back by restoreState2.
        outState.putString(EXTRA_FILENAME, viewModel.currentPath)
    }

    final override fun onStart() {
        super.onStart()
        if (arguments?.containsKey(EXTRA_AUTOFILL_REQUEST) == true) {
            // Set again on each start, so dismissing an autofill save dialog always finishes its
            // activity.
            dialog?.setOnDismissListener { onDismissed() }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A file name pushed by the activity replaces the current one and is checked at once.
        activityViewModel.fileLiveData
            .observe(viewLifecycleOwner, ChangeObserver2(0, object : Callback4 {
                override fun invoke(file: Any?): Any {
                    viewModel.currentPath = file as String
                    checkNamingError()
                    return Unit
                }
            }))
        activityViewModel.folderLiveData
            .observe(
                viewLifecycleOwner,
                ChangeObserver2(0, object : Callback4 {
                    override fun invoke(folder: Any?): Any {
                        innerSetLocation(folder as String?)
                        return Unit
                    }
                })
            )
        // A folder picked in BrowseDialog becomes viewModel.path, and focus goes back to the name
        // field.
        browseViewModel.browseLiveData
            .observe(viewLifecycleOwner, ChangeObserver2(0, object : Callback4 {
                override fun invoke(selectedFolder: Any?): Any {
                    fileNameField!!.requestFocus()
                    viewModel.path = selectedFolder as String?
                    locationView!!.text = viewModel.fileName
                    return Unit
                }
            }))
        // The follow-up dialogs' answers (ReplaceDialog's Overwrite or Cancel) come by their tag.
        activityViewModel.positiveClick.observe(viewLifecycleOwner, ObserverWrapper3(20, SaveFileDialogCallback(this, 0)))
        activityViewModel.negativeClick.observe(viewLifecycleOwner, ObserverWrapper3(20, SaveFileDialogCallback(this, 1)))
        // MasterPasswordDialog's answer: the password and its type, then the save goes on.
        masterPasswordViewModel.passwordLiveData.observe(viewLifecycleOwner, ObserverWrapper3(20, SaveFileDialogCallback(this, 2)))
    }

    companion object {
        // default
        const val RESULT_OK = 0

        // result codes of file name validation, show type of error
        const val RESULT_EMPTY_FILE_NAME = 10
        /**
         * The codes are distinct but are not in check order; validateFileName decides the order.
         */
        const val RESULT_NAME_ENDS_WITH_DOT = 20
        const val RESULT_NAME_ENDS_WITH_LINE = 60
        const val RESULT_NAME_STARTS_WITH_WHITESPACE = 40
        const val RESULT_NAME_ENDS_WITH_WHITESPACE = 30
        const val RESULT_NAME_CONTAINS_A_FORBIDDEN_CHARACTER = 50
        const val FOLLOW_UP_MASTER_PASSWORD = 1
        const val FOLLOW_UP_FILE_NAME = 2
        const val FOLLOW_UP_REPLACE_FILE = 3
        const val FOLLOW_UP_DATA_INTEGRITY = 4
        /**
         * The characters rejected anywhere in a name; the array order decides which one is
         * reported.
         */
        private val prohibitedChars = arrayOf(
            '/', ':', '\\',
            '?', '*', '%', '|', '\"', '>', '<'
        )
        /**
         * These keys are shared by the argument bundles, the state bundles and the saved instance
         * state.
         */
        private const val EXTRA_ENCRYPTED =
            "com.roboform.extra.ENCRYPTED"
        private const val EXTRA_FILENAME =
            "com.roboform.extra.FILENAME"
        private const val EXTRA_PASSWORD =
            "com.roboform.extra.PASSWORD"
        private const val EXTRA_OVERWRITE =
            "com.roboform.extra.OVERWRITE"
        private const val EXTRA_DATA_INTEGRITY =
            "com.roboform.extra.DATA_INTEGRITY"
        private const val EXTRA_NEW_FILE =
            "com.roboform.extra.new_file"
        private const val EXTRA_OPEN_IN_ACTIVITY =
            "com.roboform.extra.open_in_activity"
        private const val EXTRA_AUTOFILL_REQUEST =
            "autofill_request_extra"
    }
}
