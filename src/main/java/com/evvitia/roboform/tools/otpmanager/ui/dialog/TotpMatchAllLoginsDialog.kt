/*
 * Lets the user choose which login receives an imported authenticator key, read from the
 * fragment's arguments. Passcard paths come from the activity-wide autofill view model, either as
 * the full listing or as search results. Paths already present in the authenticator model's
 * filtered items are dropped, and the remaining ones fill two lists: those whose path contains a
 * host found for the key, and all of them. Picking a login applies the key directly, or first asks
 * for confirmation when the login already has a key; the confirmation comes back through the
 * dialog-result view model. Every way out removes this fragment by its tag and pops the back
 * stack. The search query is saved on pause and restored on resume.
 */
package com.evvitia.roboform.tools.otpmanager.ui.dialog

import com.evvitia.roboform.util.hideKeyboardFromActivity

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.lib_util.ui.IndexScrollBar
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.vm.AutofillAllFilesViewModel
import com.evvitia.roboform.autofillservice.vm.FilesWithMatching
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evvitia.roboform.search.SearchApi
import com.evvitia.roboform.search.SearchSettings
import com.evvitia.roboform.search.engine.RoboFormSearchEngine
import com.evvitia.roboform.util.getThemeColor
import unnamed.CompromisedDialog
import unnamed.FileItemAdapter
import unnamed.FileUtils2
import unnamed.HeaderLookup
import unnamed.MatchingLoginsBinding
import unnamed.MiscHelpers
import unnamed.Logger6
import unnamed.QueryTextListener
import unnamed.RecyclerTouchListener
import unnamed.TotpConfirmDialog
import unnamed.ViewUtil
import java.util.Locale

class TotpMatchAllLoginsDialog : BaseFragment(), HeaderLookup, QueryTextListener {

    public override fun getLogTag(): String {
        return "TotpMatchAllLoginsDialog"
    }

    lateinit var binding: MatchingLoginsBinding
    lateinit var mAdapter: FileItemAdapter
    lateinit var matchingLoginsAdapter: FileItemAdapter

    lateinit var fastScroller: IndexScrollBar

    /**
     * Read from the arguments in onCreateView, and replaced whenever the autofill model posts new
     * parameters on its quaternary value.
     */
    lateinit var totpParameters: TotpParameters

    val otpViewModel: TotpManagerViewModel by activityViewModels()
    // The activity's dialog results: the confirmation of a login that already has a key.
    private val loginsViewModel: CompromisedDialog by activityViewModels()
    // The passcards of the whole file system, searched by the vault engine.
    private val autofillViewModel: AutofillAllFilesViewModel by activityViewModels(factoryProducer = {
        viewModelFactory {
            initializer {
                // The settings search only with the vault engine. Because the model is scoped to
                // the activity, this initializer runs only if the activity does not hold one yet.
                val settings = SearchSettings().addEngine(RoboFormSearchEngine())
                settings.isEnabled = true
                AutofillAllFilesViewModel(requireActivity().application, SearchApi(settings), false, null, false)
            }
        }
    })

