/*
 * Shows a word-based (passphrase) password generator screen, apparently opened from a browser
 * flow, and keeps its accent color in step with the password strength. The fragment-scoped
 * PasswordGeneratorViewModel supplies the password, errors, length, phrase options and separator,
 * and each is watched by an indexed PasswordObserver. The view models shared across the activity
 * hold the color, the length and a shared state. setPendingColor turns a strength's theme
 * attribute into a color and either stores it in the shared view model or paints the spacers at
 * once. Settings are saved on pause, and the layout listener is attached in onViewCreated and
 * removed in onDestroyView.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator

import com.evvitia.roboform.util.showKeyboard

import com.evvitia.roboform.util.hideKeyboardFromActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel
import com.evvitia.roboform.passwordgenerator.GeneratedPassword
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel
import com.evvitia.roboform.tools.passwordgenerator.ui.PickPasswordLengthDialog
import com.evvitia.roboform.uielements.BaseFragment
import unnamed.ColorIds
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import unnamed.FormBinding
import unnamed.GeneratorClickListener
import unnamed.GeneratorPageHost
import unnamed.GradientUtils
import unnamed.LayoutChangeHandler
import unnamed.LayoutIds
import unnamed.LayoutRunnable
import unnamed.LiveDataPair
import unnamed.ObserverAdapter
import unnamed.PasswordFieldTouchListener
import unnamed.PasswordObserver
import unnamed.PasswordTextWatcher
import unnamed.ScrollViewUtils
import unnamed.StateValue
import unnamed.Stoppable
import unnamed.SwitchCheckedListener
import unnamed.ThemeUtils
import unnamed.ViewModelFactoryProducer
import unnamed.ViewUtil

/**
 * Implements Stoppable and GeneratorPageHost, so stop, regenerate, setLength and generatorPage are
 * the overrides those hosts call.
 */
class WordsPasswordGeneratorFromBrowser : BaseFragment(), Stoppable, GeneratorPageHost {

    // Color resolved from the password strength; handed to the shared view model once the fragment is resumed
    var pendingColor: Int? = null

    /**
     * Fixed to PASSPHRASE and returned by generatorPage, so this page always reports itself as the
     * passphrase generator.
     */
    val page: GeneratorPage = GeneratorPage.PASSPHRASE

    /**
     * Read from the "login_generate_bundle" argument in onCreate and false when no arguments are
     * given; it decides whether Save or Cancel is shown.
     */
    var loginGenerate = false

    // First child of the root view, watched for layout changes
    var layoutChangeView: View? = null

    val layoutChangeListener = LayoutChangeHandler(7, this)

