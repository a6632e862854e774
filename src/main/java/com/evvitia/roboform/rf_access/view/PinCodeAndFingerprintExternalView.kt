/*
 * An overlay view that unlocks with either a fingerprint or a PIN typed on its own number
 * keyboard. onViewReady builds a PIN model whose adapter observer reacts to each mode change, and
 * posts creation of the keyboard, whose key clicks reach the model through onClick. onResume
 * subscribes to fingerprint events, turns a good read into a low-secure-mode login, then posts a
 * step that places the view below its parent and starts the sensor unless touch protection is
 * blocked or no fingerprints are enrolled. A PIN success passes the PIN string to the result
 * listener, a fingerprint login passes null, and a failure or stream error dismisses and sends
 * result 0 to the RFAccessService context. onPause cancels the sensor.
 */
package com.evvitia.roboform.rf_access.view

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.crashlytics.android.core.CrashlyticsCore
import com.evvitia.lib_util.MetricsConverter
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper
import com.evvitia.lib_util.util.OnResultListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel
import com.evvitia.roboform.dialog.secure.pincode.model.PinCodeModel
import com.evvitia.roboform.dialog.secure.pincode.ui.PinCodeCellsLayout
import com.evvitia.roboform.fingerprint.FingerprintController
import com.evvitia.roboform.rf_access.RFAccessService
import com.evvitia.roboform.rf_access.view.FingerprintExternalView.FingerprintCheckResult
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.PinCodeProtection
import com.evvitia.roboform.secure.TouchProtection
import com.evvitia.roboform.uielements.NumberKeyboard
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetListener
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetObserver
import rx.Observable
import javax.inject.Inject

class PinCodeAndFingerprintExternalView(context: Context) : ExternalView(context), View.OnClickListener {

    /**
     * Filled by the injection in init, so it is set before any lifecycle callback touches it.
     */
    @Inject
    lateinit var fingerprintController: FingerprintController
    private lateinit var model: IPinCodeModel
    private lateinit var numberKeyboard: NumberKeyboard

    /**
     * Stays null until setResultListener is called, in which case results are dropped through the
     * safe calls.
     */
    private var resultListener: OnResultListener<String>? = null

    override fun getViewTag(): String {
        return "com.evvitia.roboform.rf_access.view.pin_code_fingerprint_external_view_tag"
    }

    init {
        ComponentHolder.getContextComponents(context).inject(this)
    }

    /**
     * Stops the sensor and hides its icon, leaving PIN entry as the only way in. Reached when
     * touch protection is blocked, no fingerprints are enrolled, or the login after a fingerprint
     * read fails.
     */
    private fun showFingerprintAttemptsExceeded() {
        fingerprintController.cancel()
        view.findViewById<AppCompatImageView>(R.id.small_fingerprint_icon).visibility = View.INVISIBLE
        showInfoText(context.resources.getString(R.string.wrong_fingerprints_attemps_count_exceeded))
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        showInfoText(context.resources.getString(R.string.touch_sensor_or_use_pin))

        // The master password button does not open password entry here; it ends the flow through
        // logoutAndExit with result 0.
        view.findViewById<Button>(R.id.master_password_button).setOnClickListener {
            logoutAndExit()
        }

        model = PinCodeModel(context)
        model.adapter.setDefaultAnimationData()
        view.findViewById<PinCodeCellsLayout>(R.id.cell_container).setAdapter(model.adapter as PinCodeAdapter)
        // In landscape the PIN cells start hidden and the info text shows instead, until the first
        // key press in onClick reveals them.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setInputVisible(false)
        }
        // onChanged finishes each animation at once; onInvalidated chooses the next step from the
        // model's current mode.
        model.adapter.setDataSetObserver(object : AnimationDataSetObserver() {
            override fun onChanged(listener: AnimationDataSetListener?) {
                listener?.setDone()
            }

            override fun onInvalidated(listener: AnimationDataSetListener?) {
                when (model.mode) {
                    IPinCodeModel.Mode.ERROR -> {
                        listener?.setDone()
                        // The wrong-PIN text goes in the info line, and setLoadingState(false)
                        // inside it re-enables the keyboard.
                        showWrongPinMessage(context)
                    }
                    IPinCodeModel.Mode.FAIL -> {
                        logoutAndExit()
                    }
                    IPinCodeModel.Mode.SUCCESS -> {
                        // Dismisses first, then gives the entered PIN to the result listener.
                        deliverResult(model.pinCodeValue.value)
                    }
                    IPinCodeModel.Mode.START_CHECK -> {
                        // Shows the progress bar, hides the cells and info text and disables the
                        // keyboard while the PIN is checked.
                        setLoadingState(true)
                        listener?.setDone()
                    }
                    else -> listener?.setDone()
                }
            }
        })

