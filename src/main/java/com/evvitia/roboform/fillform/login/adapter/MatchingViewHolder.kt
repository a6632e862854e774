/*
 * Binds one matching-login row: its title, an optional TOTP code with a countdown ring, a
 * compromised-password icon, and the item's path, icon and action button. Work that needs the
 * row's lifecycle owner runs only once the row is attached to a window. It launches at once if the
 * row is already attached, and otherwise waits on an attach listener. The TOTP refresh in
 * setProgress reads boundItem, so bind sets boundItem before calling it. onAttach restarts that
 * refresh, and onDetach cancels the animator and the coroutine job so a recycled row stops its
 * countdown.
 */
package com.evvitia.roboform.fillform.login.adapter

import android.animation.Animator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import images.ImageService
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filefragments.login.vm.ProgressTimerAnimator
import com.evvitia.roboform.filefragments.login.vm.TotpViewModelHelper
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.passwordaudit.CompromisedHelper
import toast.showToast
import audit.PasswordAudit
import util.FileIconHelper
import util.hide
import util.setVisible
import util.show
import kotlinx.coroutines.Dispatchers
import viewholder.BaseFileViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import clipboard.ClipboardHelper
import di.ComponentHolder
import databinding.ItemMatchingBinding
import matching.MatchingItem
import totp.TotpTextHelper
import com.evvitia.roboform.R
import java.lang.ref.WeakReference

