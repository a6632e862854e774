/*
 * Shows a warning message taken from the starting intent and offers two answers: close it, or wipe
 * all app data and restart. onCreate injects dependencies, binds the layout and wires both
 * buttons. The wipe runs as a coroutine in the activity's lifecycle scope and restarts the app
 * only when removal succeeds.
 */
package com.evvitia.roboform.uielements

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.main.ui.LockModel
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.LayoutIds
import unnamed.NativeWarningBinding
import androidx.databinding.DataBindingUtil

class NativeWarningActivity : ProtectedFragmentsActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var binding: NativeWarningBinding

    override fun getLogTag(): String = "NativeWarningActivity"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        canShowDialogs = false

        AppComponentHolder.get(this).inject(this)

        val binding = DataBindingUtil.setContentView<NativeWarningBinding>(this, LayoutIds.a_native_warning)
        this.binding = binding

        // A missing extra leaves the message text empty.
        binding.messageText.text = intent?.getStringExtra("native_warning_message")

        // Close: the warning is only acknowledged.
        binding.primaryButton.setOnClickListener { finish() }

        binding.secondaryButton.setOnClickListener {
            lifecycleScope.launch {
                removeAllDataAndRestart()
            }
        }
    }

    /**
     * On failure, a toast shows the exception's message, or a fixed text when it has none, and the
     * activity finishes without restarting.
     */
    private suspend fun removeAllDataAndRestart() {
        LockModel.removeAllData(this)
            .onSuccess {
                LockModel.restartApp()
            }
            .onFailure { e ->
                Toast.makeText(this, e.message ?: "removed data error", Toast.LENGTH_LONG).show()
                finish()
            }
    }
}
