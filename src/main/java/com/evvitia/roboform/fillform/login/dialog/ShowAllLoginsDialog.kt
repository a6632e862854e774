/*
 * Hosts a full-screen dialog that lists logins in a RecyclerView, with a search field, a back
 * button, a clear button and a fast index scroller. The view model supplies items, loading state
 * and events, which are handled through observers registered in onCreateView and onViewCreated,
 * and the adapter is rebuilt each time the view is created. While the dialog is resumed, a
 * background coroutine held in updateJob redraws the TOTP progress of the visible rows at each
 * period boundary. It is cancelled on pause and relaunched on resume.
 */
package com.evvitia.roboform.fillform.login.dialog

import com.evvitia.roboform.util.setVisible

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.ui.IndexScrollBar
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.fillform.login.adapter.MatchingAdapter
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents2
import unnamed.BindingInflater
import unnamed.ClickDispatcher4
import unnamed.InsetsHelper
import unnamed.IntentResultContract
import unnamed.LayoutIds
import unnamed.LoginsDialogCallback
import unnamed.MultiCaseFunction2
import unnamed.ObserverWrapper2
import unnamed.PasswordAuditViewModel
import unnamed.ProtectedBaseDialog
import unnamed.RecyclerTouchListener
import unnamed.SearchListBinding
import unnamed.SearchTextWatcher
import unnamed.ShowAllLoginsCallback
import unnamed.ViewModelFactoryProducer

class ShowAllLoginsDialog : ProtectedBaseDialog() {

    /**
     * Resolved on first use from the tab id argument, falling back to -1 when there are no
     * arguments or the key is absent; the engine and audit fields below depend on it.
     */
    private val dependencies by lazy {
        AppComponents2.forTab(arguments?.getLong("WebPageFragment.Bundle.TAB_ID") ?: -1L)
    }
    private val jsRoboFormEngine: JSRoboFormEngine by lazy { dependencies.client.jsRoboFormEngine() }
    private val passwordAudit: PasswordAuditImpl by lazy { dependencies.repository.passwordAudit() }

    private var adapter: MatchingAdapter? = null

    private lateinit var binding: SearchListBinding

    /**
     * Period in seconds passed to getRemainingMillis, so the progress loop wakes at the boundaries
     * of 30-second windows.
     */
    private val totpPeriod = 30L

    /**
     * Holds the running progress loop; it is cancelled before any relaunch, so only one loop runs
     * at a time.
     */
    private var updateJob: Job? = null

    private val resultLauncher = registerForActivityResult(IntentResultContract(2), LoginsDialogCallback(this))

    private var tabId = -1L

    override fun getDialogName(): String = "com.evvitia.roboform.show_all_logins_dialog"

    val loginViewModel: ShowAllLoginsViewModel by activityViewModels(factoryProducer = ViewModelFactoryProducer(20, this))
    val auditViewModel: PasswordAuditViewModel by activityViewModels()

    private lateinit var fastScroller: IndexScrollBar

