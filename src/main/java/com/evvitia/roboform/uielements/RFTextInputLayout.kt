/*
 * A text input layout where, unless the first AppTextInputLayout attribute is false, a click on
 * the layout runs the caller's click listener and then calls showKeyboard on the inner editText.
 * The XML constructors read that flag after super returns. onFinishInflate then installs the
 * wrapping listener, even when no caller listener was set.
 */
package com.evvitia.roboform.uielements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.evvitia.roboform.R
import com.evvitia.roboform.util.showKeyboard

class RFTextInputLayout : TextInputLayout {

    private var requestEditTextFocus = true
    /**
     * Keeps the caller's listener so onFinishInflate can wrap it again.
     */
    private var clickListener: View.OnClickListener? = null

    private val requestEditTextFocusClickListener = View.OnClickListener {
        if (requestEditTextFocus)
            showKeyboard(editText)
    }

    constructor(context: Context) : super(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (requestEditTextFocus)
            // Passing null here still installs a wrapper, so a click can open the keyboard even
            // without a caller listener.
            setOnClickListener(clickListener)
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        if (requestEditTextFocus) {
            clickListener = listener
            super.setOnClickListener(View.OnClickListener {
                // The caller's listener runs before the keyboard request.
                listener?.onClick(it)
                requestEditTextFocusClickListener.onClick(it)
            })
        } else {
            // The listener is passed through unwrapped, and clickListener is left unchanged.
            super.setOnClickListener(listener)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val attributes = context.theme
            .obtainStyledAttributes(attrs, R.styleable.AppTextInputLayout, 0, 0)
        try {
            // A missing attribute gives true.
            requestEditTextFocus = attributes.getBoolean(0, true)
        } finally {
            // In finally, so the TypedArray is returned even if reading throws.
            attributes.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }
}
