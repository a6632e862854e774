package com.evvitia.roboform.uielements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field of the save dialogs and the send dialog (file name, input): an edit text in the
 * theme's edit text style; its hint shows while the field is empty.
 */
public class FloatingHintEditText extends AppCompatEditText {

    public FloatingHintEditText(Context context) {
        this(context, null);
    }

    public FloatingHintEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FloatingHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
