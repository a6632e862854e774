/*
 * Binds a list row for an item that can show a TOTP code. Title and subtitle are filled at once
 * from the SaveTotpItem. A background coroutine then looks up the full FileItem by path and pulls
 * a TOTP key from its passcard fields. Back on the main thread it sets the icons and click
 * handlers and starts a timer coroutine that refreshes the code each period and drives a countdown
 * animator. Both coroutines use the view tree's lifecycle scope, which exists only once the row is
 * attached, so each one waits for attachment through a one-shot listener; the key, jobs and
 * animator are reset or cancelled on each rebind.
 */
package com.evvitia.roboform.passkeyservice.adapter

import android.animation.Animator
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import at.ImageService
import br.SaveTotpItem
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.roboform.filefragments.login.vm.ProgressTimerAnimator
import com.evvitia.roboform.filefragments.login.vm.TotpViewModelHelper
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.services.fileimage.FileImageRequest
import em.ColorResolver
import em.CodeFormatter
import fw.IconResolver
import fw.ViewVisibility
import javax.inject.Inject
import jm.BaseFileViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import on.EventBus
import pn.ItemSaveTotpBinding
import sp.TextViewHelper
import vm.ColorIds
import vm.DrawableIds
import vm.ResourceIds

/**
 * Both click callbacks receive the FileItem found by the background lookup, not the SaveTotpItem,
 * along with the position captured at bind time.
 */
