/*
 * A full-screen dialog with a transparent background that offers to turn on fingerprint unlock and
 * reports the choice to the hosting SecureWizardActivity. The turn-on button reports true and
 * leaves the dialog open, while the header button reports false and dismisses it. While the dialog
 * is resumed, screens with a diagonal under 7 inches are locked to portrait, and pausing hands
 * rotation back to the user.
 */
package com.evvitia.roboform.dialog.secure.setup

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.ButterBaseDialog
import com.evvitia.roboform.securewizard.SecureWizardActivity

class SetupFingerprintDialog : ButterBaseDialog() {
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // The layout is inflated with no parent and passed to setCustomView, which places it
            // inside the base dialog's view and makes it fill that view.
            val content = inflater.inflate(R.layout.d_setup_fingerprint, null, false)
            setCustomView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listeners are attached here, after the view exists. The cast throws if the host is
        // not SecureWizardActivity.
        requireView().findViewById<Button>(R.id.turn_on_button).setOnClickListener {
            (activity as SecureWizardActivity).onFingerprintSettingChanged(true)
        }

        requireView().findViewById<Button>(R.id.header_btn).setOnClickListener {
            (activity as SecureWizardActivity).onFingerprintSettingChanged(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These window options are set in onCreate, before any view is built.
        setTransparentBackground(true)
        setFullscreen(true)
        setStatusBarVisible(false)
    }

    override val dialogTag: String
        get() = "setup_fingerprint_dialog"

    override fun onPause() {
        super.onPause()

        val dm = DisplayMetrics()
        val wm = activity?.windowManager
        val defaultDisplay = wm?.defaultDisplay
        defaultDisplay?.getMetrics(dm)
        // The diagonal in inches comes from each side's pixels divided by its dpi. For example,
        // 1080/420 ≈ 2.57 and 2340/420 ≈ 5.57 give about 6.1 inches, which is under 7 and so takes
        // the small-screen branch.
        val x = Math.pow((dm.widthPixels / dm.xdpi).toDouble(), 2.0)
        val y = Math.pow((dm.heightPixels / dm.ydpi).toDouble(), 2.0)
        val screenInches = Math.sqrt(x + y)
        if (screenInches < 7){
            // This releases the portrait lock that onResume set on small screens.
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    override fun onResume() {
        super.onResume()

        val dm = DisplayMetrics()
        val wm = activity?.windowManager
        val defaultDisplay = wm?.defaultDisplay
        defaultDisplay?.getMetrics(dm)
        val x = Math.pow((dm.widthPixels / dm.xdpi).toDouble(), 2.0)
        val y = Math.pow((dm.heightPixels / dm.ydpi).toDouble(), 2.0)
        val screenInches = Math.sqrt(x + y)
        if (screenInches < 7){
            // Small screens are kept in portrait only while this dialog is resumed.
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The base dialog's status bar view is hidden again on every resume.
        statusBar.visibility = View.GONE
    }
    
    companion object {
        fun newInstance(): SetupFingerprintDialog {
            return SetupFingerprintDialog()
        }
    }
}
