/*
 * Shows the first setup screen with a registration choice and a login choice, and tells the
 * hosting setup activity when the screen is shown and when it detaches. After the activity is
 * created it announces itself, then wires both buttons to setup router steps. Only the
 * registration button first shows a progress bar and disables every view on the screen.
 */
package com.evvitia.roboform.setup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.evvitia.roboform.R

class WelcomeFragment : SetupBaseFragment() {

    companion object {
        private const val FRAGMENT_TAG = "start_choice_fragment_tag"

        fun newInstance(): WelcomeFragment {
            return WelcomeFragment()
        }
    }

    override fun getLogTag(): String = FRAGMENT_TAG

    /**
     * Runs after onCreateView, so the inflated layout already exists. The activity is notified
     * before the buttons become clickable.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        openContinuedSetup()
        initView(view!!)
    }

    /**
     * Counterpart to onStartChoiceShown in openContinuedSetup, letting the activity know the start
     * screen has gone.
     */
    override fun onDetach() {
        super.onDetach()
        getProtectedActivity()?.onStartChoiceClosed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.f_welcome, null)
        return view
    }

    /**
     * Registers this fragment under its tag before reporting the start screen as shown. Both calls
     * are skipped when getProtectedActivity returns null.
     */
    private fun openContinuedSetup() {
        getProtectedActivity()?.onFragmentShown(this, FRAGMENT_TAG)
        getProtectedActivity()?.onStartChoiceShown()
    }

    private fun initView(view: View) {
        // Registration goes through server selection first, whereas login goes straight to the
        // credential screen without any progress display.
        view.findViewById<View>(R.id.registration_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showRegistrationProgress()
                setupRouter.openChooseServerFragment()
            }

        })
        view.findViewById<View>(R.id.login_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setupRouter.openCredential()
            }
        })
    }

    // Shows the progress and disables the whole screen while registration starts
    private fun showRegistrationProgress() {
        val progressBar = requireView().findViewById<View>(R.id.progress) as ProgressBar
        progressBar.visibility = View.VISIBLE
        // Disabling the tree blocks further taps on either button while the router moves on. The
        // progress bar is disabled too, which does not change its visibility.
        view?.let { setViewTreeEnabled(it, false) }

        val registrationButton = requireView().findViewById<View>(R.id.registration_button) as Button
        // Making the label transparent hides the text but keeps the button's size and background
        // in place.
        val colorTransparent = ContextCompat.getColor(context!!, R.color.web_transparent)
        registrationButton.setTextColor(colorTransparent)
    }

    /**
     * Walks the hierarchy depth first, setting each child before its parent. A plain View just
     * gets its own flag.
     */
    private fun setViewTreeEnabled(view: View, enabled: Boolean) {
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child = view.getChildAt(i)
                setViewTreeEnabled(child, enabled)
            }
        }
        view.isEnabled = enabled
    }

}
