/*
 * Shows the breach-monitoring results for one email in two lists, unresolved critical breaches and
 * all others, and lets the user remove that email. The tab id and email come from the arguments
 * bundle. The image service is fetched in onCreate and is handed to both list adapters in
 * onViewCreated. onViewCreated also sets up three observers: loading state toggles the progress
 * bar, breach info fills the lists and their empty texts, and the action result reports a removal
 * and leaves the screen. openBreachFragment stacks a breach detail screen carrying the same tab id
 * and email plus the breach's name and source.
 */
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
import unnamed.AppComponentHolder
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo
import unnamed.AppHelper
import unnamed.BreachIdInvoker
import unnamed.BreachMonitoringAdapter
import unnamed.Resource
import unnamed.BreachesBinding
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ThemeAttrs
import unnamed.ToastHelper
import unnamed.ViewIds
import androidx.databinding.DataBindingUtil

class BreachMonitoringByEmailFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so anything that reads it, including dispatchStopToChildren, must
     * run after inflation.
     */
    private lateinit var binding: BreachesBinding

    override fun getLogTag(): String = TAG

    private val viewModel by viewModels<BreachMonitoringByEmailViewModel>()

    /**
     * Read lazily on first use; requireArguments throws if the fragment was created without a
     * bundle.
     */
    private val tabId by lazy { requireArguments().getLong(TAB_ID) }
    /**
     * A missing email becomes an empty string rather than null.
     */
    private val email by lazy { requireArguments().getString(EMAIL).orEmpty() }

    /**
     * Set in onCreate so it exists before onViewCreated passes it to the adapters.
     */
    private lateinit var fileImageService: FileImageService

    /**
     * Nullable and assigned in onViewCreated; the breach-info observer reaches the adapters
     * through safe calls.
     */
    private var criticalBreachesAdapter: BreachMonitoringAdapter? = null
    private var nonCriticalBreachesAdapter: BreachMonitoringAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileImageService = AppComponentHolder.get(requireContext()).fileImageServiceProvider.get()
    }

    /**
     * Installs this screen's toolbar on the hosting activity, but only while the fragment is not
     * hidden.
     */
    override fun dispatchStopToChildren() {
        if (!isHidden) {
            (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbarBinding.toolbar)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_breach_mon_by_email, container, false)

        return binding.root
    }

    /**
     * Uses add rather than replace, so this fragment stays in the container beneath the new one,
     * and the back stack entry lets Back return here.
     */
    fun openBreachFragment(breachId: BreachId) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val fragment = BreachMonitoringByBreachFragment()
        fragment.arguments = Bundle().apply {
            putLong(TAB_ID, tabId)
            putString(EMAIL, email)
            putString(BREACH_ID_NAME, breachId.name)
            putString(BREACH_ID_SOURCE, breachId.source)
        }
        transaction.add(ViewIds.container, fragment, "BreachMonitoringByBreachFragment")
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests a fresh dispatch of window insets for the newly created view.
        view.requestApplyInsets()

        dispatchStopToChildren()
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.title = email

        setPendingBackground(ToastHelper.getThemeColor(context, ThemeAttrs.colorSurface))

        // The call is deferred by 10 ms on the main dispatcher, and lifecycleScope cancels it if
        // the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(10)
            setPendingMenuId(ToastHelper.getThemeColor(context, ThemeAttrs.colorSurface))
        }

        // A null value counts as not loading and hides the progress bar.
        viewModel.loading.observe(viewLifecycleOwner, { loading ->
            binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
        })

        // The boolean is true for the critical list and false for the other list.
        criticalBreachesAdapter = BreachMonitoringAdapter(true, fileImageService, BreachIdInvoker(this, 0))
        binding.criticalBreachesRecycler.adapter = criticalBreachesAdapter

        nonCriticalBreachesAdapter = BreachMonitoringAdapter(false, fileImageService, BreachIdInvoker(this, 0))
        binding.nonCriticalBreachesRecycler.adapter = nonCriticalBreachesAdapter

        // The outcome of the removal arrives through actionResult below.
        binding.removeEmailView.setOnClickListener { viewModel.removeEmail(email) }



        // The cast throws if the emitted value is not a Resource; LOADING is ignored.
        viewModel.actionResult.observe(viewLifecycleOwner, { value ->
            val result = value as Resource
            when (result.status) {
                Status.LOADING -> {
                }

                Status.ERROR -> {
                    AppHelper.logErrorDetail(TAG, result.error)
                    // The toast is posted to run later on the main looper, and requireContext is
                    // evaluated only when that post runs.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(requireContext(), "Request failed!", Toast.LENGTH_SHORT).show()
                    }
                }

                Status.SUCCESS -> {
                    // The email's removal is the only action this screen reports.
                    run {
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(requireContext(), "User has been removed!", Toast.LENGTH_SHORT).show()
                            // Pops the top entry of the activity's back stack synchronously, right
                            // after the toast.
                            requireActivity().supportFragmentManager.popBackStackImmediate()
                        }
                    }
                }
            }
        })


        // Called again each time the view is created, and bound to the view lifecycle so updates
        // stop when the view is destroyed.
        BreachMonitoringByEmailViewModel.getBreachInfoByEmail(viewModel, email).observe(viewLifecycleOwner,
            { value ->
                val result = value as Resource
                when (result.status) {
                    Status.LOADING -> {
                    }

                    Status.ERROR -> {
                        AppHelper.logErrorDetail(TAG, result.error)
                        // The server refuses breach monitoring to this user: the email can only be removed.
                        val notPermitted = result.error?.message?.contains("user is not permitted to access breach mon",
                            true) == true
                        binding.removeEmailView.visibility = if (notPermitted) View.VISIBLE else View.GONE
                    }

                    Status.SUCCESS -> {
                        // Unresolved critical breaches in the first list, the others in the second.
                        val info = result.data as RFEmailBreachesInfo? ?: return@observe
                        criticalBreachesAdapter?.setItems(info.criticalNotResolvedBreaches)
                        nonCriticalBreachesAdapter?.setItems(info.nonCriticalOrResolvedBreaches)
                        // Each list shows its own empty text independently of the other list.
                        binding.criticalBreachesEmptyText.visibility =
                            if (info.criticalNotResolvedBreaches.isEmpty()) View.VISIBLE else View.GONE
                        binding.nonCriticalBreachesEmptyText.visibility =
                            if (info.nonCriticalOrResolvedBreaches.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            })

        // capitalize upper-cases only the first character of the localized title.
        binding.criticalBreachesTitle.text = getString(StringIds.cm_Mobile_BreachMon_CriticalBreaches).capitalize()
        binding.nonCriticalBreachesTitle.text = getString(StringIds.cm_Mobile_BreachMon_NonCriticalBreaches).capitalize()
    }

    /**
     * Argument keys shared by this fragment and the detail fragment it opens.
     */
    private companion object {
        const val TAG = "BreachMonitoringByEmailFragment"
        const val TAB_ID = "BUNDLE_TAB_ID"
        const val EMAIL = "BUNDLE_EMAIL"
        const val BREACH_ID_NAME = "BUNDLE_BREACH_ID_NAME"
        const val BREACH_ID_SOURCE = "BUNDLE_BREACH_ID_SOURCE"
    }
}