    /**
     * Scoped to this fragment, so each instance gets its own generator state, built by the indexed
     * factory producer.
     */
    val viewModel: PasswordGeneratorViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer(15, this)
    )

    /**
     * Scoped to the activity, so the color stored here outlives this view and is reapplied when
     * the view is inflated again.
     */
    val wordsViewModel: StateValue by activityViewModels()

    val sharedViewModel: LiveDataPair by activityViewModels()

    lateinit var binding: FormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, before onViewCreated uses it to set button visibility.
        loginGenerate = arguments?.getBoolean("login_generate_bundle") ?: false
    }

    override fun logTag() = "WordsPasswordGenerator"

    override val generatorPage: GeneratorPage
        get() = page

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated before applyBackgroundColor runs, because that method
        // writes to binding views.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.v_password_generator_with_words, container, false)
        // Restores the color kept in the activity-scoped view model, so a recreated view starts
        // with the last strength color.
        wordsViewModel.color?.let {
            applyBackgroundColor(it)
        }

        val viewModel: PasswordGeneratorViewModel = this.viewModel
        viewModel.generatedPassword.observe(viewLifecycleOwner, ObserverAdapter(14, PasswordObserver(this, 0)))

        viewModel.errorMessage.observe(viewLifecycleOwner, ObserverAdapter(14, PasswordObserver(this, 1)))

        viewModel.passwordLength.observe(viewLifecycleOwner, ObserverAdapter(14, PasswordObserver(this, 2)))

        viewModel.phraseOptions.observe(viewLifecycleOwner, ObserverAdapter(14, PasswordObserver(this, 3)))

        viewModel.separator.observe(viewLifecycleOwner, ObserverAdapter(14, PasswordObserver(this, 4)))

        // Runs the native passphrase generation with the current settings; the result is not used here
        val settings = viewModel.settings
        settings.words?.let { words ->
            RFlib.GeneratePassphrase(
                settings.passwordLength,
                settings.useUppercase,
                settings.useNumbers,
                settings.separator,
                words
            )
        }

        wordsViewModel.lengthData.observe(viewLifecycleOwner, ObserverAdapter(14, PasswordObserver(this, 5)))

        wordsViewModel.colorData.observe(viewLifecycleOwner, ObserverAdapter(14, PasswordObserver(this, 6)))
        sharedViewModel.sharedStateView.observe(viewLifecycleOwner, ObserverAdapter(14, PasswordObserver(this, 7)))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScrollViewUtils.configure(binding.scrollView)
        with(binding) {

            primaryInputLayout.setOnClickListener(GeneratorClickListener(this@WordsPasswordGeneratorFromBrowser, 1))
            primaryInput.setOnClickListener(GeneratorClickListener(this@WordsPasswordGeneratorFromBrowser, 2))

            switchDeleteIncountButton.setOnClickListener(GeneratorClickListener(this@WordsPasswordGeneratorFromBrowser, 3))

            switchDeleteDecountButton.setOnClickListener(GeneratorClickListener(this@WordsPasswordGeneratorFromBrowser, 4))

            saveButton.setOnClickListener(GeneratorClickListener(this@WordsPasswordGeneratorFromBrowser, 5))

            cancelButton.setOnClickListener(GeneratorClickListener(this@WordsPasswordGeneratorFromBrowser, 6))

            // Exactly one of Save and Cancel is visible: Save outside the login flow, Cancel
            // inside it.
            ViewUtil.setVisible(saveButton, !loginGenerate)
            ViewUtil.setVisible(cancelButton, loginGenerate)

            switchEnabled.setOnCheckedChangeListener(SwitchCheckedListener(this@WordsPasswordGeneratorFromBrowser, 0))

            secondSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this@WordsPasswordGeneratorFromBrowser, 1))

            actionButton.setOnClickListener(GeneratorClickListener(this@WordsPasswordGeneratorFromBrowser, 0))

            tertiaryInput.setOnTouchListener(PasswordFieldTouchListener(this@WordsPasswordGeneratorFromBrowser, 0))

            tertiaryInputLayout.setOnTouchListener(PasswordFieldTouchListener(this@WordsPasswordGeneratorFromBrowser, 1))

            tertiaryInput.addTextChangedListener(PasswordTextWatcher(6, this@WordsPasswordGeneratorFromBrowser, binding))
            // Generates only when no password exists yet, so returning to the screen keeps the
            // earlier result.
            if (viewModel.generatedPassword2 == null) {
                viewModel.generatePassword(viewModel.passphraseMode)
            }

            (viewModel.generatedPassword.value as GeneratedPassword?)?.let {
                // Colors the screen from the current password's strength attribute; nothing
                // happens while the value is null.
                setPendingColor(it.strength.colorAttr)
            }

            // If the password's strength is still EMPTY after the step above, it is generated
            // again with the flag set to true.
            if (viewModel.generatedPassword2?.strength == PasswordStrengthLevel.EMPTY) {
                viewModel.generatePassword(true)
            }

        }

        // Attaches the listener to the root's first child only when the root is a ViewGroup with a
        // child; otherwise the field stays null.
        layoutChangeView = (binding.root as? ViewGroup)?.getChildAt(0)?.also {
            it.addOnLayoutChangeListener(layoutChangeListener)
        }

        // Called after layoutChangeView is set, because stop() does nothing while that field is
        // null.
        stop()
    }

    /**
     * Only copies pendingColor into the shared view model; it does not create a new password, and
     * with no pending color it does nothing.
     */
    override fun regenerate() {
        pendingColor?.let {
            wordsViewModel.color = it
        }
    }

    /**
     * Expects a theme attribute id, such as a strength's colorAttr, and does nothing while the
     * fragment has no context.
     */
    fun setPendingColor(@AttrRes colorId: Int) {
        if (context != null) {
            val color = ThemeUtils.getThemeColor(context, colorId)
            pendingColor = color

            // When resumed, the color goes to the shared view model and the direct paint is
            // skipped by the early return; in any earlier state the spacers are painted directly.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                regenerate()
                return
            }
            applyBackgroundColor(color)
        }
    }

    override fun setLength(length: Int) {
        applyBackgroundColor(length)
    }

    /**
     * The top spacer gets a solid fill, and the bottom spacer gets a gradient from that color to
     * transparent. Skipped without a context.
     */
    fun applyBackgroundColor(color: Int) {
        context?.let { ctx ->
            binding.topSpacer.setBackgroundColor(color)
            binding.bottomSpacer.background = GradientUtils.createGradient(
                intArrayOf(
                    color,
                    ContextCompat.getColor(ctx, ColorIds.transparent)
                )
            )
        }
    }

    fun showPickLengthDialog() {
        val dialog = PickPasswordLengthDialog()
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val pickerBundle = Bundle().apply {
            // Sets "isPasswordWithWords" to true for the length picker.
            putBoolean("isPasswordWithWords", true)
        }
        dialog.arguments = pickerBundle
        // Shown on the parent fragment manager under a fixed tag.
        dialog.show(parentFragmentManager, "pick_password_length_dialog_tag")
    }

    override fun stop() {
        val currentlyVisible = layoutChangeView ?: return
        // Posts the runnable to the watched view, so it runs on that view's message queue and not
        // inside the current call.
        currentlyVisible.post(LayoutRunnable(22, currentlyVisible, this))
    }

    override fun onPause() {
        super.onPause()

        // Stores the generator settings each time the fragment pauses.
        viewModel.settings.saveSettings()
    }

    override fun onResume() {
        super.onResume()
        // Pushes any color computed while the fragment was not resumed into the shared view model.
        regenerate()
        hideKeyboardFromActivity(activity)
        showKeyboard(binding.tertiaryInput, false)
    }

    override fun onDestroyView() {
        // The listener is removed and the reference cleared before super, so the fragment does not
        // keep the destroyed view.
        layoutChangeView?.removeOnLayoutChangeListener(layoutChangeListener)
        layoutChangeView = null

        super.onDestroyView()
    }

}
