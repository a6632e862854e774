package com.evvitia.roboform.qrcodescanner

import com.evvitia.lib_util.util.logs.RfLogger

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import unnamed.Callback4
import unnamed.ComponentInitializer
import unnamed.DetectorOptions
import unnamed.FeatureFlags
import unnamed.MultiFlavorDetectorCreator
import unnamed.OnDeviceBarcodeDetector
import unnamed.OnDeviceBarcodeDetector2
import unnamed.VisionReporters
import unnamed.ScanImage
import unnamed.ShortcutHelper
import unnamed.awaitResult
import unnamed.launchJob

/**
 * Decodes QR codes from a bitmap, retrying at other quarter-turn rotations. Each decode call ends
 * in exactly one of resultHandler or callback.
 */
class ConcurrencyQRDecoder(
    val scope: CoroutineScope,
    val resultHandler: Callback4
) {
    val detector: OnDeviceBarcodeDetector2

    init {
        val baseExecutor: Executor? = Executor(dev.tornelor.common.misc.a::e)
        val options = DetectorOptions(256, baseExecutor)
        val multiFlavorDetector = ComponentInitializer.getInstance()
            .get(MultiFlavorDetectorCreator::class.java) as MultiFlavorDetectorCreator
        val barcodeDetector = multiFlavorDetector.primary.create(options) as OnDeviceBarcodeDetector
        // When the shared executor is null, the secondary creator's executor is used instead.
        val executor = baseExecutor ?: multiFlavorDetector.secondary.delegate.get() as Executor
        // The reporter name depends on the feature flag.
        val reporter = VisionReporters.createInstance(
            if (FeatureFlags.isEnabled()) "barcode-scanning"
            else "play-services-mlkit-barcode-scanning"
        )
        detector = OnDeviceBarcodeDetector2(options, barcodeDetector, executor, reporter)
    }

    /**
     * Returns trimmed, non-empty raw values, or null when nothing is found or any Throwable is
     * thrown. Null tells the caller to try the next rotation.
     */
    private suspend fun decodeWithMlKit(bmp: Bitmap): List<String>? {
        return try {
            val startTime = SystemClock.elapsedRealtime()
            val input = ScanImage(bmp)
            ScanImage.logCreation(
                -1,
                1,
                startTime,
                bmp.height,
                bmp.width,
                bmp.allocationByteCount,
                0
            )
            detector.process(input).continueOnSuccess(
                ShortcutHelper(
                    detector,
                    input.width,
                    input.height
                )
            )
                .awaitResult()
                .mapNotNull { it.helper.rawValue() }
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .ifEmpty {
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
        // The unrotated bitmap is tried first, so these steps cover only the remaining three
        // orientations.
        val steps = intArrayOf(90, 180, 270)
        scope.launchJob {
            var codes = decodeWithMlKit(bmp)
            // Retry on rotated copies until something is found
            for (degrees in steps) {
                if (codes != null) break
                val matrix = Matrix()
                matrix.postRotate(degrees.toFloat())
                // Builds a new rotated bitmap and leaves bmp unchanged. At 90 and 270 degrees,
                // width and height swap.
                val rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
                codes = decodeWithMlKit(rotated)
            }
            // Found codes go to resultHandler. If all four orientations fail, the callback runs
            // instead.
            if (codes != null) resultHandler.invoke(codes) else callback()
        }
    }
}
