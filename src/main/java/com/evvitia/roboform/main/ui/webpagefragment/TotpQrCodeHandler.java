/*
 * Hands a scanned QR-code bitmap to the web page view model. It passes the view model's scope,
 * CoroutineContexts.s and a block built from the view model and the bitmap to CoroutineLauncher.e,
 * so the bitmap is dealt with inside the view model rather than here.
 */
package com.evvitia.roboform.main.ui.webpagefragment;

import android.graphics.Bitmap;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;

public final class TotpQrCodeHandler {
    public final WebPageViewModel viewModel;

    public TotpQrCodeHandler(WebPageViewModel webPageViewModel) {
        viewModel = webPageViewModel;
    }

    public final void onQrCodeScanned(Bitmap bitmap) {
        WebPageViewModel webPageViewModel = viewModel;
        CoroutineLauncher.e(androidx.lifecycle.ViewModelKt.getViewModelScope(webPageViewModel), CoroutineContexts.s, null, new WebPageViewModel$scanTotpQrCode$1$1$1$1$1$1$1(webPageViewModel,
                bitmap, null), 2);
    }
}
