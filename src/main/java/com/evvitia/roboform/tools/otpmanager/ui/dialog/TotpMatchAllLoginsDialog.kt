package com.evvitia.roboform.tools.otpmanager.ui.dialog

import com.evvitia.roboform.util.hideKeyboardFromActivity

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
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
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.CompromisedDialog
import unnamed.ClickDispatcher4
import unnamed.CallbackAdapter2
import unnamed.DependencyFactory
import unnamed.FileItemAdapter
import unnamed.FileUtils2
import unnamed.FocusChangeHandler
import unnamed.FragmentVisibilityEventObserver
import unnamed.IndexBarTouchListener
import unnamed.LambdaDispatcher2
import unnamed.LocaleHelper
import unnamed.MatchingLoginsBinding
import unnamed.MiscHelpers
import unnamed.MultiCaseLambda
import unnamed.Logger6
import unnamed.QueryTextListener
import unnamed.SearchFragmentListener
import unnamed.TotpDialogClickListener
import unnamed.TotpDialogRunnable
import unnamed.TotpMatchCallback
import unnamed.RecyclerTouchListener
import unnamed.ViewUtil
import unnamed.getThemeColor

class TotpMatchAllLoginsDialog : BaseFragment(), SearchFragmentListener, QueryTextListener {

    public override fun getLogTag(): String {
        return "TotpMatchAllLoginsDialog"
    }

    lateinit var binding: MatchingLoginsBinding
    lateinit var mAdapter: FileItemAdapter
    lateinit var matchingLoginsAdapter: FileItemAdapter

    lateinit var fastScroller: IndexScrollBar

    lateinit var totpParameters: TotpParameters

    private val otpViewModel: TotpManagerViewModel by activityViewModels()
    private val autofillViewModel: AutofillAllFilesViewModel by activityViewModels(factoryProducer = DependencyFactory(9, this))
    private val loginsViewModel: CompromisedDialog by activityViewModels()

