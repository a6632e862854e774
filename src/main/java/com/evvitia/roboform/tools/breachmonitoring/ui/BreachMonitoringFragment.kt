/*
 * Shows the monitored email addresses for breach monitoring and lets the user add, verify, remove
 * or open each one. onCreateView inflates the binding. onViewCreated builds the adapter and
 * subscribes, each through an ObserverWrapper, to this fragment's view model, the activity-scoped
 * channel state and the email-verify dialog's view model; the email list itself comes from
 * getBreaches(false). BreachesLoadHandler writes into the public binding and adapter, so both must
 * exist before a load result is applied. onResume reloads the list when its size differs from the
 * service snapshot, and repaints the header colour when this is the root screen.
 */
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
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo
import com.evvitia.roboform.dialog.breachMonitoring.EmailAddDialog
import com.evvitia.roboform.dialog.breachMonitoring.EmailVerifyDialog
import com.evvitia.roboform.dialog.breachMonitoring.EmailVerifyDialogViewModel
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
import unnamed.ColorIds
import unnamed.BreachEmailsAdapter
import unnamed.IndexedContextMenuInfo
import unnamed.LayoutIds
import android.text.method.LinkMovementMethod
import unnamed.ObserverWrapper
import unnamed.ResourceIds
import unnamed.StringIds
import unnamed.AppHelper
import unnamed.GradientUtils
import unnamed.ToastHelper
import unnamed.ViewIds

class BreachMonitoringFragment : BaseFragment() {

    override fun getLogTag(): String = "BreachMonitoringFragment"

    /**
     * Scoped to this fragment, unlike the two below, which live as long as the activity and are
     * the same instances that any other fragment or dialog of that activity gets through
     * activityViewModels.
     */
    val viewModel: BreachMonitoringViewModel by viewModels()
    private val sharedViewModel: ChannelStateHolder by activityViewModels()
    val dialogViewModel: EmailVerifyDialogViewModel by activityViewModels()
    // The calling tab's id, handed on to the per-email screen.
    private val lazyState by lazy { arguments?.getLong("BUNDLE_TAB_ID") ?: -1L }
    /**
     * Null until onViewCreated; it is not private because BreachesLoadHandler replaces its items,
     * and that handler skips the list while this is still null.
     */
    var adapter: BreachEmailsAdapter? = null
    /**
     * Set in onCreateView; reading it earlier, as dispatchStopToChildren or BreachesLoadHandler
     * do, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BreachMonitorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.get(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_breach_mon, container, false)
        return binding.root
    }

    override fun dispatchStopToChildren() {
        // A hidden fragment, or one hosted by another activity type, leaves the toolbar alone, so
        // only the visible screen installs its toolbar.
        if (isHidden) return
        val activity = activity as ProtectedFragmentsActivity? ?: return
        activity.setToolbar(binding.toolbar.toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for window insets to be dispatched again, so the newly created view receives them.
        view.requestApplyInsets()
        dispatchStopToChildren()
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.title = ""

        // The pending background is set from the theme's breach-monitoring colour only when the
        // back stack is empty, that is when this screen is the root.
        if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
            setPendingBackground(
                ToastHelper.getThemeColor(
                    context,
                    ResourceIds.breachMonitoringGradientColor
                )
            )
        }

        // Each LiveData here is observed through a BreachMonitoringHandler with its own index from
        // 0 to 4, and all are tied to viewLifecycleOwner so they stop when the view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner, ObserverWrapper(11, BreachMonitoringHandler(this, 0)))
        // The header is the description text followed by a learn-more anchor; taps reach the link
        // only because of the movement method set below.
        binding.breachMonEmailsListHeader.text = Html.fromHtml(
            "${this.getString(StringIds.cm_Mobile_BreachMon_Description)} <a href=\"https://help.vendor.example/hc/articles/What-is-Data-Breach-Monitoring\">${this.getString(unnamed.StringResourceIds2.cm_LearnMore)}</a>",
            Html.FROM_HTML_MODE_COMPACT
        )
        binding.breachMonEmailsListHeader.setLinksClickable(true)
        // Shared movement method instance
        binding.breachMonEmailsListHeader.movementMethod = LinkMovementMethod.getInstance()

        adapter = BreachEmailsAdapter { info, _ -> onEmailClicked(info) }
        binding.breachMonEmailsRecycler.adapter = adapter
        // A long press on a row then calls onCreateContextMenu on this fragment, where menuInfo is
        // cast to IndexedContextMenuInfo to find the row's position.
        binding.breachMonEmailsRecycler.setOnCreateContextMenuListener(this)
        binding.breachMonAddEmail.setOnClickListener { onAddEmailClicked() }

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
        // Passes false here, while onResume passes true when the shown list and the service
        // snapshot differ in size.
        viewModel.getBreaches(false).observe(viewLifecycleOwner, ObserverWrapper(11, BreachMonitoringObserver(this)))
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            binding.breachMonEmailsRecycler.id -> {
                val info = item.menuInfo as IndexedContextMenuInfo
                val position = info.position
                // A missing adapter, list or entry still returns true, so the selection counts as
                // handled and is not passed on.
                val breachInfo = adapter?.items?.get(position) ?: return true
                breachInfo.breachEmail.email.let { email ->
                    viewModel.removeEmail(
                        email
                    )
                }
                return true
            }
        }
        // Ids not matched above are passed on so that other fragments can handle their own items.
        return super.onContextItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reads the last loaded list without subscribing; a missing Resource or missing data gives
        // an empty list.
        val emails = (viewModel.breachInfoResult.value as unnamed.Resource?)?.data as List<*>? ?: emptyList<Any>()
        // For example, 3 shown emails against a snapshot of 2 trigger a reload; an empty list
        // never does, so the first load is left to onViewCreated.
        val needReloadBreaches =
            emails.isNotEmpty() && emails.size != viewModel.breachMonitoringService.snapshotBreaches().size
        if (needReloadBreaches) {
            viewModel.getBreaches(true)
        }
        // This is the same root-screen test as in onViewCreated.
        if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
            context?.let {
                val color = ToastHelper.getThemeColor(it, ResourceIds.breachMonitoringGradientColor)
                binding.apply {
                    applyBackgroundColor(color)
                    // Applied once more after a short delay
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(10)
                        setPendingBackground(color)
                    }
                    // The gradient runs from the theme colour down to transparent.
                    backgroundGradient.background =
                        GradientUtils.createGradient(intArrayOf(color, ContextCompat.getColor(it, ColorIds.transparent)))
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
        val breach = item.breachEmail
        // The remove item is offered only for an address that is neither the account email nor
        // verified; the account email and verified addresses get no menu item.
        if (breach.email != RFlib.getRFOAccountEmail(SibErrorInfo()) && !breach.statusVerified()) {
            // The item id is the view id so that onContextItemSelected can match it against
            // binding.breachMonEmailsRecycler.id.
            menu.add(
                0, view.id, 0,
                StringIds.cm_Mobile_BreachMon_RemoveEmailAddress
            )
        }
    }

    /** The view model's loading flag drives the host's progress. */
    fun onStateChanged(loading: Boolean) {
        setProgress(loading)
    }