        view.findViewById<AppCompatImageView>(R.id.small_fingerprint_icon).visibility = View.VISIBLE
        model.adapter.setDataSetListener(null as AnimationDataSetListener?)

        // Posted so it runs once the keyboard layout has been laid out; numberKeyboard is assigned
        // only then, so it must not be read before that post runs.
        view.findViewById<View>(R.id.pin_code_keyboard).post {
            numberKeyboard = NumberKeyboard()
            numberKeyboard.setFirstButtonVisible(false)
            numberKeyboard.setKeyboardLayout(view.findViewById<View>(R.id.pin_code_keyboard) as ConstraintLayout)
            // Passing this routes every key press to onClick, which forwards the key id to the
            // model.
            numberKeyboard.setKeyClickListener(this)
        }

        VectorDrawableCompatHelper.setVectorDrawable(view.findViewById<ImageView>(R.id.triangle),
                R.drawable.bg_round_triangle)

        // Tints the drawable just set on the triangle image white.
        val tmpDrawable = view.findViewById<ImageView>(R.id.triangle).drawable
        DrawableCompat.setTint(tmpDrawable, ContextCompat.getColor(context, R.color.white))

        // Kept hidden until the post in onResume has positioned the view and calls
        // setViewVisibility(0).
        view.visibility = View.INVISIBLE
    }

    override fun onCreateView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.d_external_pin_code, null)
        // Width is 300 dp converted to pixels and height wraps its content.
        val params = createViewParams(MetricsConverter.dpToPx(getContext(), 300f), FrameLayout.LayoutParams.WRAP_CONTENT, 0, 0, 8)
        setViewParams(params)
        return view
    }

    override fun attachToParent(parentView: ExternalView) {
        // Positioning needs the parent's position and size, so it runs before the layout update.
        positionRelativeTo(parentView)
        updateLayout()
    }

    private fun positionRelativeTo(parentView: ExternalView) {
        val parentPosition = parentView.position
        val parentSize = parentView.size
        // Centres the vertical offset on the combined heights; for a parent at y 100 with height
        // 400 and this view 200 high, y is 100 + (400 + 200) / 2 = 400. The x coordinate matches
        // the parent's.
        val y: Int = parentPosition.y + (parentSize.y + view.height) / 2
        moveTo(parentPosition.x, y)
    }

    private fun logoutAndExit() {
        // Dismisses, then casts the context to RFAccessService, so this view works only when
        // created with that service as its context.
        dismiss()
        (context as RFAccessService).sendResult(0, null)
    }

    private fun deliverResult(pinResult: String) {
        dismiss()
        resultListener?.onResult(pinResult)
    }

    /**
     * Shows exactly one of the PIN cells or the info text.
     */
    private fun setInputVisible(visible: Boolean) {
        view.findViewById<PinCodeCellsLayout>(R.id.cell_container).visibility = if (visible) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.info_text).visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    private fun showInfoText(text: String) {
        view.findViewById<TextView>(R.id.info_text).text = text
    }

    /**
     * Each view is null-checked before use. In landscape, leaving the loading state leaves the
     * cells as they are instead of showing them, so they stay hidden until a key is pressed.
     */
    private fun setLoadingState(state: Boolean) {
        if (view.findViewById<ProgressBar>(R.id.progress_bar) != null) {
            view.findViewById<ProgressBar>(R.id.progress_bar).visibility = if (state) View.VISIBLE else View.GONE
        }
        if (view.findViewById<TextView>(R.id.info_text) != null) {
            view.findViewById<TextView>(R.id.info_text).visibility = if (state) View.INVISIBLE else View.VISIBLE
        }
        if (view.findViewById<PinCodeCellsLayout>(R.id.cell_container) != null) {
            if (context.resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE || state)
                view.findViewById<PinCodeCellsLayout>(R.id.cell_container).visibility = if (state) View.INVISIBLE else View.VISIBLE
        }
        if (view.findViewById<View>(R.id.pin_code_keyboard) != null) {
            view.findViewById<View>(R.id.pin_code_keyboard).isEnabled = !state
        }

    }

    /**
     * In landscape any key press also swaps the info text for the PIN cells.
     */
    override fun onClick(v: View) {
        model.onKeyClick(v.id)
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setInputVisible(true)
    }

    private fun showWrongPinMessage(context: Context) {
        if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setInputVisible(false)
        }
        // The quantity and the format argument are both pinCodeAttempts minus one; a count of 3
        // shows the message for 2.
        val message = context.resources.getQuantityString(R.plurals.d_pin_code_secure_wrong_pin_message,
                PinCodeProtection.getInstance().pinCodeAttempts - 1,
                PinCodeProtection.getInstance().pinCodeAttempts - 1)

        showInfoText(message)
        setLoadingState(false)
    }

    override fun onResume() {
        super.onResume()

        HomeDir.LOGGER.log("com.evvitia.roboform.rf_access.view.pin_code_fingerprint_external_view_tag",
                "Start fingerprint + pin")

        // Each fingerprint event becomes one FingerprintCheckResult: event type 0 triggers a login
        // whose boolean maps to LOGGED_IN or LOGIN_FAILED, and any other type maps straight to
        // FINGERPRINT_FAILED.
        fingerprintController.observeEvents()
                .flatMap { fingerprintEvent ->
                    if (fingerprintEvent.type == 0) {
                        LowSecureModeController.getInstance().login().map { loggedIn ->
                            if (loggedIn) FingerprintCheckResult.LOGGED_IN
                            else FingerprintCheckResult.LOGIN_FAILED
                        }
                    } else
                        Observable.just(FingerprintCheckResult.FINGERPRINT_FAILED)
                }
                .subscribe(object : ExternalViewApiSubscriber<FingerprintCheckResult>() {
                    override fun onNext(event: FingerprintCheckResult) {
                        HomeDir.LOGGER.log("com.evvitia.roboform.rf_access.view.pin_code_fingerprint_external_view_tag",
                                "fingerprint result $event")
                        when (event) {
                            FingerprintCheckResult.LOGGED_IN -> {
                                // A fingerprint login reports null instead of a PIN, then stops
                                // listening and closes the view.
                                resultListener?.onResult(null)
                                unsubscribe()
                                dismiss()
                            }
                            FingerprintCheckResult.LOGIN_FAILED -> {
                                showFingerprintAttemptsExceeded()
                                unsubscribe()
                            }
                            FingerprintCheckResult.FINGERPRINT_FAILED -> {
                                // Each failed read uses up one touch attempt before the block
                                // check, so the attempt that reaches the limit switches to
                                // PIN-only at once.
                                TouchProtection.getInstance().decrement()
                                if (TouchProtection.getInstance().isBlocked) {
                                    showFingerprintAttemptsExceeded()
                                    unsubscribe()
                                } else {
                                    // Otherwise shows how many touch attempts remain, using that
                                    // count for both the plural choice and the number.
                                    showInfoText(context.resources.getQuantityString(R.plurals.fingerprint_attempts_remains, TouchProtection.getInstance().touchAttempts, TouchProtection.getInstance().touchAttempts))
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Any error in the fingerprint or login stream ends the flow as a logout
                        // with result 0.
                        logoutAndExit()
                    }

                    override fun onCompleted() {}
                })

        // Posted so the view has been measured and its height is known when it is positioned under
        // the parent.
        view.post {
            attachToParent(parent)
            updateLayout()
            setViewVisibility(0)
            if (TouchProtection.getInstance().isBlocked || !fingerprintController.hasEnrolledFingerprints()) {
                showFingerprintAttemptsExceeded()
            } else {
                try {
                    // If the sensor fails to start, the exception is logged and reported to
                    // Crashlytics, the icon is hidden and the user is told to use the PIN.
                    fingerprintController.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashlyticsCore.getInstance().logException(e)
                    view.findViewById<AppCompatImageView>(R.id.small_fingerprint_icon).visibility = View.INVISIBLE
                    showInfoText(context.resources.getString(R.string.use_pin))
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the sensor when paused; onResume starts it again.
        fingerprintController.cancel()
    }

    fun setResultListener(listener: OnResultListener<String>) {
        resultListener = listener
    }

    companion object
}