    private val itemListener = MultiCaseLambda(1, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if the fragment is created without a TotpParameters under "totpParameters";
        // callers must always supply it.
        totpParameters = arguments?.getSerializable("totpParameters")!! as TotpParameters
        Logger6.logWithFlags(12, "TotpMatchAllLoginsDialog", "totpParameters = $totpParameters")
        val b = DataBindingUtil.inflate<MatchingLoginsBinding>(inflater, R.layout.d_select_passcard_all, null, false)
        binding = b
        val fastScrollerLocal = b.fastScroller
        // Local names cross the binding names: the fast scroller, mAdapter and
        // showResults/showEmptyState all use binding.allItemsRecyclerView.
        val allItemsRecyclerView = b.matchingLoginsRecyclerView
        val allMatchesRecyclerView = b.allItemsRecyclerView
        val searchView = b.searchView
        fastScroller = fastScrollerLocal
        fastScrollerLocal.setRecyclerView(allMatchesRecyclerView, null)
        fastScroller.setShow(true)

        val fileTitleWithPath = StringBuilder()
        // Whitespace-only parts count as empty. With both present they are joined by a colon,
        // issuer first in LTR locales and name first otherwise, e.g. issuer "Mail", name "bob"
        // gives "Mail:bob" or "bob:Mail".
        if (totpParameters.issuer.trim().isNotEmpty() && totpParameters.name.trim().isNotEmpty()) {
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                LocaleHelper.getLocale(dev.tornelor.common.contextprovider.a.b())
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
        // With both parts blank the layout's own title stays.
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

        // The adapters are read unconditionally below, so this must run while attached to a
        // context.
        context?.apply {
            mAdapter = FileItemAdapter(lifecycle.coroutineScope, this, inflater, itemListener, false)
            matchingLoginsAdapter = FileItemAdapter(lifecycle.coroutineScope, this, inflater, itemListener, false)
        }

        b.createLoginButton.setOnClickListener(TotpDialogClickListener(this, 1))

        mAdapter.stickyHeader = this
        allMatchesRecyclerView.adapter = mAdapter
        allMatchesRecyclerView.setLayoutManager(LinearLayoutManager(context))
        allMatchesRecyclerView.h(RecyclerTouchListener(0))

        matchingLoginsAdapter.stickyHeader = this
        allItemsRecyclerView.adapter = matchingLoginsAdapter
        allItemsRecyclerView.setLayoutManager(LinearLayoutManager(context))
        allItemsRecyclerView.h(RecyclerTouchListener(0))

        searchView.setOnQueryTextFocusChangeListener(FocusChangeHandler(3, this, b))
        searchView.setSettingsEnabled(true)
        searchView.setTypes(listOf(FileType.PASSCARD))
        searchView.setOnQueryTextListener(this)

        searchView.setOnSearchClickListener(ClickDispatcher4(12,b))
        searchView.setOnCloseListener(CallbackAdapter2(8,this))
        searchView.setQueryHint(context?.getString(R.string.search_hint))

        binding.backButton.setOnClickListener(TotpDialogClickListener(this, 0))

        fastScrollerLocal.setOnTouchListener(IndexBarTouchListener(9))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        autofillViewModel.derivedState.run {
            primary.observe(viewLifecycleOwner, FragmentVisibilityEventObserver({
                filterPasscards(it)
            }))
            // Later matching uses these replacement parameters.
            quaternary.observe(viewLifecycleOwner, FragmentVisibilityEventObserver({
                totpParameters = it
            }))
            quinary.observe(viewLifecycleOwner, FragmentVisibilityEventObserver({
            }))
            // An empty list shows the progress container in place of the results.
            senary.observe(viewLifecycleOwner, FragmentVisibilityEventObserver({
                if (it.isEmpty()) showEmptyState() else showResults()
            }))
        }

        setPendingMenuId(context.getThemeColor(R.attr.colorSurface))
        loginsViewModel.passcardsInCompromisedFolder
            .observe(viewLifecycleOwner, FragmentVisibilityEventObserver(TotpMatchCallback(this, 4)))
    }

    override fun matchesBrand(fileName: String): Boolean {
        return false
    }

    //search callback
    override fun matchesModel(modelName: String): Boolean {
        // Stored before searching so the query outlives this call; each query also refreshes the
        // lock timer.
        autofillViewModel.searchQuery = modelName
        autofillViewModel.search(modelName)
        LockTimer.updateLockTimer()

        return false
    }

    fun filterPasscards(list: List<String>) {
        // Captured so the async match callback uses the parameters of this call, even if the
        // quaternary observer replaces the field meanwhile.
        val totpParameters = this.totpParameters
        // Null totpItems excludes nothing.
        val list1 = otpViewModel.totpItems.value ?: emptyList()
        val afterMap = ArrayList<String>()
        list1.forEach {
            it.fileItem?.path?.let { path ->
                afterMap.add(path)
            }
        }
        val beforeFilter = ArrayList<String>()
        // Keeps only passcard paths not already bound to a TOTP item; e.g. [a, b, c] with b in
        // totpItems and c not a passcard gives [a]. Duplicates in list pass through.
        list.forEach { path ->
            if (FileUtils2.getFileType(path) == FileType.PASSCARD) {
                if (!afterMap.contains(path)) {
                    beforeFilter.add(path)
                }
            }
        }

        otpViewModel.getTotpMatches(totpParameters, LambdaDispatcher2(this, beforeFilter, totpParameters, 24))
    }

    fun showResults() {
        val allMatchesRecyclerView = binding.allItemsRecyclerView
        allMatchesRecyclerView.visibility = View.VISIBLE
        ViewUtil.setVisible(fastScroller, true)

        binding.progressContainer.visibility = View.GONE
    }

    fun showEmptyState() {
        binding.allItemsRecyclerView.visibility = View.GONE
        fastScroller.visibility = View.GONE
        binding.progressContainer.visibility = View.VISIBLE
    }

    override fun isLockRequired(): Boolean {
        autofillViewModel.searchQuery = null

        // Whenever searchView.Y0 is false, this call collapses the search and restores the title
        // instead of leaving the screen. searchQuery is cleared on both paths and the result is
        // always true.
        if(!binding.searchView.Y0) {
            binding.searchView.onActionViewCollapsed()
            binding.titleView.visibility = View.VISIBLE
            return true
        }

        val passcards = otpViewModel.totpItems.value
        // Reset only with exactly one TOTP item; zero or several keep the view model state.
        if((passcards?.size ?: 0) == 1){
            otpViewModel.reset()
        }
        (activity as MainActivity).removeFragmentByTag("TotpMatchAllLoginsDialog")
        (activity as MainActivity).supportFragmentManager.popBackStack()

        return true
    }

    override fun onItemClick(fileItem: FileItem) {
        val fragment = MiscHelpers.newLoginFileFragment(fileItem, 0L, false, false, false, 230)
        ProtectedFragmentsActivity.addFragment((activity as MainActivity), fragment, 0, 6)
    }



    override fun onResume() {
        super.onResume()
        // Posted to the list's message queue, so it runs after the current main-thread work, not
        // during onResume.
        binding.allItemsRecyclerView.post(TotpDialogRunnable(this, 1))
    }



    override fun onPause() {
        // With searchView.Y0 true the current query is kept for restoring, and focus and keyboard
        // are dropped; otherwise the saved query is cleared.
        if (binding.searchView.Y0){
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
