/*
 * Converts each CameraX frame from YUV into a new ARGB bitmap of the same size and hands it to the
 * QR decoder.
 */
package com.evvitia.roboform.qrcodescanner

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.evvitia.roboform.App
import un.YuvConverter

class QrCodeAnalyzer(private val decoder: ConcurrencyQRDecoder) : ImageAnalysis.Analyzer {
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        image.image?.let { mediaImage ->
            try {
                val bitmap = Bitmap.createBitmap(mediaImage.width, mediaImage.height, Bitmap.Config.ARGB_8888)
                val context = App.appContext

                // Without an application context, the frame is dropped undecoded.
                if (context != null) {
                    val converter = YuvConverter(context)
                    converter.convert(mediaImage, bitmap)
                    decoder.decode(bitmap) {}
                }
            } finally {
                mediaImage.close()
                image.close()
            }
        }
    }
}
