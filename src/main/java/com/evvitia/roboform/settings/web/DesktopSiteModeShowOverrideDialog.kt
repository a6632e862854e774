/*
 * Coroutine body that loads the override's domain favicon and places it in the dialog's icon view.
 * The bitmap is set only when one was loaded and the dialog is still showing. A dismissed dialog
 * is left untouched, and a null result leaves the icon view as it was.
 */
package com.evvitia.roboform.settings.web

import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import com.evvitia.roboform.web.SiteFaviconLoader
import kotlinx.coroutines.CoroutineScope
import unnamed.DDesktopSiteModeExceptionBinding
import unnamed.DesktopSiteModeOverride

internal class OverrideDialogFaviconLoader(private val overrideSetting: DesktopSiteModeOverride,
                                           private val dialog: AlertDialog,
                                           private val binding: DDesktopSiteModeExceptionBinding) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val faviconBitmap: Bitmap? = SiteFaviconLoader.loadFavicon(
                overrideSetting.domain
        )
        if (faviconBitmap != null && dialog.isShowing) {
            binding.iconView.setImageBitmap(faviconBitmap)
        }
    }
}
