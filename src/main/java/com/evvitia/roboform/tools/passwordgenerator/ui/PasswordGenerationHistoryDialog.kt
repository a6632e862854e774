/*
 * Shows the saved password history in a bottom sheet, newest first, and copies a tapped password
 * to the clipboard. The sheet opens fully expanded with a peek height of 240 dp. Its clear button
 * empties the history, dismisses the sheet and passes the shared state to telemetry. Button,
 * divider and title colours come from theme attributes.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evvitia.roboform.R
import com.evvitia.roboform.passwordgenerator.PwHistory
import com.evvitia.lib_util.Compatibility
import com.evvitia.lib_util.Toster
import unnamed.AbstractButtonsBinding
import unnamed.AdaptiveBottomSheetFragment
import unnamed.ClientTelemetry
import unnamed.DelegatedAdapter
import unnamed.LiveDataPair
import unnamed.MaxWidthPolicy
import unnamed.ToastHelper

class PasswordGenerationHistoryDialog : AdaptiveBottomSheetFragment() {

    /**
     * Activity-scoped, so sharedState is the same object that other fragments of the activity see.
     */
    private val viewModelHolder = activityViewModels<LiveDataPair>()
    /**
     * Caps the sheet's width at the adaptive_bottom_sheet_max_width dimension and is handed out by
     * getMaxWidthPolicy.
     */
    private val bottomSheetConfig = MaxWidthPolicy(R.dimen.adaptive_bottom_sheet_max_width)
    private lateinit var binding: AbstractButtonsBinding

    override fun getMaxWidthPolicy(): MaxWidthPolicy? {
        return bottomSheetConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be set before the dialog is created; 0 is
        // DialogFragment.STYLE_NORMAL.
        setStyle(0, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DataBindingUtil.inflate<AbstractButtonsBinding>(
            inflater,
            R.layout.d_password_generator_history,
            container,
            false
        ).also {
            binding = it
            // Returns from inside also, after binding is assigned, so binding is ready before
            // onViewCreated.
            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view?.parent as View?)?.let {
            // The parent of the fragment's view is the sheet container whose behavior controls the
            // sheet's height and state.
            BottomSheetBehavior.from(it).apply {
                // Converts 240 dp to pixels: at 480 dpi, 480 / 160 * 240 = 720 px; with no context
                // the peek height is 0.
                peekHeight = context?.let { ctx ->
                    (ctx.resources.displayMetrics.densityDpi / 160f * 240f).toInt()
                } ?: 0

                // Opens the sheet at full height rather than at the peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = DelegatedAdapter(
                    requireContext(),
                    PwHistory.parseHistory().reversed()
                ) { entry ->
                    // A picked password is copied, as the generator copies the one it shows.
                    Compatibility.copyToClipboard(requireContext(), entry.password)
                    Toster.showSuccess(context, R.string.password_was_copied_to_clipboard_message)
                }
            }
            // Clear: the history and the last password of both modes are emptied, the sheet closes
            // and the activity's generator screens hear of it.
            primaryButton.setOnClickListener {
                PwHistory.clear2()
                ToastHelper.showSuccessRes(context, R.string.no_history_here)
                dismiss()
                ClientTelemetry.addTelemetryFeature(viewModelHolder.value.sharedState)
            }
        }

        val backgroundContext = requireContext()
        val backgroundValue = TypedValue()
        // If the theme lacks the attribute, the colour is -1, which as an ARGB int is opaque
        // white.
        val backgroundColor = if (backgroundContext.theme.resolveAttribute(R.attr.passwordGeneratorBackground, backgroundValue, true)) {
            ContextCompat.getColor(backgroundContext, backgroundValue.resourceId)
        } else {
            -1
        }

        val textContext = requireContext()
        val textValue = TypedValue()
        // Same lookup for the text colour, also falling back to -1, opaque white.
        val textColor = if (textContext.theme.resolveAttribute(androidx.appcompat.R.attr.colorControlNormal, textValue, true)) {
            ContextCompat.getColor(textContext, textValue.resourceId)
        } else {
            -1
        }

        binding.secondaryButton.setBackgroundColor(backgroundColor)
        binding.divider.setBackgroundColor(backgroundColor)

        binding.subtitleView.setTextColor(textColor)
        binding.titleView.setTextColor(textColor)
    }
}
