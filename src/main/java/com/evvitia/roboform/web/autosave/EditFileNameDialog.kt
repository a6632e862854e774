/*
 * A dialog for editing a file name before saving. The name being edited is kept in viewModel.title
 * on the activity-scoped StatefulViewModel. onCreate seeds that title from the
 * "original_name_bundle" argument when it is empty. Pressing Enter runs commitFileName, which
 * validates the title against the last save folder. A valid or already existing name is published
 * to viewModel.state and the dialog closes, while an invalid name shows an inline error.
 */
package com.evvitia.roboform.web.autosave

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException
import unnamed.AppSupportUtils
import unnamed.BaseDialogFragment
import unnamed.CommonStringIds
import unnamed.ContentUtils
import unnamed.EditFieldBinding
import unnamed.EditFileNameDialogCallback
import unnamed.FileNameCreator
import unnamed.LayoutIds
import unnamed.MultiRoleHandler2
import unnamed.StatefulViewModel
import unnamed.StringIds

class EditFileNameDialog : BaseDialogFragment() {

    companion object {
        const val NO_FLAGS = 0
    }


    /**
     * The view model is scoped to the activity, so the title outlives a recreated dialog and is
     * shared with the host.
     */
    private val viewModelLazy = activityViewModels<StatefulViewModel>()
    private val viewModel get() = viewModelLazy.value
    private var originalName: String? = null

    private lateinit var viewBinding: EditFieldBinding
    private lateinit var fileNameCreator: FileNameCreator

    override fun getDialogName() = "EditFileNameDialog"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalName = viewModel.title.ifEmpty { arguments?.getString("original_name_bundle") }
        if (viewModel.title.isEmpty()) viewModel.title = originalName ?: ""


        // The file type is PASSCARD, with BOOKMARK also added, and the folder is the last save
        // folder. These give validation its folder, name and type.
        fileNameCreator = FileNameCreator().apply {
            setFileType(FileType.PASSCARD)
            fileTypes.add(FileType.BOOKMARK)
            folder = Preferences.getLastSaveFolder()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container, because the base dialog places it through
        // setContent.
        viewBinding = DataBindingUtil.inflate(inflater, LayoutIds.d_edit_value, container, false)
        setContent(viewBinding.root)
        setTitleRes(StringIds.edit_file_name)
        backHandler = MultiRoleHandler2()
        setNegativeButton(CommonStringIds.cancel)
        setPositiveButton(CommonStringIds.ok)
        // Enter is consumed on both down and up, but commits only on up.
        viewBinding.editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) commitFileName()
                true
            } else {
                false
            }
        }
        viewBinding.editText.setText(originalName)
        ContentUtils.attachTextWatcher(viewBinding.editText, EditFileNameDialogCallback(this, 2))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        dialogViewModel.stateFlow.observe(viewLifecycleOwner, EditFileNameDialogCallback(this, 0))
        dialogViewModel.dismissEvent.observe(viewLifecycleOwner, EditFileNameDialogCallback(this, 1))
    }

    // A name that already exists is accepted as well; only invalid names keep the dialog open.
    fun commitFileName() {
        var keepTitle = false
        // Validation uses viewModel.title, not the EditText text directly.
        fileNameCreator.setBaseName(viewModel.title)
        try {
            fileNameCreator.apply {
                AppSupportUtils.validateNewFileName(folder, name, fileType)
            }


            // The name is published before dismiss, so observers of state get it while the dialog
            // closes.
            viewModel.state.value = viewModel.title
            dismiss()
        } catch (e: FileNameAlreadyExistException) {

            viewModel.state.value = viewModel.title

            dismiss()
        } catch (e: ValidateNameException) {

            // The dialog stays open with the error visible, and keepTitle keeps the title so the
            // typed name is not lost.
            val message = e.describe(context)
            viewBinding.errorText.text = message
            viewBinding.errorText.visibility = View.VISIBLE
            keepTitle = true
        } finally {
            // Clears the title once the dialog is dismissed, so the next onCreate reads the
            // argument again.
            if (!keepTitle) viewModel.title = ""
        }
    }


}
