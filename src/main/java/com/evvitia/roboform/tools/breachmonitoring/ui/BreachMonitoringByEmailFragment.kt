package com.evvitia.roboform.tools.breachmonitoring.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.breachmonitoring.api.models.BreachId
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.tools.breachmonitoring.vm.BreachMonitoringByEmailViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityViewModel
import unnamed.AppComponentHolder
import unnamed.BreachMonitoringAdapter
import unnamed.BreachesBinding
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ThemeAttrs
import unnamed.ToastHelper
import unnamed.ViewIds
import androidx.databinding.DataBindingUtil

class BreachMonitoringByEmailFragment : BaseFragment() {

    private lateinit var binding: BreachesBinding

    override fun getLogTag(): String = TAG

    private val viewModel by viewModels<BreachMonitoringByEmailViewModel>()
    private val activityViewModel by activityViewModels<ActivityViewModel>()

    private val tabId by lazy { requireArguments().getLong(TAB_ID) }
    /**
     * orEmpty keeps email non-null when the argument is absent, so it can be used as the title and
     * in requests.
     */
    private val email by lazy { requireArguments().getString(EMAIL).orEmpty() }

    private lateinit var fileImageService: FileImageService

    private var criticalBreachesAdapter: BreachMonitoringAdapter? = null
    private var nonCriticalBreachesAdapter: BreachMonitoringAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved in onCreate so it is ready before onViewCreated builds both adapters with it.
        fileImageService = AppComponentHolder.get(requireContext()).fileImageServiceProvider.get()
    }

    /**
     * Reads binding, so it must run only after onCreateView has assigned it; otherwise the
     * lateinit access throws.
     */
    override fun dispatchStopToChildren() {
        if (!activityFlag) {
            (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbarBinding.toolbar)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_breach_mon_by_email, container, false)

        return binding.root
    }

    fun openBreachFragment(breachId: BreachId) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val fragment = BreachMonitoringByBreachFragment()
        // Passes this screen's tab id and email along with the breach name and source under the
        // companion keys.
        fragment.arguments = Bundle().apply {
            putLong(TAB_ID, tabId)
            putString(EMAIL, email)
            putString(BREACH_ID_NAME, breachId.name)
            putString(BREACH_ID_SOURCE, breachId.source)
        }
        // add rather than replace keeps this fragment in the container beneath the breach view.
        // addToBackStack lets back pop the breach view and return here.
        transaction.add(ViewIds.container, fragment, "BreachMonitoringByBreachFragment")
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestApplyInsets()

        dispatchStopToChildren()
        (activity as ProtectedFragmentsActivity?)?.settingsProvider?.setHomeEnabled(true)
        (activity as ProtectedFragmentsActivity?)?.settingsProvider?.setTitle(email)

        setPendingBackground(ToastHelper.getThemeColor(context, ThemeAttrs.colorSurface))

        // Runs on the main thread 10 ms after view setup, so it applies after onViewCreated has
        // returned.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(10)
            setPendingMenuId(ToastHelper.getThemeColor(context, ThemeAttrs.colorSurface))
        }

        // The loader is shown on start and hidden on either outcome.
        viewModel.loading.observe(viewLifecycleOwner, { result ->
            when (result) {
                is LoadResult.StartLoading -> {
                    binding.breachesMonitoringLoader.show()
                }

                is LoadResult.Fail -> {
                    binding.breachesMonitoringLoader.hide()
                }

                is LoadResult.Success -> {
                    binding.breachesMonitoringLoader.hide()
                }
            }
        })

        criticalBreachesAdapter = BreachMonitoringAdapter(
            isCritical = true,
            fileImageService = fileImageService,
            onClick = { query -> openBreachFragment(query) }
        )
        binding.criticalBreachesRecycler.adapter = criticalBreachesAdapter

        nonCriticalBreachesAdapter = BreachMonitoringAdapter(
            isCritical = false,
            fileImageService = fileImageService,
            onClick = { query -> openBreachFragment(query) }
        )
        binding.nonCriticalBreachesRecycler.adapter = nonCriticalBreachesAdapter

        binding.removeEmailView.setOnClickListener { viewModel.removeEmail(email) }

        // The remove-email control is visible only in the NoAccess state and hidden in every other
        // state.
        activityViewModel.state.observe(viewLifecycleOwner, { state ->
            when (state) {
                is State.NoAccess -> binding.removeEmailView.show()
                else -> binding.removeEmailView.hide()
            }
        })

        viewModel.actionResult.observe(viewLifecycleOwner, { result ->
            when (result) {
                is LoadResult.StartLoading -> {
                }

                is LoadResult.Fail -> {
                    Evvitia.e(LoadResultFail(result.type, result.code, result.message))
                    // Posting to the main looper shows the toast in a later message, outside the
                    // observer callback.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(requireContext(), "Request failed!", Toast.LENGTH_SHORT).show()
                    }
                }

                is LoadResult.Success -> {
                    if (result.data is BreachMonitoringActionResult.Removed) {
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(requireContext(), "User has been removed!", Toast.LENGTH_SHORT).show()
                            // Runs only after a Removed result, popping the top back stack entry
                            // once the toast is queued.
                            requireActivity().supportFragmentManager.popBackStackImmediate()
                        }
                    }
                }
            }
        })


        viewModel.getBreachInfoByEmail(email).observe(viewLifecycleOwner,
            { result ->
                when (result) {
                    is LoadResult.StartLoading -> {
                    }

                    is LoadResult.Fail -> {
                        Evvitia.e(LoadResultFail(result.type, result.code, result.message))
                    }

                    is LoadResult.Success -> {

                        // Groups are keyed true for Critical or High and false for every other
                        // level, and each list keeps the ascending level order. groupBy only
                        // creates a key for levels that occur, so an adapter is given new items
                        // only when its group has entries.
                        result.data.sortedBy { it.level }
                            .groupBy { it.level == BreachLevel.Critical || it.level == BreachLevel.High }
                            .forEach { (isCritical, breachIds) ->
                                if (isCritical) {
                                    criticalBreachesAdapter?.setItems(breachIds.sortedBy { it.level })
                                } else {
                                    nonCriticalBreachesAdapter?.setItems(breachIds.sortedBy { it.level })
                                }
                            }
                    }
                }
            })

        binding.criticalBreachesTitle.text = getString(StringIds.cm_Mobile_BreachMon_CriticalBreaches).capitalize()
        binding.nonCriticalBreachesTitle.text = getString(StringIds.cm_Mobile_BreachMon_NonCriticalBreaches).capitalize()
    }

    /**
     * openBreachFragment writes its arguments under these same keys.
     */
    private companion object {
        const val TAG = "BreachMonitoringByEmailFragment"
        const val TAB_ID = "BUNDLE_TAB_ID"
        const val EMAIL = "BUNDLE_EMAIL"
        const val BREACH_ID_NAME = "BUNDLE_BREACH_ID_NAME"
        const val BREACH_ID_SOURCE = "BUNDLE_BREACH_ID_SOURCE"
    }
}
