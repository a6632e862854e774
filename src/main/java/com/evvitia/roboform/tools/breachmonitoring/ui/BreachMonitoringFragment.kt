package com.evvitia.roboform.tools.breachmonitoring.ui

import android.os.Bundle
import android.text.Html
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.breachMonitoring.EmailVerifyViewModel
import com.evvitia.roboform.tools.breachmonitoring.vm.BreachMonitoringViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.BreachMonitorBinding
import unnamed.BreachMonitoringHandler
import unnamed.ChannelStateHolder
import unnamed.ClickHandler
import unnamed.ColorIds
import unnamed.Data
import unnamed.IndexedContextMenuInfo
import unnamed.Invocable
import unnamed.LayoutIds
import unnamed.LinkMovementHelper
import unnamed.ObserverWrapper
import unnamed.ResourceIds
import unnamed.StringIds
import unnamed.TaskDispatcher
import unnamed.ToastUtil
import unnamed.createGradient

/**
 * Shows the monitored email addresses and their breaches, lets the user add one or remove one
 * through a context menu, and styles the header background from the theme.
 */
class BreachMonitoringFragment : BaseFragment() {

    override fun getLogTag(): String = "BreachMonitoringFragment"

    private val viewModel: BreachMonitoringViewModel by viewModels()
    private val sharedViewModel: ChannelStateHolder by activityViewModels()
    private val dialogViewModel: EmailVerifyViewModel by activityViewModels()
    private val lazyState by lazy(TaskDispatcher(24, this))
    var adapter: Data? = null
    lateinit var binding: BreachMonitorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.inject(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_breach_mon, container, false)
        return binding.root
    }

    override fun dispatchStopToChildren() {
        // While activityFlag is set, the toolbar is left as it is.
        if (activityFlag) return
        val activity = activity as ProtectedFragmentsActivity? ?: return
        activity.setToolbar(binding.elevationToolbarBinding.toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.requestApplyInsets()
        dispatchStopToChildren()
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.title = ""

        // The gradient background is applied only when this fragment is the root screen, that is,
        // when the back stack is empty.
        if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
            setPendingBackground(
                ToastUtil.getThemeColor(
                    context,
                    ResourceIds.breachMonitoringGradientColor
                )
            )
        }

        viewModel.loading.observe(viewLifecycleOwner, ObserverWrapper(11, BreachMonitoringHandler(this, 0)))
        // The link in this text only responds to taps because a movement method is set on the view
        // below.
        binding.emailsListHeader.text = Html.fromHtml(
            "${this.getString(StringIds.cm_Mobile_BreachMon_Description)} <a href=\"https://help.vendor.example/hc/articles/What-is-Data-Breach-Monitoring\">${this.getString(StringIds.cm_LearnMore)}</a>",
            Html.FROM_HTML_MODE_COMPACT
        )
        binding.emailsListHeader.setLinksClickable(true)
        // Shared movement method instance, created on first use
        if (LinkMovementHelper.instance == null) {
            LinkMovementHelper.instance = LinkMovementHelper()
        }
        binding.emailsListHeader.movementMethod = LinkMovementHelper.instance

        adapter = Data(Invocable(7, this))
        binding.emailsRecycler.adapter = adapter
        // Long-pressing a row goes through onCreateContextMenu in this fragment, which decides
        // whether a remove option appears.
        binding.emailsRecycler.setOnCreateContextMenuListener(this)
        binding.addEmailLayout.setOnClickListener(ClickHandler(12, this))

        sharedViewModel.storeAlias.observe(
            viewLifecycleOwner,
            ObserverWrapper(11, BreachMonitoringHandler(this, 1))
        )
        viewModel.actionResult.observe(
            viewLifecycleOwner,
            ObserverWrapper(11, BreachMonitoringHandler(this, 2))
        )

        dialogViewModel.pendingStateLive.observe(
            viewLifecycleOwner,
            ObserverWrapper(11, BreachMonitoringHandler(this, 3))
        )
        dialogViewModel.resultStateLive.observe(
            viewLifecycleOwner,
            ObserverWrapper(11, BreachMonitoringHandler(this, 4))
        )
        viewModel.getBreaches(false).observe(viewLifecycleOwner, ObserverWrapper(11, BreachMonitoringObserver(this)))
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            binding.emailsRecycler.id -> {
                val info = item.menuInfo as IndexedContextMenuInfo
                val position = info.position
                val breachInfo = adapter?.items?.get(position) ?: return true
                breachInfo.breachEmail?.email?.let { email ->
                    viewModel.removeEmail(
                        email
                    )
                }
            }
        }
        // Always reports the item as handled, even for ids not matched above or when the row has
        // no entry.
        return true
    }

    override fun onResume() {
        super.onResume()
        val emails = viewModel.breachInfoResult.value?.data ?: emptyList()
        // A reload happens only when a list is already cached and its size differs from the
        // service's monitored emails. An empty cached list never triggers a reload here.
        val needReloadBreaches =
            emails.isNotEmpty() && viewModel.breachInfoResult.value?.data?.size != viewModel.breachMonitoringService.getMonitoredEmails().size
        if (needReloadBreaches) {
            viewModel.getBreaches(true)
        }
        // Same rule as in onViewCreated: the background is restyled only when the back stack is
        // empty.
        if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
            context?.let {
                val color = ToastUtil.getThemeColor(it, ResourceIds.breachMonitoringGradientColor)
                binding.apply {
                    applyBackgroundColor(color)
                    // Applied once more after a short delay
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Runs in the fragment's lifecycleScope, so it is cancelled if the
                        // fragment is destroyed within the 10 ms.
                        delay(10)
                        setPendingBackground(color)
                    }
                    // The gradient fades from the theme colour to transparent.
                    backgroundGradient.background =
                        createGradient(intArrayOf(color, ContextCompat.getColor(it, ColorIds.transparent)))
                }
            }
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        view: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, view, menuInfo)
        val info = menuInfo as IndexedContextMenuInfo
        val position = info.position
        val item = adapter?.items?.get(position) ?: return
        val breach = item.breachEmail ?: return
        // The account's own email and verified addresses get no menu item, so no context menu is
        // offered for them.
        if (breach.email != RFlib.getRFOAccountEmail(SibErrorInfo()) && !breach.statusVerified()) {
            // The item id is the view id so that onContextItemSelected can match it against
            // binding.emailsRecycler.id.
            menu.add(
                0, view.id, 0,
                StringIds.cm_Mobile_BreachMon_RemoveEmailAddress
            )
        }
    }
}
