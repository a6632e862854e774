/*
 * Runs the full-screen dialog in which the user sets a PIN on a NumberKeyboard. The digits go into
 * the shared entry (sharedEvents) of the activity-scoped SecureWizardViewModel. The entry's lock
 * adapter drives the PIN cells. adapterListener is added to it in onCreate and again in
 * onViewCreated, after the lock is released; onDestroyView resets the entry and releases the lock.
 * Digit keys go to sharedEvents.addDigit, backspace edits the first or the confirmation PIN
 * directly, and once the entry is closed every key press is ignored. animateText fades a text view
 * in.
 */
package com.evvitia.roboform.dialog.secure.setup

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import unnamed.AnimationHelper
import unnamed.FinishOnAnimationEnd
import unnamed.AppLogger
import unnamed.SecureWizardViewModel
import unnamed.BaseCallback
import com.evvitia.roboform.util.BaseDialog
import unnamed.SetupInsetsListener
import unnamed.LayoutIds
import com.evvitia.roboform.uielements.NumberKeyboard
import unnamed.PinCodeViewUpdater
import unnamed.SetPinCodeCellularDefaultBinding
import unnamed.StringIds
import unnamed.ViewIds

class SetPinCodeDialog : BaseDialog(), View.OnClickListener {
    val viewModelLazy = activityViewModels<SecureWizardViewModel>()
    lateinit var animationHelper: AnimationHelper
    var fromSettings: Boolean = false
    val adapterListener = PinCodeViewUpdater(1, this)
    lateinit var viewBinding: SetPinCodeCellularDefaultBinding
    lateinit var mNumberKeyboard: NumberKeyboard

    val viewModel: SecureWizardViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logMethodEnter()
        setFullScreen()
        dialogViewModel.isReady = true
        // With no arguments, fromSettings keeps its default of false.
        if (arguments != null)
            fromSettings = requireArguments().getBoolean("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS")
        viewModel.sharedEvents.lock.addListener(adapterListener)
        // The keyboard starts without its extra first key. It is attached and given this listener
        // only in onViewCreated.
        mNumberKeyboard = NumberKeyboard().also { it.setFirstButtonVisible(false) }
        AppLogger.logMethodExit()
    }

    override fun getDialogName(): String = "com.evvitia.roboform.dialog.secure.set_pin_code_cellular_dialog_tag"

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val base = super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.d_set_pin_code_cellular,
                container,
                false
        )
        setContent(viewBinding.root, LinearLayout.LayoutParams(-1, -1))
        // Back presses and touches outside the dialog do not dismiss it; only the cancel handler
        // below calls dismiss.
        isCancelable = false
        return base
    }

    override fun onDestroyView() {
        viewModel.sharedEvents.reset()
        viewModel.sharedEvents.lock.release()
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        // A closed entry ignores every key, including backspace.
        if (viewModel.sharedEvents.isClosed) return
        val events = viewModel.sharedEvents
        when (view.id) {
            ViewIds.button0 -> events.addDigit(0)
            ViewIds.button1 -> events.addDigit(1)
            ViewIds.button2 -> events.addDigit(2)
            ViewIds.button3 -> events.addDigit(3)
            ViewIds.button4 -> events.addDigit(4)
            ViewIds.button5 -> events.addDigit(5)
            ViewIds.button6 -> events.addDigit(6)
            ViewIds.button7 -> events.addDigit(7)
            ViewIds.button8 -> events.addDigit(8)
            ViewIds.button9 -> events.addDigit(9)
            ViewIds.buttonBackspace -> {
                // Erase from the first PIN until it is complete, then from the confirmation PIN
                var buffer = events.firstPin
                // With a pinLength of 4, a first PIN holding 4 digits sends backspace to
                // secondPin; with 3 digits, backspace still erases from firstPin.
                if (buffer.count >= events.pinLength) {
                    buffer = events.secondPin
                }
                val count = buffer.count
                if (count > 0) {
                    val digits = buffer.digits
                    if (count < digits.size) {
                        // The last entered digit is overwritten with -1 and the count drops by
                        // one: a count of 3 clears digits[2] and becomes 2.
                        val last = count - 1
                        digits[last] = -1
                        buffer.count = last
                        // Redraws the cells after the direct edit, since no addDigit call does it
                        // here.
                        events.lock.update(null)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, SetupInsetsListener(25, this))
            viewBinding.root.requestApplyInsets()
        }
        viewBinding.includedBinding.cancelButton.setOnClickListener {
            // The pin is cleared and its entry reset before the dialog is dismissed, so the
            // dialog leaves an empty entry.
            viewModel.stateFlow.value = ""
            viewModel.sharedEvents.reset()
            dismiss()
        }
        if (fromSettings) {
            viewBinding.includedBinding.cancelButton.setText(StringIds.cancel)
        }
        AppLogger.logDebug("set_pin_code_cellular_debug", "init animation views")
        animationHelper =
                AnimationHelper(viewBinding.includedBinding.animationContainer)
        // onDestroyView releases the lock, so a recreated view releases it here too, binds it to
        // the cells and then adds adapterListener again.
        viewModel.sharedEvents.lock.release()
        viewBinding.includedBinding.cells.setAdapter(viewModel.sharedEvents.lock)
        viewModel.sharedEvents.lock.addListener(adapterListener)
        mNumberKeyboard.setKeyboardLayout(viewBinding.includedBinding.keyboardBinding.keyboardContainer)
        // Makes the cells show the entry as it stands when the view appears.
        viewModel.sharedEvents.lock.notifyChanged()
        // The key listener is set last, after the keyboard layout is attached and the cells are
        // bound.
        mNumberKeyboard.setKeyClickListener(this)
    }

    companion object {
        /**
         * Sets the text, makes the view fully transparent and animates its alpha to 1 over 700 ms
         * with deceleration. The callback's FinishOnAnimationEnd listener is made on first use and
         * stored on the callback, so later calls with the same callback add that same listener
         * object.
         */
        @JvmStatic
        fun animateText(dialog: SetPinCodeDialog, view: TextView, textRes: Int, callback: BaseCallback) {
            view.setText(textRes)
            view.alpha = 0.0f
            val animator = ObjectAnimator.ofFloat(view, "alpha", 1f).setDuration(700)
            animator.interpolator = DecelerateInterpolator()
            if (callback.mAnimatorListener == null)
                callback.mAnimatorListener = FinishOnAnimationEnd(callback)
            animator.addListener(callback.mAnimatorListener)
            animator.start()
        }
    }
}