    // A picked login gets the key, after a confirmation when it already has one.
    private val itemListener = { item: Any?, _: Any? ->
        val fileItem = item as FileItem?
        if (fileItem != null) {
            // Stored before any confirmation so that the positive-click observer in onViewCreated
            // can find the login afterwards.
            otpViewModel.selectedItem = fileItem
            if (fileItem.hasTotp()) {
                val totpConfirmDialog = TotpConfirmDialog()
                totpConfirmDialog.arguments = Bundle().apply {
                    putString("file_name_bundle", fileItem.path)
                    putBoolean("hasTotp_bundle", fileItem.hasTotp())
                }
                // The tag passed here is the one the positive-click observer checks for.
                totpConfirmDialog.show(parentFragmentManager, "ConfirmTotpDialog")
            } else {
                // The login has no key yet, so the key is applied at once and the picker closes
                // without asking.
                otpViewModel.applyMatchedItem(totpParameters, fileItem)
                (activity as MainActivity).removeFragmentByTag("TotpMatchAllLoginsDialog")
                (activity as MainActivity).supportFragmentManager.popBackStack()
            }
        }
        Unit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The arguments must carry serializable TotpParameters; if they are missing, the !!
        // throws, and a value of another type fails the cast.
        totpParameters = arguments?.getSerializable("totpParameters")!! as TotpParameters
        Logger6.logWithFlags(12, "TotpMatchAllLoginsDialog", "totpParameters = $totpParameters")
        val b = DataBindingUtil.inflate<MatchingLoginsBinding>(inflater, R.layout.d_select_passcard_all, null, false)
        binding = b
        val fastScrollerLocal = b.recyclerViewFastScroller
        // The local names cross over. allItemsRecyclerView holds the binding's matching list.
        // allMatchesRecyclerView holds the binding's list of all items, which the fast scroller,
        // mAdapter, showResults and showEmptyState use.
        val allItemsRecyclerView = b.matchingLoginsRecyclerView
        val allMatchesRecyclerView = b.allItemsRecyclerView
        val searchView = b.searchView
        fastScroller = fastScrollerLocal
        fastScrollerLocal.setRecyclerView(allMatchesRecyclerView, null)
        fastScroller.setShow(true)

        val fileTitleWithPath = StringBuilder()
        // Builds the title from the key's labels. With issuer "Example" and name "alice", a
        // left-to-right locale gives "Example:alice" and a right-to-left one gives
        // "alice:Example". With only one label present, the title is that label alone. Labels are
        // trimmed only for this test; the untrimmed text is what gets appended.
        if (totpParameters.issuer.trim().isNotEmpty() && totpParameters.name.trim().isNotEmpty()) {
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()
            )
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                fileTitleWithPath.append(totpParameters.issuer)
                fileTitleWithPath.append(":")
                fileTitleWithPath.append(totpParameters.name)
            } else {
                fileTitleWithPath.append(totpParameters.name)
                fileTitleWithPath.append(":")
                fileTitleWithPath.append(totpParameters.issuer)
            }
        } else if (totpParameters.issuer.trim().isNotEmpty()) {
            fileTitleWithPath.append(totpParameters.issuer)
        } else if (totpParameters.name.trim().isNotEmpty()) {
            fileTitleWithPath.append(totpParameters.name)
        }
        // When both labels are blank, the layout's own title text stays.
        if(fileTitleWithPath.isNotBlank()) {
            b.titleView.text = fileTitleWithPath
        }

        val iconContext = b.backButton.context
        // A missing drawable leaves the button without an icon
        var backIcon: VectorDrawableCompat? = null
        try {
            backIcon = VectorDrawableCompat.create(iconContext.resources, R.drawable.ic_arrow_back, iconContext.theme)
        } catch (e: Resources.NotFoundException) {
        }
        b.backButton.setImageDrawable(backIcon)

        context?.apply {
            // Both adapters share the one item listener, so a tap in either list follows the same
            // pick logic.
            mAdapter = FileItemAdapter(lifecycle.coroutineScope, this, inflater, itemListener, false)
            matchingLoginsAdapter = FileItemAdapter(lifecycle.coroutineScope, this, inflater, itemListener, false)
        }

        // The key becomes a new login: the choice is recorded before the dialog is removed.
        b.createLoginButton.setOnClickListener {
            // Choosing to create a new login records that choice for the key before the picker
            // closes.
            otpViewModel.markCreateNew(totpParameters)
            (activity as MainActivity).removeFragmentByTag("TotpMatchAllLoginsDialog")
            (activity as MainActivity).supportFragmentManager.popBackStack()
        }

        mAdapter.stickyHeader = this
        allMatchesRecyclerView.adapter = mAdapter
        allMatchesRecyclerView.setLayoutManager(LinearLayoutManager(context))
        allMatchesRecyclerView.addOnItemTouchListener(RecyclerTouchListener(0))

        matchingLoginsAdapter.stickyHeader = this
        allItemsRecyclerView.adapter = matchingLoginsAdapter
        allItemsRecyclerView.setLayoutManager(LinearLayoutManager(context))
        allItemsRecyclerView.addOnItemTouchListener(RecyclerTouchListener(0))

        // The title shows only while the search view is collapsed.
        searchView.setOnQueryTextFocusChangeListener { _, _ ->
            binding.titleView.visibility = if (b.searchView.isIconified) View.VISIBLE else View.GONE
        }
        searchView.setSettingsEnabled(true)
        // Search is limited to passcards, and this fragment receives the query callbacks.
        searchView.setTypes(listOf(FileType.PASSCARD))
        searchView.setOnQueryTextListener(this)

        searchView.setOnSearchClickListener { b.titleView.visibility = View.GONE }
        // Closing the search shows the title again and clears the query.
        searchView.setOnCloseListener {
            b.titleView.visibility = View.VISIBLE
            autofillViewModel.searchQuery = null
            false
        }
        searchView.setQueryHint(context?.getString(R.string.search_hint))

        // The back arrow uses the same two-step close as the Back key: first collapse the search,
        // then leave.
        binding.backButton.setOnClickListener { isLockRequired() }

        // The index bar takes its own touches, so they do not reach the list below it.
        fastScrollerLocal.setOnTouchListener { view, _ -> view.performClick(); false }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        autofillViewModel.derivedState.run {
            // The model posts its loading flag here (the progress shows while it loads), or a list
            // of passcard paths.
            primary.observe(viewLifecycleOwner) {
                when (it) {
                    is Boolean -> if (it) showEmptyState()
                    is List<*> -> filterPasscards(it.filterIsInstance<String>())
                }
            }
            // The listing or search result (all paths and those matching) is filtered here. Later
            // matching uses replacement parameters posted here.
            quaternary.observe(viewLifecycleOwner) {
                when (it) {
                    is FilesWithMatching -> filterPasscards((it.matching + it.allFiles).distinct())
                    is TotpParameters -> totpParameters = it
                }
            }
            quinary.observe(viewLifecycleOwner) {
            }
            senary.observe(viewLifecycleOwner) {
                // A missing, non-list or empty result shows the progress container in place of the
                // list; anything else shows the list.
                if ((it as? List<*>).isNullOrEmpty()) showEmptyState() else showResults()
            }
        }

        setPendingMenuId(context.getThemeColor(com.google.android.material.R.attr.colorSurface))
        // A confirmed overwrite puts the key on the login picked before the confirmation.
        loginsViewModel.positiveClick.observe(viewLifecycleOwner) { tag ->
            val selected = otpViewModel.selectedItem
            // The tag check ignores presses from other dialogs. selectedItem is also required,
            // since it is what the key is applied to.
            if (tag == "ConfirmTotpDialog" && selected != null) {
                loginsViewModel.onDialogResult()
                otpViewModel.applyMatchedItem(totpParameters, selected)
                (activity as MainActivity).removeFragmentByTag("TotpMatchAllLoginsDialog")
                (activity as MainActivity).supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onQueryTextSubmit(fileName: String): Boolean {
        // Submitting does nothing extra, because every text change already runs a search.
        return false
    }

    //search callback
    override fun onQueryTextChange(modelName: String): Boolean {
        // The query is kept on the model so that onPause and onResume can put it back. Typing also
        // refreshes the lock timer.
        autofillViewModel.searchQuery = modelName
        autofillViewModel.search(modelName)
        LockTimer.updateLockTimer()

        return false
    }

    fun filterPasscards(list: List<String>) {
        // The parameters are copied at call time, so parameters posted later do not change a
        // lookup that is still pending.
        val totpParameters = this.totpParameters
        val list1 = otpViewModel.filteredItemsView.value ?: emptyList()
        val afterMap = ArrayList<String>()
        // Collects paths that the authenticator model already lists, so those logins are left out
        // of both lists.
        list1.forEach {
            afterMap.add(it.path)
        }
        val beforeFilter = ArrayList<String>()
        // Example: if the model already lists P1, and the incoming paths are P1, P2 and a
        // non-passcard P3, only P2 remains.
        list.forEach { path ->
            if (FileUtils2.getFileType(path) == FileType.PASSCARD) {
                if (!afterMap.contains(path)) {
                    beforeFilter.add(path)
                }
            }
        }

        // Once the sites found for the key's issuer are known, the passcards named after one of
        // them fill the matching list and all remaining passcards the lower list.
        otpViewModel.getTotpMatches(totpParameters) { matches ->
            @Suppress("UNCHECKED_CAST")
            val hosts = matches.hosts as List<String>
            // A path matches when it contains any non-empty host, ignoring case; for example, a
            // path containing "Example.com" matches the host "example.com". Empty hosts are
            // skipped, since every path contains an empty string.
            val matching = beforeFilter.filter { path ->
                hosts.any { host -> host.isNotEmpty() && path.contains(host, ignoreCase = true) }
            }
            // The adapters and visibility are updated through the view's queue. If the view is
            // already gone, the results are dropped.
            view?.post {
                matchingLoginsAdapter.setItems(matching)
                mAdapter.setItems(beforeFilter)
                // Only the full list decides between results and the empty state; an empty
                // matching list alone changes nothing.
                if (beforeFilter.isEmpty()) showEmptyState() else showResults()
            }
            Unit
        }
    }

    /**
     * Shows the full list and its index bar and hides the progress container; the matching list's
     * visibility is left as it is.
     */
    fun showResults() {
        val allMatchesRecyclerView = binding.allItemsRecyclerView
        allMatchesRecyclerView.visibility = View.VISIBLE
        ViewUtil.setVisible(fastScroller, true)

        binding.progressContainer.visibility = View.GONE
    }

    /**
     * Hides the full list and its index bar and shows the progress container; it is used both
     * while loading and when there is nothing to show.
     */
    fun showEmptyState() {
        binding.allItemsRecyclerView.visibility = View.GONE
        fastScroller.visibility = View.GONE
        binding.progressContainer.visibility = View.VISIBLE
    }

    /**
     * Works as a two-step back action: while the search is expanded, a press only collapses it and
     * shows the title again; the next press closes the picker. Both steps clear the stored query,
     * and the method returns true in every case.
     */
    override fun isLockRequired(): Boolean {
        autofillViewModel.searchQuery = null

        if(!binding.searchView.isIconified) {
            binding.searchView.onActionViewCollapsed()
            binding.titleView.visibility = View.VISIBLE
            return true
        }

        val passcards = otpViewModel.actionsView.value
        // Reset only with exactly one pending key; zero or several keep the view model state.
        if((passcards?.size ?: 0) == 1){
            otpViewModel.reset()
        }
        (activity as MainActivity).removeFragmentByTag("TotpMatchAllLoginsDialog")
        (activity as MainActivity).supportFragmentManager.popBackStack()

        return true
    }

    // The Back key closes the picker as its back arrow does.
    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the Back key is handled; because isLockRequired always returns true, Back is always
        // consumed here, and every other key returns false.
        return keyCode == KeyEvent.KEYCODE_BACK && isLockRequired()
    }

    override fun onItemClick(fileItem: FileItem) {
        val fragment = MiscHelpers.newLoginFileFragment(fileItem, 0L, false, false, false, 230)
        // Opens the tapped login in its own fragment on top of this picker.
        ProtectedFragmentsActivity.addFragment((activity as MainActivity), fragment)
    }



    override fun onResume() {
        super.onResume()
        // Posted to the list's queue, so it runs after the current layout pass. Each resume shows
        // the progress container and reloads the full listing.
        binding.allItemsRecyclerView.post {
            showEmptyState()
            autofillViewModel.showAll()
            // Restore a pending query into the search view.
            val query = autofillViewModel.searchQuery
            if (query != null) {
                if (binding.searchView.isIconified) {
                    binding.searchView.onActionViewExpanded()
                }
                binding.searchView.requestFocus()
                // Setting the query is posted again so it lands after the search view has
                // expanded.
                binding.searchView.post { binding.searchView.setQuery(query, false) }
            }
        }
    }



    override fun onPause() {
        // The query is saved only while the search is expanded; a collapsed search clears it, so
        // onResume restores nothing. Focus is cleared and the keyboard hidden only in the expanded
        // case.
        if (!binding.searchView.isIconified){
            autofillViewModel.searchQuery = binding.searchView.query.toString()

            val activity = activity as ProtectedFragmentsActivity?
            if(activity != null) {
                activity.window?.decorView?.clearFocus()
                hideKeyboardFromActivity(activity)
            }
        }
        else {
            autofillViewModel.searchQuery = null
        }
        super.onPause()
    }
}
