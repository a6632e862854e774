/*
 * Shows the logins that match the current page and drives an attached WebPageFragment to fill,
 * submit or save credentials. onCreateView gets the per-tab engine and audit API, inflates the
 * layout and starts matching. onViewCreated wires the adapter, the main button and the view-model
 * observers. Picking an item or pressing the button opens LoginActivity through resultLauncher,
 * whose callback fills with the first login item or cancels and submits. A progress loop, started
 * in onResume and cancelled in onPause, redraws item progress on a period taken from TotpManager.
 */
package com.evvitia.roboform.fillform.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.fillform.login.adapter.MatchingAdapter
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.passwordaudit.api.PasswordAuditApi
import com.evvitia.roboform.uielements.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents2
import unnamed.FileItemPath
import unnamed.FillFormActivityViewModel
import unnamed.FillFormViewModel
import unnamed.MatchingItemsBinding
import unnamed.MatchingViewModel
import unnamed.RecyclerTouchListener

class LoginTabFragment : BaseFragment() {

    lateinit var jsRoboFormEngine: JSRoboFormEngine

    lateinit var passwordAuditApi: PasswordAuditApi

    var adapter: MatchingAdapter? = null
    /**
     * Every use goes through ?. so fill, submit and navigation calls do nothing while this is
     * null.
     */
    var webPageFragment: WebPageFragment? = null
    lateinit var binding: MatchingItemsBinding

    val ownViewModel: FillFormViewModel by viewModels()
    val activityViewModel: FillFormActivityViewModel by activityViewModels()
    val matchingViewModel: MatchingViewModel by viewModels()

    var progressJob: Job? = null
    /**
     * Only ever lowered by showLogins, never raised, and passed as the period to
     * TotpManager.getRemainingMillis.
     */
    var refreshIntervalMillis = 30L

    override fun getLogTag(): String {
        return "LoginTabFragment"
    }

