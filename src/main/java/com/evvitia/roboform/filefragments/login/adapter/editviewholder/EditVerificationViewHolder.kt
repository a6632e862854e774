/*
 * Drives one one-time-code row through four modes: 0 empty, 1 key entry, 2 entered key long
 * enough, and 3 key present. Each show*State method sets the mode and the views for it. The click
 * handlers read mode, hasKey and hasPrimaryAction to choose between the primary, verify, icon and
 * long-click callbacks. TOTP parameters from a LiveData can move the row to the key or empty state
 * at any time after bindItem. bindItem must run before any show*State call, because those methods
 * depend on hasPrimaryAction.
 */
package com.evvitia.roboform.filefragments.login.adapter.editviewholder

import android.content.res.ColorStateList
import android.text.InputType
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.R
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.toggleKeyboard
import gp.ImageService
import il.FormItem
import ji.ThemeColors
import ji.ThemeColorsCompat
import ks.bind
import ks.hide
import ks.show
import oi.BaseFormViewHolder
import xj.AppComponent
import yj.VerificationBinding
import zl.ViewHelper
import java.util.Locale
import javax.inject.Inject

class EditVerificationViewHolder(
        private val binding: VerificationBinding
) : BaseFormViewHolder<FormItem>(binding.root) {

    @Inject
    lateinit var imageService: ImageService
    private var totpParameters: TotpParameters? = null
    private var keyText = ""
    private var titleText = ""
    private var path = ""
    /**
     * Set only by the show*State methods: showEmptyState sets 0, showQrState 1, showVerifiedState
     * 2 and showKeyState 3.
     */
    private var mode: Int = 0

    private var hasPrimaryAction = false
    private var hasKey = false

    /**
     * A single observer instance is kept so it can be removed from the previous LiveData when the
     * holder is rebound.
     */
    private val parametersObserver = Observer<TotpParameters?> { setParameters(it) }
    private var observedParameters: LiveData<TotpParameters?>? = null

    init {
        AppComponent.getInstance().injectEditVerificationViewHolder(this)
    }

    override fun onRecycled() {
        super.onRecycled()

        if (titleText.isNotEmpty()) {
            binding.titleTextView.text = titleText
        }
    }

    fun bindItem(item: FormItem,
                 primaryClick: ((Any?, Int) -> Unit)?,
                 longClick: ((Any?, Int) -> Unit)?,
                 verifyClick: ((Any?, Int) -> Unit)?,
                 iconClick: ((Any?, Int) -> Unit)?,
                 parametersLiveData: LiveData<TotpParameters?>?,
                 position: Int
    ) {
        super.bind(item, null, position)

        hasPrimaryAction = primaryClick != null
        binding.comLineIcon.setOnClickListener {
            iconClick?.invoke(item, position)
        }
        path = item.fileItem?.path ?: ""
        // Elvis binds tighter than &&, so three things must all hold: the name is exactly "TOTP
        // KEY$", fieldData.value is non-empty, and item.value is non-empty. A null fieldData or
        // value gives false.
        hasKey = item.fieldData?.name == "TOTP KEY$" &&
                item.fieldData?.value?.isNotEmpty() ?: false && item.value.isNotEmpty()

        rootView.setOnLongClickListener {
            longClick?.invoke(item, position)
            true
        }

        ViewHelper.reset(binding.titleTextView)

        // With no key, the title holds the add-key prompt and must not be masked; showKeyState
        // later resets masking from the checkbox.
        setPasswordVisible(!hasKey)

        if (hasKey) {
            showKeyState()
        } else {
            showEmptyState()
        }

        binding.run {
            titleTextView.setOnLongClickListener {
                // Long presses are always consumed but only reach longClick once a key exists, and
                // the same holds for qrIcon and verifyIcon.
                if (!hasKey) return@setOnLongClickListener true
                longClick?.invoke(item, position)
                true
            }
            titleTextView.setOnClickListener {
                if (!hasKey) showQrState()
            }
            keyEditText.bind { s ->
                // the key is checked without whitespace and in upper case
                val key = s.trim().replace(Regex("\\s"), "").uppercase(Locale.ROOT)
                // keyText keeps the raw text as typed, and it is this raw text, not the normalized
                // key, that verifyClick receives in mode 2.
                keyText = s
                if (key.length >= 13) {
                    showVerifiedState()
                }
            }
            qrIcon.setOnLongClickListener {
                if (!hasKey) return@setOnLongClickListener true
                longClick?.invoke(item, position)
                true
            }
            qrIcon.setOnClickListener {
                // In mode 3, with a key present, this click does nothing.
                val allowClick = (mode == 0 || mode == 1 || mode == 2)
                if (allowClick && hasPrimaryAction) {
                    primaryClick?.invoke(item, position)
                }
            }

            verifyIcon.setOnLongClickListener {
                if (!hasKey) return@setOnLongClickListener true
                longClick?.invoke(item, position)
                true
            }

            passwordCheckBox.setOnCheckedChangeListener { _, isChecked ->
                item.showPassword = isChecked

                // Moving focus to the checkbox takes it off the text field, so the keyboard can be
                // hidden.
                passwordCheckBox.requestFocus()
                passwordCheckBox.hideKeyboard()

                setPasswordVisible(isChecked)
            }

            verifyIcon.setOnClickListener {
                // Mode 3 has no branch, so the verify icon ignores clicks while a key is shown.
                when (mode) {
                    0 -> {
                        if (hasPrimaryAction) {
                            primaryClick?.invoke(item, position)
                        }
                    }
                    1 -> {
                        // cancel scanning
                        showEmptyState()
                    }
                    2 -> {
                        // check verification Code
                        verifyClick?.invoke(keyText, position)
                    }
                }
            }
        }

        // Detaching first stops a recycled holder from reacting to another row's parameters.
        observedParameters?.removeObserver(parametersObserver)
        observedParameters = parametersLiveData
        if (parametersLiveData != null) {
            (itemView.context as LifecycleOwner).run {
                parametersLiveData.observe(this, parametersObserver)
            }
        }
    }

    private fun setPasswordVisible(isVisible: Boolean) {
        val inputType = if (isVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.titleTextView.inputType = inputType
    }

    private fun setParameters(parameters: TotpParameters?) {
        totpParameters = parameters
        if (parameters == null) {
            showEmptyState()
        } else {
            // The secret is shown in the title field and masked according to the checkbox by
            // showKeyState.
            binding.titleTextView.setText(parameters.secret)
            showKeyState()
        }
    }

    private fun showEmptyState() {
        hasKey = false
        mode = 0
        binding.run {
            comLineIcon.visibility = View.GONE
            leftImageView.setImageResource(R.drawable.ic_add_verification)
            leftImageView.imageTintList = ColorStateList.valueOf(
                    ThemeColors.resolveColor(context, R.attr.dialogButtonTextColor))
            rightImageView.setImageResource(R.drawable.ic_qr_verification)
            rightImageView.imageTintList = ColorStateList.valueOf(
                    ThemeColors.resolveColor(context, R.attr.dialogButtonTextColor))

            leftImageView.show()
            // The QR button appears only when a primary action was supplied, which matches the
            // qrIcon click guard.
            if (hasPrimaryAction) {
                rightImageView.show()
            } else {
                rightImageView.hide()
            }

            descriptionTextView.hide()
            passwordCheckBox.hide()
            keyEditText.hide()
            // Clearing the entry text here means cancelling key entry discards any partly typed
            // key.
            keyEditText.setText("")
            keyEditText.hideKeyboard()
            titleTextView.show()
            // The title is reset to plain text input, so the prompt is never masked.
            titleTextView.setText(R.string.cm_Login_OneTimeCode_AddAuthKey_Text4)
            titleTextView.setTextColor(
                    ThemeColorsCompat.getColor(titleTextView.context, R.attr.dialogButtonTextColor)
            )
            titleTextView.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    private fun showQrState() {
        mode = 1
        binding.run {
            comLineIcon.visibility = View.GONE
            leftImageView.setImageResource(R.drawable.ic_qr_verification)
            rightImageView.setImageResource(R.drawable.ic_cancel_verification)
            rightImageView.imageTintList = ColorStateList.valueOf(
                    ThemeColors.resolveColor(context, R.attr.createIdentityText))
            // In key entry the right icon becomes cancel, which verifyIcon maps to showEmptyState
            // in mode 1.
            rightImageView.show()
            if (hasPrimaryAction) {
                leftImageView.imageTintList = ColorStateList.valueOf(
                    ThemeColors.resolveColor(context, R.attr.dialogButtonTextColor))
                leftImageView.show()
            } else {
                leftImageView.hide()
            }
            titleTextView.hide()
            keyEditText.show()
            keyEditText.toggleKeyboard()

            keyEditText.run {
                isEnabled = true
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                invalidate()
            }
        }
    }

    private fun showKeyState() {
        mode = 3
        hasKey = true
        binding.run {
            comLineIcon.visibility = View.VISIBLE

            passwordCheckBox.show()
            rightImageView.hide()
            setPasswordVisible(passwordCheckBox.isChecked)
            descriptionTextView.show()
            leftImageView.setImageResource(R.drawable.ic_totp_verification)
            leftImageView.imageTintList = ColorStateList.valueOf(
                    ThemeColors.resolveColor(context, R.attr.colorControlNormal))
            keyEditText.hide()
            // Disabled and unfocusable, so the hidden editor cannot take focus or the keyboard
            // while a key is shown.
            keyEditText.run {
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
                invalidate()
            }
            titleTextView.show()
            titleTextView.setTextColor(
                    ThemeColorsCompat.getColor(titleTextView.context, R.attr.dialogTextColor)
            )
        }
    }

    private fun showVerifiedState() {
        mode = 2
        binding.run {
            // Only the right icon changes; the entry field stays open so the user can still edit
            // before verifying.
            rightImageView.setImageResource(R.drawable.ic_check_black_24dp)
            rightImageView.imageTintList = ColorStateList.valueOf(
                    ThemeColors.resolveColor(context, R.attr.createIdentityText))
        }
    }

    companion object
}
