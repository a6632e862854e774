package com.evvitia.roboform.tools.breachmonitoring.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayout
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.tools.breachmonitoring.vm.BreachMonitoringByBreachViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.widget.TextView
import com.evvitia.roboform.breachmonitoring.api.models.GetBreachResponse
import com.evvitia.roboform.dialog.breachMonitoring.SetResolvedDialog
import unnamed.StringResourceIds2
import unnamed.AppComponentHolder
import unnamed.BreachFragmentArgument
import unnamed.BreachFragmentObserver
import unnamed.CompromisedDialog
import unnamed.ObserverWrapper
import unnamed.ToastHelper
import unnamed.ViewIds2
import unnamed.BreachInfoBinding
import unnamed.DrawableResources
import unnamed.LayoutIds

class BreachMonitoringByBreachFragment : BaseFragment() {

    lateinit var binding: BreachInfoBinding
    @JvmField
    var fileImageService: FileImageService? = null
    @JvmField
    val viewModel = viewModels<BreachMonitoringByBreachViewModel>()
    // The shared dialog buttons' model: SetResolvedDialog's OK arrives here by the dialog's tag.
    private val dialogsViewModel: CompromisedDialog by activityViewModels()

    override fun getLogTag() = "BreachMonitoringByBreachFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileImageService = AppComponentHolder.get(requireContext()).fileImageServiceProvider.get()
    }

    /**
     * Reads binding, so it may run only after onCreateView has inflated it. A hidden fragment
     * leaves the toolbar alone.
     */
    override fun dispatchStopToChildren() {
        if (!isHidden) {
            (activity as? ProtectedFragmentsActivity)?.setToolbar(binding.toolbarBinding.toolbar)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, LayoutIds.f_breach_mon_by_breach, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestApplyInsets()
        dispatchStopToChildren()
        (activity as? ProtectedFragmentsActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(
            true
        )
        (activity as? ProtectedFragmentsActivity)?.supportActionBar?.title = ""
        setPendingBackground(
            ToastHelper.getThemeColor(context,
                android.R.attr.colorBackground
            )
        )
        // Waits 10 ms on the main thread, so this runs after the view setup done in this pass.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(10L)
            setPendingMenuId(ToastHelper.getThemeColor(context, android.R.attr.colorBackground))
        }
        // The loading flag drives the progress; the breach's data is rendered by BreachFragmentObserver.
        viewModel.value.loading.observe(viewLifecycleOwner, ObserverWrapper(11, BreachFragmentObserver(this, 0)))
        dialogsViewModel.positiveClick.observe(viewLifecycleOwner) { tag ->
            // OK in SetResolvedDialog marks the breach resolved.
            if (tag == "SetResolvedDialog") BreachFragmentObserver(this, 1).invoke(true)
        }
        viewModel.value.getBreachInfo(
            emailLazy.value, domainLazy.value, false
        ).observe(viewLifecycleOwner, ObserverWrapper(11, BreachFragmentObserver(this, 2)))
    }

    /**
     * Arguments are read on first use: the email, the breach's name (domainLazy) and its source
     * (labelLazy), the two parts of its BreachId as setResolved takes them.
     */
    @JvmField
    val emailLazy = lazy { BreachFragmentArgument(this, 1).invoke() as String? ?: "" }
    @JvmField
    val domainLazy = lazy { BreachFragmentArgument(this, 2).invoke() as String? ?: "" }
    @JvmField
    val labelLazy = lazy { BreachFragmentArgument(this, 3).invoke() as String? ?: "" }

    /** The info button beside the breach's date explains what the date is. */
    fun showBreachInfo(breach: GetBreachResponse) {
        ToastHelper.show(context, getString(StringResourceIds2.cm_Mobile_BreachMon_DateInfo))
    }

    /**
     * An already resolved breach is set back to unresolved at once; otherwise SetResolvedDialog
     * asks first (its OK arrives through dialogsViewModel).
     */
    fun onResolveClicked(resolved: Boolean) {
        if (resolved) {
            viewModel.value.setResolved(emailLazy.value, labelLazy.value, domainLazy.value, false)
        } else {
            val activity = activity as ProtectedFragmentsActivity? ?: return
            val dialog = SetResolvedDialog()
            dialog.arguments = Bundle().apply { putBoolean("isResolved", true) }
            activity.showDialogFragment(dialog)
        }
    }

    fun createLabelView(
        viewGroup: FlexboxLayout,
        labelName: String,
        redLayout: Boolean
    ): View {
        val itemView = layoutInflater.inflate(LayoutIds.v_breach_mon_breach_label, viewGroup, false)
        val labelText = itemView.findViewById<TextView>(ViewIds2.breach_label)
        labelText.text = labelName
        // Red background while the breach is unsolved, blue once it is solved.
        labelText.setBackgroundResource(
            if (redLayout) {
                DrawableResources.bg_breachmon_red_4dp
            } else {
                DrawableResources.bg_breachmon_blue_4dp
            }
        )
        return itemView
    }
}
