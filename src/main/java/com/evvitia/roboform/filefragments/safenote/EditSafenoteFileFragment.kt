/*
 * Edits one safe note: a title field, a folder field and a body editor. onCreate copies the
 * fragment arguments into a view model that survives recreation, and onViewCreated wires the
 * views, listeners and LiveData observers to it. Body text reaches the view model from
 * afterTextChanged, from focus loss, from lock checks and from onDestroyView, but only while
 * editorEnabled is true. Notes of LARGE_NOTE_THRESHOLD characters or more switch to a bounded
 * editor that scrolls itself and are loaded only after the enter animation or the next pre-draw;
 * animGeneration and loadGeneration turn late callbacks into no-ops. saveSafenote ends in
 * applyChanges, and finishWithResult hands the file item and the first visible character offset
 * back to SafenoteFileActivity.
 */
package com.evvitia.roboform.filefragments.safenote

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.appbar.AppBarLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.InputValueDialog
import com.evvitia.roboform.filefragments.safenote.creator.CreateSafenoteData
import com.evvitia.roboform.filefragments.safenote.vm.EditSafeNoteFileViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.restorebackup.RestoreBackupActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.util.ShortcutManager
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.setVisible
import com.evvitia.roboform.util.showKeyboard
import com.evvitia.roboform.util.WindowSizeUtils
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BundleExtractors
import unnamed.ColorResources2
import unnamed.CompromisedDialog
import unnamed.DrawableResources
import unnamed.EditTextScrollSlider
import unnamed.MenuHelper
import unnamed.IdentityUtils2
import unnamed.IndexListener
import unnamed.LayoutIds
import unnamed.NoteEditBinding
import unnamed.ObserverAdapter
import unnamed.SafenoteEditCallback
import unnamed.InputValueViewModel
import unnamed.ScrollTouchListener
import unnamed.StringResourceIds2
import unnamed.TextChangeWatcher

/**
 * As an IndexListener it fades the header while the app bar collapses; offsetListener forwards
 * offsets here only between onStart and onStop.
 */
class EditSafenoteFileFragment : BaseFragment(), IndexListener {

    /**
     * The note state is scoped to this fragment and outlives configuration changes, while the next
     * two view models are shared with the activity and are observed at the end of onViewCreated.
     */
    val safenoteViewModel by viewModels<EditSafeNoteFileViewModel>()
    val sharedViewModel: InputValueViewModel by activityViewModels()
    val gateViewModel: CompromisedDialog by activityViewModels()

    /**
     * Assigned in onCreateView; onDestroyView checks isInitialized before touching it.
     */
    lateinit var binding: NoteEditBinding

    var backCallback: OnBackPressedCallback? = null

    /**
     * True only while the body editor is shown. Every write of body text to the view model checks
     * it, so text from a hidden or half-loaded editor is never pushed.
     */
    var editorEnabled = false
    /**
     * When set, the editor uses bounded mode whatever the note's length.
     */
    var forceBoundedEditor = false
    /**
     * Lets at most one posted focus request be queued at a time.
     */
    var focusPending = false
    /**
     * Raised around programmatic setText calls so the body watcher does not forward them; the
     * watcher still marks textChanged before checking it.
     */
    var ignoreTextChanges = false
    /**
     * Bumped, and loadJob cancelled, in onDestroyView and when saveSafenote fills in a title
     * during loading.
     */
    var loadGeneration = 0
    var loadJob: Job? = null
    /**
     * Bumped by each loadText and by onDestroyView; a queued editor action that captured an older
     * value returns without acting.
     */
    var animGeneration = 0
    /**
     * Removes a large-note action still waiting in the activity's animation callbacks; an empty
     * lambda when nothing is queued.
     */
    var pendingCancel: (() -> Unit)? = null
    /**
     * Holds the listeners that link editor scrolling and the slider; onDestroyView detaches them.
     */
    var sliderSync: EditTextScrollSlider? = null

