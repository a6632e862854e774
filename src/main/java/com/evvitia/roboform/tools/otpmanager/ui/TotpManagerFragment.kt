/*
 * Runs the authenticator tab: a list of TOTP logins whose countdown progress is redrawn in a loop,
 * plus flows that add keys from a QR scan, a typed key or a code passed in the arguments. Data
 * comes from the activity-scoped TotpManagerViewModel, the passcard and search view models and the
 * file system data set, all observed through LiveData with observer objects built around this
 * fragment. setTotps picks the shortest refresh period and restarts updateProgress, which onResume
 * also starts and onPause cancels. New keys all go through handleLooper, which clears stale
 * dialogs, resets the view model and feeds the parsed parameters one at a time into
 * getTotpMatches.
 */
package com.evvitia.roboform.tools.otpmanager.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.filesystem.provider.ReloadData
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuProvider
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.adapter.TabFragment
import com.evvitia.roboform.qrcodescanner.QRScannerActivity
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel
import com.evvitia.roboform.tools.otpmanager.adapter.viewholder.TotpViewHolder
import com.evvitia.roboform.tools.otpmanager.ui.dialog.EnterSecretKeyDialog
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.AdaptiveWindowLayouts
import com.evvitia.roboform.util.WindowSizeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActionCallbackAdapter
import unnamed.AppComponents
import unnamed.ExceptionLogger
import unnamed.ProgressBarBinding
import unnamed.IndexScrollTouchListener
import unnamed.LayoutChangeWatcher
import unnamed.LicenceInfo
import unnamed.NextTotpCallback
import unnamed.ObservableLiveData
import unnamed.PasscardViewModel
import unnamed.ScanResultCallback
import unnamed.SearchQueryViewModel
import unnamed.SearchViewModel
import unnamed.ToastHelper
import unnamed.TotpAddedHandler
import unnamed.TotpLoginAdapter
import unnamed.TotpManagerAction
import unnamed.TotpManagerCallback
import unnamed.TotpManagerCallbacks
import unnamed.TotpScrollListener
import unnamed.ViewModelFactoryProducer
import unnamed.ViewModelState

class TotpManagerFragment : TabFragment() {

    companion object {
        private const val TAG = "TotpManagerFragment"
    }

    override val tabType = TabType.AUTHENTICATOR
    /**
     * Reads the tab id from the arguments. It is -1 only when there are no arguments at all; a
     * bundle without the key gives 0, the Bundle default.
     */
    override fun getTabId(): Long = arguments?.getLong("TotpManagerFragment.BUNDLE_TAB_ID") ?: -1

    /**
     * Same lookup as getTabId but not an override; injection and the tab-title updates use this
     * one.
     */
    fun getTabIdFromArguments(): Long = arguments?.getLong("TotpManagerFragment.BUNDLE_TAB_ID") ?: -1

    override fun getLogTag() = TAG

    /**
     * Scoped to the activity, so its state is shared with the activity's other fragments and
     * outlives this fragment; reset() is the only way shown here to start from a clean state.
     */
    val totpViewModel by activityViewModels<TotpManagerViewModel>(
        factoryProducer = ViewModelFactoryProducer(8, this)
    )
    private val passcardViewModel by viewModels<PasscardViewModel>()
    private val searchQueryViewModel by activityViewModels<SearchQueryViewModel>()
    private val viewModelState by activityViewModels<ViewModelState>()
    /**
     * Replaced by a fresh holder in onViewCreated and nulled in onDestroyView, so it belongs to
     * one view lifetime.
     */
    var viewModelsLiveDataHolder: ObservableLiveData<Any>? = ObservableLiveData()

    private val searchViewModel by activityViewModels<SearchViewModel>()