    /** The header takes the theme's breach-monitoring colour; the gradient below it fades from it. */
    private fun applyBackgroundColor(color: Int) {
        binding.root.findViewById<View>(unnamed.ViewIds2.breach_mon_header)?.setBackgroundColor(color)
    }

    /** Opens the add-email dialog; the address it publishes reaches addEmail through storeAlias. */
    private fun onAddEmailClicked() {
        (activity as ProtectedFragmentsActivity?)?.showDialogFragment(EmailAddDialog())
    }

    /**
     * A verified email with breaches opens its breaches screen on the back stack. An unverified
     * email that is not the system's gets a verification code sent, then the verify dialog. An
     * unverified system email does nothing.
     */
    private fun onEmailClicked(breach: RFEmailBreachesInfo) {
        val email = breach.breachEmail.email
        if (breach.breachEmail.statusVerified()) {
            if (breach.breaches != null) {
                // The tab id and the email travel in the arguments; the tab id is -1 when this
                // fragment received none.
                val fragment = BreachMonitoringByEmailFragment()
                fragment.arguments = Bundle().apply {
                    putLong("BUNDLE_TAB_ID", lazyState)
                    putString("BUNDLE_EMAIL", email)
                }
                // Replacing the container and adding to the back stack lets Back return here, and
                // while that entry exists the root-screen background code is skipped.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(ViewIds.container, fragment, "BreachMonitoringByEmailFragment")
                    .addToBackStack(null)
                    .commit()
            }
        } else if (!breach.breachEmail.isSystemEmail()) {
            // Progress stays on until the send-code result arrives; the observer turns it off for
            // both outcomes.
            setProgress(true)
            viewModel.sendVerificationCode(email).observe(viewLifecycleOwner) { value ->
                val result = value as Result<*>
                setProgress(false)
                if (result.isFailure) {
                    val exception = result.exceptionOrNull()
                    if (exception != null) {
                        ToastHelper.showShortToast(context, exception.message)
                        AppHelper.logErrorDetail("BreachMonitoringFragment", exception)
                    }
                } else {
                    // By the time the result arrives the activity may be gone or of another type,
                    // and then no dialog is shown.
                    val fragmentActivity = activity as ProtectedFragmentsActivity?
                    if (fragmentActivity != null) {
                        val emailVerifyDialog = EmailVerifyDialog()
                        emailVerifyDialog.arguments = Bundle().apply {
                            // The verify dialog gets the address and an initiated_by_user flag set
                            // to true.
                            putBoolean("initiated_by_user", true)
                            putString("email", email)
                        }
                        fragmentActivity.showDialogFragment(emailVerifyDialog)
                    }
                }
            }
        }
    }
}