    /**
     * Reattaches the activity-scoped view model to an adapter that outlived a state restore.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        adapter?.let { adapter ->
            adapter.viewModel = loginViewModel
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Read from the same argument key as dependencies, with the same -1 fallback.
        tabId = arguments?.getLong("WebPageFragment.Bundle.TAB_ID") ?: -1L
        getDialogViewModel().isCreated = true
        setFullScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dView = super.onCreateView(inflater, container, savedInstanceState)
        // binding is lateinit and must be assigned here before onViewCreated, the progress loop or
        // the visibility helpers touch it.
        binding = BindingInflater.inflate(inflater, LayoutIds.d_show_all_logins, null, false) as SearchListBinding
        setContent(binding.root, LinearLayout.LayoutParams(-1, -1))
        val activity = activity as? ProtectedFragmentsActivity

        // The adapter is only built when the host is a ProtectedFragmentsActivity; otherwise the
        // list keeps no adapter and the loop polls without one.
        activity?.let {
            if (adapter != null) {
                // Releases any adapter left from an earlier view before replacing it.
                adapter?.release()
            }
            adapter = MatchingAdapter(it, jsRoboFormEngine, MultiCaseFunction2(21, this))
            adapter?.itemClickHandler = ItemClickCallback(this, it)
            binding.recyclerView.apply {
                adapter = this@ShowAllLoginsDialog.adapter
                layoutManager = LinearLayoutManager(it)
                addOnItemTouchListener(
                    RecyclerTouchListener(0)
                )
            }
        }

        loginViewModel.items.observe(viewLifecycleOwner, ObserverWrapper2(23, ShowAllLoginsCallback(this, 4)))

        loginViewModel.openEvent.observe(viewLifecycleOwner, ObserverWrapper2(23, ShowAllLoginsCallback(this, 5)))
        loginViewModel.securityEvent.observe(viewLifecycleOwner, ObserverWrapper2(23, ShowAllLoginsCallback(this, 6)))
        loginViewModel.itemClick.observe(viewLifecycleOwner, ObserverWrapper2(23, ShowAllLoginsCallback(this, 0)))
        loginViewModel.message.observe(viewLifecycleOwner, ObserverWrapper2(23, ShowAllLoginsCallback(this, 1)))

        return dView
    }

    suspend fun loadFileItem(path: String) {
        loginViewModel.currentItem = FileItemFactory.createFromPathAsync(path, SibErrorInfo())
    }

    suspend fun refreshAfterDelay() {
        // Waits 200 ms before asking the adapter to refresh.
        delay(200)
        adapter?.refresh()
    }

    // Refreshes the TOTP progress of the shown items once per remaining period.
    suspend fun runProgressLoop() {
        // Each pass updates progress on the main thread, then sleeps until the current window
        // ends. For example, with 12,000 ms left it sleeps 12 seconds. With no adapter it waits
        // 100 ms and checks again.
        while (coroutineContext.isActive) {
            val millsLeft = if (adapter != null) {
                withContext(Dispatchers.Main) {
                    adapter?.let { adapter ->
                        for (i in adapter.items.indices) {
                            (binding.recyclerView.findViewHolderForAdapterPosition(i) as? MatchingViewHolder)?.updateProgress()
                        }
                    }
                }
                // Throws when the TOTP manager has no instance, which ends this coroutine.
                val totpManager = TotpManager.instance ?: error("Context for initialization is NULL")
                totpManager.getRemainingMillis(totpPeriod)
            } else {
                100
            }
            // The delay is skipped when the remaining time is negative.
            if (millsLeft >= 0) {
                delay(millsLeft.toLong())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the result launcher, then detaches and drops the adapter so the next
        // onCreateView starts fresh.
        resultLauncher.unregister()
        adapter?.release()
        binding.recyclerView.adapter = null
        adapter = null
    }

    override fun onPause() {
        super.onPause()
        updateJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        updateJob?.cancel()
        // Runs on the IO dispatcher. The loop switches to Main itself for view work.
        updateJob = lifecycleScope.launch(Dispatchers.IO) {
            runProgressLoop()
        }
        adapter?.let {
            // An empty adapter on resume means items have not arrived yet, so the progress
            // indicator is shown.
            if (it.items.size == 0) {
                setProgressVisible(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insets handling is only installed on API level 35 and above, and insets are requested at
        // once so the listener runs.
        if (Build.VERSION.SDK_INT >= 35) {
            InsetsHelper.setOnApplyWindowInsetsListener(binding.root, LoginsDialogCallback(this))
            binding.root.requestApplyInsets()
        }

        // Listeners and the fast scroller are only wired when the fragment is attached to an
        // activity.
        activity?.let {
            binding.backButton.setOnClickListener(ClickDispatcher4(2, this))
            binding.searchEditText.addTextChangedListener(SearchTextWatcher(4, this, binding))
            binding.clearAllButton.setOnClickListener(ClickDispatcher4(3, binding))

            fastScroller = binding.fastScroller
            fastScroller.setShow(true)
            fastScroller.setRecyclerView(binding.recyclerView, null)
        }

        loginViewModel.loading.observe(
            viewLifecycleOwner,
            ObserverWrapper2(
                23,
                ItemsLoadedCallback(this, binding)
            )
        )

        getActivityViewModel().stateEvent.observe(viewLifecycleOwner, ObserverWrapper2(23, ShowAllLoginsCallback(this, 2)))
        getActivityViewModel().actionEvent.observe(viewLifecycleOwner, ObserverWrapper2(23, ShowAllLoginsCallback(this, 3)))

    }

    fun showEmptyState() {
        // Shows only the empty view and hides progress, list and scroller.
        binding.progressView.visibility = View.GONE
        binding.emptyView.setVisible(true)
        binding.recyclerView.visibility = View.GONE
        binding.fastScroller.visibility = View.GONE
    }

    fun setProgressVisible(visible: Boolean) {
        binding.progressView.setVisible(visible)
        // Showing progress hides the other views, but hiding it leaves their visibility unchanged.
        if (visible) {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.fastScroller.visibility = View.GONE
        }
    }
}
