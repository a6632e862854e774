/*
 * Suspending callback that verifies a file with DownloadFileVerifier against an optional expected
 * hash and returns the verifier's result.
 */
package com.evvitia.roboform.web.download

import com.evvitia.roboform.web.DownloadFileVerifier
import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.DownloadRecord

internal class FileCheckLambda(
    private val service: AppDownloadForegroundService,
    private val fileRef: Ref.ObjectRef<DownloadRecord>,
    private val file: File,
    private val expectedHash: String?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // The record is read from the shared reference when the callback runs, so a record set
        // after construction supplies the URL.
        return DownloadFileVerifier.verify(
            service.applicationContext,
            fileRef.element.sourceUrl,
            file,
            expectedHash,
        )
    }
}
