package com.evvitia.roboform.setup.fragments

import kotlinx.coroutines.CoroutineScope

/**
 * The auth WebView's start once NewLoginViewSetupBlock has set it up: page loading is allowed from
 * now on (loadPageCoroutine runs only while loadingFlag is set), and the auth page is loaded.
 */
internal class NewLoginWebViewStartBlock(private val fragment: NewLoginFragment) {
    suspend fun run(scope: CoroutineScope) {
        fragment.apply {
            loadingFlag = true
            loadPageCoroutine(false, null)
        }
    }
}