abstract class SaveTotpViewHolder(
    private val binding: ItemSaveTotpBinding,
    private val listener: (fileItem: FileItem, position: Int) -> Unit,
    private val infoListener: (fileItem: FileItem, position: Int) -> Unit
) : BaseFileViewHolder(binding.root) {

    /**
     * An empty value means no key is known, and startTotpTimer then does nothing.
     */
    private var totpKey = ""
    private var animator: Animator? = null
    /**
     * Both jobs are kept so a rebind of a recycled row can cancel work started for the previous
     * item.
     */
    private var loadJob: Job? = null
    private var totpJob: Job? = null

    @Inject
    lateinit var imageService: ImageService

    /**
     * Any item that is not a SaveTotpItem fails this cast with a ClassCastException.
     */
    override fun bind(fileItem: Any?, listener: ((FileItem, Int) -> Unit)?, position: Int) {
        this.bind(fileItem as SaveTotpItem, listener, position)
    }

    init {
        // Injection runs at construction, so imageService is set before the first bind uses it.
        EventBus.getComponent(itemView.context).inject(this)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Restarts the code loop when a row comes back on screen; until the lookup has found a key
        // this call returns at once.
        startTotpTimer()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Only the animator is stopped here; totpJob stays tied to the lifecycle scope or is
        // cancelled on the next bind.
        animator?.cancel()
    }

    fun bind(
        fileItem: SaveTotpItem,
        listener: ((FileItem, Int) -> Unit)?,
        position: Int
    ) {
        fun bindItem() {
            // Without an attached lifecycle owner the scope is null, loadJob becomes null and no
            // lookup runs.
            val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope
            loadJob?.cancel()
            loadJob = scope?.launch(Dispatchers.Default) {
                // If the path no longer resolves, the row keeps only the text set synchronously in
                // bind.
                val fileItemEntry = FileItem.findItem(fileItem.path, SibErrorInfo())
                    ?: return@launch
                // Credentials are read only for untitled items, so the username fills the
                // otherwise empty subtitle.
                val loginInfo = if (fileItem.title.isEmpty()) {
                    fileItemEntry.credentials
                } else null
                if (fileItemEntry.isPasscard) {
                    (PasscardDataCommon.fromFileItem(fileItemEntry) as PasscardData).apply {
                        password = ""
                        for (field in fields) {
                            // only text, secret and URL fields can hold the TOTP key
                            if (field.type == 0
                                || field.type == 1
                                || field.type == 6
                            ) {
                                // The break keeps the first matching field with a non-blank value.
                                if (field.name == "TOTP KEY$" && field.value.isNotBlank()) {
                                    totpKey = field.value
                                    break
                                }
                            }
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    loginInfo?.let {
                        binding.subtitle.text = loginInfo.username
                    }
                    bindIcons(fileItemEntry, binding.icon, binding.sharingIcon)
                    // Started here because the key has only just been found; an earlier call from
                    // onViewAttached may have seen it empty.
                    startTotpTimer()
                    binding.root.setOnClickListener {
                        this@SaveTotpViewHolder.listener.invoke(fileItemEntry, position)
                    }
                    binding.infoButton.setOnClickListener {
                        infoListener.invoke(fileItemEntry, position)
                    }
                }
            }
        }

        super.bind(fileItem, null, position)
        // Cleared before the lookup so a recycled row never shows the previous item's code.
        totpKey = ""
        totpJob?.cancel()
        binding.title.text = CodeFormatter.format(fileItem.path)
        binding.subtitle.text = fileItem.title

        TextViewHelper.clear(binding.totpCode)

        applyBackground(binding.container, fileItem.type)

        val itemRoot = view
        // An already visible row binds immediately; otherwise the lookup waits until the row is
        // attached and a lifecycle owner can be found.
        if (itemRoot.isAttachedToWindow) {
            bindItem()
        } else {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so later reattachments do not repeat the
                    // lookup.
                    itemRoot.removeOnAttachStateChangeListener(this)
                    bindItem()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            }

            itemRoot.addOnAttachStateChangeListener(listener)
        }
    }

    private fun bindIcons(fileItem: FileItem, icon: ImageView, iconView: ImageView) {
        imageService
            .load(fileItem)
            .type(FileImageRequest.Type.ICON)
            .cache()
            .build()
            .into(icon) { result ->
                icon.setImageDrawable(result.getDrawable(context))
            }

        val iconRes = IconResolver.resolve(fileItem, fileItem.path)
        iconView.setImageResource(iconRes)
    }

    private fun startTotpTimer() {
        if (totpKey.isEmpty()){
            return
        }
        fun startTotpUpdating() {
            val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope
            totpJob?.cancel()
            totpJob = scope?.launch(Dispatchers.Default) {
                // Each pass computes the current code, shows it, restarts the countdown and then
                // sleeps until the next code is due.
                while (isActive) {
                    // A null result from either call ends the loop, leaving the last code on
                    // screen.
                    val parameters = TotpManager.create().getParameters(totpKey, "") ?: break
                    val result = TotpViewModelHelper.getTotpCodeAndProgress(parameters) ?: break
                    withContext(Dispatchers.Main) {
                        binding.apply {
                            totpCode.text = result.code
                            ViewVisibility.show(totpCode)
                            ViewVisibility.show(progressFrame)
                            verificationTimer.progressDrawable = ContextCompat.getDrawable(
                                context, DrawableIds.spinner_ring
                            )
                            animator?.cancel()
                            // The animator runs over parameters.period. Its callback wraps the
                            // current code in a SpannableString with a red span over its full
                            // length. The next pass assigns a plain string, which drops the span.
                            animator =
                                ProgressTimerAnimator().createAnimator(
                                    verificationTimer,
                                    parameters.period
                                ) {
                                    totpCode.text = SpannableString(totpCode.text)
                                        .apply {
                                            setSpan(
                                                ForegroundColorSpan(
                                                    context.getColor(
                                                        ColorIds.red_400)
                                                ),
                                                0,
                                                binding.totpCode.text.length,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }

                                }
                            animator?.start()
                        }
                    }
                    // For example, a remainingSeconds of 12 makes the loop wait 12000 ms before
                    // computing the next code.
                    delay(result.remainingSeconds * 1000L)
                }
            }
        }

        val itemRoot = view
        // Uses the same attach-then-run pattern as bind, so no loop starts before a lifecycle
        // scope is available.
        if (itemRoot.isAttachedToWindow) {
            startTotpUpdating()
        } else {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    itemRoot.removeOnAttachStateChangeListener(this)
                    startTotpUpdating()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            }

            itemRoot.addOnAttachStateChangeListener(listener)
        }
    }

    fun applyBackground(v: View, type: SaveTotpViewHolderType) {
        // Top, middle and bottom rows get shapes that join into one grouped block; any other type
        // uses a standalone background.
        val bg = when (type) {
            SaveTotpViewHolderType.ITEM_TOP -> {
                DrawableIds.bg_layout_top
            }
            SaveTotpViewHolderType.ITEM_MIDDLE -> {
                DrawableIds.bg_layout_center
            }
            SaveTotpViewHolderType.ITEM_BOTTOM -> {
                DrawableIds.bg_layout_bottom
            }
            else -> {
                DrawableIds.bg_edit_identity_list
            }
        }
        v.setBackgroundResource(bg)
        val backgroundColor = ColorResolver.resolve(
            context,
            ResourceIds.loginItemBackground
        )
        // The tint is set after the drawable so every shape shares the resolved login item colour.
        v.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }
}
