/*
 * Shows a tutorial screen about turning on password autofill and closes it when one of its buttons
 * is tapped. Each button handler calls finishTutorial with flags that decide whether to store a
 * preference that stops the tutorial from showing again and whether to report completion to the
 * view model shared across the activity. finishTutorial then leaves the screen by sending a back
 * press through the activity's dispatcher. A back press handled by this fragment also stores the
 * preference.
 */
package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.BaseFragment
import kl.AutofillTutorialViewModel
import yj.TutorialAutofillPasswordBinding

class TutorialEnableAutofillPassword : BaseFragment() {

    companion object

    override fun getScreenName(): String {
        return "TutorialEnableAutofillPassword"
    }

    private lateinit var binding: TutorialAutofillPasswordBinding
    /**
     * Scoped to the hosting activity, so other fragments of that activity see the same instance.
     */
    private val viewModel: AutofillTutorialViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TutorialAutofillPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.enablePasswordButton.setOnClickListener(::onEnableClicked)
        // Registers a no-op so taps on the description content have no effect.
        binding.descriptionSaveSigninContent.setOnClickListener(::onEmptyClick)
        binding.secureOnAppVersionFullScreenPositiveButtonTextView.setOnClickListener(::onConfirmClicked)
        binding.disablePasswordButton.setOnClickListener(::onDisableClicked)
        binding.donePasswordButton.setOnClickListener(::onDoneClicked)
    }

    /**
     * savePreference true turns the tutorial off for later launches, and clearViewModel true calls
     * onTutorialCompleted. The screen is then closed by dispatching a back press; if the fragment
     * has no activity, only the flag-driven steps run.
     */
    private fun finishTutorial(savePreference: Boolean, clearViewModel: Boolean = false) {
        if (savePreference) {
            Preferences.setShowAutofillPasswordTutorial(false)
        }
        if (clearViewModel) {
            viewModel.onTutorialCompleted()
        }
        val activity = activity
        if (activity != null) {
            val dispatcher = activity.onBackPressedDispatcher
            if (dispatcher != null) {
                dispatcher.onBackPressed()
            }
        }
    }

    /**
     * Stores the preference before handing the back press to the base class, so leaving by back
     * also keeps the tutorial from showing again.
     */
    override fun handleBackPress(): Boolean {
        Preferences.setShowAutofillPasswordTutorial(false)
        return super.handleBackPress()
    }

    private fun onEnableClicked(view: View) {
        finishTutorial(true)
    }

    // Intentionally does nothing.
    private fun onEmptyClick(view: View) {
    }

    private fun onDisableClicked(view: View) {
        // Closes without writing the preference or touching the view model.
        finishTutorial(false)
    }

    private fun onConfirmClicked(view: View) {
        finishTutorial(true)
    }

    private fun onDoneClicked(view: View) {
        // The only handler that also reports completion to the shared view model.
        finishTutorial(true, true)
    }
}
