/*
 * Shows the password step of registration, where a password and its confirmation are entered and
 * checked through a RegistrationPresenter that drives the screen via IRegistrationView.
 * onActivityCreated gives the presenter to SetupActivity, attaches text and focus listeners that
 * send both fields to validatePasswords, and then calls restoreState so the presenter can refill
 * the screen. The presenter answers with length and other errors, a strength level, the enabled
 * state of the next button and the server lines. While progress is shown, the advancedHidden flag
 * hides the advanced-setup menu item, whose dialog shares this fragment's presenter.
 */
package com.evvitia.roboform.setup.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.App
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog
import com.evvitia.roboform.setup.presenters.RegistrationPresenter
import com.evvitia.roboform.setup.views.IRegistrationView

/**
 * A simple [Fragment] subclass.
 * Use the [RegistrationPasswordFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class RegistrationPasswordFragment : BaseMVPFragment<IRegistrationView, RegistrationPresenter>(), IRegistrationView {

    /**
     * Set by showProgress and read in onPrepareOptionsMenu; it only changes the menu once the menu
     * is invalidated, which showProgress does right after setting it.
     */
    private var advancedHidden = false

    // The views of f_registration_password, looked up by their ids where the code reads them.
    private val password_edit_text: EditText get() = requireView().findViewById(R.id.password_edit_text)
    private val confirm_password_edit_text: EditText get() = requireView().findViewById(R.id.confirm_password_edit_text)
    private val next_button: Button get() = requireView().findViewById(R.id.next_button)
    private val password_error_text: TextView get() = requireView().findViewById(R.id.password_error_text)
    private val confirm_password_error_text: TextView get() = requireView().findViewById(R.id.confirm_password_error_text)
    // Null until the view exists: the presenter, attached in onCreate, shows or hides the server lines at once.
    private val server_address_text: TextView? get() = view?.findViewById(R.id.server_address_text)
    private val server_port_text: TextView? get() = view?.findViewById(R.id.server_port_text)
    private val password_strength_icon_image: ImageView get() = requireView().findViewById(R.id.password_strength_icon_image)
    private val password_strength_text: TextView get() = requireView().findViewById(R.id.password_strength_text)

    override fun getLogTag(): String {
        return "registration_password_fragment"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.setup, menu)
    }

    // hide the advanced setup item while progress is shown
    override fun onPrepareOptionsMenu(menu: Menu) {
        // findItem returns null if the menu lacks the item, and the ?. then leaves the menu as it
        // is.
        menu.findItem(R.id.show_advanced)?.isVisible = !advancedHidden
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.show_advanced -> {
                val fragment = AdvancedSetupDialog()
                fragment.setPresenter(presenter)
                showDialog(fragment)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // An open advanced dialog is found by its tag and dismissed before the presenter steps
        // back; with no dialog open only goBack runs.
        val fragment = this.activity?.supportFragmentManager?.findFragmentByTag("advanced_setup_dialog") as AdvancedSetupDialog?
        fragment?.dismiss()

        presenter.goBack()
        return true
    }

    override fun createPresenter(): RegistrationPresenter {
        return RegistrationPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.f_registration_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as SetupActivity).injectPresenter(presenter)

        password_edit_text.addTextChangedListener(PasswordTextWatcher())
        // Validates whenever the password field gains or loses focus, passing isFocused so the
        // presenter knows which; the requestFocus in setPassword also triggers this.
        password_edit_text.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            presenter.validatePasswords(password_edit_text.text.toString(),
                    confirm_password_edit_text.text.toString(),
                    password_edit_text.isFocused)
        }
        // The confirmation field uses the same watcher class, so an edit in either field
        // revalidates both values together.
        confirm_password_edit_text.addTextChangedListener(PasswordTextWatcher())
        // Only the confirmation text is passed on submit.
        next_button.setOnClickListener { presenter.submitRegistration(confirm_password_edit_text.text.toString()) }

        getProtectedActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getProtectedActivity()?.supportActionBar?.setTitle(R.string.first_run_choice_new_1)

        // Called last so the listeners are already in place: a setPassword from the presenter
        // fires the watcher and the focus listener, each of which runs validatePasswords.
        presenter.restoreState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the fragment's onCreateOptionsMenu and onPrepareOptionsMenu to be called at
        // all.
        setHasOptionsMenu(true)
    }

    //IRegistrationView
    override fun showAccountCreated() {
        Toster.showSuccess(activity, getString(R.string.registration_success))
    }

    /**
     * Length errors appear under the password field, while showError writes under the confirmation
     * field; clearErrors hides both.
     */
    override fun showPasswordLengthError(errorMessage: String) {
        password_error_text.text = errorMessage
        password_error_text.visibility = View.VISIBLE
    }

    override fun showError(errorMessage: String) {
        confirm_password_error_text.text = errorMessage
        confirm_password_error_text.visibility = View.VISIBLE
    }

    override fun hideServerAddress() {
        server_address_text?.visibility = View.GONE
        server_port_text?.visibility = View.GONE
    }

    override fun clearErrors() {
        password_error_text.visibility = View.GONE
        confirm_password_error_text.visibility = View.GONE
    }

    override fun setPassword(password: String) {
        password_edit_text.setText(password)
        password_edit_text.requestFocus()
        // Focus is requested before the keyboard is shown so it opens on the password field.
        App.showKeyboard(getProtectedActivity(), password_edit_text)
    }

    override fun setNextEnabled(enabled: Boolean) {
        next_button.isEnabled = enabled
    }

    override fun showPasswordStrength(level: PasswordStrengthLevel?) {
        // A null level hides the strength indicator; otherwise the level supplies both the icon
        // resource and the label resource.
        if (level == null) {
            password_strength_icon_image.visibility = View.GONE
            password_strength_text.visibility = View.GONE
        }
        else {
            password_strength_icon_image.visibility = View.VISIBLE
            password_strength_text.visibility = View.VISIBLE
            VectorDrawableCompatHelper.setVectorDrawable(password_strength_icon_image, level.iconRes)
            password_strength_text.setText(level.textRes)
        }
    }

    override fun showServerAddress(server: String, port: String) {
        server_address_text?.visibility = View.VISIBLE
        server_port_text?.visibility = View.VISIBLE
        server_address_text?.text = server
        server_port_text?.text = port
    }

    override fun showProgress(show: Boolean) {
        // Only the menu item and the activity's progress indicator change here; the fields and
        // button keep their enabled state, unlike the view-tree disabling in the email step.
        advancedHidden = show

        // Invalidation makes the system call onPrepareOptionsMenu again, which reads the new
        // advancedHidden value.
        getProtectedActivity()?.supportInvalidateOptionsMenu()
        getProtectedActivity()?.showProgress(show)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class PasswordTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // An empty password skips validation, so typing in the confirmation field with no
            // password, or clearing the password, leaves the current errors and strength display
            // unchanged.
            if (!TextUtils.isEmpty(password_edit_text.text.toString())) {
                presenter.validatePasswords(password_edit_text.text.toString(),
                        confirm_password_edit_text.text.toString(),
                        password_edit_text.isFocused)
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; this class reads none.
         */
        fun newInstance(): RegistrationPasswordFragment {
            return RegistrationPasswordFragment()
        }
    }
}
