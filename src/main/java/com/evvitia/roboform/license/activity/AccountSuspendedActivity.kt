/*
 * Shows a suspension message taken from the launching intent, plus a log-out button. Pressing the
 * button starts a coroutine on the lifecycle scope that removes all data through LockModel.
 * Success calls LockModel.restartApp; a failure is shown in a long toast, and then the activity
 * finishes.
 */
package com.evvitia.roboform.license.activity

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.main.ui.LockModel
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.launch
import unnamed.AAccountSuspendedBinding
import androidx.databinding.DataBindingUtil
import unnamed.AppComponentHolder
import unnamed.LayoutIds

class AccountSuspendedActivity : ProtectedFragmentsActivity() {

    lateinit var binding: AAccountSuspendedBinding

    override fun getLogTag() = "AccountSuspendedActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject dependencies from the application component
        AppComponentHolder.get(this).inject(this)
        binding = DataBindingUtil.setContentView(this, LayoutIds.a_account_suspended) as AAccountSuspendedBinding
        // If the extra is missing or the intent is null, the message view is simply left blank.
        binding.tvMessage.text = intent?.getStringExtra("account_suspended_message")
        binding.btnLogOut.setOnClickListener {
            lifecycleScope.launch {
                val removeDataResult = LockModel.removeAllData(this@AccountSuspendedActivity)
                if (removeDataResult.isSuccess) {
                    LockModel.restartApp()
                }
                // Only a failed result carries an exception, so this block and the restart branch
                // never both run. A null exception message falls back to fixed text.
                removeDataResult.exceptionOrNull()?.apply {
                    Toast.makeText(this@AccountSuspendedActivity, this.message ?: "removed data error", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }
}
