/*
 * Shows a file's sharing screen, where the user types recipients into a chips field, sends the
 * share, sees who already has access and can revoke it. onViewCreated builds the list adapter,
 * asks the view model to invalidate the shared info for the bundled file, ties the text field to
 * the view model's search query, and observes its LiveData for list updates, error messages,
 * not-found questions, progress and finishing. Dialog answers come back through the
 * activity-scoped CompromisedDialog's positiveClick, matched by request key. Between showing a
 * question and getting its answer, the fragment keeps the subject in viewModel.grantedFileInfo or
 * pendingNotFound.
 */
package com.evvitia.roboform.sharing

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.dialog.ProgressDialog
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sharing.data.GrantedFileInfo
import com.evvitia.roboform.sharing.data.SharedInfoKeeper
import com.evvitia.roboform.sharing.viewmodel.SharingFileViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.util.getThemeColor
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.sharing.sharingchiplistener.SharingChipEditTextWatcher
import com.evvitia.roboform.sharing.sharingchiplistener.recipients
import androidx.core.widget.doAfterTextChanged
import com.evvitia.roboform.util.BaseDialog
import java.util.Objects
import unnamed.BottomSpacingItemDecoration
import unnamed.Callback4
import unnamed.CompromisedDialog
import unnamed.DialogFactory
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.MenuResourceIds2
import unnamed.ObserverWrapper2
import unnamed.SharingFileAdapter
import unnamed.SharingFileBinding
import unnamed.SharedErrorsInfo
import unnamed.StringResourceIds2
import unnamed.ViewIds2

class SharingFileFragment : BaseFragment() {
    override fun getLogTag() = "SharingFileFragment"
    lateinit var binding: SharingFileBinding
    /**
     * Created only in onViewCreated when a context exists; every observer uses a safe call, so
     * list updates are dropped while it is null.
     */
    var adapter: SharingFileAdapter? = null
    /**
     * Starts true and is set false by any warningLiveData emission. Nothing here sets it back, so
     * once hidden the send item stays hidden for this fragment instance.
     */
    var sendVisible = true
    // The view model is made for the file in the arguments.
    val viewModel: SharingFileViewModel by viewModels(factoryProducer = {
        viewModelFactory {
            initializer {
                // The file comes from the same bundle key that onViewCreated reads; it is null
                // when there are no arguments or the key is absent.
                SharingFileViewModel(
                    requireActivity().application,
                    arguments?.getParcelable<FileItem>(SHARING_FRAGMENT_FILE_ITEM_BUNDLE)
                )
            }
        }
    })
    // The loaded sharing details: kept by the view model, which then reports errors or the list.
    private val messageObserver = ObserverWrapper2(21, Callback4 {
        // The keeper is stored before processSharedInfo runs, so that call works on the value just
        // delivered.
        viewModel.sharedInfoKeeper = it as SharedInfoKeeper?
        viewModel.processSharedInfo()
    })
    // The progress dialog shows while the shared info reloads.
    private val dialogObserver = ObserverWrapper2(21, Callback4 { setActivityFlag(it == true) })
    /**
     * Only a true value from loadingAlias finishes the activity; false or null leaves it open.
     * Unit is the lambda's explicit result.
     */
    private val finishObserver = ObserverWrapper2(21, Callback4 {
        if (it == true) {
            activity?.finish()
        }
        Unit
    })

    /** The not-found recipient whose question is showing (payload: the address). */
    private var pendingNotFound: SibErrorInfo? = null

    /** Shows [message] in a plain message dialog with an OK button. */
    private fun showMessage(message: String?, requestKey: String) {
        // Read here: inside apply, resources would be the new dialog's, which has no context yet.
        val res = resources
        showDialog(DialogFactory.createMessageDialog(res).apply {
            params.title = res.getString(StringResourceIds2.warning)
            params.message = message
            params.requestKey = requestKey
        })
    }