    /**
     * AndroidX requires registerForActivityResult before the fragment is created, which is why
     * this is a field initializer and not a call from scanQqClicked.
     */
    private val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScanResultCallback(7, this))

    /**
     * Set in onCreateView; onConfigurationChanged checks isInitialized because a configuration
     * change can arrive before the view exists.
     */
    lateinit var binding: ProgressBarBinding

    /**
     * updateProgress checks isInitialized before walking its items, and idles until this field is
     * set.
     */
    lateinit var adapter: TotpLoginAdapter
    /**
     * Only setTotps changes this, and only downward. Keys with 30 s and 60 s periods leave it at
     * 30; one 15 s key makes it 15 for the rest of the fragment's life.
     */
    private var refreshIntervalSeconds = 30L

    /**
     * The one running progress loop; updateProgress cancels it before starting a new one, so this
     * field never tracks two loops.
     */
    private var progressJob: Job? = null
    private var addTotpCodeHandled = false

    /**
     * Handed to the adapter so that a long press on a row passes that row's file path to
     * handleLongClick.
     */
    private val longClickListener = { path: String ->
        handleLongClick(path)
    }

    private var layoutListener: LayoutChangeWatcher? = null

    /** Set by a URI import; the first single action after it opens the match-all-logins dialog. */
    @JvmField
    var awaitingResult = false

    /** The issuer-to-sites lookups of the match step; a newly typed key starts from an empty one. */
    val cache: MutableMap<String, MutableList<String>>
        get() = TotpManagerViewModel.matchCache

    /**
     * Injection runs first, because later steps read injected members such as tabControl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tab's graph sets the tab's members: tab list, restrictions, vault, licence info and
        // the JS engine over them.
        AppComponents.tabComponents(getTabIdFromArguments()).inject(this)

        // The flag is cleared inside the arguments, which survive recreation, so a restored
        // fragment does not reset the view model a second time.
        if (arguments?.getBoolean("resetOnStart", false) == true) {
            arguments?.putBoolean("resetOnStart", false)
            totpViewModel.reset()
        }

        // The false argument limits the callback to direct children. When one is destroyed, the
        // tab title is restored after a 100 ms delay and a check of the new top child.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                lifecycleScope.launch {
                    delay(100)
                    // restore the tab title once no child screen is shown above the list
                    if (childFragmentManager.fragments.lastOrNull() !is BaseFragment) {
                        tabControl.getTab(getTabIdFromArguments())
                            .setTitle(getString(R.string.cm_Mobile_ToolsAuthenticatorTitle))
                    }
                }
            }
        }, false)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressBarBinding.inflate(inflater, container, false)
        RfLogger.log(TAG, "onCreateView")
        return binding.root
    }

    /**
     * The listener is stopped and the adapter detached before super, so nothing keeps the old view
     * tree once the view is gone.
     */
    override fun onDestroyView() {
        layoutListener?.stop()
        layoutListener = null
        binding.totpManagerBinding.recyclerView.adapter = null
        viewModelsLiveDataHolder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        scanLauncher.unregister()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::binding.isInitialized) {
            val width = WindowSizeUtils.getViewWidth(binding.root)
            setMarginsForWindow(width, WindowSizeUtils.getViewHeight(binding.root))
        }
    }

    /**
     * Margins come from AdaptiveWindowLayouts for the given size. The layout watcher and
     * configuration changes both call this, and an unchanged margin pair returns early, because
     * assigning layoutParams requests a new layout.
     */
    fun setMarginsForWindow(width: Int, height: Int) {
        val layout = AdaptiveWindowLayouts.getWindowLayout(width, height, binding.root, false)
        val endMargin = layout.endInsetPx
        val startMargin = layout.startInsetPx
        val container = binding.totpManagerBinding.root
        val params = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.marginStart == startMargin && params.marginEnd == endMargin) {
            return
        }
        params.marginStart = startMargin
        params.marginEnd = endMargin
        container.layoutParams = params
    }

    /**
     * The label is cleared on every back press. Returns true only when the top child is a
     * BaseFragment whose own onBackPressed returns true; that child is then popped. In every other
     * case the activity handles back.
     */
    override fun onBackPressed(): Boolean {
        totpViewModel.label = null
        val topFragment = childFragmentManager.fragments.lastOrNull()
        if (topFragment != null && topFragment is BaseFragment && topFragment.onBackPressed()) {
            childFragmentManager.popBackStack()
        } else {
            return false
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        RfLogger.log(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // A size change of the screen sets the list's side margins for the new window size.
        layoutListener = LayoutChangeWatcher(binding.root) { root ->
            setMarginsForWindow(root.width, root.height)
        }.apply { start() }
        view.requestApplyInsets()
        // A new holder per view lifetime, observed with viewLifecycleOwner so its observer goes
        // away with the view.
        val liveDataHolder = ObservableLiveData<Any>()
        viewModelsLiveDataHolder = liveDataHolder
        liveDataHolder.observe(viewLifecycleOwner, Observer(TotpManagerObserver(this, 0)))

        val totpManagerBinding = binding.totpManagerBinding
        totpViewModel.filteredItems.observe(viewLifecycleOwner, Observer(TotpItemsObserver(this, totpManagerBinding)))

        totpViewModel.filteredItemsView.observe(viewLifecycleOwner, Observer(TotpManagerAction(this, 1)))

        totpViewModel.actionsView.observe(viewLifecycleOwner, Observer(TotpManagerAction(this, 2)))

        totpViewModel.selectedMatchesView.observe(viewLifecycleOwner, Observer(TotpManagerAction(this, 3)))
        // A key typed in EnterSecretKeyDialog goes through the same add flow as a scanned one.
        totpViewModel.addManualKeyEventLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isAddSecretKey) handleLooper(it.parameters)
        })

        setInitialUI()

        // The TOTP data reload starts in a coroutine and its status is observed, so items reach
        // the list when the reload posts them.
        val dataSet = totpViewModel.fileSystemProvider.dataSet
        // The loaded TOTP data (its status and items), which kind 4 reads.
        val loadStatus = dataSet.totpView
        lifecycleScope.launch { dataSet.reload(ReloadData.TOTP) }
        loadStatus.observe(viewLifecycleOwner, Observer(TotpManagerAction(this, 4)))

        // A code passed in the arguments is added once: the key is removed after use, so
        // recreating the view does not add it again.
        if (arguments?.containsKey("add_totp_code") == true) {
            val code = arguments?.getString("add_totp_code") ?: ""
            addTotpCodeHandled = true
            handleLooper(TotpManager.parseParameters(code) as List<TotpParameters>)
            arguments?.remove("add_totp_code")
        }

        searchQueryViewModel.isLoaded.observe(viewLifecycleOwner, Observer(TotpManagerAction(this, 5)))

        setTitleColor(ToastHelper.getThemeColor(context, R.attr.colorPrimary))

        val viewModel = passcardViewModel
        // The file item is built on the IO dispatcher and its action runs on Main, and only while
        // a context exists. A path that yields no file item is dropped without a message.
        viewModel.openFileEvent.observe(viewLifecycleOwner, Observer { event ->
            lifecycleScope.launch(Dispatchers.IO) {
                val fileItem = FileItemFactory.createFromPathAsync(event.path, SibErrorInfo())
                if (fileItem != null) {
                    withContext(Dispatchers.Main) {
                        context?.let { context ->
                            PasscardDataCommon.getFileItemActions(context, fileItem)
                                .perform(
                                    ActionCallbackAdapter(TotpManagerAction(this@TotpManagerFragment, 10)),
                                    event.option
                                )
                        }
                    }
                }
            }
        })
        viewModel.errorState.observe(viewLifecycleOwner, Observer(TotpManagerAction(this, 7)))
        viewModel.loadingState.observe(viewLifecycleOwner, Observer(TotpManagerAction(this, 8)))
        viewModel.resultEvent.observe(viewLifecycleOwner, Observer(TotpManagerAction(this, 9)))

        viewModelState.items.observe(viewLifecycleOwner, Observer(TotpManagerObserver(this, 1)))

        // The title is set here for the first view; onResume and the child-destroyed callback set
        // it again when no child screen is on top.
        tabControl.getTab(getTabIdFromArguments()).setTitle(getString(R.string.cm_Mobile_ToolsAuthenticatorTitle))

        searchViewModel.query.observe(viewLifecycleOwner, Observer(TotpManagerAction(this, 0)))
    }

    /**
     * isLoaded goes true before the licence check. Without a loaded licence the method returns
     * early, so the progress loop is not started and the search query is kept.
     */
    override fun onResume() {
        RfLogger.log(TAG, "onResume")
        super.onResume()

        totpViewModel.isLoaded.set(true)
        if (!LicenceInfo.getInstance().isLicenceLoaded()) {
            return
        }
        // After notifying the data set and waiting 100 ms, a BaseFragment child on top clears the
        // label; otherwise the tab gets the authenticator title back.
        lifecycleScope.launch(Dispatchers.Main) {
            fileSystemProvider.notifyDataSetChanged(false)
            delay(100)
            if (childFragmentManager.fragments.lastOrNull() is BaseFragment) {
                totpViewModel.label = null
            } else {
                tabControl.getTab(getTabIdFromArguments())
                    .setTitle(getString(R.string.cm_Mobile_ToolsAuthenticatorTitle))
            }
        }
        updateProgress()

        // Each full resume clears the shared search query.
        searchQueryViewModel.query.value = ""
    }

    /**
     * Cancelling the loop stops the progress redraws while the tab is not in front; onResume
     * starts a new one.
     */
    override fun onPause() {
        totpViewModel.isLoaded.set(false)
        progressJob?.cancel()
        totpViewModel.label = null
        super.onPause()
    }

    /**
     * Builds the list with a fresh adapter and a linear layout. The list and the empty view both
     * start hidden.
     */
    private fun setInitialUI() {
        val totpManagerBinding = binding.totpManagerBinding
        val recyclerView = totpManagerBinding.recyclerView
        totpManagerBinding.emptyView.root.visibility = View.GONE
        recyclerView.addOnScrollListener(TotpScrollListener(1, this))
        recyclerView.adapter = TotpLoginAdapter(jsRoboFormEngine, TotpManagerCallbacks(this, 0), longClickListener)
        // Pull-to-refresh reloads the same TOTP data set as the first load in onViewCreated.
        totpManagerBinding.swipeRefresh.setOnRefreshListener {
            lifecycleScope.launch {
                totpViewModel.fileSystemProvider.dataSet.reload(ReloadData.TOTP)
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        recyclerView.visibility = View.GONE

        totpManagerBinding.indexScrollBar.setRecyclerView(recyclerView, null)
        totpManagerBinding.indexScrollBar.setOnTouchListener(IndexScrollTouchListener(6, totpManagerBinding))
    }

    /**
     * A null or empty list only shows the wrong-key toast. Otherwise stale add dialogs are closed,
     * the view model is reset and the first parameter starts matching. For parameters A, B and C,
     * A goes to getTotpMatches now and the list [B, C] goes into the callback, which handles the
     * rest one by one.
     */
    fun handleLooper(totpMatches: List<TotpParameters>?) {
        when {
            totpMatches?.isNotEmpty() == true -> {
                // The else-if chain removes only the first of the three tags it finds, checked in
                // this order.
                if (activity?.supportFragmentManager?.findFragmentByTag("LoginFileFragment") != null) {
                    (activity as MainActivity).removeFragmentByTag("LoginFileFragment")
                } else if (activity?.supportFragmentManager?.findFragmentByTag("TotpMatchAllLoginsDialog") != null) {
                    (activity as MainActivity).removeFragmentByTag("TotpMatchAllLoginsDialog")
                } else if (activity?.supportFragmentManager?.findFragmentByTag("TotpResolvingDialog") != null) {
                    (activity as MainActivity).removeFragmentByTag("TotpResolvingDialog")
                }
                totpViewModel.reset()
                setFragmentActivityFlag(this, true)
                val viewModel = totpViewModel
                // Copying keeps the caller's list from being changed when the first element is
                // removed.
                val remaining = ArrayList(totpMatches!!)
                val onAdded = TotpAddedHandler(10)
                val first = remaining.first()
                remaining.remove(first)
                // the remaining parameters are processed one after another from the callback
                viewModel.getTotpMatches(first, NextTotpCallback(onAdded, remaining, viewModel, 21))
            }
            else ->
                ToastHelper.showShortRes(context, R.string.cm_Login_OneTimeCode_WrongTOTPKey_Error)
        }
    }

    /**
     * The menu opens only when at least one of its items has no id or is visible for this file. A
     * path that yields no file item does nothing.
     */
    fun handleLongClick(path: String) {
        lifecycleScope.launch {
            val fileItem = FileItemFactory.createFromPathAsync(path, SibErrorInfo())
            if (fileItem == null)
                return@launch

            val viewModel = FileItemContextMenuHelper(fileItem)
            val hasMenuItems = FileItemContextMenuProvider().getMenuItems(fileItem.fileType).any { item ->
                val actionId: Int? = item.idRes
                actionId == null || viewModel.isVisible(actionId)
            }
            if (hasMenuItems) {
                val containingDialogFragment = FileItemContextMenuDialog()
                containingDialogFragment.arguments = Bundle().apply {
                    putString("file_item_path_bundle", fileItem.path)
                    putBoolean("from_pinned_bundle", false)
                }
                // Added with container id 0, the dialog fragment shows as a dialog and not inside
                // a view. commitAllowingStateLoss keeps a long press that lands after state saving
                // from throwing.
                containingDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                val fragmentManager = childFragmentManager
                fragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    add(0, containingDialogFragment, "file_item_context_menu_dialog")
                }.commitAllowingStateLoss()
                // Records this fragment as the source of the open context menu.
                viewModelState.sourceTag = TAG
            }
        }
    }

    /** The authenticator's title is drawn in the given colour on the activity's toolbar. */
    private fun setTitleColor(color: Int) {
        activity?.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.setTitleTextColor(color)
    }

    /** The menu's "add key": the dialog where the key is typed in. */
    fun addAuthKey() {
        EnterSecretKeyDialog().show(childFragmentManager, "EnterSecretKeyDialog")
    }

    /**
     * launchWhenResumed waits until the fragment is resumed, and isAdded is checked again before
     * launching. Any failure is logged and shown as a toast with the exception message.
     */
    fun scanQqClicked() {
        lifecycleScope.launchWhenResumed {
            try {
                if (isAdded) {
                    val scanIntent = Intent(context, QRScannerActivity::class.java).apply {
                        putExtra("QRScannerActivity.is_packet_import", true)
                    }
                    scanLauncher.launch(scanIntent)
                }
            } catch (e: Throwable) {
                ExceptionLogger.log(TAG, e)
                ToastHelper.showToast(context, Toast.LENGTH_SHORT, e.message)
            }
        }
    }

    /**
     * The loop runs on Default and switches to Main only to touch views. Each pass redraws every
     * bound row's progress, then sleeps for the value getRemainingMillis returns for the current
     * period. Until the adapter field is set, it sleeps 100 ms per pass.
     */
    fun updateProgress() {
        progressJob?.cancel()
        progressJob = lifecycleScope.launch(Dispatchers.Default) {
            while (isActive) {
                val idle = 100
                val millsLeft = if (::adapter.isInitialized) {
                    withContext(Dispatchers.Main) {
                        // findViewHolderForAdapterPosition returns null for rows that are not laid
                        // out, so only rows on screen are redrawn.
                        for (index in 0 until adapter.items.size) {
                            val viewHolder =
                                binding.totpManagerBinding.recyclerView.findViewHolderForAdapterPosition(index)
                            if (viewHolder is TotpViewHolder) {
                                viewHolder.refreshProgress()
                            }
                        }
                    }
                    TotpManager.instance.getRemainingMillis(refreshIntervalSeconds)
                } else {
                    idle
                }
                // A negative value skips the delay, and the next pass starts at once.
                if (millsLeft >= 0) {
                    delay(millsLeft.toLong())
                }
            }
        }
    }

    /**
     * Each item's period is the counter of its parsed parameters, or 30 when there are none. The
     * smallest one lowers refreshIntervalSeconds, then the loop restarts on Main with the new
     * period.
     */
    fun setTotps(totps: List<TotpLoginFiledItem>) {
        lifecycleScope.launch(Dispatchers.Default) {
            totps.forEach {
                val totpManager = TotpManager.instance
                val refreshSeconds = totpManager.getParametersOrDefault(it.totpSecret, "")?.counter ?: 30L
                if (refreshSeconds < refreshIntervalSeconds) {
                    refreshIntervalSeconds = refreshSeconds
                }
            }
            withContext(Dispatchers.Main) {
                updateProgress()
            }
        }
    }
}
