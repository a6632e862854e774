/*
 * Bottom sheet that offers to save a captured form, given as url and form data in the arguments,
 * as a passcard file. onCreate resolves its dependencies, proposes a file name for the current
 * folder and builds two SaveFileStateAdapter states: save, with rename and discard, and a discard
 * confirmation. bindViews wires the three buttons to whichever state is current and redraws the
 * message, in which the file and folder names are clickable spans. onResume renames the file when
 * the current folder has changed, and a close event from the activity's view model dismisses the
 * sheet.
 */
package com.evvitia.roboform.web.autosave

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException
import com.evvitia.roboform.util.statistics.AnalyticsSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdaptiveBottomSheetFragment
import unnamed.AppComponentHolder
import unnamed.BridgeListener
import unnamed.ConfirmDialogBinding
import unnamed.DebugLogger
import unnamed.DetectorBase
import unnamed.DimenIds
import unnamed.DimenRes
import unnamed.ErrorReporter
import unnamed.FileNameCreator
import unnamed.FlagLoader
import unnamed.LayoutIds
import unnamed.NullChecks
import unnamed.PathUtils
import unnamed.SaveFileStateAdapter
import unnamed.StatefulViewModel
import unnamed.StringIds
import unnamed.ToastUtil

class AutosaveSnackbar : AdaptiveBottomSheetFragment() {
    lateinit var listener: BridgeListener
    /**
     * Current button state; onViewCreated sets it to the save state, and the adapters' actions
     * swap it, each swap followed by bindViews.
     */
    private lateinit var adapter: DetectorBase
    private lateinit var binding: ConfirmDialogBinding
    private lateinit var saveFileStateAdapter: SaveFileStateAdapter
    private lateinit var discardStateAdapter: SaveFileStateAdapter

    private lateinit var fileSystemProvider: FileSystemProvider
    private lateinit var eventSender: AnalyticsSender
    private lateinit var restrictionManager: RestrictionManager

    /**
     * Both strings come from the arguments in onCreate, and a missing key yields an empty string.
     */
    private lateinit var url: String
    private lateinit var formData: String
    private lateinit var fileNameCreator: FileNameCreator

    /**
     * activityViewModels shares this view model with the host activity.
     */
    private val viewModelDelegate by activityViewModels<StatefulViewModel>()
    private val maxWidthConfig = DimenRes(DimenIds.adaptive_bottom_sheet_max_width)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = AppComponentHolder.getComponent()
        restrictionManager = component.restrictionManagerProvider.get()
        fileSystemProvider = component.fileSystemHolder.value.get()
        val sender = component.statisticsHolder.value
        NullChecks.checkProvided(sender)
        eventSender = sender

        url = arguments?.getString("url_bundle") ?: ""
        formData = arguments?.getString("form_data_bundle") ?: ""

        val creator = FileNameCreator(3)
        creator.setFileType(FileType.PASSCARD)
        creator.fileTypes.add(FileType.BOOKMARK)
        creator.folderPath = Preferences.currentFolderPath()
        creator.generateName(url, creator.defaultName)
        fileNameCreator = creator

        // If the proposed name fails validation, the default name is used instead.
        try {
            fileNameCreator.validate()
        } catch (e: ValidateNameException) {
            fileNameCreator.updateFileName(fileNameCreator.defaultName)
        }
        // Save state: the first button saves, the second opens the rename dialog and the third
        // switches to the discard confirmation.
        saveFileStateAdapter = SaveFileStateAdapter(1).apply {
            firstAction = { saveFile() }
            secondAction = { showEditFileNameDialog() }
            thirdAction = {
                adapter = discardStateAdapter
                bindViews()
            }
        }

