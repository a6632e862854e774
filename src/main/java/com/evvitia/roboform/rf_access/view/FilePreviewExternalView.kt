/*
 * Shows a floating card with an item's icon, title, masked password and live TOTP code. From the
 * card the user can copy the login, password or code to the clipboard, or hand the fill data to
 * accessHelper. The caller must set mFillData, mFileItem, accessHelper and mFileImageService
 * before createView runs, because createView reads all of them. createView builds the card
 * invisible. onShown then posts onChildUpdated to place the card relative to its parent overlay
 * and starts a loop that refreshes the TOTP code each frame, which onPause cancels.
 */
package com.evvitia.roboform.rf_access.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.roboform.filefragments.login.vm.TotpViewModelHelper
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rf_access.RFAccessService
import com.evvitia.roboform.rf_access.filler.FillData
import com.evvitia.roboform.services.fileimage.FileImageRequest
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.statistics.AnalyticsSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BindingInflater
import unnamed.ClipboardHelper
import unnamed.LayoutIds
import unnamed.LoginItemBinding
import unnamed.Logger6
import unnamed.OverlayView
import unnamed.StringResourceIds2
import unnamed.ToastHelper
import unnamed.UnhandledKeyListener
import kotlin.math.min

class FilePreviewExternalView(
    stateProvider: RFAccessService,
    savedState: Bundle?
) : OverlayView(stateProvider, savedState) {

    private lateinit var binding: LoginItemBinding
    /**
     * Supplies login, url, password and realm. realm carries the TOTP secret, and an empty realm
     * hides the TOTP button.
     */
    lateinit var mFillData: FillData
    lateinit var mFileItem: FileItem
    /**
     * Receives the fill data when Fill is tapped, just before the card detaches.
     */
    lateinit var accessHelper: (FillData) -> Unit

    var animator: ValueAnimator? = null
    /**
     * Lowered by setProgress whenever the TOTP parameters report a smaller counter, so it only
     * ever decreases.
     */
    var minTotpTimeRemaining: Long = 0
    /**
     * The TOTP refresh loop started in onShown. It is cancelled in onPause and before onShown
     * launches a replacement.
     */
    private var updateJob: Job? = null

    lateinit var mFileImageService: FileImageService

    override fun getViewName()
            = "com.evvitia.roboform.rf_access.view.file_preview_external_view_tag"

    override fun createView(context: Context, layoutInflater: LayoutInflater): View {
        binding = BindingInflater.inflate(layoutInflater, LayoutIds.d_external_fill_by_copy, null, false)
        // A back key nobody else handled closes the card.
        binding.root.addOnUnhandledKeyEventListener(UnhandledKeyListener(this, 0))

        val copyPasswordButton = binding.copyPasswordLayout
        val copyLoginButton = binding.copyLoginLayout
        val passwordText = binding.passwordText
        val copyTotpButton = binding.copyTotpLayout

        // The title shows the login field and the second line shows the url, which is also the
        // value copyLogin copies.
        binding.titleText.text = mFillData.login

        binding.loginText.text = mFillData.url

        mFileImageService.createRequest(mFileItem, false).apply {
            type = FileImageRequest.Type.ICON
            setBigIconSize()
        }.intoImageView(binding.iconView)

        // The password starts masked. The visibility checkbox swaps only the transformation and
        // leaves the text unchanged.
        passwordText.transformationMethod = PasswordTransformationMethod()
        passwordText.text = mFillData.password

        binding.visibleCheckBox.setOnCheckedChangeListener { _, isChecked ->
            passwordText.transformationMethod = if (isChecked) {
                SingleLineTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
        }

        binding.root.visibility = View.INVISIBLE

        copyLoginButton.setOnClickListener {
            copyLogin()
        }

        copyPasswordButton.setOnClickListener {
            copyPassword()
        }

        copyTotpButton.setOnClickListener {
            // Copies the current code of the item's TOTP secret (kept in realm).
            lazyScope.launch {
                val secret = mFillData.realm
                // With an empty secret the helper is not called. A null result from the helper
                // becomes an error toast, and any code is copied with no failure message because
                // copyFailureText is null.
                val code = if (secret.isEmpty()) null else TotpViewModelHelper.getTotpCodeAndProgressForSecretAsync(secret)?.first
                // Toasts and clipboard work run on the main thread, while the code lookup runs in
                // lazyScope's context.
                withContext(Dispatchers.Main) {
                    when {
                        secret.isEmpty() ->
                            ToastHelper.showMessageRes(binding.root.context, StringResourceIds2.totp_secret_empty, -256)
                        code == null ->
                            ToastHelper.showMessageRes(binding.root.context, StringResourceIds2.title_error, -256)
                        else -> copyToClipboard(code, StringResourceIds2.totp_secret_copied, null)
                    }
                }
            }
        }

        copyLoginButton.setOnLongClickListener {
            copyLogin()
            true
        }

        copyPasswordButton.setOnLongClickListener {
            copyPassword()
            true
        }

        copyTotpButton.setOnLongClickListener {
            // A long press reuses the click handler and returns whatever performClick returns.
            binding.copyTotpLayout.performClick()
        }

        // The TOTP button is shown only when the item has a TOTP secret
        copyTotpButton.visibility = if (mFillData.realm.isNotEmpty()) View.VISIBLE else View.GONE

        binding.fillButton.setOnClickListener {
            // Disabled first so further taps are ignored while accessHelper runs and the card
            // detaches.
            binding.fillButton.isEnabled = false
            accessHelper(mFillData)
            detachView()
        }

        binding.contentLayout.apply {
            // Clips the content to the outline of its background.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }

        // Tapping the root frame closes the card through onBackPressed.
        binding.rootFrame.setOnClickListener {
            onBackPressed()
        }

        return binding.root
    }

    override fun onChildUpdated(child: OverlayView) {
        try {
            val childPosition = child.getPosition()
            val childSize = child.getSize()
            val rootView = overlayView

            // Keeps the card's own layout height, falling back to WRAP_CONTENT when no view exists
            // yet.
            val viewHeight = if (rootView != null) {
                rootView.layoutParams.height
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }

            // At most 320dp wide, but never wider than the window
            val displaySize = manager.getWindowSize()
            val displayDensity = context.resources.displayMetrics.densityDpi
            // For example, at 480 dpi the cap is 480 / 160 * 320 = 960 px, so a 1080 px window
            // gives 960 and a 720 px window gives 720.
            val overlayWidth = min(
                    displaySize.x,
                    (displayDensity / 160f * 320f).toInt()
            )

            layoutParams.width = overlayWidth
            layoutParams.height = viewHeight

            layoutParams.x = childPosition.x
            // Shifts the card down by half of the child height plus the card height. Child y 200,
            // child height 100 and card height 400 give 200 + (100 + 400) / 2 = 450, and the left
            // edge matches the child's x.
            layoutParams.y = childPosition.y +
                    (childSize.y + (rootView?.height
                            ?: 0)) / 2
            // The card is laid out invisible so its height is known before it is placed.
            rootView?.visibility = View.VISIBLE
        } catch (e: NullPointerException) {
            // A null hit while reading the child, window or params drops the card instead of
            // leaving it misplaced, and then logs the error.
            detachView()
            Logger6.logErrorDetail("com.evvitia.roboform.rf_access.view.file_preview_external_view_tag", e)
        }

        // Runs after both the placement path and the failure path.
        updateLayout()
    }

    override fun onPause() {
        // Marks the card hidden and stops the refresh loop, which onShown restarts.
        hidden = true
        updateJob?.cancel()
    }

    override fun onShown() {
        super.onShown()
        val parent = parentOverlay
        // Posted so the card is placed next to its parent from the view's message queue, not from
        // inside onShown.
        overlayView?.post {
            parent?.let { onChildUpdated(it) }
        }

        updateJob?.cancel()
        // Runs on IO and polls about once per animation frame. setProgress switches to Main only
        // for the view updates.
        updateJob = lazyScope.launch(Dispatchers.IO) {
            while (true) {
                setProgress()
                delay(ValueAnimator.getFrameDelay())
            }
        }
    }

    private suspend fun setProgress() {
         val secret = mFillData.realm
         // A null result from the helper skips the whole update for this tick.
         TotpViewModelHelper.getTotpCodeAndProgressForSecretAsync(secret)?.apply {
             // Throws IllegalArgumentException with this message if the manager has not been
             // created.
             val totpManager = requireNotNull(TotpManager.instance) { "Context for initialization is NULL" }
             // Missing parameters for the secret end this tick without touching the view.
             val parameters = totpManager.getParametersOrDefault(secret, "") ?: return
             val minTotpRemaining = parameters.counter

             if (minTotpRemaining < minTotpTimeRemaining) {
                 minTotpTimeRemaining = minTotpRemaining
             }

             withContext(Dispatchers.Main) {
                 setProgressOnMain(first, second)
             }
         }
    }

    /**
     * Shows the TOTP code and the part of its period left.
     */
    private fun setProgressOnMain(code: String, progressLeft: Float) {
        binding.totpText.text = code
        binding.verificationTimerBar.max = 100
        // Scales the fraction onto the 0..100 bar, so 0.37 gives progress 37.
        binding.verificationTimerBar.progress = (progressLeft * 100).toInt()
    }

    private fun onBackPressed(): Boolean {
        detachView()
        return true
    }

    private fun copyToClipboard(value: String?, copySuccessText: Int, copyFailureText: Int?) {
        // A null or empty value shows the failure toast only when a failure message was given.
        // Otherwise nothing is shown and nothing is copied.
        if (value.isNullOrEmpty()) {
            copyFailureText?.let {
                val context = binding.root.context ?: return
                ToastHelper.showMessageRes(context, it, -256)
            }
        } else {
            val context = binding.root.context
            // The success toast is shown from ClipboardHelper's callback rather than right after
            // the call.
            ClipboardHelper.copyToClipboard(context, value) {
                ToastHelper.showMessageRes(binding.root.context, copySuccessText, -256)
            }
        }
    }

    private fun copyLogin() {
        // Every copy, whether by tap or long press, reports a copy-paste use before copying, even
        // when the value is empty.
        AnalyticsSender.getInstance().sendCopyPasteUsage()
        copyToClipboard(mFillData.url, StringResourceIds2.copy_dialog_login_copied, StringResourceIds2.copy_dialog_login_empty)
    }

    private fun copyPassword() {
        AnalyticsSender.getInstance().sendCopyPasteUsage()
        copyToClipboard(mFillData.password, StringResourceIds2.password_was_copied_to_clipboard_message, StringResourceIds2.copy_dialog_password_empty)
    }
}