class MatchingViewHolder(private val binding: ItemMatchingBinding, val jsRoboFormEngine : JSRoboFormEngine) :
    BaseFileViewHolder(binding.root.context, binding.root) {

    /**
     * Filled by the injection in init, together with passwordAudit; reading either before
     * injection throws.
     */
    lateinit var mImageService: ImageService
    lateinit var passwordAudit: PasswordAudit
    /**
     * Countdown animator for the TOTP ring; it is cancelled before any new one starts, so only one
     * runs per row.
     */
    private var animator: Animator? = null

    init {
        ComponentHolder.getAppComponent().inject(this)
    }

    /**
     * Coroutine that computes the TOTP code on Dispatchers.Default; null when no refresh is
     * running.
     */
    private var job: Job? = null

    /** The attach listener a detached row's last bind waits on; a rebind replaces it. */
    private var pendingBind: View.OnAttachStateChangeListener? = null

    /**
     * Restarts the countdown that onDetach cancelled when the row left the window.
     */
    override fun onAttach() {
        super.onAttach()
        setProgress()
    }

    override fun onDetach() {
        animator?.cancel()
        job?.cancel()
        job = null
        super.onDetach()
    }

    fun bind(
        item: MatchingItem,
        itemListener: ((MatchingItem, Int) -> Unit)?,
        clickListener: ((String, Int) -> Unit)?,
        actionListener: ItemActionListener?,
        pos: Int
    ) {
        RfLogger.d("MatchingViewHolder", "bind for $pos")
        super.bind(item, itemListener, pos)
        // Must be set before setProgress below, which reads boundItem instead of taking the item
        // as an argument.
        boundItem = item
        // Weak references keep the row's click lambdas from holding the listeners; once a listener
        // is cleared, the click does nothing.
        val clickListenerWeakReference = WeakReference<((String, Int) -> Unit)?>(clickListener)
        val actionListenerWeakReference = WeakReference<ItemActionListener?>(actionListener)

        binding.title.text = item.title()

        // TOTP views are shown only for a non-empty secret; resetColor undoes the red tint a
        // finished countdown may have left.
        if (item.totpSecret().isNotEmpty()) {
            TotpTextHelper.resetColor(binding.totpCode)
            binding.totpCode.show()
            binding.progressFrame.show()
            setProgress()
            containerView.setOnLongClickListener {
                // Spaces are stripped for the clipboard, so a code shown as "123 456" is copied as
                // "123456", while the toast shows the displayed text.
                ClipboardHelper.copy(context, binding.totpCode.text.toString().replace(" ", "")) {
                    showToast(context, binding.totpCode.text.toString())
                }
                true
            }
        } else {
            // A recycled holder may still run the previous item's countdown, so it is stopped here
            // before the TOTP views are hidden.
            animator?.cancel()
            job?.cancel()
            job = null
            binding.totpCode.hide()
            binding.progressFrame.hide()
            containerView.setOnLongClickListener(null)
        }

        val id = item.id()

        // Hidden first so a recycled row never keeps an earlier item's icon; bindIcon runs only
        // when a click listener was given.
        binding.compromisedIcon.visibility = View.GONE
        if (clickListener != null) {
            CompromisedHelper().bindIcon(
                binding.compromisedIcon,
                passwordAudit,
                jsRoboFormEngine,
                id
            )
        }
        binding.compromisedIcon.setOnClickListener {
            clickListenerWeakReference.get()?.invoke(id, pos)
        }

        // Deferred view setup that looks up the FileItem by id; if none is found, the path, action
        // button and icon keep whatever the row showed before.
        val call: suspend CoroutineScope.() -> Unit = call@{
            val errorInfo = SibErrorInfo()
            val fileItem = FileItem.findItem(id, errorInfo)
            if (fileItem != null) {
                // Special items keep their existing path text, but path visibility is still
                // recomputed for them.
                if (!FileItemInfoHelper.isSpecialItem(item.id())) {
                    binding.path.text = fileItem.info.displayPath
                }
                binding.path.setVisible(!isPathHidden(fileItem))
                binding.actionButton.setOnClickListener {
                    actionListenerWeakReference.get()?.onItemAction(fileItem, pos)
                }
                if (item.isIconVisible) {
                    binding.icon.show()
                    loadIcon(fileItem, binding.icon, binding.sharingIcon)
                } else {
                    binding.icon.hide()
                }
            }
        }

        with(containerView) {
            // Drops the listener left by an earlier bind that never attached, so on attach only
            // the latest bind's setup runs and no stale one overwrites the views.
            pendingBind?.let { removeOnAttachStateChangeListener(it) }
            if (isAttachedToWindow) {
                // When no lifecycle owner is found, the safe calls skip the launch and the
                // deferred setup never runs.
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) { call() }
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Removing itself makes the listener fire only once, on the first attach
                        // after this bind.
                        removeOnAttachStateChangeListener(this)
                        containerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                            call()
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                }.also { pendingBind = it })
            }
        }
    }

    private fun loadIcon(item: FileItem, imageView: ImageView, sharingIcon: ImageView) {
        mImageService.getIcon(item)
            .asIcon()
            .withPlaceholder()
            .into(imageView) { fileImage ->
                imageView.setImageDrawable(fileImage.getDrawable(context))
            }
        sharingIcon.setImageResource(FileIconHelper.getIconResId(item, item.path))
    }

    /**
     * Hidden for folders or an empty display path; a null displayPath gives null == true, which is
     * false, so the path stays visible.
     */
    private fun isPathHidden(item: FileItem): Boolean {
        return item.isFolder() || item.info.displayPath?.isEmpty() == true

    }

    interface ItemActionListener {
        fun onItemAction(item: FileItem, position: Int)
    }

    /**
     * Cancels any running countdown, then computes the code off the main thread. It then switches
     * to Main to show the code and start a ring sized to the period's remaining time.
     */
    private fun setProgress() {
        animator?.cancel()
        job?.cancel()
        job = null
        val call: suspend CoroutineScope.() -> Unit = {
            boundItem?.let {
                // Only a null secret stops here; the empty-secret case is handled by bind hiding
                // the TOTP views.
                val totpSecret = it.totpSecret() ?: return@let
                val totpResult = TotpViewModelHelper.getTotpCodeForSecret(totpSecret)
                val totpCode = totpResult?.code
                if (totpCode != null) {
                    val totp =
                        TotpManager.getInstance().parseParameters(totpSecret, "")
                    // The remaining time of the current period sets the ring's length; for
                    // example, with 12 seconds left the ring runs for 12 seconds.
                    if (totp != null) {
                        val periodRemain = totp.getRemainingTime()
                        withContext(Dispatchers.Main) {
                            binding.totpCode.text = totpCode
                            binding.verificationTimer.progressDrawable =
                                ContextCompat.getDrawable(context, R.drawable.spinner_ring)
                            // Cancelled again on Main, in case a concurrent refresh already
                            // started an animator.
                            animator?.cancel()
                            animator = ProgressTimerAnimator().start(
                                binding.verificationTimer,
                                periodRemain
                            ) {
                                // Runs when the ring finishes and tints the whole code red to show
                                // it has expired, until the next refresh or bind resets it.
                                val medium = SpannableString(binding.totpCode.text)
                                medium.setSpan(
                                    ForegroundColorSpan(context.getColor(R.color.red_400)),
                                    0,
                                    binding.totpCode.text.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                binding.totpCode.text = medium
                            }
                            animator?.start()
                        }
                    }
                }
            }
        }
        with(containerView) {
            if (isAttachedToWindow) {
                job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Default) {
                    call()
                }
            } else {
                // Unlike bind's listener, this one is not kept in pendingBind, so a later bind
                // cannot remove it; it removes only itself once the row attaches.
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        job =
                            containerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Default) {
                                call()
                            }
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }

    }

    /**
     * Null until the first bind, so a setProgress triggered by onAttach before then does nothing.
     */
    private var boundItem: MatchingItem? = null

}
