/*
 * Shows a generated password with its length and character-class switches, copying LiveData from
 * the fragment-scoped PasswordGeneratorViewModel into the views and sending switch, button and
 * dialog input back to it. Each new password's strength colour becomes the page background and is
 * also stored in the activity-scoped StateValue, which other fragments in the same activity can
 * observe. Observers are registered in onCreateView against the view lifecycle, and listeners are
 * attached in onViewCreated, so both rely on binding already being inflated. onResume makes sure a
 * password exists, generating one when none is present or the current one is empty.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.R
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel
import com.evvitia.roboform.tools.passwordgenerator.ui.PickPasswordLengthDialog
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.ContentFormBinding
import unnamed.DrawableUtils
import unnamed.KeyboardPaddingHelper
import unnamed.SharedViewModel
import unnamed.StateValue
import unnamed.ThemeUtils

class PasswordGeneratorFragment : BaseFragment() {
    /**
     * Activity-scoped, so a regenerate event raised by another fragment in the same activity
     * reaches this one.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built by the AndroidViewModelFactory from the application, so it
     * lasts as long as this fragment's ViewModelStore.
     */
    val passwordGeneratorViewModel: PasswordGeneratorViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    /**
     * Activity-scoped StateValue; PasswordGeneratorMainFragment obtains the same instance through
     * activityViewModels and reads its background colour and selected page.
     */
    private val settingsViewModel: StateValue by activityViewModels()
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContentFormBinding

    override fun getLogTag(): String = "password_generator_fragment_tag"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.v_password_generator, container, false)
        // Restores the last stored colour so a recreated view is tinted before the password
        // observer fires.
        settingsViewModel.backgroundColor?.let {
            applyBackgroundColor(it)
        }

        // Recolours the background from every new password's strength level; null values leave the
        // colour unchanged.
        passwordGeneratorViewModel.generatedPassword.observe(viewLifecycleOwner) { generatedPassword ->
            generatedPassword?.let { safeGeneratedPassword ->
                applyStrengthColor(safeGeneratedPassword.strengthLevel.color)
            }
        }
        passwordGeneratorViewModel.passwordLength.observe(viewLifecycleOwner) { length ->
            binding.passwordLength.text = length.toString()
        }
        // Setting isChecked calls the check listeners from onViewCreated only when the state
        // really changes, and those listeners pass the same value back to the view model setters.
        passwordGeneratorViewModel.passwordOptions.observe(viewLifecycleOwner) { options ->
            binding.includeUppercase.isChecked = options.uppercase
            binding.includeLowercase.isChecked = options.lowercase
            binding.useSpecialSymbols.isChecked = options.specialSymbols
            binding.includeDigits.isChecked = options.digits
        }
        passwordGeneratorViewModel.displayedPassword.observe(viewLifecycleOwner) {
            binding.passwordText.text = it
        }
        // Disables the generate button while a generation is running, so a second request cannot
        // start on top of it.
        passwordGeneratorViewModel.isGenerating.observe(viewLifecycleOwner) {
            binding.generateButton.isEnabled = !it
        }
        // A reset always passes false instead of the current passphraseMode.
        settingsViewModel.resetEvent.observe(viewLifecycleOwner) {
            passwordGeneratorViewModel.generatePassword(false)
        }
        // On any page change the form scrolls back to the top.
        settingsViewModel.selectedPage.observe(viewLifecycleOwner) {
            binding.scrollView.smoothScrollTo(0, 0)
        }
        sharedViewModel.regenerateEvent.observe(viewLifecycleOwner) {
            passwordGeneratorViewModel.generatePassword(passwordGeneratorViewModel.passphraseMode)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Applies the colour directly from the current value as well as through the observer
        // registered in onCreateView.
        val generatedPassword = passwordGeneratorViewModel.generatedPassword.value
        generatedPassword?.let { safeGeneratedPassword ->
            applyStrengthColor(safeGeneratedPassword.strengthLevel.color)
        }

        passwordGeneratorViewModel.passwordHistory.value
    }

    override fun onResume() {
        super.onResume()

        val vm = passwordGeneratorViewModel
        // Generates a password only when there is none yet, keeping the current passphraseMode.
        if (vm.currentPassword == null) {
            vm.generatePassword(vm.passphraseMode)
        }
        val generatedPassword = passwordGeneratorViewModel.generatedPassword.value
        generatedPassword?.let {
            applyStrengthColor(generatedPassword.strengthLevel.color)
        }
        // an empty password is replaced with a freshly generated one
        if ((passwordGeneratorViewModel.currentPassword ?: return).strengthLevel === PasswordStrengthLevel.EMPTY) {
            passwordGeneratorViewModel.generatePassword(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView: NestedScrollView = binding.scrollView
        KeyboardPaddingHelper.install(scrollView)
        // Tapping the length label or the usernameLayout opens the same length picker.
        binding.usernameLayout.setOnClickListener { showPickLengthDialog() }
        binding.passwordLength.setOnClickListener { showPickLengthDialog() }
        binding.cancelButton.setOnClickListener { passwordGeneratorViewModel.clearGeneratedPassword() }
        binding.helpButton.setOnClickListener { passwordGeneratorViewModel.publishOptions() }
        binding.secondaryButton.setOnClickListener { passwordGeneratorViewModel.publishState() }
        binding.includeUppercase.setOnCheckedChangeListener { _, isChecked ->
            passwordGeneratorViewModel.setUppercase(isChecked)
        }
        binding.includeLowercase.setOnCheckedChangeListener { _, isChecked ->
            passwordGeneratorViewModel.setLowercase(isChecked)
        }
        binding.useSpecialSymbols.setOnCheckedChangeListener { _, isChecked ->
            passwordGeneratorViewModel.setUseSpecialSymbols(isChecked)
        }
        binding.includeDigits.setOnCheckedChangeListener { _, isChecked ->
            passwordGeneratorViewModel.setDigits(isChecked)
        }
        binding.excludeSimilar.setOnCheckedChangeListener { _, isChecked ->
            passwordGeneratorViewModel.setExcludeSimilar(isChecked)
        }
        binding.excludeAmbiguous.setOnCheckedChangeListener { _, isChecked ->
            passwordGeneratorViewModel.setExcludeAmbiguous(isChecked)
        }
        binding.generateButton.setOnClickListener { passwordGeneratorViewModel.generatePassword(false) }
        binding.passwordText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The copy button is enabled only when there is text; isNullOrEmpty also treats
                // null as empty.
                binding.primaryButton.isEnabled = !s.isNullOrEmpty()
            }
        })
        binding.primaryButton.setOnClickListener {
            // Copies the text the view shows, not a value read from the view model.
            passwordGeneratorViewModel.copyPassword(binding.passwordText.text.toString())
        }

        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        showProgress()
    }

    fun applyBackgroundColor(color: Int) {
        // Does nothing while the fragment is detached; inside apply, this is the Context that
        // ContextCompat needs.
        context?.apply {
            binding.contentGroup.setBackgroundColor(color)
            // The gradient runs from the background colour to transparent, so the divider fades
            // out from the coloured area.
            binding.dividerTop.background = DrawableUtils.createGradient(intArrayOf(
                    color,
                    ContextCompat.getColor(this, R.color.transparent)))
        }
    }

    fun applyStrengthColor(color: Int) {
        // Returns early without a context, because ThemeUtils needs one to resolve the colour.
        val context = context ?: return
        val themeColor = ThemeUtils.getThemeColor(context, color)
        applyBackgroundColor(themeColor)
        // Stores the resolved colour, not the raw strength colour, so the restore in onCreateView
        // and the main fragment's observer both use the themed value.
        settingsViewModel.updateBackgroundColor(themeColor)
    }

    fun showPickLengthDialog() {
        PickPasswordLengthDialog().let {
            it.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            it.arguments = Bundle().apply {
                // The picker is always opened with isPasswordWithWords set to false.
                putBoolean("isPasswordWithWords", false)
            }
            // Uses childFragmentManager so the dialog is owned by this fragment.
            it.show(childFragmentManager, "pick_password_length_dialog_tag")
        }
    }
}