        // Discard confirmation: the first button closes the sheet, and the second goes back to the
        // save state.
        discardStateAdapter = SaveFileStateAdapter(0).apply {
            firstAction = { dismiss() }
            secondAction = {
                adapter = saveFileStateAdapter
                bindViews()
            }
        }
    }

    override fun getMaxWidthPolicy(): DimenRes {
        return maxWidthConfig
    }

    private fun saveFile() {
        val error = SibErrorInfo()

        /*Check if user is restricted to save to folder group*/
        if (restrictionManager.disabledNonGroupData) {
            val folderPath = fileNameCreator.folderPath
            val sharedGroupError = SibErrorInfo()
            val isShared = RFlib.GetSharedGroup(folderPath, sharedGroupError)
            if (!sharedGroupError.isOk()) {
                ErrorReporter.report(12, "FileItemInfoHelper", "FileItemInfoHelper::isSharedGroup: result:$isShared  error:$sharedGroupError")
            }
            if (!isShared) {
                ToastUtil.showError(context, StringIds.error_choose_another_folder)
                return
            }
        }

        // lifecycleScope cancels this save together with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            /*Preparing file item for save*/
            val result = fileSystemProvider.saveFileItem(
                PathUtils.normalize(FileItemFactory.buildPath(fileNameCreator.folderPath, fileNameCreator.fileName, fileNameCreator.mFileType)),
                "", formData, url, "", FileType.PASSCARD, true, error
            )
            // The event is sent and the sheet is dismissed whatever the result; a nonzero result
            // then shows a toast and reports the error that the save filled in.
            eventSender.sendSaveEvent(FileType.PASSCARD, false)
            dismiss()
            if (result != 0) {
                ToastUtil.show(context, StringIds.error_save_file_error)
                ErrorReporter.error("AutosaveSnackbar", error)
            }
        }
    }

    private fun showEditFileNameDialog() {
        val fileName = fileNameCreator.fileName
        val editFileNameDialog = EditFileNameDialog()

        val bundle = Bundle()
        bundle.putString("original_name_bundle", fileName)
        editFileNameDialog.arguments = bundle

        // The rename dialog gets the current name under original_name_bundle and is shown through
        // the listener's fragment.
        listener.fragment.showDialog(editFileNameDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.v_autosave, container, false)

        return binding.root
    }

    private fun bindViews() {
        // Each listener reads adapter when it is clicked, so it follows later swaps; rebinding
        // also refreshes texts and visibility.
        binding.firstButton.setOnClickListener {
            adapter.onMainAction()
        }

        binding.secondButton.setOnClickListener {
            adapter.onActionBtn1()
        }

        binding.thirdButton.setOnClickListener {
            adapter.onActionBtn2()
        }

        binding.firstButton.text = adapter.getFirstButtonText()
        binding.secondButton.text = adapter.getSecondButtonText()
        binding.divider.visibility = adapter.getDividerVisibility()
        binding.thirdButton.visibility = adapter.getThirdButtonVisibility()
        updateMessage()
    }

    private fun updateMessage() {
        var fileName = fileNameCreator.fileName

        // Names longer than 20 characters are cut to 17 and given an ellipsis, so a 25-character
        // name is shown as 20 characters.
        if (fileName.length > 20) {
            fileName = "${fileName.substring(0, 17)}..."
        }

        var folderName: String? = FileItemFactory.fromPath(Preferences.currentFolderPath()).displayName()

        // An empty display name stands for the home folder, which is shown by its string resource.
        if (folderName == "") {
            folderName = context?.resources?.getString(StringIds.home_folder_name)
        }

        // folderName is null when the fragment has no context, and the location is then empty.
        var location = folderName.orEmpty()

        if (location.length > 20) {
            location = "${location.substring(0, 17)}..."
        }

        val msg = getString(StringIds.autosave_snackbar_message1, fileName, location)

        val spannable = SpannableString(msg)

        // The spans are found by searching the formatted message, so they are set on the shortened
        // names as shown.
        addClickableSpan(spannable, fileName) {
            showEditFileNameDialog()
        }

        // The folder name is clickable only when folder selection is enabled; a click opens the
        // selection and dismisses the sheet.
        if (Preferences.isFolderSelectionEnabled()) {
            addClickableSpan(spannable, location) {
                listener.fragment.showFolderSelection()
                dismiss()
            }
        }

        binding.messageText.text = spannable
        // LinkMovementMethod makes the spans respond to clicks, and the transparent highlight
        // hides the press color.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.messageText.setHighlightColor(Color.TRANSPARENT)
    }

    private fun addClickableSpan(spannable: SpannableString, clickablePart: String, listener: View.OnClickListener) {
        val span = object : ClickableSpan() {
            override fun onClick(p0: View) {
                listener.onClick(p0)
            }
        }

        // Only the first occurrence of the part gets the span; when the part is missing, only a
        // debug message is logged.
        spannable.toString().let {
            if (it.contains(clickablePart)) {
                val start = it.indexOf(clickablePart)
                val end = start + clickablePart.length
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                DebugLogger.log("Source string doesn't contain word")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val folderPath = Preferences.currentFolderPath()

        // The selected folder changed while the snackbar was hidden
        if (fileNameCreator.folderPath != folderPath) {
            // The name is rebuilt from the creator's original name and checked again against the
            // new folder, falling back to the default name.
            fileNameCreator.updateFileName(fileNameCreator.originalName)
            fileNameCreator.folderPath = folderPath

            try {
                fileNameCreator.validate()
            } catch (e: ValidateNameException) {
                fileNameCreator.updateFileName(fileNameCreator.defaultName)
            }
            updateMessage()
        }

        FlagLoader.applyTo(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet starts in the save state each time its view is created.
        adapter = saveFileStateAdapter
        bindViews()
        // The close event is observed only while the view exists, and it dismisses the sheet.
        viewModelDelegate.closeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}
