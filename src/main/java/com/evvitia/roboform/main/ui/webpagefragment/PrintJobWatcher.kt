package com.evvitia.roboform.main.ui.webpagefragment

import android.print.PrintJob
import kotlinx.coroutines.delay

// Polls until the job finishes or another job replaces it.
suspend fun watchPrintJob(webPageFragment: WebPageFragment, printJob: PrintJob) {
    while (true) {
        // Identity check: once a newer job replaces this one, return without clearing state that
        // the newer job now owns.
        if (webPageFragment.activePrintJob !== printJob) return
        if (printJob.isCompleted || printJob.isFailed || printJob.isCancelled) break
        delay(250L)
    }

    webPageFragment.activePrintJob = null
    webPageFragment.printState.inProgress = false
}
