/*
 * Turns a harmful-file check result into UI. DANGER shows the dangerous-file dialog with
 * onFallback. Four blocking states show the blocked dialog with no fallback. Any other state runs
 * onFallback, after the autoload-blocked dialog when showWarning is set.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.web.HarmfulFileCheck

class DownloadCheckCoroutine(private val activity: MainActivity, private val checkResult: HarmfulFileCheck.CheckResult, private val fileName: String, private val onFallback: () -> Unit, private val showWarning: Boolean) {
    fun run() {
        // Lock state is cleared on every outcome, including the silent fallback.
        activity.setLockState(false)
        when(checkResult.state) {
            HarmfulFileCheck.CheckState.DANGER -> activity.showDangerousFileDialog(fileName, onFallback)
            HarmfulFileCheck.CheckState.NO_INTERNET, HarmfulFileCheck.CheckState.BLOCK_NO_DOWNLOAD, HarmfulFileCheck.CheckState.DOWNLOAD_IP_PROTECT, HarmfulFileCheck.CheckState.DOWNLOAD_FILE_SIZE -> activity.showHarmfulFileBlockedDialog(checkResult, fileName)
            else ->
                if (showWarning) {
                    activity.showAutoloadBlockedDialog(fileName, onFallback)
                } else {
                    onFallback()
                }
        }
    }
}
