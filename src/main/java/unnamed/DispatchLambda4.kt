package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import com.evvitia.roboform.qrcodescanner.ConcurrencyQRDecoder
import com.evvitia.roboform.web.RFWebView

/**
 * A page script's answer, picked by kind. Kind 19 (the page menu's QR scan, PendingUiTask kind 18,
 * through CallbackDispatcher kind 5): the bounds of the page's most likely QR code image, or null when
 * the page has none. With none, the page's TOTP error toast shows. With bounds, the web view's pixels
 * are copied from the window (as DispatchRunnable3's kind 14, out, does), cut to the image (CSS pixels
 * times the page's dpr) and decoded (ConcurrencyQRDecoder, as the QR scanner screen decodes a picture);
 * the codes go to the page's onQrCodesDetected, which offers to save the TOTP key, and a failure at any
 * step shows the error toast.
 */
class DispatchLambda4(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) :
    Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        if (kind != 19) {
            ThrowHelpers2.throwNoBranchMatched()
            return
        }
        val webView = target as RFWebView
        val viewModel = payload as WebPageViewModel
        val bounds = result as ElementBounds?
        val mainActivity = viewModel.webPageView.hostActivity as? MainActivity
        if (bounds == null || mainActivity == null || webView.width <= 0 || webView.height <= 0) {
            viewModel.showTotpCodeErrorToast()
            return
        }
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        webView.getLocationInWindow(location)
        val window = Rect(location[0], location[1], location[0] + webView.width, location[1] + webView.height)
        try {
            PixelCopy.request(mainActivity.window, window, bitmap, { copyResult ->
                val left = (bounds.left * bounds.dpr).toInt().coerceIn(0, bitmap.width - 1)
                val top = (bounds.top * bounds.dpr).toInt().coerceIn(0, bitmap.height - 1)
                val width = (bounds.width * bounds.dpr).toInt().coerceIn(1, bitmap.width - left)
                val height = (bounds.height * bounds.dpr).toInt().coerceIn(1, bitmap.height - top)
                if (copyResult != PixelCopy.SUCCESS) {
                    viewModel.showTotpCodeErrorToast()
                } else {
                    ConcurrencyQRDecoder(mainActivity.lifecycleScope, object : Callback4 {
                        override fun invoke(codes: Any?): Any? {
                            @Suppress("UNCHECKED_CAST")
                            viewModel.onQrCodesDetected(codes as List<String>)
                            return Unit
                        }
                    }).decode(Bitmap.createBitmap(bitmap, left, top, width, height)) { viewModel.showTotpCodeErrorToast() }
                }
            }, Handler(Looper.getMainLooper()))
        } catch (e: Exception) {
            viewModel.showTotpCodeErrorToast()
        }
    }
}
