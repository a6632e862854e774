/*
 * Runs the password generator screen: every switch, button, length pick and special-symbol edit is
 * forwarded to a PasswordGeneratorPresenter, and the presenter redraws the inputs and the
 * generated password through the PasswordGeneratorView callbacks. Listeners are wired in
 * onActivityCreated before setupViews attaches the presenter, so the first state it pushes also
 * flows back through those listeners. The presenter regenerates the password on each onResume. The
 * length dialog is a child fragment that reports back through onPasswordLengthPicked once
 * onAttachFragment has registered this fragment as its listener.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.passwordgenerator.GeneratedPassword
import com.evvitia.roboform.tools.passwordgenerator.mvp.PasswordGeneratorPresenter
import com.evvitia.roboform.tools.passwordgenerator.mvp.PasswordGeneratorView

class PasswordGeneratorFragment : BaseMVPFragment<PasswordGeneratorView, PasswordGeneratorPresenter>(),
        PasswordGeneratorView, PickPasswordLengthDialog.PickPasswordLengthDialogListener {

    companion object {
        fun newInstance(): PasswordGeneratorFragment {
            return PasswordGeneratorFragment()
        }
    }

    // The views of f_password_generator, looked up by id in the fragment's view.
    private val lengthLayout: View get() = requireView().findViewById<View>(R.id.lengthLayout)!!
    /**
     * Each getter runs findViewById again on every read, and requireView throws while the fragment
     * has no view, so these may only be read between onCreateView and onDestroyView.
     */
    private val lengthEditText: EditText get() = requireView().findViewById<EditText>(R.id.lengthEditText)!!
    private val generateButton: View get() = requireView().findViewById<View>(R.id.generateButton)!!
    private val copyButton: View get() = requireView().findViewById<View>(R.id.copyButton)!!
    private val excludeSimilarSwitch: CompoundButton get() =
        requireView().findViewById<CompoundButton>(R.id.excludeSimilarSwitch)!!
    private val hexDigitsOnlySwitch: CompoundButton get() =
        requireView().findViewById<CompoundButton>(R.id.hexDigitsOnlySwitch)!!
    private val digitsSwitch: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.digitsSwitch)!!
    private val upperCaseSwitch: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.upperCaseSwitch)!!
    private val lowerCaseSwitch: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.lowerCaseSwitch)!!
    private val specialSymbolsSwitch: CompoundButton get() =
        requireView().findViewById<CompoundButton>(R.id.specialSymbolsSwitch)!!
    private val restoreDefaultsView: View get() = requireView().findViewById<View>(R.id.restoreDefaultsView)!!
    private val passwordText: TextView get() = requireView().findViewById<TextView>(R.id.passwordText)!!
    /**
     * Typed as View but cast to Toolbar in onActivityCreated, so the layout must hold an androidx
     * Toolbar under this id or the cast throws.
     */
    private val toolbar: View get() = requireView().findViewById<View>(R.id.toolbar)!!
    private val specialSymbolsEditText: EditText get() = requireView().findViewById<EditText>(R.id.specialSymbolsEditText)!!
    private val passwordStrengthIcon: ImageView get() = requireView().findViewById<ImageView>(R.id.passwordStrengthIcon)!!
    private val passwordStrengthText: TextView get() = requireView().findViewById<TextView>(R.id.passwordStrengthText)!!

    override fun getLogTag() = "password_generator_fragment_tag"

    override fun createPresenter() = PasswordGeneratorPresenter(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the container argument is unused and the root's layout
        // params are not resolved against it.
        return View.inflate(requireContext(), R.layout.f_password_generator, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The row and the field inside it both open the same dialog, so a tap on either part lands
        // there.
        lengthLayout.setOnClickListener { showPickLengthDialog() }
        lengthEditText.setOnClickListener { showPickLengthDialog() }

        generateButton.setOnClickListener { presenter.refreshPassword() }
        copyButton.setOnClickListener { presenter.copyPassword() }

        // Setting isChecked from setCharacterTypes fires these listeners whenever the value
        // changes, so presenter-driven updates are echoed back to the same presenter setters.
        excludeSimilarSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSimilarExcluded(isChecked)
        }
        hexDigitsOnlySwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setHexDigitsOnly(isChecked)
        }

        digitsSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setDigits(isChecked)
        }

        upperCaseSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setUppercase(isChecked)
        }

        lowerCaseSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setLowercase(isChecked)
        }

        specialSymbolsSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSymbols(isChecked)
        }

        restoreDefaultsView.setOnClickListener { presenter.resetToDefaults() }

        // Typeface.createFromAsset throws if the font asset is missing, so this file must ship in
        // the assets folder.
        val typeface = Typeface.createFromAsset(context?.assets, "font/RobotoSlab-Bold.ttf")
        passwordText.typeface = typeface

        getProtectedActivity()?.setToolbar(toolbar as Toolbar)
        getProtectedActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getProtectedActivity()?.supportActionBar?.setTitle(context?.getString(R.string.password_generator))

        // Runs after the switch listeners are set but before the special-symbols watcher is added,
        // so the presenter's first symbols text skips the watcher's validation.
        setupViews()

        specialSymbolsEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Detached while the field is rewritten below so the corrective clear and append
                // do not re-enter this callback; it is re-added at the end either way.
                specialSymbolsEditText.removeTextChangedListener(this)
                if (PasswordGeneratorPresenter.isValidSpecialSymbols(s.toString())) {
                    presenter.setSpecialSymbols(s.toString())
                } else {
                    // drop the just typed characters and keep the cursor where they were inserted
                    val previousText = s.removeRange(start, start + count)
                    specialSymbolsEditText.text?.clear()
                    specialSymbolsEditText.append(previousText)
                    specialSymbolsEditText.setSelection(start)
                }
                specialSymbolsEditText.addTextChangedListener(this)
            }

        })
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // A dialog recreated by childFragmentManager after a configuration change is attached
        // again here, so the listener is set on every attach rather than only when the dialog is
        // first shown.
        if (childFragment is PickPasswordLengthDialog) {
            childFragment.setListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every return to the screen, not just the first display.
        presenter.regenerate()
    }

    override fun showPasswordDetails(generatedPassword: GeneratedPassword) {

    }

    override fun setPasswordLength(length: Int) {
        // The presenter loads its generator in onCreate, before this view exists; setupViews shows it then.
        if (view == null) return
        lengthEditText.setText(length.toString())
    }

    override fun showPassword(password: GeneratedPassword) {
        if (view == null) return
        passwordText.text = password.password
        // The strength level supplies the icon, the label and its color as resources.
        VectorDrawableCompatHelper.setVectorDrawable(passwordStrengthIcon, password.strengthLevel.iconRes)
        passwordStrengthText.setText(password.strengthLevel.textRes)
        passwordStrengthText.setTextColor(ContextCompat.getColor(context!!, password.strengthLevel.colorRes))
    }

    override fun setCharacterTypes(excludeSimilar: Boolean, hexDigitsOnly: Boolean, digits: Boolean,
                                   upperCase: Boolean, lowerCase: Boolean, specialSymbols: Boolean) {
        if (view == null) return

        excludeSimilarSwitch.isChecked = excludeSimilar
        hexDigitsOnlySwitch.isChecked = hexDigitsOnly
        digitsSwitch.isChecked = digits
        upperCaseSwitch.isChecked = upperCase
        lowerCaseSwitch.isChecked = lowerCase
        specialSymbolsSwitch.isChecked = specialSymbols

        // The symbols field is editable only while the special-symbols switch is on.
        specialSymbolsEditText.setEnabled(specialSymbols)
    }

    /**
     * Once the watcher from onActivityCreated is registered, the clear and the append each fire
     * it, so this text is validated and passed back to presenter.setSpecialSymbols.
     */
    override fun setSpecialSymbols(specialSymbols: String) {
        if (view == null) return
        specialSymbolsEditText.text?.clear()
        specialSymbolsEditText.append(specialSymbols)
    }

    /**
     * Called by PickPasswordLengthDialog through the listener set in onAttachFragment.
     */
    override fun onPasswordLengthPicked(length: Int) {
        presenter.setLength(length)
    }

    override fun showMessage(messageRes: Int) {
        Toster.showToast(context, messageRes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides four menu items on this screen; findItem returns null for an item the menu lacks,
        // and the call is then skipped.
        menu?.findItem(R.id.toSafenoteAction)?.setVisible(false)
        menu?.findItem(R.id.collectPasswordsButton)?.setVisible(false)
        menu?.findItem(R.id.deleteHtmlReport)?.setVisible(false)
        menu?.findItem(R.id.showReadme)?.setVisible(false)

        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Attaches the presenter to this view (onDestroyView detached it from an earlier one) and
     * shows the generator's settings and a password in it.
     */
    private fun setupViews() {
        presenter.attach(this, context)
        presenter.restoreState(null)
    }

    private fun showPickLengthDialog() {
        // Shown in the child fragment manager, so onAttachFragment of this fragment sees the
        // dialog and wires its listener.
        PickPasswordLengthDialog.newInstance().show(childFragmentManager, "pick_password_length_dialog_tag")
    }
}
