/*
 * Bottom sheet dialog where the user sets password length and character types and generates a
 * password, with all logic in a PasswordGeneratorPresenter. newInstance stores the login flag in
 * the arguments; onCreate reads it back so createPresenter can pass it on. onActivityCreated wires
 * each control to a presenter setter, then attaches the presenter and restores its state. The
 * presenter calls back into the show/set methods, which return early while no view exists. A
 * picked length comes back from a child PickPasswordLengthDialog, and showPasswordDetails passes
 * the result to an optional GeneratePasswordListener.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evvitia.lib_util.MetricsConverter
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.base.MvpBottomSheetDialogFragment
import com.evvitia.roboform.passwordgenerator.GeneratedPassword
import com.evvitia.roboform.tools.passwordgenerator.mvp.PasswordGeneratorPresenter
import com.evvitia.roboform.tools.passwordgenerator.mvp.PasswordGeneratorView
import com.evvitia.roboform.util.getStrengthColor
import com.evvitia.roboform.util.hideKeyboardFromActivity
import com.evvitia.roboform.util.setVisible
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

class PasswordGeneratorBottomSheet : MvpBottomSheetDialogFragment<PasswordGeneratorView, PasswordGeneratorPresenter>(),
        PasswordGeneratorView, PickPasswordLengthDialog.PickPasswordLengthDialogListener {

    companion object {
        /**
         * The flag goes into the arguments under the key that onCreate reads back, so the fragment
         * still has it after the system recreates it.
         */
        fun newInstance(loginGenerate: Boolean = false): PasswordGeneratorBottomSheet {
            val passwordGeneratorBottomSheet = PasswordGeneratorBottomSheet()
            val bundle = Bundle()
            bundle.putBoolean("login_generate_bundle", loginGenerate)
            passwordGeneratorBottomSheet.arguments = bundle
            return passwordGeneratorBottomSheet
        }
    }

    // The views of d_password_generator, looked up by id in the fragment's view.
    private val lengthLayout: View get() = requireView().findViewById<View>(R.id.lengthLayout)!!
    /**
     * Each getter looks the view up again on every access; requireView throws when there is no
     * view, which is why the presenter callbacks check view first.
     */
    private val lengthEditText: EditText get() = requireView().findViewById<EditText>(R.id.lengthEditText)!!
    private val generateButton: View get() = requireView().findViewById<View>(R.id.generateButton)!!
    private val copyButton: View get() = requireView().findViewById<View>(R.id.copyButton)!!
    private val fillOnPageButton: View get() = requireView().findViewById<View>(R.id.fillOnPageButton)!!
    private val excludeSimilarSwitch: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.excludeSimilarSwitch)!!
    private val hexDigitsOnlySwitch: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.hexDigitsOnlySwitch)!!
    private val digitsSwitch: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.digitsSwitch)!!
    private val upperCaseSwitch: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.upperCaseSwitch)!!
    private val lowerCaseSwitch: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.lowerCaseSwitch)!!
    private val specialSymbolsSwitch: CompoundButton get() = requireView().findViewById<CompoundButton>(R.id.specialSymbolsSwitch)!!
    private val restoreDefaultsView: View get() = requireView().findViewById<View>(R.id.restoreDefaultsView)!!
    private val passwordText: TextView get() = requireView().findViewById<TextView>(R.id.passwordText)!!
    private val specialSymbolsEditText: EditText get() = requireView().findViewById<EditText>(R.id.specialSymbolsEditText)!!
    private val passwordStrengthIcon: ImageView get() = requireView().findViewById<ImageView>(R.id.passwordStrengthIcon)!!
    private val passwordStrengthText: TextView get() = requireView().findViewById<TextView>(R.id.passwordStrengthText)!!

    /**
     * True shows the fill-on-page button instead of copy, and is passed to the presenter.
     */
    private var loginGenerate = false
    /**
     * Stays null until setGeneratePasswordListener; showPasswordDetails then does nothing.
     */
    private var generatePasswordListener: GeneratePasswordListener? = null

    interface GeneratePasswordListener {
        fun onPasswordGenerated(password: GeneratedPassword)
    }

    fun getFragmentTag() = "password_generator_tag"

    private val presenter: PasswordGeneratorPresenter get() = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // Missing arguments or a missing key both give false.
        loginGenerate = bundle?.getBoolean("login_generate_bundle") ?: false
    }

    /**
     * Uses loginGenerate, so it only gets the flag once onCreate has read the arguments.
     */
    override fun createPresenter() = PasswordGeneratorPresenter(loginGenerate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the dialog adds the view itself.
        return layoutInflater.inflate(R.layout.d_password_generator, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        lengthLayout.setOnClickListener { showPickPasswordLengthDialog() }
        lengthEditText.setOnClickListener { showPickPasswordLengthDialog() }

        generateButton.setOnClickListener { presenter.refreshPassword() }
        copyButton.setOnClickListener { presenter.copyPassword() }

        fillOnPageButton.setOnClickListener { presenter.showGeneratedPassword() }

        // Exactly one of the two buttons is visible, chosen by loginGenerate.
        copyButton.setVisible(!loginGenerate)
        fillOnPageButton.setVisible(loginGenerate)

        // These listeners are registered before restoreState, so any later setCharacterTypes that
        // changes a switch's checked state also calls the matching presenter setter.
        excludeSimilarSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setSimilarExcluded(isChecked) }
        hexDigitsOnlySwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setHexDigitsOnly(isChecked) }
        digitsSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setDigits(isChecked) }
        upperCaseSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setUppercase(isChecked) }
        lowerCaseSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setLowercase(isChecked) }
        specialSymbolsSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setSymbols(isChecked)  }

        restoreDefaultsView.setOnClickListener { presenter.resetToDefaults() }

        // The font is loaded from the assets each time the view is set up.
        passwordText.typeface = Typeface.createFromAsset(context?.assets, "font/RobotoSlab-Bold.ttf")

        setupBehavior()
        // The presenter loaded its generator in onCreate, before this view existed (and an earlier
        // view's onDestroyView detached it): attach it to this view and show the generator here.
        mPresenter.attach(this, context)
        mPresenter.restoreState(null)

        // special symbols edit text listener
        specialSymbolsEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // remove to not trigger this listener, will be attached again after all replacements are finished
                specialSymbolsEditText.removeTextChangedListener(this)

                val text = s.toString()
                if (!PasswordGeneratorPresenter.isValidSpecialSymbols(text)) {
                    // drop the just entered characters and keep the cursor position
                    val beforeChangeText = s.removeRange(start, start + count)

                    // Clear plus append rewrites the text while the watcher is detached, so the
                    // rewrite cannot call this method again.
                    specialSymbolsEditText.text?.clear()
                    specialSymbolsEditText.append(beforeChangeText)
                    specialSymbolsEditText.setSelection(start)
                } else  {
                    // Only text that passes isValidSpecialSymbols reaches the presenter.
                    presenter.setSpecialSymbols(text)
                }

                // now work with attached listener again
                specialSymbolsEditText.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }

        })
    }

    private fun setupBehavior() {
        // Without a view there is no sheet container to configure, so the default behaviour stays.
        val dialogView: View = view ?: return
        // The fragment's view sits inside the sheet container that holds the BottomSheetBehavior;
        // BottomSheetBehavior.from throws if the parent has no such behavior.
        val behavior = BottomSheetBehavior.from(dialogView.parent as View)
        // Opens collapsed at a 240 dp peek height, converted to pixels for the current screen
        // density.
        behavior.setPeekHeight(MetricsConverter.dpToPx(context, 240f))
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun showPickPasswordLengthDialog() {
        // Shown as a child, so that onAttachFragment below gives it this sheet as listener.
        PickPasswordLengthDialog.newInstance().show(childFragmentManager, "pick_password_length_dialog_tag")
    }

    /**
     * Called by the child length dialog through the listener set in onAttachFragment.
     */
    override fun onPasswordLengthPicked(length: Int) {
        presenter.setLength(length)
    }

    /**
     * Also runs when a recreated child dialog is attached again, so its listener is restored after
     * configuration changes.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is PickPasswordLengthDialog) {
            childFragment.setListener(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // A new password is requested every time the sheet becomes visible.
        presenter.regenerate()
    }

    override fun onResume() {
        super.onResume()
        hideKeyboardFromActivity(activity)

        // Posted so it runs after the current layout pass; the view check covers a view destroyed
        // before the runnable runs.
        specialSymbolsEditText.post {
            if (view != null) App.hideKeyboard(specialSymbolsEditText)
        }
    }

    override fun showPassword(password: GeneratedPassword) {
        // Called from onCreate too, before the view exists; onActivityCreated shows it then.
        if (view == null) return
        // Text, icon, label and colour all come from the same strength level, so they stay
        // consistent.
        passwordText.text = password.password
        VectorDrawableCompatHelper.setVectorDrawable(passwordStrengthIcon, password.strengthLevel.iconRes)
        passwordStrengthText.setText(password.strengthLevel.textRes)
        passwordStrengthText.setTextColor(getStrengthColor(context, password.strengthLevel.colorRes))
    }

    /**
     * The generated password only goes out through the listener, and only if one was set.
     */
    override fun showPasswordDetails(generatedPassword: GeneratedPassword) {
        generatePasswordListener?.onPasswordGenerated(generatedPassword)
    }

    override fun showMessage(messageId: Int) {
        // Every message is shown as a success toast, whatever its meaning.
        Toster.showSuccess(context, messageId)
    }

    override fun setCharacterTypes(excludeSimilar: Boolean, hexDigitsOnly: Boolean, digits: Boolean, upperCase: Boolean, lowerCase: Boolean, specialSymbols: Boolean) {
        if (view == null) return
        excludeSimilarSwitch.isChecked = excludeSimilar
        hexDigitsOnlySwitch.isChecked = hexDigitsOnly
        digitsSwitch.isChecked = digits
        upperCaseSwitch.isChecked = upperCase
        lowerCaseSwitch.isChecked = lowerCase
        specialSymbolsSwitch.isChecked = specialSymbols
        // The symbols field can only be edited while special symbols are switched on.
        specialSymbolsEditText.isEnabled = specialSymbols
    }

    override fun setPasswordLength(length: Int) {
        if (view == null) return
        // The length is only displayed here; clicking the field opens the picker dialog instead of
        // allowing typing.
        lengthEditText.setText(length.toString())
    }

    override fun setSpecialSymbols(specialSymbols: String) {
        if (view == null) return
        specialSymbolsEditText.text?.clear()
        // Because of the watcher, this clear and append send the new symbols back through
        // validation and setSpecialSymbols.
        specialSymbolsEditText.append(specialSymbols)
    }

    fun setGeneratePasswordListener(generatePasswordListener: GeneratePasswordListener) {
        this.generatePasswordListener = generatePasswordListener
    }

    override fun showProgress(show: Boolean) {
        // do nothing now
    }

    override fun onViewDestroyed() {
    }

    /**
     * Moves the call onto the UI thread; if the fragment has no activity, nothing happens.
     */
    override fun showProgressAsync(progress: Boolean) {
        activity?.runOnUiThread { showProgress(progress) }
    }
}
