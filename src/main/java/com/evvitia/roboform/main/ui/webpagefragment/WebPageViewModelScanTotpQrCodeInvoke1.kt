/*
 * Parses scanned QR code texts into TOTP parameters. When exactly one entry results, it starts a
 * background save of that entry for the current tab's URL. Each call builds its own executor,
 * coroutine scope and save handler, with the view model as listener. A key error is shown for each
 * code that is empty or unparsable, or that leaves the shared set with other than one entry.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.jscore.TotpSaveHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal fun WebPageViewModel.decodeTotpQrCodes(qrCodesContent: List<String>) {
    // One thread at most, which ends once idle, so the pools of earlier scans leave no thread behind.
    val threadPool = ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue())
    val coroutineScope = CoroutineScope(threadPool.asCoroutineDispatcher())
    val totpSaveHandler = TotpSaveHandler(coroutineScope).apply {
        setListener(this@decodeTotpQrCodes)
    }
    // Shared by all scanned codes; only a single TOTP entry in total is accepted
    val totpParametersSet: MutableSet<TotpParameters> =
        Collections.synchronizedSet(LinkedHashSet())
    for (qrCode in qrCodesContent) {
        // Empty texts skip parsing and are treated as unreadable.
        val totpParametersRaws = if (qrCode.isNotEmpty()) {
            TotpManager.getInstance().parseQrCode(qrCode)
        } else {
            null
        }
        if (totpParametersRaws == null) {
            showTotpKeyError()
            continue
        }
        totpParametersSet.addAll(totpParametersRaws.parameters)

        // The set keeps entries from earlier codes in this call. So once a second distinct entry
        // is added, this check fails for every later code.
        if (totpParametersSet.size != 1) {
            showTotpKeyError()
            continue
        }

        // The query string is cut off before the URL is used for matching and saving.
        val url = tab.url.substringBefore("?")

        coroutineScope.launch(Dispatchers.IO) {
            decodeTotp(url, totpSaveHandler, totpParametersSet, this@decodeTotpQrCodes)
        }
    }
}
