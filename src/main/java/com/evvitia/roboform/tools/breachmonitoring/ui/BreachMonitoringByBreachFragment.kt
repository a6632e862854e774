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
import unnamed.AppComponents
import unnamed.BreachInfoBinding
import unnamed.BreachLabelBinding
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.StateViewModel
import unnamed.StringResources
import unnamed.getThemeColor

class BreachMonitoringByBreachFragment : BaseFragment() {

    private lateinit var binding: BreachInfoBinding
    private var fileImageService: FileImageService? = null
    private val viewModel: BreachMonitoringByBreachViewModel by viewModels()
    private val breachViewModel: StateViewModel by activityViewModels()

    override fun getLogTag() = "BreachMonitoringByBreachFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileImageService = AppComponents.get(requireContext()).fileImageServiceProvider.get()
    }

    /**
     * Reads binding, so it may run only after onCreateView has inflated it. The toolbar is skipped
     * when isDebugFlagSet is true.
     */
    override fun dispatchStopToChildren() {
        if (!isDebugFlagSet) {
            (activity as? ProtectedFragmentsActivity)?.setToolbar(binding.toolbarLayout.toolbar)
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
            context.getThemeColor(
                android.R.attr.colorBackground
            )
        )
        // Waits 10 ms on the main thread, so this runs after the view setup done in this pass.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(10L)
            setPendingMenuId(context.getThemeColor(android.R.attr.colorBackground))
        }
        // Picks the next page only once loading ends without an error. Pwned and forwardable leads
        // to BreachMonitoring, pwned and not forwardable to UnableToRemovePage, and not pwned to
        // BreachSolvedPage.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (!loading && viewModel.error == null) {
                val breachInfo = viewModel.breachInfo ?: return@observe
                val breachEmail = emailLazy.value
                if (breachInfo.pwned) {
                    // check forwardable
                    if (breachInfo.isForwardable) {
                        breachViewModel.setState(BreachMonitoring(breachEmail))
                    } else {
                        // Extras are set before the state, so whoever reacts to the new state
                        // already finds them.
                        breachViewModel.setExtras(CommonDataV2(breachInfo))
                        breachViewModel.setState(UnableToRemovePage)
                    }
                } else {
                    breachViewModel.setExtras(CommonDataV2(breachInfo))
                    breachViewModel.setState(BreachSolvedPage)
                }
            }
        }
        // Every state change clears the stored error. The non-critical block is shown only on
        // BreachSolvedPage.
        breachViewModel.state.observe(viewLifecycleOwner) { newState ->
            viewModel.error = null
            binding.nonCriticalBlock.visibility =
                if (newState == BreachSolvedPage) View.VISIBLE else View.GONE
        }
        // All three blocks start hidden and are revealed only once breach info arrives.
        binding.criticalBlock.visibility = View.GONE
        binding.nonCriticalBlock.visibility = View.GONE
        binding.resolveBlock.visibility = View.GONE
        viewModel.getBreachInfo(
            emailLazy.value, domainLazy.value, false
        ).observe(viewLifecycleOwner) { breachInfo ->
            if (breachInfo != null) {
                fileImageService?.withFileImageService(binding.pwnedImg) {
                    breachInfo.data.localId?.let { itLogo ->
                        it.getBreachLogo(
                           itLogo )
                    }
                }
                binding.breachName.text = breachInfo.data.title
                binding.breachDescription.text = breachInfo.data.description
                // Only MATCH_BY_DOMAIN gets the domain text. Any other forwardable value is shown
                // as a website match.
                binding.breachMatchType.text = when (breachInfo.data.forwardable) {
                    Forwardable.MATCH_BY_DOMAIN.type -> {
                        getText(StringResources.breach_detection_match_type_domain)
                    }
                    else -> {
                        getText(StringResources.breach_detection_match_type_website)
                    }
                }
                // breachUrl is preferred over domain. The text shows just the main domain, while
                // the tag keeps the full value.
                val uri = breachInfo.data.breachUrl ?: breachInfo.data.domain
                val link = uri.getMainDomain()
                binding.breachSolveLink.text = link
                binding.breachSolveLink.tag = uri
                binding.breachSolveLink.setOnClickListener {
                    it.context.openBrowser(breachInfo.data.breachUrl ?: breachInfo.data.myId!!)
                }
                binding.solved = breachInfo.data.solved
                if (binding.solved!!) {
                    binding.breachSolvedMessage.text = resources.getString(
                        StringResources.breach_detection_breach_solved_msg,
                        breachInfo.data.title
                    )
                }
                val labels = arrayListOf<Label>()
                // Labels from every collection in values are merged, plus the label passed in
                // arguments when it is non-empty.
                breachInfo.values.forEach { collection -> labels.addAll(collection) }
                labelLazy.value.takeIf { it.isEmpty().not() }?.let {
                    labels.add(Label(labelName = it))
                }
                // The flexbox is cleared first, so repeated emissions do not stack duplicate
                // labels. Labels without a name are dropped, and the section is made visible only
                // when labels exist.
                labels.takeIf { it.isEmpty().not() }?.let {
                    binding.breachLabelsFlexbox.removeAllViews()
                    it.mapNotNull {
                        it.labelName
                    }.forEach { name ->
                        val labelView = createLabelView(
                            binding.breachLabelsFlexbox,
                            name,
                            breachInfo.data.solved.not()
                        )
                        binding.breachLabelsFlexbox.addView(labelView)
                    }
                    binding.breachLabels.visibility = View.VISIBLE
                }
                // Critical and non-critical blocks are mutually exclusive, driven by solved.
                binding.criticalBlock.visibility =
                    if (breachInfo.data.solved) View.GONE else View.VISIBLE
                binding.nonCriticalBlock.visibility =
                    if (breachInfo.data.solved) View.VISIBLE else View.GONE
                binding.resolveBlock.visibility = if (breachInfo.data.solved) {
                    if (breachInfo.data.isForwardable) View.VISIBLE else View.GONE
                } else {
                    if (breachInfo.data.isForwardable) View.VISIBLE else View.GONE
                }
                // Applies the solved binding at once rather than on the next frame.
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Arguments are read on first use. requireArguments throws if the fragment was created without
     * them.
     */
    private val emailLazy = lazy {
        requireArguments().getBreachEmail()
    }
    private val domainLazy = lazy {
        requireArguments().getBreachDomain()
    }
    private val labelLazy = lazy {
        requireArguments().getBreachLabel()
    }
    private val dataLazy = lazy {
        requireArguments().getBreachData()
    }

    private fun createLabelView(
        viewGroup: FlexboxLayout,
        labelName: String,
        redLayout: Boolean
    ): View {
        val itemView: BreachLabelBinding = DataBindingUtil.inflate(
            layoutInflater, LayoutIds.v_breach_mon_breach_label, viewGroup, false
        )
        itemView.labelText.text = labelName
        // Red background while the breach is unsolved, blue once it is solved.
        itemView.labelText.setBackgroundResource(
            if (redLayout) {
                DrawableResources.bg_breachmon_red_4dp
            } else {
                DrawableResources.bg_breachmon_blue_4dp
            }
        )
        return itemView.root
    }
}
