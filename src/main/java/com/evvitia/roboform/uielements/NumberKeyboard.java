/*
 * Wires a keypad held in a ConstraintLayout: setKeyboardLayout attaches the layout and applies the
 * two key visibility flags, and setKeyClickListener then routes clicks of every direct child to
 * one listener. Visibility must be configured before the layout is set, and the layout must be set
 * before the listener, or the loop dereferences a null layout.
 */
package com.evvitia.roboform.uielements;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.roboform.R;

public class NumberKeyboard {

    private static final String TAG = NumberKeyboard.class.toString();

    private ConstraintLayout keyboardLayout;
    private boolean firstButtonVisible = true;
    private boolean secondButtonVisible = true;

    private boolean clickBlocked = false;

    public void setKeyboardLayout(ConstraintLayout keyboardLayout) {
        this.keyboardLayout = keyboardLayout;
        // Hidden keys use INVISIBLE rather than GONE, so they keep their space and the other keys
        // do not move.
        this.keyboardLayout.findViewById(R.id.layout_key_first).setVisibility(firstButtonVisible ? View.VISIBLE : View.INVISIBLE);
        this.keyboardLayout.findViewById(R.id.layout_key_second).setVisibility(secondButtonVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFirstButtonVisible(boolean firstButtonVisible) {
        this.firstButtonVisible = firstButtonVisible;
    }

    public void setKeyClickListener(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }

        for (int i = 0; i < keyboardLayout.getChildCount(); i++) {
            View child = keyboardLayout.getChildAt(i);
            if (child != null) {
                child.setOnClickListener(v -> {
                    if (!clickBlocked) {
                        listener.onClick(v);
                    }
                });
            }
        }
    }
}
