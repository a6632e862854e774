package com.evvitia.roboform.upgrade_account.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * Asks the user to upgrade (convert) the account. Written from its callers: MainActivity opens it
 * while the upgrade prompt is due, restricted screens open it through start(); it shows
 * UpgradeAccountRequiredFragment, whose convert button calls startConvert() and whose "no thanks"
 * closes the screen. The conversion itself runs in RecryptDataActivity (its convert-data mode).
 */
class UpgradeAccountActivity : ProtectedFragmentsActivity() {

    override fun getLogTag(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, UpgradeAccountRequiredFragment.newInstance(), UpgradeAccountRequiredFragment.TAG)
                .commit()
        }
    }

    /** Starts the account conversion and leaves the prompt. */
    fun startConvert() {
        startActivity(
            Intent(this, RecryptDataActivity::class.java)
                .putExtra("RecryptDataActivity.BUNDLE_CONVERT_DATA", true)
        )
        finish()
    }

    companion object {
        private const val TAG = "UpgradeAccountActivity"

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, UpgradeAccountActivity::class.java))
        }
    }
}
