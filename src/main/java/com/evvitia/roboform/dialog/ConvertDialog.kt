/*
 * Shows a dialog with a custom convert layout and a title, and runs an optional caller-supplied
 * action when its convert button is tapped. onCreateView builds the content, the b override wires
 * up the button, and the c override makes the window transparent and fullscreen.
 */
package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.evvitia.roboform.R

class ConvertDialog : ButterBaseDialog() {

    private var callback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setCustomView(View.inflate(xa(), R.layout.d_convert, null))

        setTitleRes(R.string.pref_convert_account_title)

        setNegativeButton("") { Db() }
        return view
    }

    override fun b(savedInstanceState: Bundle?) {
        super.b(savedInstanceState)

        val convertButton: Button = requireView().findViewById(R.id.convert_button)
        convertButton.setOnClickListener {
            // With no callback set, a tap skips the action and only runs Eb.
            callback?.invoke()
            Eb()
        }
    }

    override fun c(savedInstanceState: Bundle?) {
        super.c(savedInstanceState)
        setTransparentBackground(true)
        setFullscreen(true)
        H(false)
    }

    fun setCallback(callback: (() -> Unit)) {
        this.callback = callback
    }

    override fun getDialogTag(): String = TAG

    companion object {
        const val TAG = "convert_dialog"

        fun newInstance(): ConvertDialog {
            return ConvertDialog()
        }
    }
}
