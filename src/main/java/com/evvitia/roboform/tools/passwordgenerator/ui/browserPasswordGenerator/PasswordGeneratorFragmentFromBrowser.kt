/*
 * Drives the browser-side classic password generator screen, keeping its header and footer tinted
 * with the current password's strength color. Arguments read in onCreate set which bottom button
 * shows. onCreateView inflates the binding and subscribes to the fragment view model and two
 * activity-scoped models. onViewCreated wires every control, makes sure a password exists, and
 * starts listening to layout changes that onDestroyView later removes. A strength color goes
 * through setStrengthColor into pendingColor and is pushed to the activity-scoped length model
 * whenever the fragment is resumed.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator

import com.evvitia.roboform.util.showKeyboard

import com.evvitia.roboform.util.hideKeyboardFromActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel
import com.evvitia.roboform.tools.passwordgenerator.ui.PickPasswordLengthDialog
import com.evvitia.roboform.uielements.BaseFragment
import unnamed.BrowserPasswordGeneratorAction
import unnamed.ChangeObserver2
import unnamed.ClickDispatcher5
import unnamed.ColorResources2
import unnamed.ContentFormBinding
import unnamed.ContentTextWatcher
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import unnamed.GeneratorPageHost
import unnamed.IdentityUtils2
import unnamed.KeyboardPaddingHelper
import unnamed.LayoutChangeHandler
import unnamed.LayoutIds
import unnamed.LiveDataPair
import unnamed.PasswordGeneratorCheckListener
import unnamed.PasswordGeneratorClickListener
import unnamed.StateValue
import unnamed.Stoppable
import unnamed.TaskRunnableRoles
import unnamed.ViewLayoutTask
import unnamed.ViewModelFactoryProducer
import unnamed.getThemeColor
import unnamed.setVisible

class PasswordGeneratorFragmentFromBrowser : BaseFragment(), Stoppable, GeneratorPageHost {

    /**
     * Assigned only in onCreateView, so applyBackgroundColor and the other members that touch it
     * need the view to exist first.
     */
    private lateinit var binding: ContentFormBinding

    private val layoutChangeListener = LayoutChangeHandler(5,this)
    /**
     * Kept so onDestroyView can detach layoutChangeListener from the same view and stop knows
     * where to post its task; null when no child group was found.
     */
    private var layoutListenedView: ViewGroup? = null

    /**
     * Set once from the arguments; true shows the cancel button and hides the secondary button,
     * false does the reverse.
     */
    private var isLoginGenerate: Boolean = false
    /**
     * Last color resolved by setStrengthColor; while it is still null, regenerate does nothing.
     */
    private var pendingColor: Int? = null

    val viewModel: PasswordGeneratorViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(5, this))
    /**
     * Both of these are scoped to the activity, so other fragments of the same activity share
     * their instances and data with this one.
     */
    private val sharedViewModel: LiveDataPair by activityViewModels()
    private val lengthViewModel: StateValue by activityViewModels()

    override fun getLogTag() = "WordsPasswordGenerator"

    override val generatorPage: GeneratorPage
        get() = GeneratorPage.CLASSIC

    /**
     * Passes the given value straight to applyBackgroundColor as a color.
     */
    override fun setLength(length: Int) {
        applyBackgroundColor(length)
    }

    override fun regenerate() {
        // Returns early until setStrengthColor has stored a color, so the length model never
        // receives a null.
        val currentColor = pendingColor ?: return
        lengthViewModel.setLength(currentColor)
    }

    override fun stop() {
        // Does nothing if onViewCreated found no child group to listen on.
        val view = layoutListenedView ?: return
        val cleanup = ViewLayoutTask(3, view, this, false)
        // Posting puts the cleanup task on the view's message queue, so it runs after the current
        // layout work instead of right now.
        view.post(TaskRunnableRoles(2, cleanup))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the fragment has no arguments or the key is absent.
        isLoginGenerate = arguments?.getBoolean("login_generate_bundle") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ContentFormBinding>(inflater, LayoutIds.v_password_generator, container, false)

        // Colors the screen right away when the activity-scoped model already holds a value, for
        // example after the view is recreated.
        val initialColor = lengthViewModel.getCurrentLength()
        if (initialColor != null) {
            applyBackgroundColor(initialColor)
        }

        // Every observer is bound to viewLifecycleOwner, so it is removed with the view and does
        // not pile up when the view is rebuilt.
        viewModel.generatedPassword.observe(
            viewLifecycleOwner,
            ChangeObserver2(11, BrowserPasswordGeneratorAction(this,2))
        )

        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            ChangeObserver2(11, BrowserPasswordGeneratorAction(this,3))
        )

        viewModel.passwordLength.observe(
            viewLifecycleOwner,
            ChangeObserver2(11, BrowserPasswordGeneratorAction(this,4))
        )

        viewModel.options.observe(
            viewLifecycleOwner,
            ChangeObserver2(11, BrowserPasswordGeneratorAction(this,5))
        )

        viewModel.specialSymbols.observe(
            viewLifecycleOwner,
            ChangeObserver2(11, BrowserPasswordGeneratorAction(this,6))
        )

        lengthViewModel.lengthChanges.observe(
            viewLifecycleOwner,
            ChangeObserver2(11, BrowserPasswordGeneratorAction(this,7))
        )

        lengthViewModel.passwordChanges.observe(
            viewLifecycleOwner,
            ChangeObserver2(11, BrowserPasswordGeneratorAction(this,0))
        )
        sharedViewModel.sharedStateView.observe(viewLifecycleOwner, ChangeObserver2(11, BrowserPasswordGeneratorAction(this,1)))
        return binding.root
    }

    override fun onDestroyView() {

        // Detached before super so the listener does not keep a reference to the destroyed view
        // hierarchy.
        layoutListenedView?.removeOnLayoutChangeListener(layoutChangeListener)
        layoutListenedView = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Flushes pending view model changes whenever the screen leaves the foreground.
        viewModel.pendingChanges.flush()
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the stored color to the length model each time the screen returns.
        regenerate()
        hideKeyboardFromActivity(activity)
        showKeyboard(binding.notesInput, false)
    }

    fun showPickLengthDialog() {
        val dialog = PickPasswordLengthDialog()

        // No-title style with theme 0, so the dialog uses its default theme.
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        val argsBundle = Bundle().apply {
            putBoolean("isPasswordWithWords", false)
        }
        dialog.arguments = argsBundle

        // Any exception thrown by show is discarded, and the dialog then does not appear.
        runCatching {
            dialog.show(parentFragmentManager, "pick_password_length_dialog_tag")
        }
    }

    fun applyBackgroundColor(color: Int) {
        // Returns without changes while the fragment is detached and has no context.
        val context = context ?: return
        binding.headerSpacer.setBackgroundColor(color)

        // Fades from the given color to transparent
        val gradient = IdentityUtils2.createGradient(intArrayOf(
            color,
            ContextCompat.getColor(context, ColorResources2.transparent)
        ))
        binding.footerSpacer.background = gradient
    }

    fun setStrengthColor(strengthColorRes: Int) {
        val context = context ?: return
        // The argument is a theme attribute, resolved here into a concrete color.
        val color = context.getThemeColor(strengthColorRes)
        pendingColor = color
        // When resumed, for example color C goes into pendingColor and regenerate sends C to the
        // length model; before that, C is painted directly and will be sent again by onResume.
        if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
            regenerate()
        } else {
            applyBackgroundColor(color)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nestedScrollView = binding.scrollView
        KeyboardPaddingHelper.install(nestedScrollView)

        binding.usernameLayout.setOnClickListener(
            PasswordGeneratorClickListener(this,0)
        )
        binding.usernameInput.setOnClickListener(
            PasswordGeneratorClickListener(this,2)
        )
        binding.saveButton.setOnClickListener(
            PasswordGeneratorClickListener(this,3)
        )
        binding.helpButton.setOnClickListener(
            PasswordGeneratorClickListener(this,4)
        )
        binding.secondaryButton.setOnClickListener(
            PasswordGeneratorClickListener(this,5)
        )
        binding.cancelButton.setOnClickListener(
            PasswordGeneratorClickListener(this,6)
        )

        val secondaryButton = binding.secondaryButton
        val cancelButton = binding.cancelButton
        // These two calls show exactly one of the secondary and cancel buttons.
        secondaryButton.setVisible(!isLoginGenerate)
        cancelButton.setVisible(isLoginGenerate)

        binding.autofillSwitch.setOnCheckedChangeListener(
            PasswordGeneratorCheckListener(this,2)
        )
        binding.rememberSwitch.setOnCheckedChangeListener(PasswordGeneratorCheckListener(this,3))
        binding.enableSwitch.setOnCheckedChangeListener(
            PasswordGeneratorCheckListener(this,4)
        )
        binding.hintSwitch.setOnCheckedChangeListener(PasswordGeneratorCheckListener(this,5))
        binding.syncSwitch.setOnCheckedChangeListener(PasswordGeneratorCheckListener(this,0))
        binding.lockSwitch.setOnCheckedChangeListener(PasswordGeneratorCheckListener(this,1))

        binding.generateButton.setOnClickListener(
            PasswordGeneratorClickListener(this,1)
        )

        binding.notesInput.addTextChangedListener(
            ContentTextWatcher(6,this)
        )

        binding.primaryButton.setOnClickListener(
            ClickDispatcher5(26, binding, this)
        )

        // Generates a first password only when none exists yet, so a recreated view keeps the
        // existing password.
        val needInitialGeneration = viewModel.generatedPassword2 == null
        if (needInitialGeneration) {
            viewModel.generatePassword(viewModel.passphraseMode)
        }

        // Applies the strength color of the current password, if there is one, through
        // setStrengthColor.
        viewModel.generatedPassword.value?.let { password ->
            setStrengthColor(password.strengthLevel.colorRes)
        }

        val strength = viewModel.generatedPassword2?.strengthLevel
        // An EMPTY strength result leads to one more generation with passphrase mode turned off.
        if (strength == PasswordStrengthLevel.EMPTY) {
            viewModel.generatePassword(passphraseMode = false)
        }

        // Track layout changes of the root's first child group
        var target: View? = binding.root
        // If the root is not a ViewGroup or has no children, the target ends up null and no
        // listener is added.
        target = target as? ViewGroup
        target = target?.getChildAt(0)
        var finalTargetGroup = target as? ViewGroup
        finalTargetGroup?.addOnLayoutChangeListener(layoutChangeListener)
        layoutListenedView = finalTargetGroup

        // Posts the cleanup task for the view just registered; this is a no-op when no target was
        // found.
        stop()
    }
}
