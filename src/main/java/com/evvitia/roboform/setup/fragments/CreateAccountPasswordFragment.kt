/*
 * Lets the user set a master password, type it again to confirm it, and see live checks against
 * the password rules. onViewCreated builds the screen's texts, restores any saved field text, and
 * attaches text watchers and LiveData observers that pass each change to small handler objects.
 * Those handlers call back into updateRequirementColor, validatePasswordsMatch and
 * updateNextButtonState, which redraw the screen from view model values only. Two activity-scoped
 * view models hold the shared state: setupViewModel keeps the rule statuses and error flags, and
 * recryptDataViewModel keeps both typed passwords and whether each field was shown as plain text.
 * onCreate starts a lock-timer job in the activity's scope, and onDestroy cancels it after saving
 * the visibility flags.
 */
package com.evvitia.roboform.setup.fragments

import com.evvitia.roboform.util.getThemeColor
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.activityViewModels
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.recryptdata.RecryptDataViewModel
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.setup.vm.SetupPasswordViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.secure.LockTimer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.CreateAccountPasswordBinding
import unnamed.ContentUtils
import unnamed.ActionClickableSpan
import unnamed.LocaleUtils
import unnamed.LocaleCodes
import unnamed.PasswordFieldHandler
import unnamed.ObserverAdapter
import unnamed.KeyboardPaddingHelper
import unnamed.AppLogger
import unnamed.ViewModelFactory3
import unnamed.PasswordVisibilityToggle
import com.evvitia.roboform.util.hideKeyboardFromActivity
import com.evvitia.roboform.util.setVisible
import com.evvitia.roboform.util.showKeyboard

class CreateAccountPasswordFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any method that reads it, onDestroy and onHiddenChanged
     * included, needs the view to have been created first.
     */
    lateinit var binding: CreateAccountPasswordBinding
    /**
     * Read once when the fragment is constructed and handed to setupViewModel's factory.
     */
    val restrictionManager: RestrictionManager = AppComponentHolder.get().restrictionManagerProvider.get()
    /**
     * Scoped to the host activity, so every fragment in that activity shares one instance. The
     * factory needs the host's Application, so first access throws while detached.
     */
    val setupViewModel: SetupPasswordViewModel by activityViewModels(
        factoryProducer = {
            ViewModelFactory3(
                activity?.application ?: throw IllegalStateException("activity cannot be null"),
                restrictionManager,
                0
            )
        }
    )
    /**
     * Uses the default factory and the same activity scope, so the typed passwords and visibility
     * flags outlive this fragment and reach the next instance on the same host.
     */
    val recryptDataViewModel: RecryptDataViewModel by activityViewModels()

    var observeJob: Job? = null
    override fun getLogTag() = "CreateAccountPasswordFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in the activity's lifecycleScope, which outlives this fragment, so only the cancel
        // in onDestroy stops it. When activity is null the job stays null.
        observeJob = activity?.lifecycleScope?.launch {
            LockTimer.updateLockTimerCyclically()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.f_create_account_password, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Visibility is judged by the transformation's class simple name, so a field with no
        // transformation, or with any other kind, is saved as visible.
        recryptDataViewModel.isConfirmPasswordVisible =
            binding.etPasswordConfirm.transformationMethod == null ||
                    binding.etPasswordConfirm.transformationMethod.javaClass.simpleName != "PasswordTransformationMethod"
        recryptDataViewModel.isPasswordVisible =
            binding.etPassword.transformationMethod == null ||
                    binding.etPassword.transformationMethod.javaClass.simpleName != "PasswordTransformationMethod"
        // Cancelled before super.onDestroy so the cyclic lock-timer update stops together with
        // this fragment.
        observeJob?.cancel()
        super.onDestroy()
    }

    /**
     * Does not only answer a question: it also leaves the screen, through handleBack(0) inside
     * RecryptDataActivity or by popping this fragment elsewhere, and then always reports true.
     */
    override fun isLockRequired(): Boolean {
        when (val hostActivity = activity) {
            is RecryptDataActivity -> {
                hostActivity.handleBack(0)
            }
            else -> parentFragmentManager.popBackStack()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this one request code re-runs the password change, using the password saved in
        // recryptDataViewModel; resultCode plays no part.
        if (requestCode == 797) {
            // The data is re-encrypted with the new password (collect, convert, recrypt).
            recryptDataViewModel.changePassword(recryptDataViewModel.password)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyEvent(req: Int, event: KeyEvent?): Boolean {
        // Back is always reported as handled, even when popping fails after the state was saved,
        // so the host never falls back to its own back handling; other keys return false.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                parentFragmentManager.popBackStack()
            } catch (ise: IllegalStateException) {
                // Back stack can't be changed after the state was saved
            }

            return true
        }
        return false
    }

    /**
     * While hidden, the host's operation lock shows and the advance button is disabled; showing the
     * screen reverses both. updateNextButtonState may later overwrite the button state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hideKeyboardFromActivity(activity)
        // Asks the host to rebuild its options menu on each visibility change.
        activity?.invalidateOptionsMenu()
        (activity as ProtectedFragmentsActivity?)?.setLockState(hidden)

        binding.btnAdvance.isEnabled = !hidden
    }

    /**
     * Public, since the screen's handlers (PasswordFieldHandler, CreateAccountPasswordClickListener,
     * FragmentActionHandler, RecryptDataResultHandler) raise and lower the busy flag.
     */
    public override fun setActivityFlag(flag: Boolean) {
        super.setActivityFlag(flag)
    }

    override fun onResume() {
        super.onResume()
        // A host that is not a ProtectedFragmentsActivity fails this cast with a
        // ClassCastException; a null activity skips the menu change.
        val protectedActivity = activity as ProtectedFragmentsActivity?
        protectedActivity?.appToolbar?.menu?.findItem(R.id.show_advanced)
            ?.isVisible = false
        // Creates the shared setup view model
        setupViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val overScrollContainer = binding.overScrollContainer
        KeyboardPaddingHelper.install(overScrollContainer)
        val btnAdvance = binding.btnAdvance
        val tvRepeatPasswordWarning = binding.tvRepeatPasswordWarning
        val toolbarBinding = binding.toolbarBinding
        val etPassword = binding.etPassword
        val etPasswordConfirm = binding.etPasswordConfirm
        val hostActivity = activity

        // The when has no else: MainActivity and RecryptDataActivity show the toolbar,
        // RecryptDataActivity and SettingsActivity show the repeat-password warning, and any other
        // host gets neither.
        when (hostActivity) {
            is MainActivity -> {
                toolbarBinding.toolbar.setVisible(true)
            }
            is RecryptDataActivity -> {
                toolbarBinding.toolbar.setVisible(true)
                tvRepeatPasswordWarning.setVisible(true)

                binding.toolbarBinding.toolbar.let {
                    (hostActivity as RecryptDataActivity).setSupportActionBar(it)
                    (hostActivity as RecryptDataActivity).supportActionBar?.apply {
                        // With no arguments, or without this key, the value is false and the
                        // set-master-password title is used.
                        val isAccountRecovery =
                            arguments?.getBoolean("CreateAccountPasswordFragment.Bundle.AccountRecovery") ?: false
                        setTitle(
                            if (isAccountRecovery)
                                R.string.cm_Mobile_Prefs_Account_Recovery_Title
                            else R.string.pref_set_master_password_title
                        )
                    }
                    (hostActivity as RecryptDataActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
            is SettingsActivity -> {
                tvRepeatPasswordWarning.setVisible(true)
            }
        }

        // Texts take the required counts (restriction policy or the app's defaults).
        binding.tvNonNumericRequirement.text = getString(
            R.string.cm_AccountSetup_PasswordQualityIndicatorHint_Item_MinNonNumChars,
            setupViewModel.minNonNumericChars.toString()
        )
        binding.tvMinLengthRequirement.text = getString(
            R.string.cm_AccountSetup_PasswordQualityIndicatorHint_Item_MinLength,
            setupViewModel.minLength.toString()
        )

        // Setup SpannableString with legal links
        val legalPart1 = requireContext().getString(R.string.cm_Setup_Legal_Part1)
        val legalPart2 = requireContext().getString(R.string.cm_Setup_Legal_Part2)
        val legalPart3 = requireContext().getString(R.string.cm_Setup_Legal_Part3)
        val legalPart4 = requireContext().getString(R.string.cm_Setup_Legal_Part4)
        // The positions come from indexOf, which finds the first match, so a label whose text also
        // appears earlier in the sentence gets linked at that earlier spot.
        val text = "$legalPart1 $legalPart2 $legalPart3 $legalPart4"
        val spannableString = SpannableString(text)
        val licensePointer = text.indexOf(legalPart2)
        val privacyPointer = text.indexOf(legalPart4)
        // The normalized device code is compared against this list, and any code missing from it
        // falls back to "en". For example, "de" gives license_link formatted with "de", while "ko"
        // gives it formatted with "en".
        val supportedLocales = listOf(
            "us",
            "de",
            "es",
            "fr",
            "it",
            "jp",
            "nl",
            "se",
            "pl",
            "ru",
            "cn",
            "zh",
            "br",
        )
        // Throws when the fragment is not attached to a context
        requireContext()
        val deviceLocale = LocaleUtils.current().run { LocaleCodes.normalize(this) }.also {
            AppLogger.log("CreateAccountPasswordFragment", "onViewCreated: $it")
        }
        // Both links use the same membership test, so the licence and privacy pages always share
        // one language code.
        val licenseLink = if (supportedLocales.contains(deviceLocale)) getString(R.string.license_link, deviceLocale) else getString(R.string.license_link,"en")
        val privacyPolicyLink = if (supportedLocales.contains(deviceLocale))  getString(R.string.privacy_policy_link, deviceLocale) else getString(R.string.privacy_policy_link,"en")

        // applyLinkSpan adds nothing when the label would run past the end of the text.
        applyLinkSpan(
            spannableString,
            licensePointer,
            legalPart2,
            licenseLink
        )
        applyLinkSpan(
            spannableString,
            privacyPointer,
            legalPart4,
            privacyPolicyLink
        )
        // Center the text from each link to the end
        if (licensePointer < text.length) {
            spannableString.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                licensePointer,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (privacyPointer < text.length) {
            spannableString.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                privacyPointer,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        binding.tvConfirmLicenseAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvConfirmLicenseAgreement.setText(spannableString, android.widget.TextView.BufferType.SPANNABLE)

        // Setup hint text: bold first part, second part on the next line
        val passwordHintPart1 = requireContext().getString(
            R.string.cm_AccountSetup_PasswordIsEasilyGuessable_Part1
        )
        val passwordHintPart2 = requireContext().getString(
            R.string.cm_AccountSetup_PasswordIsEasilyGuessable_Part2
        )
        val hintText = "$passwordHintPart1\n$passwordHintPart2"
        val hintSpannableString = SpannableString(
            hintText
        )
        // The bold span ends at part1's length plus one, so it also covers the newline. For
        // example, a part1 of length 4 is bolded over 0..5, and the second line stays regular.
        hintSpannableString.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            0,
            passwordHintPart1.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvPasswordHint.text = hintSpannableString

        // passwordFocused is only ever set here, never cleared, so after the first focus every
        // later focus loss turns errors on and validates again.
        etPasswordConfirm.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setupViewModel.passwordFocused = true
            }
            // Once the field has been left after focusing it, unmet rules show as errors.
            if (!hasFocus && setupViewModel.passwordFocused) {
                setupViewModel.showErrors = true
                // If newPassword has no value yet, an empty string is validated.
                setupViewModel.validateNewPassword(setupViewModel.newPassword.value ?: "")
            }
        }
        // Each field's saved text is restored before its text listener is attached, so restoring
        // does not fire PasswordFieldHandler. The validate and update calls below then set the
        // first state by hand. They compare view model values, not field text, so running before
        // the password field is filled is fine.
        binding.etPasswordConfirm.post(PasswordVisibilityToggle(this, binding, 0))
        // Blank saved text is skipped, which leaves the field as it is.
        if (!recryptDataViewModel.confirmPassword.isBlank()) {
            etPasswordConfirm.setText(recryptDataViewModel.confirmPassword)
        }
        ContentUtils.attachTextWatcher(etPasswordConfirm, PasswordFieldHandler(this, 0))
        validatePasswordsMatch()
        updateNextButtonState()
        etPasswordConfirm.setOnEditorActionListener(
            PasswordFieldHandler(
                binding,
                1
            )
        )
        showKeyboard(etPasswordConfirm, false)

        binding.etPassword.post(PasswordVisibilityToggle(this, binding, 1))

        if (!recryptDataViewModel.password.isBlank()) {
            etPassword.setText(recryptDataViewModel.password)
        }
        // Attached after setText, in the same order as the confirm field, so restoring the
        // password fires no handler either.
        ContentUtils.attachTextWatcher(etPassword, PasswordFieldHandler(this, 9))

        etPassword.setOnEditorActionListener(
            PasswordFieldHandler(
                binding,
                0
            )
        )
        btnAdvance.setOnClickListener(CreateAccountPasswordClickListener(this))
        // The button carries the same string as the set-master-password title.
        btnAdvance.text = context?.getText(R.string.pref_set_master_password_title)
        binding.tvConfirmLicenseAgreement.visibility = View.GONE

        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is
        // destroyed, and a new onViewCreated registers fresh ones without adding to old ones.
        recryptDataViewModel.getResultLiveData().observe(
            viewLifecycleOwner,
            ObserverAdapter(23, RecryptDataResultHandler(binding, this, hostActivity))
        )
        // Each rule status has its own observer, and the integer passed to PasswordFieldHandler
        // picks what that handler does.
        setupViewModel.nonNumericStatus.observe(
            viewLifecycleOwner,
            ObserverAdapter(23, PasswordFieldHandler(this, 1))
        )
        setupViewModel.minLengthStatus.observe(
            viewLifecycleOwner,
            ObserverAdapter(23, PasswordFieldHandler(this, 5))
        )
        setupViewModel.maxLengthStatus.observe(
            viewLifecycleOwner,
            ObserverAdapter(23, PasswordFieldHandler(this, 6))
        )
        setupViewModel.differFromCurrentStatus.observe(
            viewLifecycleOwner,
            ObserverAdapter(23, PasswordFieldHandler(this, 7))
        )
        setupViewModel.submitEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(23, PasswordFieldHandler(this, 8))
        )
        // Inside apply, this refers to setupLoginLiveData, so the fragment has to be named with
        // this@CreateAccountPasswordFragment.
        setupViewModel.setupLoginLiveData.apply {
            setProgress.observe(
                viewLifecycleOwner,
                ObserverAdapter(23, PasswordFieldHandler(this@CreateAccountPasswordFragment, 2))
            )
            showError.observe(
                viewLifecycleOwner,
                ObserverAdapter(23, PasswordFieldHandler(this@CreateAccountPasswordFragment, 3))
            )
            syncBeforeRestorePassword.observe(
                viewLifecycleOwner,
                ObserverAdapter(23, PasswordFieldHandler(this@CreateAccountPasswordFragment, 4))
            )
            dropAllData.observe(
                viewLifecycleOwner,
                ObserverAdapter(23, FragmentActionHandler(this@CreateAccountPasswordFragment, 0))
            )
        }

        // The menu provider is tied to the view lifecycle and is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(CreateAccountPasswordMenu(this), viewLifecycleOwner)
    }

    fun applyLinkSpan(
        spannableString: SpannableString,
        pointer: Int,
        label: String,
        url: String
    ) {
        // If the label would end past the text, no span is added. For example, pointer 10 with a
        // label of length 7 in a text of length 15 gives 17 > 15, so the method returns.
        if (pointer + label.length > spannableString.length) return
        spannableString.setSpan(UnderlineSpan(), pointer, pointer + label.length, 1)
        spannableString.setSpan(
            context?.let {
                context.getThemeColor(R.attr.textInputStrokeInactive)
            }
                ?.let { ForegroundColorSpan(it) },
            pointer,
            pointer + label.length,
            1
        )
        spannableString.setSpan(
            ActionClickableSpan(0, this, url),
            pointer,
            pointer + label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Returns two lists. The first is one flat activeColor. The second maps state_active to
     * activeColor and every other state to the theme's colorAccent, because a ColorStateList uses
     * the first state set that matches. Callers destructure them as the default hint color and the
     * focused hint and stroke color.
     */
    fun createStateColorLists(activeColor: Int): Array<ColorStateList> {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_active),           // active
            intArrayOf(-android.R.attr.state_active)           // inactive
        )
        val colors = intArrayOf(
            activeColor,
            context.getThemeColor(R.attr.colorAccent)

        )
        return arrayOf(
            ColorStateList.valueOf(activeColor),
            ColorStateList(states, colors)
        )
    }

    /**
     * Recolors the password field's hint and box stroke; applyConfirmHintColors does the same for
     * the confirm field.
     */
    fun applyPasswordHintColors(activeColor: Int) {
        val (defaultHintTextColor, hintTextColor) = createStateColorLists(activeColor)
        binding.passwordInputLayout.let { inputLayout ->
            inputLayout.defaultHintTextColor = defaultHintTextColor
            inputLayout.hintTextColor = hintTextColor
            inputLayout.setBoxStrokeColorStateList(hintTextColor)
        }
    }

    fun applyConfirmHintColors(activeColor: Int) {
        val (defaultHintTextColor, hintTextColor) = createStateColorLists(activeColor)
        binding.confirmPasswordInputLayout.let { inputLayout ->
            inputLayout.defaultHintTextColor = defaultHintTextColor
            inputLayout.hintTextColor = hintTextColor
            inputLayout.setBoxStrokeColorStateList(hintTextColor)
        }
    }

    fun validatePasswordsMatch() {
        // Compares the strings saved in the view model, not the field text, so two empty strings
        // count as a match and hide the error.
        if (recryptDataViewModel.password == recryptDataViewModel.confirmPassword) {
            binding.tvPasswordMismatch.visibility = View.GONE
            applyConfirmHintColors(
                context.getThemeColor(R.attr.textInputStrokeInactive)
            )
        } else {
            binding.tvPasswordMismatch.setVisible(true)
            binding.tvPasswordMismatch.text = getString(R.string.master_password_error_do_not_match)

            val color = requireContext().let {
                val typedValue = TypedValue()
                // If colorError does not resolve in the theme, the confirm field is tinted white
                // instead.
                if (it.theme.resolveAttribute(
                        R.attr.colorError,
                        typedValue,
                        true
                    )
                ) ContextCompat.getColor(it, typedValue.resourceId)
                else Color.WHITE
            }
            applyConfirmHintColors(color)
        }
    }

    /**
     * Puts any given message into the mismatch view and opens the keyboard on the confirm field.
     */
    fun showMismatchError(currentString: String) {
        binding.tvPasswordMismatch.text = currentString
        binding.tvPasswordMismatch.setVisible(true)
        showKeyboard(binding.etPasswordConfirm, false)
    }

    // Change colors of text response on entering values
    fun updateRequirementColor(errorType: String) {

        // Both when blocks key on the same strings, and any unknown errorType falls through to the
        // minimum-length view and status. For example, "nonNumericError" picks
        // tvNonNumericRequirement together with nonNumericStatus.
        val requiredCharCounter = when (errorType) {
            "chartersMaximumError" -> {
                binding.tvMaxLengthRequirement
            }
            "differFromCurrentError" -> {
                binding.tvRepeatPasswordWarning
            }
            "nonNumericError" -> {
                binding.tvNonNumericRequirement
            }
            else -> binding.tvMinLengthRequirement
        }

        val status = when (errorType) {
            "chartersMaximumError" -> setupViewModel.maxLengthStatus.value?.status
            "differFromCurrentError" -> setupViewModel.differFromCurrentStatus.value?.status
            "nonNumericError" -> setupViewModel.nonNumericStatus.value?.status
            else -> setupViewModel.minLengthStatus.value?.status
        }

        // Only SUCCESS counts as met. A null status, before the first value is posted, follows the
        // failing branch and gets the inactive color until showErrors is set.
        if (status == Status.SUCCESS) {
            requiredCharCounter.setTextColor(
                context.getThemeColor(R.attr.conditionMet)
            )
            // compoundDrawables[0] is the drawable at the start or left; if there is none, the
            // safe call skips the tint.
            requiredCharCounter.compoundDrawables[0]?.setTint(
                context.getThemeColor(R.attr.conditionMet)
            )
        } else {
            val color = if (setupViewModel.showErrors) {
                context.getThemeColor(R.attr.colorError)
            } else {
                context.getThemeColor(R.attr.createAccountInactiveText)
            }
            requiredCharCounter.setTextColor(color)
            requiredCharCounter.compoundDrawables[0]?.setTint(
                if (setupViewModel.showErrors) {
                    context.getThemeColor(R.attr.colorError)
                } else {
                    context.getThemeColor(R.attr.createAccountInactiveText)
                }
            )
            // Only the failing branch recolors the password input layout, so a success leaves it
            // in the color it last had.
            applyPasswordHintColors(color)
        }
    }

    /**
     * A null status counts as no error. Before any status is posted, the button depends only on
     * whether the two saved passwords are equal, so two empty strings enable it. onHiddenChanged
     * may later overwrite the result.
     */
    fun updateNextButtonState() {
        val hasNonNumericError =
            setupViewModel.nonNumericStatus.value?.status == Status.ERROR
        val hasDiffersFromCurrentError =
            setupViewModel.differFromCurrentStatus.value?.status == Status.ERROR
        val hasMinimumLengthError =
            setupViewModel.minLengthStatus.value?.status == Status.ERROR
        val maximumLengthError =
            setupViewModel.maxLengthStatus.value?.status == Status.ERROR

        binding.btnAdvance.isEnabled =
            (recryptDataViewModel.confirmPassword == recryptDataViewModel.password)
                    && !hasNonNumericError
                    && !hasMinimumLengthError
                    && !maximumLengthError
                    && !hasDiffersFromCurrentError
    }
}
