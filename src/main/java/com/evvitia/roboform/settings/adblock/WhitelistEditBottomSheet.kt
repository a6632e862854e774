/*
 * Bottom sheet that adds or edits one adblock whitelist domain. onCreate gets a TabControl from
 * AppComponentHolder and sets the sheet style. onCreateView inflates the binding, and
 * onDestroyView drops it. onViewCreated reads the optional "arg_entry" parcelable: with no entry
 * the sheet opens in add mode, and with one it opens in edit mode with the field prefilled. The
 * positive button hands the typed text to the activity-scoped AdblockWhitelistViewModel, reloads
 * the open tabs, then dismisses the sheet.
 */
package com.evvitia.roboform.settings.adblock

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.R
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry
import com.evvitia.roboform.settings.viewmodel.AdblockWhitelistViewModel
import com.evvitia.roboform.web.TabControl
import unnamed.AdaptiveBottomSheetFragment
import unnamed.AppComponentHolder
import unnamed.DialogFormBinding

class WhitelistEditBottomSheet : AdaptiveBottomSheetFragment() {
    /**
     * The fragment tag it is shown under (ProtectedFragmentsActivity.showWhitelistSheet); one at a
     * time.
     */
    val sheetTag: String = "WhitelistEditBottomSheet"

    private var binding: DialogFormBinding? = null
    private var entry: AdblockWhitelistEntry? = null
    /**
     * Because it is scoped to the activity, this is the same instance that WhitelistFragment
     * observes when both are hosted by one activity.
     */
    private val viewModel: AdblockWhitelistViewModel by activityViewModels()
    private lateinit var tabControl: TabControl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabControl =
            AppComponentHolder.get(requireContext()).tabControlProvider.get()
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = this.arguments
        // The typed getParcelable exists only from API 33 (TIRAMISU). Older versions fall back to
        // the untyped call, which is why DEPRECATION is suppressed.
        entry = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("arg_entry", AdblockWhitelistEntry::class.java)
        } else {
            arguments?.getParcelable("arg_entry")
        }

        // The binding is set in onCreateView and cleared in onDestroyView, so it is non-null here.
        val binding = this.binding!!

        // entry is null when there are no arguments and also when "arg_entry" was stored as null,
        // which is how WhitelistFragment's add menu item opens the sheet.
        if (entry === null) {
            binding.titleView.text = this.getString(R.string.menu_dimain_equiv_new)
            binding.positiveButton.visibility = View.VISIBLE
        } else {
            binding.titleView.text = this.getString(R.string.edit)
            binding.inputField.setText(entry?.domain)
            binding.positiveButton.visibility = View.VISIBLE
        }

        // The text is read when the button is clicked. The entry field chooses between adding a
        // new domain and editing the existing entry.
        binding.positiveButton.setOnClickListener(View.OnClickListener {
            if (entry == null) {
                viewModel.addWhitelistEntry(binding.inputField.getText().toString())
            } else {
                viewModel.editWhitelistEntry(entry, binding.inputField.getText().toString())
            }

            reloadTabs()

            dismiss()
        })

        binding.negativeButton.setOnClickListener(View.OnClickListener { dismiss() })
    }

    /**
     * Calls clearWebViewCache, then reloads every WebView still reachable through webViewCache's
     * snapshot. References whose get() returns null are skipped.
     */
    private fun reloadTabs() {
        tabControl.clearWebViewCache()

        for (item in tabControl.webViewCache.snapshot().values) {
            item.get()?.reload()
        }
    }
}
