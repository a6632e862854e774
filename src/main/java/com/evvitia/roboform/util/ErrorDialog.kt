/*
 * A non-cancelable message dialog with a single OK button. Its title and message are set
 * beforehand through setters or newInstance. They survive recreation through saved instance state,
 * which is read back before the content is built. On dismissal it always signals the activity-wide
 * SharedStateViewModel. When built with a request key, it also posts a fragment result that
 * carries the request code.
 */
package com.evvitia.roboform.util

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.R
import unnamed.PrefToggleListener
import unnamed.SharedStateViewModel

class ErrorDialog : BaseDialog() {
    override fun getDialogName(): String = "com.evvitia.lib_util.error_dialog_tag"

    private val viewModel: SharedStateViewModel by activityViewModels()
    lateinit var mLinearLayout: LinearLayout
    @JvmField
    var message: String = ""
    /**
     * Used only when titleText is null. Defaults to the platform's alert title string.
     */
    var titleResId: Int = android.R.string.dialog_alert_title
    var titleText: String? = null
    /**
     * Saved and restored together with the texts.
     */
    var closeOnAction: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       // Set before the base class builds its view.
       dialogViewModel.tag = "ErrorDialog"
        // Only a bundle written by this class's onSaveInstanceState holds this key. Restoring
        // before super.onCreateView puts the values in place before the content is built.
        if (savedInstanceState?.containsKey(KEY_MESSAGE) == true) {
            message = savedInstanceState.getString(KEY_MESSAGE) ?: ""
            // Each fallback is the current field value, so a missing entry keeps what the setters
            // gave.
            titleResId = savedInstanceState.getInt(KEY_TITLE_RES_ID, titleResId)
            titleText = savedInstanceState.getString(KEY_TITLE)
            closeOnAction = savedInstanceState.getBoolean(KEY_CLOSE_ON_ACTION, closeOnAction)
        }

        val res = super.onCreateView(inflater, container, savedInstanceState)
        mLinearLayout = View.inflate(inflater.context, R.layout.error_dialog, null) as LinearLayout
        // An explicit title wins. Otherwise the resource string is resolved and stored in
        // titleText, which is then saved as text on recreation.
        if (titleText == null) {
            titleText = getString(titleResId)
        }
        setTitle(titleText)
        setContent(mLinearLayout)
        mLinearLayout.findViewById<TextView>(R.id.caption).text = message
        val dontAskAgain = mLinearLayout.findViewById<CheckBox>(R.id.dont_ask_again)
        // The checkbox from the shared layout stays hidden here, though its listener is still
        // attached.
        dontAskAgain.visibility = View.GONE
        dontAskAgain.setOnCheckedChangeListener(PrefToggleListener(this))

        setPositiveButton(R.string.ok)

        isCancelable = false
        return res
    }

    /**
     * Clearing titleText makes the resource title apply at the next onCreateView.
     */
    fun setMessageAndTitleRes(titleRes: Int, msg: String?, closeOnAction: Boolean) {
        message = msg ?: ""
        titleResId = titleRes
        titleText = null
        this.closeOnAction = closeOnAction
    }

    /**
     * Unlike setMessageAndTitleRes, this always sets closeOnAction to false.
     */
    fun setTitleAndMessage(title: String?, message: String?) {
        this.message = message ?: ""
        this.titleText = title
        closeOnAction = false
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_MESSAGE, message)
        outState.putInt(KEY_TITLE_RES_ID, titleResId)
        outState.putString(KEY_TITLE, titleText)
        outState.putBoolean(KEY_CLOSE_ON_ACTION, closeOnAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel.neutralRef.observe(viewLifecycleOwner) {}
    }

    /** A dialog made by newInstance with a request key reports its closing under that key. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The activity's shared state hears of the dismissal (the security dialog's follow-up,
        // RaspInteractor), while the dialog still belongs to the activity.
        if (isAdded) {
            viewModel.state.value = Unit
        }
        // A dialog created without arguments, for example not through newInstance, yields
        // NO_REQUEST_KEY and posts no result.
        val requestKey = arguments?.getString(ARG_REQUEST_KEY) ?: NO_REQUEST_KEY
        // parentFragmentManager throws once the fragment is detached, hence the isAdded check.
        if (requestKey != NO_REQUEST_KEY && isAdded) {
            val requestCode = arguments?.getInt(ARG_REQUEST_CODE, NO_REQUEST_CODE) ?: NO_REQUEST_CODE
            // The listener receives the request code under "request_code", with NO_REQUEST_CODE
            // (−1) when none was stored.
            parentFragmentManager.setFragmentResult(requestKey, bundleOf(ARG_REQUEST_CODE to requestCode))
        }
    }

    companion object {
        const val NO_REQUEST_KEY = ""
        const val NO_REQUEST_CODE = -1
        private const val ARG_REQUEST_KEY = "request_key"
        private const val ARG_REQUEST_CODE = "request_code"
        private const val KEY_MESSAGE = "error_dialog_message"
        private const val KEY_TITLE_RES_ID = "error_dialog_title_res_id"
        private const val KEY_TITLE = "error_dialog_title"
        private const val KEY_CLOSE_ON_ACTION = "error_dialog_close_on_action"

        /** An error dialog with the given texts; its closing is reported under requestKey unless NO_REQUEST_KEY. */
        fun newInstance(title: String?, message: String?, requestKey: String, requestCode: Int): ErrorDialog =
            ErrorDialog().apply {
                setTitleAndMessage(title, message)
                // Arguments are kept by the fragment system across recreation, so the request key
                // and code outlive the instance without using onSaveInstanceState.
                arguments = bundleOf(ARG_REQUEST_KEY to requestKey, ARG_REQUEST_CODE to requestCode)
            }
    }
}
