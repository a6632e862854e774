/*
 * Drives one list row for a login's one-time-code field through four visual modes kept in `state`:
 * 0 offers to add an authenticator key, 1 shows a text field for typing one, 2 marks a typed key
 * long enough to submit, and 3 shows a generated code with a countdown ring. bind resets the row
 * for each item and wires every click, long-click and text listener, choosing mode 3 up front only
 * for a non-empty "TOTP KEY$" field. While the row is attached it observes the given LiveData, and
 * each emission goes through bindTotpParameters, which fetches a code in a coroutine and starts
 * the timer, or falls back to mode 0 on null.
 */
package com.evvitia.roboform.filefragments.login.adapter.viewholder

import android.animation.Animator
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.login.vm.TotpViewModelHelper
import com.evvitia.roboform.filefragments.login.vm.VerificationTimerAnimator
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.showKeyboard
import databinding.LoginVerificationFieldBinding
import items.VerificationItem
import themes.ColorResolver
import themes.ThemeHelper
import viewutils.hide
import viewutils.onTextChanged
import viewutils.show
import viewholders.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import textstyle.setBold
import textstyle.setRegular
import java.lang.ref.WeakReference

class LoginVerificationFieldViewHolder(
    private val binding: LoginVerificationFieldBinding
) : BaseViewHolder(binding.root) {

    companion object

    /**
     * Holds the LiveData passed to bind weakly; onViewAttached and onViewDetached read it to add
     * and remove the observer.
     */
    private var lifecycleOwnerRef: WeakReference<LiveData<TotpParameters?>?>? = null
    private var hasCallback = false
    private var isTotpKey = false
    /**
     * Row mode: 0 add key, 1 typing a key, 2 key long enough, 3 showing a code; the two button
     * click listeners switch on it.
     */
    private var state = 0
    private var itemPath = ""
    /**
     * Last parameters delivered by the LiveData; bind clears them, and onViewAttached re-runs
     * bindTotpParameters with them so a reattached row restarts its code and timer.
     */
    private var totpParameters: TotpParameters? = null
    private var timerAnimator: Animator? = null
    /**
     * Raw key-field text as typed, spaces and case kept, which the second button submits in mode
     * 2.
     */
    private var inputText = ""
    private var totpJob: Job? = null

    private fun bindTotpParameters(totpParameters: TotpParameters?) {
        // Cancelling the earlier job first means only the latest parameters can reach the title.
        totpJob?.cancel()
        // The launch waits for attachment because findViewTreeLifecycleOwner resolves through the
        // attached view tree; the job is then tied to that owner's lifecycleScope.
        view.doOnAttach {
            totpJob = view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                this@LoginVerificationFieldViewHolder.totpParameters = totpParameters
                if (totpParameters == null) {
                    timerAnimator?.cancel()
                    applyAddKeyState()
                    return@launch
                }
                val result = TotpViewModelHelper.fetchCode(totpParameters)
                // A null result leaves the title blank rather than failing.
                val text = result?.code.orEmpty()
                binding.titleTextView.setRegular()
                binding.titleTextView.text = text
                applyTotpState()
                startTimerAnimation()
            }
        }
    }

    private fun applyAddKeyState() {
        isTotpKey = false
        // Setting mode 0 before the field is cleared means any text-change callback raised by that
        // reset sees mode 0, not 2, and does not switch the row back to input mode.
        state = 0
        binding.leftImageView.setImageResource(R.drawable.ic_add_verification)
        binding.leftImageView.imageTintList = ColorStateList.valueOf(
            ThemeHelper.resolveColor(
                context,
                R.attr.dialogButtonTextColor
            )
        )
        binding.rightImageView.setImageResource(R.drawable.ic_qr_verification)
        binding.rightImageView.imageTintList = ColorStateList.valueOf(
            ThemeHelper.resolveColor(
                context,
                R.attr.dialogButtonTextColor
            )
        )
        binding.leftImageView.show()
        // The QR icon is shown only when a click callback exists.
        if (hasCallback) {
            binding.rightImageView.show()
        } else {
            binding.rightImageView.hide()
        }
        binding.verificationTimer.hide()
        binding.descriptionTextView.hide()
        binding.keyEditText.hide()
        binding.keyEditText.setText("")
        binding.keyEditText.hideKeyboard()
        binding.titleTextView.show()
        binding.titleTextView.typeface = binding.descriptionTextView.typeface
        binding.titleTextView.setText(R.string.cm_Login_OneTimeCode_AddAuthKey_Text4)
        binding.titleTextView.setTextColor(
            ColorResolver.resolveColor(
                binding.titleTextView.context,
                R.attr.dialogButtonTextColor
            )
        )

    }

    private fun applyInputState() {
        state = 1
        binding.leftImageView.setImageResource(R.drawable.ic_qr_verification)
        // The right icon becomes a cancel mark; in mode 1 the second button returns the row to
        // mode 0.
        binding.rightImageView.setImageResource(R.drawable.ic_cancel_verification)
        binding.rightImageView.show()
        if (hasCallback) {
            binding.leftImageView.show()
        } else {
            binding.leftImageView.hide()
        }
        binding.titleTextView.hide()
        binding.keyEditText.show()
        binding.keyEditText.showKeyboard()
        binding.keyEditText.isEnabled = true
        binding.keyEditText.isFocusable = true
        binding.keyEditText.isFocusableInTouchMode = true
        binding.keyEditText.requestFocus()
        binding.keyEditText.invalidate()
    }

    private fun applyValidState() {
        state = 2
        // Only the right icon changes; the key field stays visible and editable, so further typing
        // can drop the row back to mode 1.
        binding.rightImageView.setImageResource(R.drawable.ic_check_black_24dp)
    }

    private fun applyTotpState() {
        state = 3
        isTotpKey = true
        binding.rightImageView.hide()
        binding.verificationTimer.show()
        binding.verificationTimer.max = 30
        binding.descriptionTextView.show()
        binding.leftImageView.setImageResource(R.drawable.ic_totp_verification)
        binding.leftImageView.imageTintList = ColorStateList.valueOf(
            ThemeHelper.resolveColor(
                context,
                androidx.appcompat.R.attr.colorControlNormal
            )
        )
        binding.keyEditText.hide()
        // Disabling and unfocusing the hidden key field keeps it from taking focus or input while
        // a code is shown.
        binding.keyEditText.isEnabled = false
        binding.keyEditText.isFocusable = false
        binding.keyEditText.isFocusableInTouchMode = false
        binding.keyEditText.invalidate()
        binding.titleTextView.show()
        binding.titleTextView.setTextColor(
            ColorResolver.resolveColor(
                binding.titleTextView.context,
                androidx.appcompat.R.attr.colorControlNormal
            )
        )
    }

    private fun startTimerAnimation() {
        binding.verificationTimer.progressDrawable = ContextCompat.getDrawable(context, R.drawable.spinner_ring)
        timerAnimator?.cancel()
        val animatorFactory = VerificationTimerAnimator()
        // With no parameters the period becomes 0L; highlightTitleError is handed to the animator
        // as its callback, turning the current code red.
        timerAnimator = animatorFactory.createAnimator(binding.verificationTimer, totpParameters?.period ?: 0L, this::highlightTitleError)
        timerAnimator?.start()
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // itemView.context is used as the lifecycle owner, and every emission rebinds the row
        // through bindTotpParameters.
        lifecycleOwnerRef?.get()?.let { liveData ->
            val lifecycleOwner = itemView.context as LifecycleOwner
            liveData.observe(lifecycleOwner) { params -> bindTotpParameters(params) }
        }
        // Restores the code and timer from the cached parameters without waiting for a new
        // emission.
        totpParameters?.let {
            bindTotpParameters(it)
        }
    }

    override fun onViewDetached() {
        lifecycleOwnerRef?.get()?.let { liveData ->
            val lifecycleOwner = itemView.context as LifecycleOwner
            // Removes every observer this owner has on the LiveData, so a detached row stops
            // receiving updates.
            liveData.removeObservers(lifecycleOwner)
        }
        super.onViewDetached()
    }

    fun bind(
        item: VerificationItem,
        clickCallback: ((VerificationItem, Int) -> Unit)?,
        longClickCallback: ((VerificationItem, Int) -> Unit)?,
        secondButtonCallback: ((String, Int) -> Unit)?,
        totpParamsLiveData: LiveData<TotpParameters?>?,
        position: Int
    ) {
        lifecycleOwnerRef = WeakReference(totpParamsLiveData)
        super.bind(item, null, position)
        hasCallback = clickCallback != null
        itemPath = item.fileItem.path
        // Mode 3 needs both the exact field name and a non-empty value; a "TOTP KEY$" field with
        // an empty value still gets mode 0.
        isTotpKey = item.fieldData?.name == "TOTP KEY$"
                && (item.fieldData?.value?.length ?: 0) > 0
        // The row itself always forwards long presses, unlike the title and buttons below.
        view.setOnLongClickListener {
            longClickCallback?.invoke(item, position)
            true
        }

        // The initial state is applied on every bind so a recycled holder does not keep an
        // earlier item's state.
        totpJob?.cancel()
        timerAnimator?.cancel()
        totpParameters = null
        if (isTotpKey) {
            binding.titleTextView.text = ""
            applyTotpState()
        } else
            applyAddKeyState()

        if (binding.keyEditText.typeface?.isBold == true) {
            binding.keyEditText.setBold()
        } else {
            binding.keyEditText.setRegular()
        }
        binding.titleTextView.setOnLongClickListener {
            // For a non-TOTP row the long press is consumed without forwarding it.
            if (isTotpKey.not()) return@setOnLongClickListener true
            longClickCallback?.invoke(item, position)
            true
        }
        binding.titleTextView.setOnClickListener {
            // A TOTP row ignores taps on the title; any other row switches to typing mode.
            if (isTotpKey) return@setOnClickListener
            applyInputState()
        }
        binding.keyEditText.onTextChanged { text ->
            val keyCode = text.trim().replace("\\s".toRegex(), "").uppercase()
            inputText = text
            // Whitespace is removed and case folded before counting: " abcd efgh ijkl m " becomes
            // "ABCDEFGHIJKLM", 13 characters, so mode 2; deleting one character gives 12, which
            // returns to mode 1 only when the row was in mode 2.
            if (keyCode.length >= 13) { // a long enough key is treated as valid
                applyValidState()
            } else if (state == 2) {
                applyInputState()
            }
        }
        binding.firstButton.setOnLongClickListener {
            if (isTotpKey.not()) return@setOnLongClickListener true
            longClickCallback?.invoke(item, position)
            true
        }
        binding.firstButton.setOnClickListener {
            // Mode 3 matches no branch, so tapping the first button does nothing while a code is
            // shown.
            when (state) {
                0, 1, 2 -> {
                    if (hasCallback)
                        clickCallback?.invoke(item, position)
                }
            }
        }
        binding.secondButton.setOnLongClickListener {
            if (isTotpKey.not()) return@setOnLongClickListener true
            longClickCallback?.invoke(item, position)
            true
        }
        binding.secondButton.setOnClickListener {
            // Mode 3 matches no branch here either, so the second button is inert while a code is
            // displayed.
            when (state) {
                0 -> {
                    if (hasCallback)
                        clickCallback?.invoke(item, position)
                }

                1 -> {
                    applyAddKeyState()
                }

                2 -> {
                    // The submitted value is the raw inputText, not the normalized keyCode used
                    // for the length check.
                    val keyCode = inputText
                    secondButtonCallback?.invoke(keyCode, position)
                }
            }
        }
    }

    private fun highlightTitleError() {
        val spannable = SpannableString(binding.titleTextView.text)
        // The span covers the whole current title, so an empty title gets a 0..0 span.
        val colorSpan = ForegroundColorSpan(context.getColor(R.color.red_400))
        spannable.setSpan(
            colorSpan,
            0,
            binding.titleTextView.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleTextView.text = spannable
    }
}
