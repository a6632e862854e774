/*
 * Called with one desktop-site-mode override, it builds and shows an editing dialog for it. It
 * inflates the binding, fills in the domain and checks the radio button that matches the mode,
 * then attaches OK, cancel and remove actions. After the dialog is shown, it starts loading the
 * favicon in the fragment's view lifecycle scope. The show listener receives the screen width and
 * a minimum height, and the show and dismiss listeners share one reference holder.
 */
package com.evvitia.roboform.settings.web

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.R
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.web.DesktopSiteMode
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import unnamed.DDesktopSiteModeExceptionBinding
import unnamed.DesktopSiteModeOverride
import unnamed.DialogDismissListener
import unnamed.OverrideDialogClickListener
import unnamed.OverrideDialogShowListener
import unnamed.OverrideRemoveClickListener
import unnamed.kt8
import unnamed.mb

internal class DesktopSiteModeOnViewCreated(private val receiver: DesktopSiteModeExceptionsFragment) :
    (DesktopSiteModeOverride) -> Unit {
    override fun invoke(overrideSetting: DesktopSiteModeOverride) {
        val binding: DDesktopSiteModeExceptionBinding = DataBindingUtil.inflate(
                receiver.layoutInflater, R.layout.d_desktop_site_mode_exception, null, false)
        binding.domainText.setText(overrideSetting.domain)
        // Any mode other than DESKTOP checks the mobile radio button.
        binding.modeRadioGroup.check(
                if (overrideSetting.mode == DesktopSiteMode.DESKTOP) R.id.radio_desktop_mode else R.id.radio_mobile_mode)

        // create a dialog
        val builder: kt8 = kt8(receiver.G0())
        val alertParams: mb = builder.X
        // content view of the dialog
        alertParams.u = binding.root
        alertParams.t = 0
        builder.s(android.R.string.ok, OverrideDialogClickListener(binding, overrideSetting, receiver, 0))
        builder.q(android.R.string.cancel, null)
        // neutral "remove" button
        alertParams.k = alertParams.a.getText(R.string.remove)
        alertParams.l = OverrideRemoveClickListener(0, receiver, overrideSetting)
        val dialog: AlertDialog = builder.g()
        val widthWithInsets: Int = WindowSizeUtils.getScreenSize(receiver.G0()).width
        // 560dp in pixels
        val minHeight: Int = (560.0f * receiver.resources.displayMetrics.density).roundToInt()
        // Created empty and shared by the show and dismiss listeners, so both work on the same
        // holder.
        val isFirstCreated = Ref.ObjectRef<Any?>()
        dialog.setOnShowListener(
                OverrideDialogShowListener(receiver, binding, isFirstCreated, widthWithInsets, minHeight, dialog))
        dialog.setOnDismissListener(DialogDismissListener(1, isFirstCreated))
        dialog.show()
        // Because the loader runs in the view lifecycle scope, it is cancelled when the fragment's
        // view is destroyed.
        receiver.viewLifecycleOwner.lifecycleScope.launch(
                block = OverrideDialogFaviconLoader(overrideSetting, dialog, binding)
        )
    }
}
