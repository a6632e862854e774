/*
 * TextInputLayout that can show the keyboard for its EditText when the layout itself is clicked.
 * readAttributes reads the requestEditTextFocusOnClick flag from the theme attributes, defaulting
 * to true. While that flag is set, setOnClickListener remembers the caller's listener and installs
 * a ChainedClickListener built from it and this layout. onFinishInflate repeats that step so the
 * wrapper is in place even when no listener was ever set. internalClickListener shows the keyboard
 * only while the flag is true.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.Styleables;

public final class RFTextInputLayout extends TextInputLayout {
    public static final int DEFAULT_STYLE = 0;
    public boolean requestFocusOnClick = true;
    public final View.OnClickListener internalClickListener = view -> {
        if (requestFocusOnClick) {
            com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(getEditText(), false);
        }
    };
    public View.OnClickListener userClickListener;

    public RFTextInputLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttributes(context, attributeSet);
    }

    public RFTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        setFocusable(false);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleables.AppTextInputLayout, DEFAULT_STYLE, DEFAULT_STYLE);
        try {
            requestFocusOnClick = styledAttributes.getBoolean(Styleables.AppTextInputLayout_requestEditTextFocusOnClick, true);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the flag throws.
            styledAttributes.recycle();
        }
    }

    /**
     * This constructor skips readAttributes, so requestFocusOnClick keeps its initial value of
     * true.
     */
    public RFTextInputLayout(Context context) {
        super(context);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (requestFocusOnClick) {
            // Passes the current user listener, which is null unless one was set before inflation
            // ended, so the wrapper is installed either way.
            setOnClickListener(userClickListener);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (requestFocusOnClick) {
            userClickListener = l;
            super.setOnClickListener(new ChainedClickListener(l, this));
        } else {
            // With the flag off, the listener is installed as given and userClickListener is left
            // unchanged.
            super.setOnClickListener(l);
        }
    }
}
