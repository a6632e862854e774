/*
 * Binds one TOTP login row in a list and keeps its code and countdown ring current. bind stores
 * the item, fills the title, subtitle, icons and compromised marker, wires the click and
 * long-click callbacks, and then calls updateProgress. updateProgress computes the code and period
 * on an IO coroutine from the view tree's lifecycle scope. It then shows the code and restarts one
 * progress animator on the main thread. If the row is not yet attached, that work is deferred
 * until the first attachment. The animator and the stored item are shared state that later bind,
 * recycle and attach calls read and replace.
 */
package com.evvitia.roboform.tools.otpmanager.adapter.viewholder

import android.animation.Animator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.roboform.filefragments.login.vm.ProgressTimerAnimator
import com.evvitia.roboform.filefragments.login.vm.TotpViewModelHelper
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.passwordaudit.CompromisedHelper
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.services.fileimage.FileImageRequest
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem
import imageservice.ImageService
import fileutils.FileNameUtils
import audit.PasswordAudit
import icons.IconResolver
import viewholders.BaseFileViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import injection.EventBus
import databinding.TotpItemBinding
import styles.ViewStyles
import com.evvitia.roboform.R
import java.lang.ref.WeakReference
import javax.inject.Inject

class TotpViewHolder(
    private val binding: TotpItemBinding,
    private val longClickCallback: (path: String, position: Int) -> Unit,
    private val jsRoboFormEngine: JSRoboFormEngine
) : BaseFileViewHolder(binding.root) {

    /**
     * Filled by the injection call in init, so it is set before bind can use it.
     */
    @Inject
    lateinit var passwordAudit: PasswordAudit

    @Inject
    lateinit var imageService: ImageService

    /**
     * Read by each updateProgress coroutine when it runs, not when it is launched, so a rebind in
     * between yields the newer item's code.
     */
    private var loginItem: TotpLoginFiledItem? = null

    /**
     * Long clicks reach the callback through this reference and are dropped once it no longer
     * resolves.
     */
    private val clickListenerRef: WeakReference<(path: String, position: Int) -> Unit> = WeakReference(longClickCallback)

    /**
     * The single countdown for this holder, replaced on each refresh.
     */
    private var animator: Animator? = null

    init {
        // Runs at construction because bind and loadIcon use the injected fields, and lateinit
        // access before injection throws.
        EventBus.getComponent(itemView.context).inject(this)
    }

    /**
     * loginItem is not cleared here, so the refresh runs again for the item last bound.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        updateProgress()
    }

    fun bind(bindItem: TotpLoginFiledItem, itemClickListener: (secret: String?, position: Int) -> Unit, position: Int) {
        loginItem = bindItem
        // Clicks reach this listener only while the weak reference still resolves.
        val clickListenerWeakRef = WeakReference(itemClickListener)

        // Hidden first so a reused holder does not keep the previous row's marker before
        // CompromisedHelper binds it for this path.
        binding.compromisedIcon.isVisible = false
        val compromisedHelper = CompromisedHelper()
        compromisedHelper.bindIcon(binding.compromisedIcon, passwordAudit, jsRoboFormEngine, bindItem.path)

        with(binding) {
            root.setOnClickListener { onItemClick(clickListenerWeakRef, this, position, it) }
            // Long clicks report the item's path, while plain clicks report the shown code.
            root.setOnLongClickListener { onItemLongClick(bindItem, position, it) }

            titleView.text = FileNameUtils.getFileName(bindItem.path)

            ViewStyles.applyStyle(codeView)

            subtitleView.text = bindItem.subTitle

            loadIcon(bindItem.path, icon, sharingIcon)
        }

        // Called last so loginItem already holds the new item when the coroutine reads it.
        updateProgress()
    }

    private fun loadIcon(path: String, iconView: ImageView, sharingView: ImageView) {
        // Requests the icon-sized image for the path and sets it on the view through loadFileImage
        // when delivered.
        imageService.request(path)
            .type(FileImageRequest.Type.ICON)
            .configure()
            .prepare()
            .into(iconView) {
                loadFileImage(iconView, this, it)
            }

        // The sharing icon comes from IconResolver with a null first argument, so only the path
        // decides it.
        sharingView.setImageResource(IconResolver.getIconResId(null, path))
    }

    private fun onItemClick(clickListenerWeakRef: WeakReference<(secret: String?, position: Int) -> Unit>, vm: TotpItemBinding, position: Int, view: View) {
        // Passes the code shown at click time, or an empty string when the view has no text.
        clickListenerWeakRef.get()?.invoke(vm.codeView.text?.toString() ?: "", position)
    }

    private fun onItemLongClick(bindItem: TotpLoginFiledItem, position: Int, view: View): Boolean {
        clickListenerRef.get()?.invoke(bindItem.path, position)
        // Returning true consumes the long press, so Android does not also deliver a normal click.
        return true
    }

    private fun loadFileImage(iconView: ImageView, holder: TotpViewHolder, it: FileImage) {
        // The drawable is built with the holder's context.
        iconView.setImageDrawable(it.getDrawable(holder.context))
    }

    // Shows the current code and restarts the countdown once the view is attached to a window.
    fun updateProgress() {
        val rootView = holderView
        if (rootView.isAttachedToWindow) {
            // If no lifecycle owner is found in the view tree, nothing is launched and the row
            // stays unchanged.
            val lifecycleOwner = holderView.findViewTreeLifecycleOwner()
            // Any missing step below (item, secret, code or TOTP parameters) ends the coroutine
            // without touching the views.
            lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
                val loginFiledItem = loginItem ?: return@launch
                val secret = loginFiledItem.totpSecret ?: return@launch
                val actualCode = TotpViewModelHelper.getTotpCodeForSecret(secret)?.code ?: return@launch
                val parameters = TotpManager.getInstance().getParameters(secret, "") ?: return@launch
                // A 30-second period arrives here as 30000, which sets the animator's length.
                val period = parameters.periodMillis

                withContext(Dispatchers.Main) {
                    binding.codeView.text = actualCode
                    // A fresh drawable per refresh restarts the ring from its initial look rather
                    // than the previous countdown's.
                    binding.verificationTimer.progressDrawable = ContextCompat.getDrawable(context, R.drawable.spinner_ring)
                    // Cancels the previous countdown first so two animators never drive the same
                    // timer view.
                    animator?.cancel()
                    animator = ProgressTimerAnimator().createAnimator(binding.verificationTimer, period) {
                        // Recolours the whole code. For a six-digit code the span covers 0 to 6,
                        // and SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
                        // uncoloured.
                        binding.codeView.text = SpannableString(binding.codeView.text).apply {
                            setSpan(
                                ForegroundColorSpan(context.getColor(R.color.red_400)),
                                0, binding.codeView.text.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    animator?.start()
                }
            }
        } else {
            // Each call made while detached adds its own listener, and each of these runs the
            // refresh once on the next attachment.
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removed before doing work so later re-attachments of this view do not
                    // trigger the refresh again.
                    rootView.removeOnAttachStateChangeListener(this)

                    // Repeats the attached-path steps now that the view tree can supply a
                    // lifecycle owner.
                    val lifecycleOwner = holderView.findViewTreeLifecycleOwner()
                    lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
                        val loginFiledItem = loginItem ?: return@launch
                        val secret = loginFiledItem.totpSecret ?: return@launch
                        val actualCode = TotpViewModelHelper.getTotpCodeForSecret(secret)?.code ?: return@launch
                        val parameters = TotpManager.getInstance().getParameters(secret, "") ?: return@launch
                        val period = parameters.periodMillis

                        withContext(Dispatchers.Main) {
                            binding.codeView.text = actualCode
                            binding.verificationTimer.progressDrawable = ContextCompat.getDrawable(context, R.drawable.spinner_ring)
                            animator?.cancel()
                            animator = ProgressTimerAnimator().createAnimator(binding.verificationTimer, period) {
                                binding.codeView.text = SpannableString(binding.codeView.text).apply {
                                    setSpan(
                                        ForegroundColorSpan(context.getColor(R.color.red_400)),
                                        0, binding.codeView.text.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                            animator?.start()
                        }
                    }
                }

                // Detaching does nothing here, so a running animator is left as it is.
                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }
}
