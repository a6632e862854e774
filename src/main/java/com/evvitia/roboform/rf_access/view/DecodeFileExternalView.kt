/*
 * Overlay shown by the accessibility service that asks for a password to decode the passcard file
 * at a path taken from its arguments. createView inflates and wires the password field, whose Done
 * key and the unlock button both call decodeFile, and leaves the content invisible. show defers
 * positioning below the parent until after layout, then reveals the content. A successful decode
 * starts a main-thread coroutine that logs in with the same password, dismisses the view and
 * passes the decoded passcard to onUnlocked. A wrong password shows an error and clears the field,
 * and cancelUpdates stops any pending login job.
 */
package com.evvitia.roboform.rf_access.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.rf_access.RFAccessService
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.uielements.RFTextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import utils.BundleUtils
import utils.TextWatcherUtils
import utils.ViewUtils

internal class DecodeFileExternalView(service: RFAccessService, arguments: Bundle?) :
    ExternalView(service, arguments) {
    /**
     * The same fixed tag string is used as the log tag in decodeFile.
     */
    override val title: String
        get() = "com.evvitia.roboform.rf_access.view.decode_file_external_view_tag"
    /**
     * Invoked after dismiss with the decoded passcard; when null, nothing is notified.
     */
    var onUnlocked: ((passcardData: PasscardData) -> Unit)? = null

    /**
     * Holds at most one login job; it is replaced on each successful decode and cancelled in
     * cancelUpdates.
     */
    private var decodeJob: Job? = null

    private var passwordEdit: RFTextInputEditText? = null
    private var errorText: TextView? = null
    private var unlockButton: Button? = null

    /**
     * Stays empty when no arguments or no path key are given; decodeFile returns silently if
     * PasscardData.fromPath yields null for it.
     */
    private var path = ""

    override fun onCreate(arguments: Bundle?) {
        arguments?.let {
            path = BundleUtils.getValue(it, "com.evvitia.roboform.rf_access.view.bundle_path", "")
        }
    }

    @SuppressLint("InflateParams")
    override fun createView(context: Context, inflater: LayoutInflater): View {
        // Inflated without a parent, hence the lint suppression; layout params are set separately
        // below.
        val contentView = inflater.inflate(R.layout.d_external_master_password, null)

        passwordEdit = contentView.findViewById(R.id.password_edit_text)
        errorText = contentView.findViewById(R.id.error_text)
        unlockButton = contentView.findViewById(R.id.unlock_button)
        // Done submits the text and consumes the action; other actions return false so default
        // handling applies.
        passwordEdit?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                passwordEdit?.let { decodeFile(it.text.toString()) }
                true
            } else {
                false
            }
        }

        passwordEdit?.let {
            TextWatcherUtils.add(it, object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Unlocking needs a password of at least 12 characters
                    unlockButton?.isEnabled = s.length >= 12
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
        }

        // A button press submits the field's text the same way as the Done key.
        unlockButton?.setOnClickListener { decodeFile(passwordEdit?.text.toString()) }

        // A fixed width of 300 dp converted to pixels, a wrapped height and zero offsets.
        val width = com.evvitia.lib_util.MetricsConverter.dpToPx(context, 300f)
        layoutParams = createLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0)

        // Kept hidden until show has positioned it, so it never appears before its height is
        // known.
        contentView.visibility = View.INVISIBLE

        return contentView
    }

    override fun onParentAttached(parent: ExternalView) {
        alignBelowParent(parent)
        notifyChildrenAttached()
    }

    override fun show() {
        super.show()

        val parent = parent
        val view = view

        // Posted so it runs after layout, when the view's height is measured; parent and view are
        // captured when show is called.
        view?.post {
            parent?.let { onParentAttached(it) }
            notifyChildrenAttached()
            contentVisibility = View.VISIBLE
        }
    }

    override fun cancelUpdates() {
        super.cancelUpdates()
        // Stops a pending login job so it can't dismiss the view or call onUnlocked after updates
        // stop.
        decodeJob?.cancel()
    }

    private fun alignBelowParent(parent: ExternalView) {
        val parentPosition = parent.position
        val parentSize = parent.size
        val viewHeight = view?.height ?: 0

        // Example: parent y 100, parent height 200, own height 80 gives y = 100 + 140 = 240, with
        // x matching the parent.
        val y = parentPosition.y + (parentSize.y + viewHeight) / 2
        val x = parentPosition.x
        setPosition(x, y)
    }

    private fun showPasswordError() {
        // Returns early when the error view is absent.
        with(errorText) { this ?: return }.let { ViewUtils.displayError(it) }
    }

    fun decodeFile(password: String) {
        val passcard = PasscardData.fromPath(path) ?: return
        val decodeErrorInfo = SibErrorInfo()
        when (passcard.decode(path, password, decodeErrorInfo)) {
            PasscardDataCommon.DecodeResult.SUCCESS -> {
                // A previous login job is cancelled first, so only the latest success dismisses
                // and notifies.
                decodeJob?.cancel()
                decodeJob = scope.launch(Dispatchers.Main) {
                    RfLogger.logDebug("com.evvitia.roboform.rf_access.view.decode_file_external_view_tag", "onOkPressed: decodeResult")
                    val errorInfo = SibErrorInfo()
                    LoginHolder.getInstance().login(password, errorInfo)
                    // A failed login is only logged; dismissal and onUnlocked still follow.
                    if (!errorInfo.isOk()) {
                        RfLogger.logError("com.evvitia.roboform.rf_access.view.decode_file_external_view_tag", "DecodeFileExternalView::onOkPressed $errorInfo")
                    }

                    dismiss()
                    onUnlocked?.invoke(passcard)
                }
            }
            PasscardDataCommon.DecodeResult.NEED_PASSWORD -> {
                showPasswordError()
                // After a wrong password the field is cleared; for other failures below the typed
                // text is kept.
                passwordEdit?.setText("")
            }
            else -> {
                // Any other decode result is logged with its error info and shown as a password
                // error.
                RfLogger.logError("com.evvitia.roboform.rf_access.view.decode_file_external_view_tag", "DecodeFileExternalView::decodeFile $decodeErrorInfo")
                showPasswordError()
            }
        }
    }

    private companion object
}
