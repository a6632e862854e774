/*
 * Builds the account-deletion form and drives it. onCreateView inflates the binding. onViewCreated
 * then fills the radio group with one animated RadioButton for each DeletingReasons value, wires
 * the free-text input and reveals the confirm button after the last staggered delay. Each reason
 * click and each text change pushes state into the view model and forwards
 * isSelectedReasonCorrect() through setActivityFlag to SettingsActivity.setLockState. The confirm
 * button calls deleteAllAccounts, and a SuccessState on statusLive sets RESULT_OK and calls
 * closeLockedApp. createDialog builds the error dialog for id 80 from the same statusLive value.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.util.setVisible

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.settings.data.DeletingReasons
import com.evvitia.roboform.settings.viewmodel.AccountSettingsViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.WindowSizeUtils
import unnamed.AccountDeletingDialog
import unnamed.FormBindingBase
import unnamed.KeyboardPaddingHelper
import unnamed.LayoutIds
import unnamed.OperationState
import unnamed.StringResourceIds2
import unnamed.attachTextWatcher
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

class AccountDeletingFragment : BaseFragment() {

    private val viewModel by viewModels<AccountSettingsViewModel>()

    /**
     * Set in onCreateView; onViewCreated and addReasonOption read it, so neither may run before
     * the view is inflated.
     */
    private lateinit var binding: FormBindingBase

    override fun getLogTag(): String = "AccountDeletingFragment"

    override fun createDialog(id: Int): BaseDialog? {
        return when (id) {
            80 -> {
                // Falls back to the generic error string when statusLive has no value, no error or
                // an error without a message; the text reaches the dialog under the "dialog
                // message" argument key.
                val message = viewModel.statusLive.value?.error?.message
                    ?: requireContext().getString(StringResourceIds2.error)
                AccountDeletingDialog().apply {
                    arguments = Bundle().apply {
                        putString("dialog message", message)
                    }
                }
            }
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_account_deleting, container, false) as FormBindingBase

        return binding.root
    }

    /**
     * position sets this option's animation delay (position × 50 ms), so options slide in one
     * after another in list order.
     */
    private fun addReasonOption(reason: DeletingReasons, position: Int) {
        // Create and add the RadioButton
        val radioButton = RadioButton(requireContext()).apply {
            text = requireContext().getString(reason.titleRes)
            // The tag holds the reason id, which keeps each button linked to its reason apart from
            // its display text.
            tag = reason.id
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(dpToPx(34), dpToPx(20), 0, dpToPx(20))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setOnClickListener {
                viewModel.setSelectedReason(reason)
                // Rechecked after every selection so the activity's lock state follows whether the
                // current choice counts as valid.
                setActivityFlag(viewModel.isSelectedReasonCorrect())
            }
        }

        val activity = activity
        if (activity != null) {
            // Create and start the slide-in animation
            val screenWidth = WindowSizeUtils.getScreenSizePx(activity).width
            // A zero-length move from -screenWidth to -screenWidth, started at once, parks the
            // button off screen. Without it the button would show at its layout position until its
            // delayed slide begins.
            val startOffScreenAnimation = ObjectAnimator.ofFloat(
                radioButton,
                View.X,
                -screenWidth.toFloat(),
                -screenWidth.toFloat()
            )
            startOffScreenAnimation.start()

            val translateAnimator = ObjectAnimator.ofFloat(
                radioButton,
                View.X,
                -screenWidth.toFloat(),
                dpToPx(18).toFloat()
            )
            // Slides in to 18 dp over 500 ms. At position 3 it starts at 150 ms and ends at 650
            // ms.
            startStaggeredAnimation(translateAnimator, position)
        }

        // Create and start the scale-in animation
        val fadeInAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(radioButton, View.SCALE_X, 0f, 1f)
        startStaggeredAnimation(fadeInAnimator, position)

        // Add the RadioButton to the RadioGroup
        binding.radioGroup.addView(radioButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardPaddingHelper.install(binding.scrollView)

        (activity as ProtectedFragmentsActivity?)?.supportActionBar
            ?.setTitle(StringResourceIds2.cm_DeleteAccount_Title)

        val confirmButton = binding.button
        val lastIndex = DeletingReasons.values().lastIndex
        // The last reason always stays at the end of the list
        val random = (0..<lastIndex).shuffled()
        var i = 0
        random.forEach {
            addReasonOption(DeletingReasons.values()[it], i)
            // A 1 dp divider in the theme background colour follows each shuffled option only, so
            // none sits after the final reason; -1 is used when the attribute doesn't resolve.
            val divider = View(requireContext()).apply {
                val themeContext = requireContext()
                val typedValue = TypedValue()
                val color = if (themeContext.theme.resolveAttribute(android.R.attr.colorBackground, typedValue, true)) {
                    ContextCompat.getColor(themeContext, typedValue.resourceId)
                } else {
                    -1
                }
                layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(1)
                )
                setBackgroundColor(color)
            }
            binding.radioGroup.addView(divider)
            i++
        }
        addReasonOption(DeletingReasons.values()[lastIndex], i)
        // After this, i equals the number of reason options, which is the confirm button's stagger
        // slot.
        i++

        val deleteReasonInput = binding.textInput
        deleteReasonInput.attachTextWatcher {
            // A null text is stored as an empty string before validity is rechecked.
            viewModel.setDeviationReason(it ?: "")
            setActivityFlag(viewModel.isSelectedReasonCorrect())
        }

        confirmButton.setOnClickListener {
            viewModel.deleteAllAccounts()
        }
        // Kept GONE until the delay below so it appears only as its scale animation starts. With
        // five reasons both happen at 250 ms.
        confirmButton.visibility = View.GONE
        val fadeInAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(confirmButton, View.SCALE_Y, 0f, 1f)
        startStaggeredAnimation(fadeInAnimator, i)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(i * 50L)
            confirmButton.setVisible(true)
        }

        // Observed through viewLifecycleOwner so the observer is removed with the view; all states
        // other than SuccessState are ignored.
        viewModel.statusLive.observe(viewLifecycleOwner) {
            when (it) {
                OperationState.SuccessState -> {
                    (activity as? ProtectedFragmentsActivity)?.setResult(Activity.RESULT_OK)
                    closeLockedApp()
                }
                else -> {}
            }
        }
    }

    /**
     * Does nothing when the host activity isn't a SettingsActivity.
     */
    override fun setActivityFlag(value: Boolean) {
        (activity as? SettingsActivity)?.setLockState(value)
    }

    private companion object {

        fun startStaggeredAnimation(translateAnimator: ObjectAnimator, itemIndex: Int) {
            translateAnimator.duration = 500
            translateAnimator.startDelay = itemIndex * 50L
            translateAnimator.start()
        }

        fun dpToPx(dp: Int): Int {
            // Uses the system display density and truncates. 34 dp at density 2.75 gives 93.5,
            // stored as 93.
            val density = Resources.getSystem().displayMetrics.density
            return (dp * density).toInt()
        }
    }

}
