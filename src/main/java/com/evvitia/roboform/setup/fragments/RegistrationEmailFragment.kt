/*
 * Shows the email step of registration as a fragment whose view reports to a
 * RegistrationEmailPresenter and carries out what that presenter asks through
 * IRegistrationEmailView. In onActivityCreated it hands the presenter to the hosting
 * SetupActivity, wires the email field, the button and the sign-in text to presenter calls, shows
 * any error message passed in the arguments, and then asks the presenter to refresh the view. Each
 * edit of the email goes to the presenter, which answers by enabling the button, filling the field
 * or showing or hiding the server lines. The options menu and the back press open or dismiss
 * AdvancedSetupDialog, which shares the same presenter.
 */
package com.evvitia.roboform.setup.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.SetupRouter
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog
import com.evvitia.roboform.setup.presenters.RegistrationEmailPresenter
import com.evvitia.roboform.setup.views.IRegistrationEmailView

/**
 * A simple [Fragment] subclass.
 * Use the [RegistrationEmailFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class RegistrationEmailFragment : BaseMVPFragment<IRegistrationEmailView, RegistrationEmailPresenter>(), IRegistrationEmailView {

    /**
     * Error text taken from the arguments in onCreate and shown in onActivityCreated; it stays
     * null when the fragment comes from newInstance, which sets no arguments.
     */
    private var errorMessage: String? = null

    // The views of f_registration_email, looked up by their ids where the code reads them.
    private val email_edit_text: EditText get() = requireView().findViewById(R.id.email_edit_text)
    private val next_button: Button get() = requireView().findViewById(R.id.next_button)
    private val sign_in_text: TextView get() = requireView().findViewById(R.id.sign_in_text)
    private val error_text: TextView get() = requireView().findViewById(R.id.error_text)
    // Null until the view exists: the presenter, attached in onCreate, shows or hides the server lines at once.
    private val server_address_text: TextView? get() = view?.findViewById(R.id.server_address_text)
    private val server_port_text: TextView? get() = view?.findViewById(R.id.server_port_text)

    override fun getLogTag(): String {
        return "registration_fragment"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.setup, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.show_advanced -> {
                val fragment = AdvancedSetupDialog()
                // The dialog gets this fragment's presenter, so its actions go to the same
                // presenter that drives this screen.
                fragment.setPresenter(presenter)
                showDialog(fragment)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // The dialog is looked up by the tag "advanced_setup_dialog"; when none is open, the ?.
        // calls skip the dismissal and the presenter still handles the back step.
        val fragment = this.activity?.supportFragmentManager?.findFragmentByTag("advanced_setup_dialog") as AdvancedSetupDialog?
        fragment?.dismiss()

        presenter.onContinue()
        return true
    }

    override fun createPresenter(): RegistrationEmailPresenter {
        return RegistrationEmailPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.f_registration_email, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as SetupActivity).injectPresenter(presenter)

        // Listeners are attached before refreshView, so a setEmail from the presenter fires
        // afterTextChanged and the filled-in address also reaches onEmailChanged.
        email_edit_text.addTextChangedListener(EmailTextWatcher())
        next_button.setOnClickListener { presenter.onBack() }
        sign_in_text.setOnClickListener { presenter.useDefaultServer() }

        val error = errorMessage
        // With no error argument, error_text keeps the visibility set in the layout.
        if (error != null) {
            error_text.text = error
            error_text.visibility = View.VISIBLE
        }

        getProtectedActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getProtectedActivity()?.supportActionBar?.setTitle(R.string.first_run_choice_new_1)

        presenter.refreshView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        errorMessage = arguments?.getString(SetupRouter.getErrorMessageKey())
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the
        // show_advanced item would not appear.
        setHasOptionsMenu(true)
    }

    //IRegistrationEmailView
    override fun setEmail(email: String) {
        email_edit_text.setText(email)
        email_edit_text.requestFocus()
        // Focus is requested first so the keyboard opens on the email field.
        App.showKeyboard(getProtectedActivity(), email_edit_text)
    }

    override fun hideServerAddress() {
        server_address_text?.visibility = View.GONE
        server_port_text?.visibility = View.GONE
    }

    override fun setNextEnabled(enabled: Boolean) {
        next_button.isEnabled = enabled
    }

    override fun showServerAddress(server: String, port: String) {
        server_address_text?.visibility = View.VISIBLE
        server_port_text?.visibility = View.VISIBLE
        server_address_text?.text = server
        server_port_text?.text = port
    }

    /**
     * While show is true the whole view tree is disabled; the menu is rebuilt and the activity's
     * progress indicator toggled alongside.
     */
    override fun showProgress(show: Boolean) {
        //toggle menu options
        activity?.invalidateOptionsMenu()

        getProtectedActivity()?.showProgress(show)

        //disable views
        view?.let { setViewTreeEnabled(it, !show) }

    }

    /**
     * Walks the tree depth-first, setting each child before its parent; re-enabling sets every
     * view enabled, which overwrites any state set earlier through setNextEnabled.
     */
    private fun setViewTreeEnabled(view: View?, enabled: Boolean) {
        if (view is ViewGroup) {
            val viewGroup = view as ViewGroup?
            for (i in 0 until viewGroup!!.childCount) {
                val child = viewGroup.getChildAt(i)
                setViewTreeEnabled(child, enabled)
            }
        }
        view!!.isEnabled = enabled
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class EmailTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Runs after every edit, including text set by setEmail, and sends the full current
            // text rather than the changed range.
            presenter.onEmailChanged(s.toString())
        }
    }

    companion object {
        fun newInstance(): RegistrationEmailFragment {
            return RegistrationEmailFragment()
        }
    }
}
