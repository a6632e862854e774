/*
 * Hosts the word-based passphrase generator screen, wiring a data-bound layout to one view model
 * scoped to this fragment and two scoped to the activity. onCreateView inflates the layout,
 * restores the last background color and subscribes to the generator's LiveData and the shared
 * models' events through indexed callbacks back into this fragment. onViewCreated then attaches
 * the view listeners and makes sure a password with a real strength exists. The background color
 * follows the password's strength and is written into the activity-scoped model, so a recreated
 * view starts with the same color.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel
import com.evvitia.roboform.tools.passwordgenerator.ui.PickPasswordLengthDialog
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.Colors
import unnamed.GradientDrawables
import unnamed.Layouts
import unnamed.ObserverAdapter
import unnamed.PasswordGeneratorSharedViewModel
import unnamed.PasswordGeneratorWithWordsBinding
import unnamed.PasswordTextWatcher
import unnamed.StrengthColors
import unnamed.ToolsSharedViewModel
import unnamed.ViewModelFactoryProducer
import unnamed.ViewUtils
import unnamed.WordsPasswordCheckedChangeListener
import unnamed.WordsPasswordClickListener
import unnamed.WordsPasswordObserverCallback
import unnamed.WordsPasswordTouchListener

class WordsPasswordGenerationFragment : BaseFragment() {
    override fun getLogTag() = "password_generator_fragment_tag"

    private lateinit var binding: PasswordGeneratorWithWordsBinding

    /**
     * Scoped to this fragment and built through the factory producer, unlike the two models below,
     * which come from the activity and are shared with anything else using that activity.
     */
    val generatorViewModel: PasswordGeneratorViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(14, this))

    private val passphraseViewModel: PasswordGeneratorSharedViewModel by activityViewModels()

    private val sharedViewModel: ToolsSharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<PasswordGeneratorWithWordsBinding>(
        inflater, Layouts.v_password_generator_with_words, container, false
    ).also {
        // Must be assigned before anything else in this block, because applyBackgroundColor and
        // the listeners in onViewCreated read binding.
        binding = it

        // Restores the color that applyStrengthColor last stored, so the screen does not flash the
        // default background before a strength is known.
        passphraseViewModel.backgroundColor?.let { it1 -> applyBackgroundColor(it1) }

        with(generatorViewModel) {
            // Every observer here is bound to viewLifecycleOwner, so it stops when the view is
            // destroyed and a rebuilt view registers a fresh set without duplicates.
            generatedPassword.observe(
                viewLifecycleOwner,
                ObserverAdapter(13, WordsPasswordObserverCallback(this@WordsPasswordGenerationFragment, 0))
            )

            errorMessage.observe(
                viewLifecycleOwner,
                ObserverAdapter(13, WordsPasswordObserverCallback(this@WordsPasswordGenerationFragment, 1))
            )

            passwordLength.observe(
                viewLifecycleOwner,
                ObserverAdapter(13, WordsPasswordObserverCallback(this@WordsPasswordGenerationFragment, 2))
            )

            phraseOptions.observe(
                viewLifecycleOwner,
                ObserverAdapter(13, WordsPasswordObserverCallback(this@WordsPasswordGenerationFragment, 3))
            )

            separator.observe(
                viewLifecycleOwner,
                ObserverAdapter(13, WordsPasswordObserverCallback(this@WordsPasswordGenerationFragment, 4))
            )

            this.settings.run {
                wordList?.let {
                    RFlib.GeneratePassphrase(wordCount, delimiter, capitalize, includeNumber, it)
                }
            }
        }

        // These streams come from the activity-scoped models, so changes made elsewhere in the
        // same activity reach this screen.
        passphraseViewModel.lengthUpdate.observe(viewLifecycleOwner, ObserverAdapter(13, WordsPasswordObserverCallback(this, 5)))
        passphraseViewModel.phraseUpdate.observe(viewLifecycleOwner, ObserverAdapter(13, WordsPasswordObserverCallback(this, 6)))
        sharedViewModel.events.observe(viewLifecycleOwner, ObserverAdapter(13, WordsPasswordObserverCallback(this, 7)))
    }.root

    override fun onPause() {
        super.onPause()
        // Runs on every pause, after the framework's own pause handling, so the settings
        // onCreateView reads start out cleared when the fragment comes back.
        generatorViewModel.settings.clear()
    }

    /**
     * Resolves the color for a strength level, paints it here and stores it in the shared model
     * for later restores. Does nothing while the fragment has no context, so a callback arriving
     * after detach is ignored.
     */
    fun applyStrengthColor(strengthLevel: Int) {
        context?.let {
            val color = StrengthColors.resolve(it, strengthLevel)
            applyBackgroundColor(color)
            passphraseViewModel.updateBackgroundColor(color)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setup(binding.scrollView)

        with(binding) {
            lengthButton.setOnClickListener(WordsPasswordClickListener(this@WordsPasswordGenerationFragment, 5))
            settingsButton.setOnClickListener(WordsPasswordClickListener(this@WordsPasswordGenerationFragment, 0))
            phraseButton.setOnClickListener(WordsPasswordClickListener(this@WordsPasswordGenerationFragment, 1))
            generateButton.setOnClickListener(WordsPasswordClickListener(this@WordsPasswordGenerationFragment, 2))
            separatorButton.setOnClickListener(WordsPasswordClickListener(this@WordsPasswordGenerationFragment, 3))
            capitalizeCheckBox.setOnCheckedChangeListener(
                WordsPasswordCheckedChangeListener(this@WordsPasswordGenerationFragment, 0)
            )
            numberCheckBox.setOnCheckedChangeListener(
                WordsPasswordCheckedChangeListener(this@WordsPasswordGenerationFragment, 1)
            )
            copyButton.setOnClickListener(WordsPasswordClickListener(this@WordsPasswordGenerationFragment, 4))

            passwordText.setOnTouchListener(WordsPasswordTouchListener(this@WordsPasswordGenerationFragment, 0))

            generatorModeView.setOnTouchListener(WordsPasswordTouchListener(this@WordsPasswordGenerationFragment, 1))

            passwordText.addTextChangedListener(PasswordTextWatcher(5, this, this@WordsPasswordGenerationFragment))
        }
        (activity as ProtectedFragmentsActivity?)?.t()?.u(true)

        // Generates only when no password exists yet, so returning to the screen keeps the current
        // one.
        if (generatorViewModel.generatedPassword2 == null) {
            generatorViewModel.generatePassword(generatorViewModel.passphraseMode)
        }
        // Colors the screen from whatever password is already current, whether it was kept or just
        // generated.
        generatorViewModel.generatedPassword.value?.let {
            applyStrengthColor(it.strengthLevel.level)
        }

        // A password can exist yet have EMPTY strength, which the null check above misses; this
        // second pass regenerates it with the stored passphrase mode.
        val needGenerate = generatorViewModel.generatedPassword2?.let {
            it.strengthLevel == PasswordStrengthLevel.EMPTY
        } ?: false
        if (needGenerate) {
            generatorViewModel.generatePassword(generatorViewModel.passphraseMode)
        }
    }

    /**
     * Hosted by the child fragment manager, so the dialog belongs to this fragment rather than to
     * the activity.
     */
    fun showPickLengthDialog() {
        PickPasswordLengthDialog().apply {
            setStyle(1, 0)
            arguments = Bundle().apply {
                // Tells the dialog that the length being picked belongs to a password built from
                // words.
                putBoolean("isPasswordWithWords", true)
            }
        }.show(getChildFragmentManager(), PICK_PASSWORD_LENGTH_TAG)
    }

    /**
     * Sets a solid color behind the content plus a gradient from that color to transparent on the
     * overlay view. Skipped when there is no context, since the transparent end needs a context to
     * be resolved.
     */
    fun applyBackgroundColor(color: Int) {
        context?.let { c ->
            binding.backgroundView.setBackgroundColor(color)
            binding.gradientView.background =
                GradientDrawables.create(intArrayOf(color, ContextCompat.getColor(c, Colors.transparent)))
        }
    }

    companion object {
        /**
         * Tag under which the length dialog is added, letting the child fragment manager find it
         * again.
         */
        private const val PICK_PASSWORD_LENGTH_TAG = "pick_password_length_dialog_tag"
    }
}
