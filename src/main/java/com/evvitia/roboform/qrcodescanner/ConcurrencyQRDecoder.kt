/*
 * Decodes QR codes from a bitmap with ML Kit, trying the image as given and then copies rotated
 * 90, 180 and 270 degrees until one pass yields text. decode launches the work in the supplied
 * scope, and every pass goes through decodeWithMlKit, which turns a failure or an empty result
 * into null. Found values go to resultHandler; if every pass finds nothing, the caller's
 * no-argument callback runs instead.
 */
package com.evvitia.roboform.qrcodescanner

import com.evvitia.lib_util.util.logs.RfLogger

import android.graphics.Bitmap
import android.graphics.Matrix
import java.util.concurrent.Executor
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import unnamed.Callback4

class ConcurrencyQRDecoder(
    val scope: CoroutineScope,
    val resultHandler: Callback4
) {
    val detector: BarcodeScanner

    init {
        val baseExecutor = Executor(dev.tornelor.common.misc.a::e)
        // QR codes only (ML Kit's FORMAT_QR_CODE, 256), detected on the shared background executor.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .setExecutor(baseExecutor)
            .build()
        detector = BarcodeScanning.getClient(options)
    }

    /**
     * Returns the trimmed, non-blank raw values, or null when there are none or processing throws.
     * The image is passed with rotation 0, so any rotation comes from the caller.
     */
    private suspend fun decodeWithMlKit(bmp: Bitmap): List<String>? {
        return try {
            val input = InputImage.fromBitmap(bmp, 0)
            detector.process(input)
                .await()
                .mapNotNull { it.rawValue }
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .ifEmpty {
                    // Returning null rather than an empty list lets decode use one null check to
                    // mean "try the next rotation".
                    null
                }
        } catch (e: Throwable) {
            RfLogger.logErrorDetail(
                "ConcurrencyQRDecoder",
                e
            )
            null
        }
    }

    fun decode(bmp: Bitmap, callback: () -> Unit) {
        val steps = intArrayOf(90, 180, 270)
        scope.launch {
            var codes = decodeWithMlKit(bmp)
            // Retry on rotated copies until something is found
            for (degrees in steps) {
                // The check sits at the top of the loop, so a hit on the unrotated bitmap skips
                // all three rotated passes.
                if (codes != null) break
                val matrix = Matrix()
                matrix.postRotate(degrees.toFloat())
                // The copy is rotated about the origin and then fitted to its new bounds, so width
                // and height swap at 90 and 270; for example, 400x300 becomes 300x400.
                val rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
                codes = decodeWithMlKit(rotated)
            }
            if (codes != null) resultHandler.invoke(codes) else callback()
        }
    }
}
