package com.evvitia.roboform.main.startpage

import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.web.bridge.BrowserBridgeMode
import kotlinx.coroutines.launch

/**
 * Bridge-mode selection callback: applies the mode in the fragment's lifecycle scope
 * and always reports the selection as handled.
 */
internal class BridgeModeSelectedAction(
    private val receiver: NewStartPageFragment
) : Function1<BrowserBridgeMode, Boolean> {
    override operator fun invoke(mode: BrowserBridgeMode): Boolean {
        // True is returned before the mode is applied. The coroutine is cancelled along with the
        // fragment's lifecycle.
        receiver.lifecycleScope.launch {
            receiver.applyBridgeMode(mode)
        }
        return true
    }
}