    /**
     * Registered when the fragment is constructed, since launchers must exist before the fragment
     * starts. The callback re-enables the button disabled by its click handler, then fills from
     * the first login item or, if there are none, cancels the page login and submits.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding.firstButton.isEnabled = true
            val loginItems = activityViewModel.loginItems
            if (loginItems.isNotEmpty()) {
                webPageFragment?.fillCredentials(loginItems[0])
            } else {
                webPageFragment?.cancelWebPageLogin()
                webPageFragment?.doSubmit()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val arguments = arguments
        // Without arguments the tab id falls back to -1, and that value still goes to
        // getTabComponent.
        val tabId =
            if (arguments != null) arguments.getLong("LoginTabFragment.BUNDLE_TAB_ID") else -1L
        val tabComponent = AppComponents2.getTabComponent(tabId)
        jsRoboFormEngine = tabComponent.engineComponent.getJsRoboFormEngine()
        passwordAuditApi = tabComponent.auditComponent.getPasswordAuditApi()
        binding =
            DataBindingUtil.inflate(inflater, R.layout.f_fill_from_login_tab, null, false)
        val matchingRepository = matchingViewModel.matchingRepository
        // Matching starts before the observers below are added; they receive its outcome through
        // LiveData once registered.
        matchingRepository.callMatching(matchingRepository.matchingRequest, false)

        matchingViewModel.matchingResult.observe(viewLifecycleOwner) {
            // peekContent reads the event without consuming it; false means no match, so the
            // matching layout is shown and loading is hidden.
            if (!it.peekContent()) {
                showNoAppMatch()
            }
        }

        matchingViewModel.matchingItems.observe(viewLifecycleOwner) {
            showLogins(it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built only when a context is attached; otherwise adapter stays null and
        // the progress loop only sleeps 100 ms per pass.
        context?.let { ctx ->
            val matchingAdapter = MatchingAdapter(ctx,
                jsRoboFormEngine,
                { path ->
                    CoroutineScope(Dispatchers.IO).launch {
                        ownViewModel.fileItem = FileItemFactory.createFromPathAsync(path, SibErrorInfo())
                    }
                })
            matchingAdapter.viewModel = matchingViewModel
            // Opens LoginActivity for the chosen item's key and this form's file id; the result is
            // handled by resultLauncher.
            matchingAdapter.itemClickHandler = MatchingAdapter.ItemClickHandler { model ->
                lifecycleScope.launch {
                    resultLauncher.launch(
                        LoginActivity.getIntent(
                                requireContext(), model.key,
                                ownViewModel.fileId, false
                            )
                    )
                }
            }
            adapter = matchingAdapter
            binding.recyclerView.apply {
                this.adapter = matchingAdapter
                layoutManager = LinearLayoutManager(ctx)
                addOnItemTouchListener(RecyclerTouchListener())
                // Caps the view cache at 9: for example 4 items gives 4, 20 items gives 9, and a
                // null adapter gives 1.
                setItemViewCacheSize(minOf(9, this@LoginTabFragment.adapter?.items?.size ?: 1))
            }
        }

        activityViewModel.loginItems.observe(viewLifecycleOwner) {
            // Label reads generate-password when there is nothing to select, select otherwise.
            binding.firstButton.setText(if (it.isEmpty()) R.string.gen_password else R.string.gen_select)
        }

        activityViewModel.matchingState.observe(
            viewLifecycleOwner,
            Observer {
                binding.rootLayout.visibility = it
            })

        activityViewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer {
                binding.progressbar.root.visibility = it
            })

        binding.firstButton.setOnClickListener {
            // Stays disabled until the launcher callback or clearFields re-enables it; the
            // nextPage branch does not re-enable it here.
            binding.firstButton.isEnabled = false
            if (activityViewModel.loginItems.isEmpty()) {
                webPageFragment?.nextPage()
            } else {
                webPageFragment?.let {
                    resultLauncher.launch(
                        LoginActivity.getIntent(
                            requireContext(),
                            it.url
                        )
                    )
                }
            }
        }

        // An empty listener still makes the layout clickable, so taps on it are consumed instead
        // of reaching views beneath.
        binding.rootLayout.setOnClickListener {
        }

        ownViewModel.result.observe(
            viewLifecycleOwner,
            Observer {
                // A match is adopted only when no login item exists yet; then the page login is
                // cancelled and credentials are saved before moving on. Otherwise the matching
                // layout is shown instead.
                if (it.matchingFileId != null && activityViewModel.loginItems.isEmpty()) {
                    activityViewModel.loginItems.add(FileItemFactory.createFromPath(it.matchingFileId))

                    webPageFragment?.cancelWebPageLogin()
                    webPageFragment?.let { fragment ->
                        context?.let {
                            fragment.saveCredentialsAndDoNextPage(
                                activityViewModel,
                                it
                            )
                        }
                    }
                } else {
                    activityViewModel.matchingState.value = View.VISIBLE
                    activityViewModel.loadingState.value = View.GONE
                }
            })

        // INIT resets the form, SUBMIT advances via nextPage, and SAVE is ignored.
        ownViewModel.pageState.observe(viewLifecycleOwner,
            { pageState ->
                when (pageState) {
                    FillFormViewModel.PageState.INIT -> clearFields()
                    FillFormViewModel.PageState.SUBMIT -> nextPage()
                    FillFormViewModel.PageState.SAVE -> {
                    }
                }
            })

        ownViewModel.matching.observe(
            viewLifecycleOwner,
            Observer {
                if (!it) {
                    showNoAppMatch()
                }
            })
    }

    /**
     * With no login items, credentials are checked and saved. With items, parsed data holding a
     * login or password value is submitted, otherwise the page advances. A null parseData does
     * nothing.
     */
    private fun nextPage() {
        webPageFragment?.let {
            context?.let { thisContext ->
                if (activityViewModel.loginItems.isEmpty()) {
                    it.checkAndSaveCredentials(activityViewModel, thisContext)
                } else {

                    activityViewModel.parseData?.run {
                        if (hasLoginValue() || hasPasswordValue()) {
                            it.doSubmit()
                        } else {
                            it.nextPage()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher registered at construction.
        resultLauncher.unregister()
    }

    override fun onPause() {
        super.onPause()
        // Stops the progress loop while the fragment is not visible; onResume starts a fresh one.
        progressJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        updateProgress()
    }

    private fun showNoAppMatch() {
        activityViewModel.matchingState.value = View.VISIBLE
        activityViewModel.loadingState.value = View.GONE
    }

    private fun clearFields() {
        activityViewModel.loginItems.clear()
        activityViewModel.parseData = null
        binding.firstButton.setText(R.string.gen_password)
        binding.firstButton.isEnabled = true
    }

    /**
     * Scans on IO for the shortest counter among the logins, defaulting to 30 each. Counters 30
     * and 15 give 15. A later list with only 30 keeps 15, since the value never rises.
     */
    private fun showLogins(logins: ArrayList<FileItemPath>) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The shortest TOTP period among the logins drives the progress refresh
            logins.forEach {
                val parameters = TotpManager.getInstance().getParametersOrDefault(it.label, "")
                val refreshInterval = parameters?.counter ?: 30L

                if (refreshInterval < refreshIntervalMillis) {
                    refreshIntervalMillis = refreshInterval
                }
            }

            // Back on Main so the loop is replaced from the thread that started the previous one.
            withContext(Dispatchers.Main) {
                updateProgress()
            }
        }
    }

    /**
     * Cancelling first keeps a single loop alive. Each pass redraws holders on Main, then sleeps
     * until the remaining time TotpManager reports for the current period.
     */
    fun updateProgress() {
        progressJob?.cancel()
        progressJob = lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                val millsLeft = if (adapter != null) {
                    withContext(Dispatchers.Main) {
                        val adapter = adapter
                        if (adapter != null) {
                            for (i in 0 until adapter.items.size) {
                                // Off-screen positions return no holder and are skipped by the
                                // type check below.
                                val holder = binding.recyclerView.findViewHolderForAdapterPosition(i)
                                if (holder is MatchingViewHolder) {
                                    holder.updateProgress()
                                }
                            }
                        }
                    }

                    TotpManager.getInstance().getRemainingMillis(refreshIntervalMillis)
                } else {
                    100
                }

                // A negative remaining time skips the delay, so the next pass starts at once.
                if (millsLeft >= 0) {
                    delay(millsLeft.toLong())
                }
            }
        }
    }
}