    /**
     * Character offset to scroll to on the first reveal; consumed once and then cleared.
     */
    var pendingScrollPosition: Int? = null
    val offsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> onIndexChanged(verticalOffset) }
    var paddingEndSaved = 0

    override fun getLogTag(): String = "EditSafenoteFileFragment"

    /**
     * Flushes the body text and enabled state into the view model before locking, so typed text
     * survives the lock. It always returns true.
     */
    override fun isLockRequired(): Boolean {
        syncTextToViewModel()
        safenoteViewModel.updateEnabled()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only while the view model holds no data, so a recreated fragment keeps its retained
        // state instead of re-reading the arguments.
        if (safenoteViewModel.createSafenoteData == null && !safenoteViewModel.isDataInitialized) {
            arguments?.let {
                val item: FileItem?
                if (Build.VERSION.SDK_INT >= 33) {
                    safenoteViewModel.createSafenoteData = BundleExtractors.getCreateSafenoteData(it) as? CreateSafenoteData
                    item = BundleExtractors.getSafenoteFileItem(it) as? FileItem
                } else {
                    safenoteViewModel.createSafenoteData = it.getParcelable<Parcelable>(
                        "EditSafenoteFileFragment.create_safenote_data_bundle"
                    ) as? CreateSafenoteData
                    item = it.getParcelable<Parcelable>("EditSafenoteFileFragment.file_item_bundle") as? FileItem
                }
                // A missing file item means a new note; an existing item replaces the view model's
                // fileItem.
                safenoteViewModel.isNew = item == null
                if (item != null) {
                    safenoteViewModel.fileItem = item
                }
            }

            // Read again with the untyped getParcelable on every API level, only for the shortcut
            // check below.
            val fileItem: FileItem? = arguments?.getParcelable("EditSafenoteFileFragment.file_item_bundle")

            val hostActivity = activity
            // nameChanged is true only for an existing file whose path has a pinned shortcut and
            // only when an activity is attached.
            safenoteViewModel.nameChanged = fileItem != null && hostActivity != null &&
                ShortcutManager.getInstance().isShortcutPinned(hostActivity, fileItem.path)

            // initData runs before reload.
            safenoteViewModel.initData()
            safenoteViewModel.reload()
        }
    }

    override fun dispatchStopToChildren() {
        // The toolbar is handed back to the host activity only while the view exists and the
        // fragment is not being removed, and never inside RestoreBackupActivity.
        if (isRemoving || view == null) return
        if (activity is RestoreBackupActivity) return
        val protectedFragmentsActivity = activity as? ProtectedFragmentsActivity ?: return
        protectedFragmentsActivity.setToolbar(binding.toolbar)
    }

    override fun onUserResume() {
        super.onUserResume()

        val safenotesGradientStart = ContextCompat.getColor(requireContext(), ColorResources2.safenotes_gradient_start)
        val safenotesGradientMiddle = ContextCompat.getColor(requireContext(), ColorResources2.safenotes_gradient_middle)

        val backgroundImage = binding.iconImage
        val context = backgroundImage.context
        // A missing vector resource leaves the header image empty instead of failing.
        val drawable = try {
            VectorDrawableCompat.create(context.resources, DrawableResources.safenotes_background, context.theme)
        } catch (e: Resources.NotFoundException) {
            null
        }
        backgroundImage.setImageDrawable(drawable)

        if (!WindowSizeUtils.isLargeScreen(this)) {
            setPendingMenuId(safenotesGradientStart)
        }

        // The divider gets a two-stop gradient from the same colors on every resume.
        binding.divider.background = IdentityUtils2.createGradient(
            intArrayOf(
                safenotesGradientStart,
                safenotesGradientMiddle
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the root view itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_edit_safenote_file, container, false)
        return binding.root
    }

    /**
     * Teardown order matters: the load and slider links stop first, then the queued large-note
     * action is cancelled and its generation bumped, and the text is flushed before the EditText
     * is cleared.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        loadGeneration++

        val sync = sliderSync
        if (sync != null) {
            val syncedEditText = sync.editText
            val slider = sync.slider
            if (sync.attached) {
                syncedEditText.setOnScrollChangeListener(null)
                slider.removeOnChangeListener(sync.changeListener)
                slider.removeOnSliderTouchListener(sync.touchListener)
                sync.attached = false
            }
            sync.dragStartValue = null
            sync.dragStartScroll = null
            sync.isTracking = false
            // Bumping scrollSequence invalidates scroll work already queued by the slider link.
            sync.scrollSequence++
            sync.pendingScrollTask?.let { syncedEditText.removeCallbacks(it) }
            sync.pendingScrollTask = null
            // Releases any intercept lock a slider drag left on the outer scroll view.
            sync.scrollView.requestDisallowInterceptTouchEvent(false)
        }
        sliderSync = null

        pendingCancel?.invoke()
        pendingCancel = null
        animGeneration++
        focusPending = false

        pendingScrollPosition = null

        if (::binding.isInitialized) {
            val editText = binding.bodyInput
            if (editorEnabled) {
                // A changed, unsuppressed body is pushed in full. Otherwise only the selection is
                // kept, clamped at 0 because selectionStart is -1 when there is no selection.
                if (safenoteViewModel.textChanged && !safenoteViewModel.suppressTextChange) {
                    safenoteViewModel.onTextChanged(editText.text ?: "", editText.selectionStart, editText.selectionEnd)
                } else {
                    safenoteViewModel.selectionStart = editText.selectionStart.coerceAtLeast(0)
                    safenoteViewModel.selectionEnd = editText.selectionEnd.coerceAtLeast(0)
                }
            }
            // The buffer is cleared under ignoreTextChanges so the watcher does not send an empty
            // note to the view model.
            ignoreTextChanges = true
            try {
                editText.text = null
            } finally {
                ignoreTextChanges = false
            }
        }

        super.onDestroyView()
    }

    override fun setProgress(enabled: Boolean) {
        // The keyboard hides at once, while the base call is posted to the main thread on
        // lifecycleScope and is dropped if the lifecycle ends first.
        hideKeyboard(binding.bodyInput)
        lifecycleScope.launch(Dispatchers.Main) {
            super.setProgress(enabled)
        }
    }

    fun hideEditor() {
        // INVISIBLE keeps the body's place in the layout while the placeholder frame shows over
        // it, and the slider is removed.
        editorEnabled = false
        binding.frameContainer.visibility = View.VISIBLE
        binding.bodyLayout.visibility = View.INVISIBLE
        binding.slider.visibility = View.GONE
    }

    /**
     * Text of 1,000 characters is set first and the editor shown at once. Text of 400,000
     * characters (at least 350,000) hides the editor and waits for the enter animation or the next
     * pre-draw; the action does nothing if a newer loadText ran meanwhile.
     */
    fun loadText(selectionStart: Int, selectionEnd: Int, text: String) {
        pendingCancel?.invoke()
        pendingCancel = null

        // Generation counter prevents stale callbacks from firing
        val generation = ++animGeneration

        // Mode is chosen from the incoming length before any text reaches the EditText.
        updateEditorMode(text.length)

        // Large notes are applied only after the enter animation or the next pre-draw
        if (text.length >= LARGE_NOTE_THRESHOLD) {
            hideEditor()
            val action = {
                if (generation == animGeneration) {
                    showEditor(generation)
                    setTextAndSelection(selectionStart, selectionEnd, text)
                }
            }
            when (val activity = activity) {
                is SafenoteFileActivity -> {
                    val completion = activity.animationCompletion
                    // If the animation has already finished, the action runs now and nothing is
                    // left to cancel.
                    if (completion.isComplete) {
                        action()
                        pendingCancel = {}
                    } else {
                        completion.callbacks.add(action)
                        pendingCancel = { completion.callbacks.remove(action) }
                    }
                }

                else -> {
                    // Hosts other than SafenoteFileActivity wait one pre-draw; that path has no
                    // cancel hook and relies on the generation check alone.
                    val view = binding.root
                    view.doOnPreDraw { action() }
                }
            }
        } else {
            // The text is set before showEditor so the pre-draw reveal sees its layout.
            setTextAndSelection(selectionStart, selectionEnd, text)
            showEditor(generation)
        }
    }

    fun showEditor(generation: Int) {
        val v = binding.bodyLayout
        // A stale generation leaves the editor hidden and editorEnabled unchanged.
        if (generation != animGeneration) return
        editorEnabled = true
        v.visibility = View.VISIBLE
        OneShotPreDrawListener.add(v) { revealEditor(generation) }
    }

    /**
     * Runs on the editor's first pre-draw after showEditor: moves to the line holding the saved
     * scroll position (a character offset, see finishWithResult), once.
     */
    fun revealEditor(generation: Int) {
        if (generation != animGeneration) return
        val position = pendingScrollPosition ?: return
        pendingScrollPosition = null
        val editText = binding.bodyInput
        val layout = editText.layout ?: return
        // The offset is clamped to the text: position 5000 in a 3000-character note scrolls to the
        // last line.
        val lineTop = layout.getLineTop(layout.getLineForOffset(position.coerceIn(0, editText.length())))
        // A bounded editor scrolls itself, while an unbounded one scrolls the outer view, so
        // bodyLayout.top is added to the editor-relative line top.
        if (binding.noteContentLayout.boundedEditorMode) {
            editText.scrollTo(0, lineTop)
        } else {
            binding.scrollView.scrollTo(0, binding.bodyLayout.top + lineTop)
        }
    }

    /** Folder picker for the note's folder field; the result lands in onActivityResult. */
    fun chooseFolder() {
        startActivityForResult(
            ChoiceSaveFolderActivity.createSaveIntent(context, safenoteViewModel.itemName.orEmpty()),
            CHOOSE_FOLDER_REQUEST
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and a cancelled picker are ignored.
        if (requestCode == CHOOSE_FOLDER_REQUEST && resultCode == Activity.RESULT_OK) {
            val folder = ChoiceSaveFolderActivity.getChosenFolder(data)
            safenoteViewModel.updateFolder(folder)
            // The field names the chosen folder (the home folder by its name), as
            // EditSafenoteFilePresenter.updateFolderTitle.
            binding.tagInput.setText(if (folder == "") getString(StringResourceIds2.home_folder_name)
                else FileItem.newFileItemFromPath(folder).getDisplayName())
        }
    }

    fun setTextAndSelection(selectionStart: Int, selectionEnd: Int, text: String) {
        ignoreTextChanges = true
        try {
            val current = binding.bodyInput.text?.toString().orEmpty()
            // An unchanged buffer is not replaced, so the caret and scroll stay put.
            if (current != text) {
                binding.bodyInput.setText(text)
            }
            val length = text.length
            // Both ends are clamped and ordered: start 10, end 4 on 6 characters gives
            // setSelection(4, 6).
            val start = selectionStart.coerceIn(0, length)
            val end = selectionEnd.coerceIn(0, length)
            binding.bodyInput.setSelection(minOf(start, end), maxOf(start, end))
        } finally {
            ignoreTextChanges = false
        }
    }

    fun saveSafenote(hide: Boolean) {
        syncTextToViewModel()

        // While a new note's first load is still running, a blank title is filled from the body.
        // The load is cancelled first so it cannot overwrite that title.
        if (safenoteViewModel.loadingInProgress && editorEnabled) {
            if (binding.titleInput.text.isNullOrBlank()) {
                loadJob?.cancel()
                loadGeneration++
                val content = binding.bodyInput.text
                val fileName = RFlib.GetFileNameFromMultilineText(
                    (content ?: "").toString(),
                    SibErrorInfo()
                )
                // Trims spaces and control characters, like Java's String.trim()
                binding.titleInput.setText(fileName.trim { it <= ' ' })
                safenoteViewModel.loadingInProgress = false
            }
        }
        // hide is passed through unchanged: back and up pass true, the done button false.
        safenoteViewModel.applyChanges(hide)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scroll view's bottom padding follows the keyboard so the caret stays reachable.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }

        // Null when the key is absent, which the keyboard check below treats like true.
        val focusFileName: Boolean? = arguments
            ?.takeIf { it.containsKey("EditSafenoteFileFragment.focus_file_name_data_bundle") }
            ?.getBoolean("EditSafenoteFileFragment.focus_file_name_data_bundle")

        // The saved scroll is restored only on first creation and only when the name field is not
        // to be focused; getInt yields 0 if the scroll key is missing.
        pendingScrollPosition = if (savedInstanceState == null && focusFileName == false) {
            arguments?.getInt("EditSafenoteFileFragment.scroll_position_bundle")
        } else {
            null
        }

        // Large screens skip the pending menu color.
        if (!WindowSizeUtils.isLargeScreen(this)) {
            val safenotesGradientStart = ContextCompat.getColor(requireContext(), ColorResources2.safenotes_gradient_start)
            setPendingMenuId(safenotesGradientStart)
        }

        val editTextNote = binding.bodyInput
        val buttonDone = binding.saveButton
        val containerNameField = binding.titleInputLayout
        val containerNoteField = binding.tagInputLayout
        val buttonNoteName = binding.tagInput
        val editTextFileName = binding.titleInput

        val protectedFragmentsActivity = activity as? ProtectedFragmentsActivity
        protectedFragmentsActivity?.setToolbar(binding.toolbar)

        val white = ContextCompat.getColor(requireContext(), ColorResources2.white_opacity_87)
        setOptionsMenuId(white)

        containerNoteField.setOnClickListener { chooseFolder() }
        buttonNoteName.setOnClickListener { chooseFolder() }

        containerNameField.visibility = View.VISIBLE
        containerNameField.setOnClickListener { showKeyboard(binding.titleInput) }

        val isImportNewSafeNote = safenoteViewModel.createSafenoteData != null
        // The folder field is shown only when createSafenoteData was supplied.
        containerNoteField.setVisible(isImportNewSafeNote)

        // saveInProgress marks that this view model has already set loadingInProgress, so rotation
        // does not reset it. loadingInProgress is true only for a new note with no saved title.
        if (!safenoteViewModel.saveInProgress) {
            safenoteViewModel.loadingInProgress = safenoteViewModel.isNew && safenoteViewModel.savedTitle.isEmpty()
            safenoteViewModel.saveInProgress = true
        }

        buttonDone.isEnabled = safenoteViewModel.canEdit()
        binding.switchControl.isChecked = safenoteViewModel.pinEnabled

        val itemName = safenoteViewModel.itemName.orEmpty()
        // An empty folder name shows the home folder label, matching onActivityResult.
        if (itemName.equals("")) {
            buttonNoteName.setText(getString(StringResourceIds2.home_folder_name))
        } else {
            buttonNoteName.setText(itemName)
        }

        editTextFileName.setText(safenoteViewModel.savedTitle)

        val scrollView = binding.scrollView
        paddingEndSaved = editTextNote.paddingEnd
        // The note scrolls itself only in bounded mode.
        val touchAction = { binding.noteContentLayout.boundedEditorMode }
        val lastTouchY = Ref.FloatRef()
        editTextNote.setOnTouchListener(ScrollTouchListener(touchAction, lastTouchY, scrollView, editTextNote))
        val slider = binding.slider
        // A new sync object starts detached. These three listeners are the ones onDestroyView
        // removes.
        val sync = EditTextScrollSlider(scrollView, editTextNote, slider)
        if (!sync.attached) {
            sync.attached = true
            editTextNote.setOnScrollChangeListener(sync.scrollChangeListener)
            slider.addOnChangeListener(sync.changeListener)
            slider.addOnSliderTouchListener(sync.touchListener)
        }
        sliderSync = sync
        editTextNote.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // Any bound change re-requests editor focus, unless the file name field holds it.
            if ((left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) &&
                !editTextFileName.hasFocus()) {
                requestEditorFocus()
            }
        }
        scrollView.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            // A new viewport height (keyboard, rotation) resizes a bounded editor.
            if (bottom - top != oldBottom - oldTop) {
                updateEditorMode(binding.bodyInput.length())
            }
        }

        val textToDisplay = safenoteViewModel.noteText
        // An existing note with empty text keeps the placeholder and never enables the editor, so
        // its text is never pushed back.
        if (safenoteViewModel.isNew || textToDisplay.length > 0) {
            loadText(safenoteViewModel.selectionStart, safenoteViewModel.selectionEnd, textToDisplay)
        } else {
            hideEditor()
        }

        // Each observer is bound to viewLifecycleOwner, so it detaches with the view and a
        // recreated view registers a fresh one.
        val uiState = safenoteViewModel.wrappedUiState
        uiState.resultText.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 1)))
        uiState.resultIntent.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 7)))
        uiState.resultUpdate.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 8)))
        uiState.resultClearFocus.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 9)))
        uiState.itemName.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 10)))
        uiState.isLoading.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 11)))
        uiState.trustedDevicesEnabled.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 12)))
        uiState.readOnlyDialog.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 13)))
        uiState.updateResult.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 14)))
        uiState.messageEvent.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 15)))
        uiState.dialogEvent.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 2)))
        uiState.errorEvent.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 3)))
        uiState.finishEvent.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 4)))
        uiState.navigationEvent.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 5)))

        binding.titleInput.addTextChangedListener(TextChangeWatcher(16, SafenoteEditCallback(this, 16)))

        editTextNote.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Set before the ignore check, so programmatic changes also count for
                // onDestroyView's flush decision.
                safenoteViewModel.textChanged = true
                if (ignoreTextChanges) return
                if (editorEnabled) {
                    // Each edit enables Save, as the first commit's SafenoteTextWatcher did.
                    binding.saveButton.isEnabled = true
                    safenoteViewModel.onTextChanged(
                        s.toString(),
                        editTextNote.selectionStart,
                        editTextNote.selectionEnd
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The keyboard opens on the name field on first creation unless the arguments set the
        // focus flag to false.
        if (savedInstanceState == null && (focusFileName == null || focusFileName)) {
            showKeyboard(editTextFileName)
        }

        val titleText = if (safenoteViewModel.isNew) {
            getString(StringResourceIds2.cm_SafeNotes_Cmd_New_Title)
        } else {
            getString(StringResourceIds2.edit_safenote)
        }
        binding.counterText.text = titleText

        // Tied to viewLifecycleOwner, so the provider is removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onPrepareMenu(menu: Menu) {
                MenuHelper.prepareMenu(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // The toolbar's up arrow leaves the editor the way the back button does.
                if (menuItem.itemId == android.R.id.home) {
                    saveSafenote(true)
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)

        // Saves without the hide flag, unlike the back and up paths.
        buttonDone.setOnClickListener { saveSafenote(false) }

        editTextFileName.addTextChangedListener(TextChangeWatcher(0) { text ->
            safenoteViewModel.onNameChanged(text.toString()) })
        // Every change to the folder field recomputes whether Save is enabled.
        buttonNoteName.addTextChangedListener(TextChangeWatcher(1) { binding.saveButton.isEnabled =
            safenoteViewModel.canEdit() })

        editTextFileName.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // Leaving the name field clears its error.
            if (!hasFocus) binding.titleInputLayout.isErrorEnabled = false
        }
        editTextNote.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // The note's text goes to the view model when the editor loses focus.
            if (!hasFocus) syncTextToViewModel()
        }

        // Back saves with hide set; the callback is scoped to the view's lifecycle.
        backCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { saveSafenote(true) }
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        sharedViewModel.enteredValue.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 17)))
        gateViewModel.negativeClick.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 0)))
        gateViewModel.positiveClick.observe(viewLifecycleOwner, ObserverAdapter(1, SafenoteEditCallback(this, 6)))
    }

    override fun onIndexChanged(verticalOffset: Int) {
        // Alpha goes from 1 when expanded down to 0 when fully collapsed: an offset of -150 with a
        // range of 300 gives 0.5.
        val alpha = 1f - abs(verticalOffset).toFloat() / binding.appBarLayout.totalScrollRange
        binding.counterText.alpha = alpha
        binding.iconImage.alpha = alpha
    }

    override fun onStart() {
        super.onStart()
        // Added in onStart and removed in onStop, so header fading stops while the fragment is not
        // visible.
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    override fun onStop() {
        super.onStop()
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
    }

    fun updateEditorMode(noteLen: Int) {
        val root = binding.noteContentLayout
        val scroll = binding.scrollView
        val editText = binding.bodyInput

        // Bounded when the note has 350,000 or more characters or when forceBoundedEditor is set.
        val isLargeNote = noteLen >= LARGE_NOTE_THRESHOLD
        val isBounded = isLargeNote || forceBoundedEditor

        root.boundedEditorMode = isBounded

        // The viewport height is updated only after the scroll view has been measured. A height of
        // 1200 with 400 bottom padding for the keyboard gives 800; otherwise the previous value
        // stays.
        if (isBounded && scroll.height > 0) {
            val availableHeight =
                scroll.height - scroll.paddingTop - scroll.paddingBottom
            root.boundedViewportHeight = availableHeight.coerceAtLeast(0)
        }

        scroll.isFillViewport = isBounded

        // Large notes are kept out of the view's saved state, so the body text is reloaded from
        // the view model instead.
        editText.isSaveEnabled = !isLargeNote

        editText.isVerticalScrollBarEnabled = isBounded
        editText.isNestedScrollingEnabled = isBounded

        // Large notes turn suggestions off and smaller ones turn them back on; inputType is
        // assigned only when the flag actually changes.
        val inputType = if (isLargeNote) {
            editText.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } else {
            editText.inputType and InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS.inv()
        }
        if (editText.inputType != inputType) {
            editText.inputType = inputType
        }

        // A bounded editor fills the viewport and scrolls inside it, while an unbounded one grows
        // with its text inside the outer scroll view.
        val targetHeight = if (isBounded) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        if (editText.layoutParams.height != targetHeight) {
            editText.updateLayoutParams { height = targetHeight }
        }
    }

    fun finishWithResult(updated: Boolean) {
        // The header height above the body is a fixed dp margin plus the measured header views:
        // 56dp with the folder field shown, 40dp without. At 440 dpi, 56dp is 440/160*56 = 154 px.
        val visibleHeightOyRead = if (binding.tagInput.visibility == View.VISIBLE) {
            val width = if (context != null) (this.resources.displayMetrics.densityDpi / 160f * 56f).toInt() else 0
            width + binding.topLayout.height + binding.tagInputLayout.height + binding.titleInputLayout.height
        } else {
            val width = if (context != null) (this.resources.displayMetrics.densityDpi / 160f * 40f).toInt() else 0
            width + binding.topLayout.height + binding.titleInputLayout.height
        }

        val usesBoundedEditor = binding.noteContentLayout.boundedEditorMode
        // An unbounded editor's offset is the outer scroll minus that header; a negative result,
        // while the header is still visible, is clamped to the first line.
        val scrollY = if (usesBoundedEditor) {
            binding.bodyInput.scrollY
        } else {
            binding.scrollView.scrollY - visibleHeightOyRead
        }

        val layout = binding.bodyInput.layout
        val startLine = layout?.getLineForVertical(scrollY.coerceAtLeast(0)) ?: 0
        // The result is the first character of the top visible line, or 0 before the body has a
        // layout.
        val scrollPosition = layout?.getLineStart(startLine) ?: 0

        // Only SafenoteFileActivity gets a result and finishes; any other host is left as it is.
        when (val activity = activity) {
            is SafenoteFileActivity -> {
                val fileItem = safenoteViewModel.currentFileItem()
                val resultCode = if (updated) Activity.RESULT_OK else Activity.RESULT_CANCELED
                val data = Intent().apply {
                    putExtra("SafenoteFileActivity.file_item_extra", fileItem)
                    putExtra("scroll_position_bundle", scrollPosition)
                }
                activity.setResult(resultCode, data)
                activity.finish()
            }
        }
    }

    /**
     * Opens a password prompt titled by the caller, with an empty default, on the parent fragment
     * manager.
     */
    fun showInputDialog(title: String) {
        val hint = getString(StringResourceIds2.password)
        val fragmentManager = parentFragmentManager
        InputValueDialog().apply {
            arguments = Bundle().apply {
                putString("title_bundle", title)
                putString("hint_bundle", hint)
                putString("default_bundle", "")
            }
            show(fragmentManager, "InputValueDialog")
        }
    }

    /**
     * Shows how the bound note is protected (SafenoteEditCallback case 9): a note opened with a
     * password of its own names that password under its title; otherwise the title shows none.
     */
    fun updateProtectionViews(isProtected: Boolean, mode: Int, hint: String) {
        // The hint appears only when all three hold: a protected note, a mode other than
        // PROTECTION_NONE and a non-empty hint.
        val showHint = isProtected && mode != EditSafeNoteFileViewModel.PROTECTION_NONE && hint.isNotEmpty()
        binding.titleInputLayout.isHelperTextEnabled = showHint
        binding.titleInputLayout.helperText = if (showHint) hint else null
    }

    fun syncTextToViewModel() {
        // Does nothing while the editor is hidden, so a placeholder state never overwrites the
        // view model's text.
        if (!editorEnabled) return
        val editText = binding.bodyInput
        safenoteViewModel.onTextChanged(editText.text ?: "", editText.selectionStart, editText.selectionEnd)
    }

    fun requestEditorFocus() {
        if (!editorEnabled || focusPending) return
        focusPending = true
        // Focus is requested after the current layout pass; the check is repeated because the
        // editor may have been hidden or the view destroyed in between.
        binding.bodyInput.post {
            focusPending = false
            if (editorEnabled && ::binding.isInitialized) binding.bodyInput.requestFocus()
        }
    }

    companion object {
        /**
         * Length in characters at and above which a note uses bounded mode and delayed loading.
         */
        private const val LARGE_NOTE_THRESHOLD = 350_000

        /**
         * Request code that ties the folder picker's result to chooseFolder.
         */
        private const val CHOOSE_FOLDER_REQUEST = 500
    }
}
