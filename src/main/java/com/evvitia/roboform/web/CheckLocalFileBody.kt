/*
 * Classifies a downloaded local file for its source URL and returns a
 * HarmfulFileCheck.CheckResult. Hosts accepted by TrustedHosts return SAFE at once, without
 * caching. For other hosts, a non-whitelisted URL that matches ad interception gives
 * BLOCK_BY_POLICY. Otherwise the file name, the APK name, the MIME type and the leading bytes are
 * examined in turn. Every result past the policy check goes through HarmfulFileCheck.cacheResult
 * before it is returned.
 */
package com.evvitia.roboform.web

import android.content.Context
import android.net.Uri
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.settings.adblock.WhitelistHelper
import com.evvitia.roboform.web.webviewclients.RfWebViewClientHelper
import hosts.TrustedHosts
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import com.evvitia.roboform.util.FileTypeHelper

/**
 * Suspending; any exception other than cancellation is logged and reported as DANGER instead of
 * being thrown.
 */
internal suspend fun checkLocalFileBody(url: String, file: File, context: Context): HarmfulFileCheck.CheckResult {
    return try {
        val uri = Uri.parse(url)
        val host = uri.host.orEmpty()
        if (!TrustedHosts.isTrustedHost(host)) {
            if (!WhitelistHelper.isDomainWhitelisted(url) &&
                RfWebViewClientHelper.shouldInterceptAd(url)
            ) {
                return HarmfulFileCheck.CheckResult(url, HarmfulFileCheck.CheckState.BLOCK_BY_POLICY)
            }

            val disposition = file.name
            val extension = HarmfulFileCheck.getExtension(disposition)
            // Despite its name, fileExtension holds the MIME type that getMimeType derives from
            // the absolute path.
            val fileExtension = FileTypeHelper.getMimeType(file.absolutePath)

            // An .apk whose name from getApkName has a valid extension that neither isDangerous
            // nor needsWarning flags is reported as BLOCK_DOUBLE_EXTENSION.
            if (extension == "apk") {
                val apkName = HarmfulFileCheck.getApkName(context, file)
                if (apkName != null) {
                    val apkExt = HarmfulFileCheck.getExtension(apkName)
                    if (apkExt.isNotEmpty() && HarmfulFileCheck.isExtensionValid(apkName, apkExt)) {
                        val apkFileExt = FileTypeHelper.getMimeType(apkName)
                        if (!HarmfulFileCheck.isDangerous(apkExt, apkFileExt) &&
                            !HarmfulFileCheck.needsWarning(apkExt, apkFileExt)
                        ) {
                            return HarmfulFileCheck.cacheResult(
                                HarmfulFileCheck.CheckResult(
                                    url,
                                    HarmfulFileCheck.CheckState.BLOCK_DOUBLE_EXTENSION
                                )
                            )
                        }
                    }
                }
            }

            if (HarmfulFileCheck.hasDoubleExtension(disposition)) {
                return HarmfulFileCheck.cacheResult(
                    HarmfulFileCheck.CheckResult(
                        url,
                        HarmfulFileCheck.CheckState.BLOCK_DOUBLE_EXTENSION
                    )
                )
            }

            // Content inspection reads the file itself, so it runs only after the name-based
            // checks above have passed.
            val magicBytes = HarmfulFileCheck.readMagicBytes(file)
            val contentState = HarmfulFileCheck.detectContentState(magicBytes)

            val extensionState = when {
                HarmfulFileCheck.isDangerous(extension, fileExtension) -> HarmfulFileCheck.CheckState.DANGER
                HarmfulFileCheck.needsWarning(extension, fileExtension) -> HarmfulFileCheck.CheckState.WARNING
                else -> HarmfulFileCheck.CheckState.SAFE
            }

            // Keeps whichever state has the higher ordinal in CheckState; with ordinals 2 and 1
            // the content state wins, and a tie keeps the extension state.
            val resolvedState = if (contentState.ordinal > extensionState.ordinal) contentState else extensionState

            return HarmfulFileCheck.cacheResult(
                HarmfulFileCheck.CheckResult(
                    url,
                    resolvedState
                )
            )
        }

        HarmfulFileCheck.CheckResult(url, HarmfulFileCheck.CheckState.SAFE)
    } catch (throwable: Throwable) {
        // Rethrown so that coroutine cancellation still propagates instead of becoming a DANGER
        // result.
        if (throwable is CancellationException) throw throwable
        RfLogger.logError("HarmfulFileCheck", "checkLocalFile", throwable)
        HarmfulFileCheck.CheckResult(url, HarmfulFileCheck.CheckState.DANGER)
    }
}
