/*
 * Hosts UpdateCacheFragment in a toolbar-and-error container and keeps the screen on while it
 * runs. onCreate builds a DI component that injects this activity, then creates the fragment from
 * the intent's extras and injects it; the fragment is attached only later, in
 * onPostCreateFragments. The activity finishes with RESULT_OK when cancelled through the callbacks
 * or when the view model emits finishEvent.
 */
package com.evvitia.roboform.updatecache

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.viewModels
import callbacks.UpdateCacheCallbacks
import com.evvitia.roboform.R
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.CrashDumpsSendDialog
import components.AppComponent
import di.UpdateCacheComponent
import di.UpdateCacheModule
import viewmodels.UpdateCacheViewModel

class UpdateCacheActivity : ProtectedFragmentsActivity(), UpdateCacheCallbacks {
    companion object

    /**
     * Built in bindPresenter, which must run before the fragment is injected; while it is null the
     * safe call skips injection.
     */
    private var presenter: UpdateCacheComponent? = null
    private val viewModel: UpdateCacheViewModel by viewModels()
    private lateinit var mFragment: UpdateCacheFragment

    override fun getScreenName(): String {
        return "UpdateCacheActivity"
    }

    override fun onCancelled() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_fragment_container_with_toolbar_and_error)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        bindPresenter()
        mFragment = UpdateCacheFragment.newInstance(true).apply {
            // Assigning arguments replaces whatever Bundle newInstance set, so the fragment sees
            // the launching intent's extras.
            arguments = intent.extras
        }
        presenter?.injectFragment(mFragment)
        viewModel.finishEvent.observe(this) {
            finishWithResult()
        }
    }

    override fun createDialog(id: Int): BaseDialog? {
        return when (id) {
            // Only dialog id 2 is created here; any other id yields null.
            2 -> {
                CrashDumpsSendDialog.newInstance()
            }
            else -> {
                null
            }
        }
    }

    override fun consumesBackKey(keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key is reported as consumed; every other key code returns false.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onPostCreateFragments() {
        super.onPostCreateFragments()
        setFragment(mFragment)
    }

    private fun bindPresenter() {
        presenter = createPresenter().apply {
            injectActivity(this@UpdateCacheActivity)
        }
    }

    fun createPresenter(): UpdateCacheComponent {
        return AppComponent.from(this).plus(UpdateCacheModule(this))
    }

    private fun finishWithResult() {
        // Returns the launching intent unchanged as result data, on both the cancel and the
        // finishEvent paths.
        setResult(RESULT_OK, intent)
        finish()
    }
}