    /**
     * Activity-scoped, so the button presses of dialogs shown from this fragment reach it through
     * positiveClick, and the instance is shared with the activity's other fragments.
     */
    val activityViewModel: CompromisedDialog by activityViewModels()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuResourceIds2.sharing_toolbar_menu, menu)
    }

    /**
     * Only tag 1, the revoke confirmation, builds a dialog; any other tag returns null, and args
     * are not read.
     */
    override fun createDialogWithArgs(dialogTag: Int, args: Bundle?): BaseDialog? {
        var builder: BaseDialog.BuilderDialog? = null
        when (dialogTag) {
            1 -> {
                val res = resources
                DialogFactory.createMessageDialog(res).apply {
                    params.apply {
                        isCancelable = true
                        // Must match the revoke branch of the positiveClick observer in
                        // onViewCreated, or a Yes press does nothing.
                        requestKey = "dialog_confirm_shared_file_revoke_tag"
                        positiveButtonText = res.getString(StringResourceIds2.yes)
                        negativeButtonText = res.getString(StringResourceIds2.no)
                        title = res.getString(StringResourceIds2.warning)
                        // Formatted with the current query and the chosen recipient's email, or an
                        // empty string when no recipient was chosen.
                        message = this@SharingFileFragment.getString(
                            StringResourceIds2.sharing_revoke_file_confirmation1,
                            this@SharingFileFragment.viewModel.lastQuery,
                            this@SharingFileFragment.viewModel.grantedFileInfo?.mRecipientEmail ?: ""
                        )
                    }
                    builder = this
                }
            }
            else -> {
            }
        }
        return builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigns the lateinit binding; onViewCreated and the focus observer rely on it, and
        // reading it earlier throws.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_sharing_file, container, false)
        return binding.root
    }

    /**
     * Pending transactions run first, so that a progress dialog just shown or dismissed is already
     * visible to findFragmentByTag and the fragments list. With true, the title is hidden, the
     * view model disabled and at most one progress dialog shown under the fixed tag. With false,
     * the view model is enabled again and every ProgressDialog in the parent manager is dismissed.
     */
    override fun setActivityFlag(active: Boolean) {
        parentFragmentManager.executePendingTransactions()
        if (active) {
            (activity as ProtectedFragmentsActivity?)?.titleView?.visibility = View.GONE
            viewModel.setEnabled(false)
            if (parentFragmentManager.findFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag") == null) {
                val msg = getString(StringResourceIds2.please_wait)
                ProgressDialog().apply {
                    val args = Bundle().apply {
                        putString("com.evvitia.roboform.dialog.bundle_message", msg)
                        putBoolean("bundle_is_cancelable", false)
                    }
                    arguments = args
                }.also {
                    it.show(
                        parentFragmentManager,
                        "com.evvitia.roboform.dialog.base_progress_dialog_tag"
                    )
                }
            }
        } else {
            viewModel.setEnabled(true)
            (parentFragmentManager.fragments.toList()).forEach {
                if (it is ProgressDialog) {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Home finishes the activity and send builds the recipient list; ids that are not handled
     * return false so other handlers can take them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
            }
            ViewIds2.menu_send_share -> {
                // Make sure the recipient list ends with a delimiter
                val query = viewModel.searchQueryAlias.value as String?
                if (query == null || query[((viewModel.searchQueryAlias.value as String?) ?: return true)
                    .length - 1] != ',') {
                    viewModel.setSearchQuery((viewModel.searchQueryAlias.value as String?) + ",")
                }
                (viewModel.searchQueryAlias.value as String?)?.let {
                    val application = viewModel.getApplication<android.app.Application>()
                    val errorQueue = viewModel.errorInfos
                    val list: MutableList<String> = it.filter { it != '<' && it != '>' }
                        .replace(" ", "").split(',').toMutableList()
                    if (list.isEmpty()) {
                        val errInfo = SibErrorInfo(
                            Objects.requireNonNull(
                                application.getString(StringResourceIds2.sharing_err_acceptor_empty)
                            )
                        )
                        errorQueue.add(errInfo)
                        // processSharedInfo reports the queued error in place of a share.
                        viewModel.processSharedInfo()
                        return true
                    } else {
                        // Empty entries come from trailing or doubled commas. For example ",,"
                        // splits into three empty strings, leaves nothing, and queues the
                        // empty-recipient error instead of sharing.
                        list.removeAll { it.isEmpty() }
                        if (list.isEmpty()) {
                            val errInfo = SibErrorInfo(
                                Objects.requireNonNull(
                                    application.getString(StringResourceIds2.sharing_err_acceptor_empty)
                                )
                            )
                            errorQueue.add(errInfo)
                            viewModel.processSharedInfo()
                            return true
                        }
                    }
                    // Passed as a new ArrayList copy, so later changes to the local list do not
                    // reach the view model.
                    viewModel.share(ArrayList(list))
                    return true
                }
            }
            else -> {
                return false
            }
        }
        // Reached after home, which counts as handled.
        return true
    }

    /**
     * Runs on each invalidateOptionsMenu, which the query and warning observers trigger. Send is
     * enabled only for a non-empty query.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(ViewIds2.menu_send_share)?.let { item ->
            val isEmpty = (viewModel.searchQueryAlias.value as String?).isNullOrEmpty()
            item.isEnabled = isEmpty.not()
            val c = context
            if (c != null) {
                val drawable = try {
                    VectorDrawableCompat.create(
                        c.resources,
                        DrawableResources.ic_send_24px,
                        c.theme
                    )
                } catch (e: Resources.NotFoundException) {
                    null
                }
                // mutate keeps the alpha change from reaching other drawables that share the same
                // state. An alpha of 66 out of 255 dims the icon while the query is empty.
                drawable?.mutate()?.alpha = if (isEmpty) 66 else 255
                // A missing resource leaves the item with no icon.
                item.icon = drawable
            }
            if (!sendVisible) {
                item.isVisible = false
            }
            // The delete and remove-me items are hidden only when the menu also has the send item,
            // because this runs inside its let.
            menu.findItem(ViewIds2.menu_delete_share)?.let { item ->
                item.isVisible = false
            }
            menu.findItem(ViewIds2.menu_remove_me_share)?.let { item ->
                item.isVisible = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { c ->
            adapter = SharingFileAdapter(c, viewModel) { info ->
                // A recipient's revoke button asks first; the answer comes back as a dialog press.
                viewModel.grantedFileInfo = info
                // Tag 1 reaches createDialogWithArgs, which builds the confirmation for the
                // recipient just stored.
                showDialogWithArgs(1, null)
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(BottomSpacingItemDecoration())
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
        }
        val model = viewModel
        val args = arguments
        val bundledFile =
            if (args != null) {
                args.getParcelable<FileItem>(SHARING_FRAGMENT_FILE_ITEM_BUNDLE)
            } else {
                null
            }
        model.invalidateSharedInfo(bundledFile, true)
        // The recipient field: what is typed there (and its chips) is the share's recipients.
        val chips = binding.chipsView
        chips.editText.setHint(com.evvitia.roboform.R.string.email)
        chips.editText.setHintTextColor(requireContext().getThemeColor(com.evvitia.roboform.R.attr.editTextHintColor))
        // This watcher is added before the query listener, so it sees each change first.
        chips.editText.addTextChangedListener(SharingChipEditTextWatcher(activity as ProtectedFragmentsActivity, chips))
        // Every edit replaces the view model's query with the recipients read from the chips.
        chips.editText.doAfterTextChanged { model.setSearchQuery(chips.recipients()) }
        // Typing in the field keeps the session from locking.
        addSubscription(LockTimer.watchTextView(chips.editText))
        // The value is ignored; any emission hides send.
        model.warningLiveData.observe(viewLifecycleOwner, ObserverWrapper2(21, Callback4 {
            // A file received through sharing can't be shared on: the send item goes.
            sendVisible = false
            activity?.invalidateOptionsMenu()
        }))
        model.recipientsAlias.observe(viewLifecycleOwner,
            ObserverWrapper2(21, Callback4 { adapter?.submitList((it as List<GrantedFileInfo>?).orEmpty()) }))
        model.emptyStateAlias.observe(viewLifecycleOwner,
            ObserverWrapper2(21, Callback4 { adapter?.submitList(emptyList()) }))
        // The recipients still granted are shown, and so is the error message.
        model.errorWithRecipientsAlias.observe(viewLifecycleOwner, ObserverWrapper2(21, Callback4 {
            val info = it as SharedErrorsInfo
            adapter?.submitList(info.grantedFileInfoList as List<GrantedFileInfo>)
            showMessage(info.errorMessage, "dialog_sharing_file_error")
        }))
        model.errorMessageAlias.observe(viewLifecycleOwner,
            ObserverWrapper2(21, Callback4 { showMessage(it as String?, "dialog_sharing_file_error") }))
        // Only the result code is set; the activity stays open.
        model.resultAlias.observe(viewLifecycleOwner, ObserverWrapper2(21, Callback4 {
            activity?.setResult(android.app.Activity.RESULT_OK)
        }))
        model.errorQueueAlias.observe(viewLifecycleOwner, ObserverWrapper2(21, Callback4 {
            // A not-found address: asked whether to share anyway; the answer is a dialog press.
            val error = it as SibErrorInfo
            pendingNotFound = error
            // A second error arriving before the answer replaces pendingNotFound, and the first
            // question's address is lost.
            showDialog(notFoundQuestion(resources, error.getUserMessage(requireContext()),
                "dialog_sharing_file_not_found_tag"))
        }))
        // Turns progress on only; it is turned off when invalidatingAlias delivers a value other
        // than true.
        model.progressAlias.observe(viewLifecycleOwner, ObserverWrapper2(21, Callback4 {
            if (it == true) {
                setActivityFlag(true)
            }
            Unit
        }))
        model.searchQueryAlias.observe(viewLifecycleOwner, ObserverWrapper2(21, Callback4 {
            // Kept for the revoke confirmation text.
            model.lastQuery = (it as String?).orEmpty()
            // The send item's state follows the query.
            activity?.invalidateOptionsMenu()
        }))
        model.sharedInfoAlias.observe(viewLifecycleOwner, messageObserver)
        model.invalidatingAlias.observe(viewLifecycleOwner, dialogObserver)
        model.loadingAlias.observe(viewLifecycleOwner, finishObserver)
        // Only the two request keys of this fragment are handled, and each branch calls
        // onDialogResult after acting. Presses for other keys are left alone. A No answer never
        // reaches this observer.
        activityViewModel.positiveClick.observe(viewLifecycleOwner, ObserverWrapper2(21, Callback4 { tag ->
            when (tag) {
                "dialog_confirm_shared_file_revoke_tag" -> {
                    viewModel.grantedFileInfo?.let { info -> viewModel.revokeSharedFile(info) }
                    activityViewModel.onDialogResult()
                }
                "dialog_sharing_file_not_found_tag" -> {
                    // Shared again once every queued question is answered.
                    (pendingNotFound?.payload as String?)?.let { address -> viewModel.pendingShareNames.add(address) }
                    pendingNotFound = null
                    activityViewModel.onDialogResult()
                    viewModel.showNextError()
                }
            }
            Unit
        }))
        activityViewModel.focusEvent.observe(viewLifecycleOwner,
            ObserverWrapper2(21, Callback4 { binding.recyclerView.requestFocus() }))
    }

    companion object {
        /**
         * Bundle key for the shared FileItem, read both by the view model factory and by
         * onViewCreated.
         */
        const val SHARING_FRAGMENT_FILE_ITEM_BUNDLE: String =
            "SharingFileFragment.file_item_bundle"

        /**
         * The question for a recipient address that was not found: share anyway (yes) or not (no), answered under
         * requestKey.
         */
        fun notFoundQuestion(res: Resources, message: String, requestKey: String) =
            DialogFactory.createMessageDialog(res).apply {
                // The yes and no buttons make this a question; the answer is matched by requestKey
                // in the positiveClick observer.
                params.title = res.getString(StringResourceIds2.warning)
                params.message = message
                params.positiveButtonText = res.getString(StringResourceIds2.yes)
                params.negativeButtonText = res.getString(StringResourceIds2.no)
                params.requestKey = requestKey
            }
    }
}
